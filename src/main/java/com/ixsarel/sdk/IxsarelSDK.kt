/*
 * Acts as the single entry point for the host app. It initializes the SDK once with an app context
 * and a Koin container, keeps the content url and content id in the config, and opens the widget
 * activity. Push data arrives as a Bundle in handleNotification. That method may point the config
 * at the notification's content and open the widget, then replaces onStartListener so the pending
 * navigation runs when the home fragment next starts. displayNotification and showNotification
 * post local notifications on the channel that initialize creates. initialize must run first, or
 * show, handleNotification and displayNotification throw.
 */
package com.ixsarel.sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.ixsarel.sdk.model.Notification
import com.ixsarel.sdk.ui.MainNavigationActivity
import com.ixsarel.sdk.ui.home.HomeFragment
import com.ixsarel.sdk.utils.NotificationCenter
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import org.koin.dsl.koinApplication

object IxsarelSDK {
    /**
     * Exposed as a plain static field to Java callers. It stays null until the first initialize
     * call, and that null check is what makes later initialize calls no-ops.
     */
    @JvmField
    internal var context : Context? = null
    internal var config : IxsarelConfig? = null
    /**
     * While false, show only prints a message and returns without opening anything.
     */
    internal var isAuthorizedApiKey = false
    internal var onInitListener: () -> Unit = IxsarelSDKOnInitListenerClosure
    /**
     * Called by onSDKStart. handleNotification, handleListedNotification and onSDKClosed swap it,
     * so it holds whatever pending action the latest of them set.
     */
    internal var onStartListener: () -> Unit = IxsarelSDKOnStartListenerClosure
    internal var onCreatedListener: () -> Unit = IxsarelSDKOnCreatedListenerClosure
    internal var homeFragment : HomeFragment? = null
    internal var usingContentId = false
    /**
     * Holds the launch extras until initializeFromNotification consumes them or a later saveExtras
     * overwrites them.
     */
    private var savedExtras : Bundle? = null

    internal var navCallback: (nav: String, value: String) -> Unit = IxsarelSDKNavCallbackClosure
    private var cachedNotificationCallback: (data: MutableMap<String, String>?) -> Unit = {

    }

    internal fun onSDKStart(fragment: HomeFragment) {
        homeFragment = fragment
        // Runs whichever start listener is current at this moment, so a notification handled
        // before the fragment started is replayed here.
        onStartListener()
    }

    internal fun onSDKCreated() {
        onCreatedListener()
    }

    internal fun onInit(callback: () -> Unit) {
        // The callback is kept, and it is also run at once when the Koin container already exists.
        // Example: setFCMToken after initialize applies the token immediately.
        onInitListener = callback
        if (IxsarelConfig.koinInstance != null) {
            callback()
        }
    }

    internal fun onSDKClosed() {
        // Replacing the listener ensures a later start does not replay a notification that
        // belonged to the closed session.
        onStartListener = IxsarelSDKOnSDKClosedClosure
        homeFragment = null
    }

    fun saveExtras(bundle: Bundle) {
        savedExtras = bundle
        println("Saved extras into SDK")
        // The current callback receives the freshly mapped extras. It is then swapped out, so a
        // callback passed to setCachedDataCallback fires for the first saveExtras after it is set
        // only.
        cachedNotificationCallback(getCachedNotificationData())
        cachedNotificationCallback = IxsarelSDKSaveExtrasClosure
    }

    fun initializeFromNotification() {
        savedExtras?.let {
            // Passing foreground=false lets handleNotification call show when the bundle carries a
            // notificationType and the widget is closed.
            handleNotification(it, false)
        }
        // Cleared even when nothing was saved, so the same extras are never handled twice.
        savedExtras = null
    }

    fun setCachedDataCallback(callback: (data: MutableMap<String, String>?) -> Unit) {
        cachedNotificationCallback = callback
    }

    fun usingCommentId(using: Boolean) {
        usingContentId = using
    }

    fun initialize(appHash: String, appId: Int, appContext: Context) {
        if (this.context == null) {
            // The context is set before anything else, because createNotificationChannel and later
            // getString calls dereference it with !!.
            this.context = appContext
            IxsarelConfig.koinInstance = koinApplication(IxsarelSDKInitializeClosure(appContext)).koin
            // The config must exist before setAppId, which does nothing while config is null.
            this.config = IxsarelConfig(appHash)
            setAppId(appId)
            createNotificationChannel()
            setupApiKeyValidation()
            FlurryAnalytics.initialize(appContext)
            FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.android_sdk_initialized)
        }
        else {
            println("Calling IxsarelSDK.initialize() after it has been initialized. This will have no impact.")
        }
    }

    private fun setupApiKeyValidation() {
        IxsarelSDKSetupApiKeyValidationKoinListenerClosure().checkApiKey()
    }

    fun setContentId(id: String) {
        // An empty id turns content-id mode off but leaves the stored id untouched.
        if (id.isNotEmpty()) {
            usingContentId = true
            config?.apply {
                this.contentId = id
                // The id is persisted so setDefaultContentId can restore it when no id is set.
                setLastUsedContentId(id)
            }
        } else {
            usingContentId = false
        }
    }

    fun setAppId(id: Int) {
        config?.apply {
            this.appId = id
        }
    }

    fun setContentUrl(url: String) {
        if (url.isNotEmpty()) {
            config?.apply {
                this.contentUrl = url
                setLastUsedUrl(url)
            }
        }
    }

    private fun setDefaultUrl() : String {
        // Falls back to the last persisted url only when no url is set. It returns "" when a url
        // was already present or when nothing was persisted.
        if (IxsarelConfig.contentUrl.isEmpty()) {
            config?.getLastUsedUrl()?.let {
                if (it.isNotEmpty()) {
                    setContentUrl(it)
                    return it
                }
            }

        }
        return ""
    }

    private fun setDefaultContentId() : String {
        // Same fallback rule as setDefaultUrl, applied to the content id.
        if (IxsarelConfig.contentId.isEmpty()) {
            config?.getLastUsedContentId()?.let {
                if (it.isNotEmpty()) {
                    setContentId(it)
                    return it
                }
            }
        }
        return ""
    }

    fun setOpen(open: Boolean) {
        config?.apply {
            isOpen = open
        }
    }

    fun setFCMToken(token: String) {
        onInit(IxsarelSDKSetFCMTokenClosure(token))
    }

    fun show() {
        // The checks run in a fixed order. A missing authorization only prints, then a missing
        // init, url or icon each throws, and a null context or an already-open widget skips
        // silently or prints.
        if (!isAuthorizedApiKey) {
            println("Can't open Ixsarel widget due to missing authorization (API KEY)")
            return
        }
        if (config != null && IxsarelConfig.koinInstance != null) {
            if (IxsarelConfig.contentUrl.isNotEmpty()) {
                if (IxsarelConfig.appIcon != 0) {
                    IxsarelSDK.context?.let { context ->
                        if (!config!!.isOpen) {
                            setOpen(true)
                            val intent = Intent(context, MainNavigationActivity::class.java)
                            // Required because the activity is started from the application
                            // context, not from an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        } else {
                            println("Can't open Ixsarel widget because it's already open")
                        }
                    }
                } else {
                    throw Exception("Can't start the SDK without a valid app icon")
                }
            } else {
                throw Exception("Can't start the SDK without a valid URL")
            }
        }
        else {
            throw Exception("Can't start the SDK before initializing")
        }
    }

    fun close() {
        setOpen(false)
        // Finishes the activity that MainNavigationActivity keeps in its companion, if any.
        MainNavigationActivity.appContext?.finish()
    }

    fun mapBundle(bundle: Bundle): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        bundle.keySet().forEach {
            try {
                // Bundle.getString returns the default for a missing or non-String value, so a key
                // holding a number maps to "". Any exception skips that key.
                val str = bundle.getString(it, "")
                map[it] = str
            } catch (e: Exception) {

            }
        }
        return map
    }

    fun handleNotification(data: Bundle?, navCallback : (nav: String, value: String) -> Unit) {
        // Stores the navigation callback before handling. Handling runs with foreground=false, so
        // it may open the widget.
        this.navCallback = navCallback
        handleNotification(data, false)
    }

    fun isInitialized() : Boolean {
        return config != null && IxsarelConfig.koinInstance != null
    }

    fun getCachedNotificationData() : MutableMap<String, String>? {
        return savedExtras?.let {
            mapBundle(it)
        }
    }

    internal fun getContext(): Context {
        return context!!
    }

    internal fun getString(id: Int): String {
        return context!!.getString(id)
    }

    internal fun handleListedNotification(notification: Notification) {
        val values = Bundle()

        val gson = Gson()
        val userJson = gson.toJson(notification.userSrc)
        // A missing main comment id is sent as the literal string "null", not as an absent key.
        val mainCommentId = notification.mainCommentId?.toString() ?: "null"
        val siteUrl = notification.siteUrl ?: ""
        val contentId = siteUrl.replace("https://", "")
        val url = notification.urlRef
        var commentId: String? = ""
        // position of the last '/' in the url reference, the comment id follows it
        val index = url.run {
            val indices = indices
            indices.reversed().firstOrNull { url[it] == '/' }
        } ?: -1
        // Takes the text after the last '/'. Example: "a/b/123" has its last '/' at 3, so the
        // comment id is "123". With no '/' (index -1) or a trailing '/', the comment id stays "".
        if (index + 1 < notification.urlRef.length && index + 1 > 0) {
            commentId = notification.urlRef.substring(index + 1)
        }
        Log.d("SDK", "commentId: $commentId")
        Log.d("SDK", "mainCommentId: $mainCommentId")
        Log.i("SDK", "site_url: $siteUrl")
        Log.d("SDK", "contentId $contentId")
        values.putString("mainCommentId", mainCommentId)
        values.putString("commentId", commentId)
        values.putString("originalUrl", siteUrl)
        values.putString("contentId", contentId)
        values.putString("user", userJson)

        // The left side evaluates to "COMMENT_CREATED". Any other type leaves notificationType
        // unset, so handleNotification skips the content setup.
        if (notification.type == "comment_created".uppercase(Locale.US)) {
            values.putString("notificationType", "comment_created")
        } else if (notification.type == "COMMENT_REPLY") {
            values.putString("notificationType", "comment_replied")
        }
        // Passing foreground=true stops handleNotification from calling show, since the widget is
        // already on screen.
        handleNotification(values, true, true)
        // Calls the listener that handleNotification just installed, so the navigation happens
        // immediately instead of waiting for a fragment start.
        onStartListener()
    }

    internal fun handleNotification(data: Bundle?, foreground: Boolean, fromNotifCenter : Boolean = false) {
        Log.d("SDK", "contentId is $usingContentId")
        if (config == null || IxsarelConfig.koinInstance == null) {
            throw Exception("Cannot handle notifications before initializing the SDK")
        }
        // AtomicReference holders let the start listener read the url and content id resolved
        // below.
        val url = AtomicReference<String?>("")
        val contentId = AtomicReference<String?>("")

        if (data != null && data.containsKey("notificationType")) {
            // Content is switched only while the widget is closed, so an open session keeps its
            // current url and id.
            if (!IxsarelConfig.isOpen) {

                if (data.containsKey("originalUrl")) {
                    setContentUrl(data.getString("originalUrl", ""))
                }
                if (data.containsKey("contentId")) {
                    setContentId(data.getString("contentId", ""))
                }
                url.set(setDefaultUrl())
                contentId.set(setDefaultContentId())
                Log.d("SDK", "setDefaultUrl : ${url.get()}")
                Log.d("SDK", "setDefaultContentId: ${contentId.get()}")
                if (!foreground) {
                    show()
                }
            }
        }
        // Any non-null bundle installs a new start listener, even one without notificationType.
        data?.let {
            val map = mapBundle(it)
            Log.d("SDK", "data: $map")
            onStartListener = IxsarelSDKHandleNotificationInlinedLetLambda1(map, it, url, contentId, fromNotifCenter)
        }
    }

    fun setupObserver(context: Context, name: String, responseHandler: BroadcastReceiver?) {
        NotificationCenter.addObserver(context, name, responseHandler)
    }

    fun removeObserver(context: Context, responseHandler: BroadcastReceiver?) {
        NotificationCenter.removeObserver(context, responseHandler)
    }

    fun postNotification(context: Context, name: String, params: HashMap<String, String>) {
        NotificationCenter.postNotification(context, name, params)
    }

    fun displayNotification(data: MutableMap<String, String>, title: String?, body: String?) {
        if (config == null || IxsarelConfig.koinInstance == null) {
            throw Exception("Cannot handle notifications before initializing the SDK")
        }

        if (data.isNotEmpty()) {
            // Empty data posts nothing. Each entry becomes a string extra for the launcher
            // activity.
            val notifIntent = Intent(context, NotificationLauncherActivity::class.java)
            for (info in data) {
                notifIntent.putExtra(info.key, info.value)
            }
            // The body hash is the request code, and a null body hashes to 0. Two notifications
            // with the same body share one PendingIntent, and FLAG_UPDATE_CURRENT replaces its
            // extras with the newer data.
            val pendingNotifIntent = PendingIntent.getActivity(context, body.hashCode(), notifIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            showNotification(title, body, pendingNotifIntent)
        }
    }

    private fun showNotification(contentTitle: String?, contentText: String?, contentIntent: PendingIntent){
        val mBuilder = context?.let {
            // The channel id must match the one registered in createNotificationChannel.
            NotificationCompat.Builder(it, "yappasdk_notifications")
                .setSmallIcon(IxsarelConfig.appIcon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
        }

        val notification = NotificationCompat.BigTextStyle(mBuilder).bigText(contentText).build()

        // Using the text hash as the id means a notification with identical text replaces the
        // earlier one instead of stacking.
        val notificationId = contentText.hashCode()
        context?.let { NotificationManagerCompat.from(it).notify(notificationId, notification!!) }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android O, and older versions post without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channelName = context!!.getString(R.string.yappasdk_local_channel_title)
        val channel = NotificationChannel("yappasdk_notifications",
                channelName,
                NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(true)
        channel.enableVibration(true)
        // Importance HIGH allows heads-up display, and launcher badges are disabled for this
        // channel.
        channel.setShowBadge(false)
        context?.let {
            val notificationManager = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
