/*
 * Hosts the SDK's navigation screens while keeping only one live instance: onCreate finishes any
 * instance held in the companion's appContext, takes its place, and starts a once-a-second
 * connectivity poll that shows or hides a bottom error button. Deep-link intents carrying a token
 * either open the agreement screen or store the token and return to the previous screen. Companion
 * state is shared across instances and reset in onDestroy, and registered listeners receive
 * onResume and onStop. A download needs setDownloadFile first; downloadFile then enqueues one
 * DownloadManager request and clears the pending item.
 */
package com.ixsarel.sdk.ui

import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.R
import com.ixsarel.sdk.IxsarelSDK
import com.ixsarel.sdk.business.comments.ManualUpload
import com.ixsarel.sdk.lib.haulerview.HaulerView
import com.ixsarel.sdk.lib.haulerview.setOnDragDismissedListener
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.ui.home.HomeFragment
import com.ixsarel.sdk.utils.LifecycleListener
import com.ixsarel.sdk.utils.base.BaseActivity
import com.ixsarel.sdk.utils.extensions.putString
import com.ixsarel.sdk.utils.extensions.ui.CustomSnackbar
import org.koin.android.ext.android.inject

class MainNavigationActivity : BaseActivity() {

    private val manualUpload: ManualUpload by inject()
    private val preferences: SharedPreferences by inject()

    override fun layoutId(): Int {
        return R.layout.yappasdk_activity_main
    }

    /**
     * Item chosen for download; it is set by setDownloadFile and consumed, then reset to null, by
     * every downloadFile call.
     */
    private var downloadFile: CommentConversation? = null

    companion object {
        const val CAMERA_REQUEST_CODE: Int = 2
        const val ON_FILE_SELECTED: Int = 1
        const val DOWNLOAD_REQUEST_CODE: Int = 2
        /**
         * The current instance; onCreate uses it to detect and finish an earlier one, and
         * checkConnection uses it to stop the poll of any replaced instance.
         */
        var appContext: MainNavigationActivity? = null
        /**
         * A set, so subscribing the same listener twice still yields one callback per lifecycle
         * event.
         */
        private var lifeCycleListeners: MutableSet<LifecycleListener> = mutableSetOf()
        /**
         * True while a new instance is replacing an old one, so the old instance's onDestroy
         * leaves the SDK open and keeps appContext pointing at its replacement.
         */
        var isRelaunch: Boolean = false
        /**
         * When a restored connection finds this false, the poll calls onBackPressed before setting
         * it back to true.
         */
        var internetAvailable: Boolean = true

        fun subscribeToLifecycle(lifecycleListener: LifecycleListener) {
            lifeCycleListeners.add(lifecycleListener)
        }

        fun unsubscribeFromLifecycle(lifecycleListener: LifecycleListener) {
            lifeCycleListeners.remove(lifecycleListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Must be read before appContext is overwritten on the next lines, since a non-null value
        // is what marks this launch as a relaunch.
        isRelaunch = appContext != null
        appContext?.finish()
        appContext = this
        IxsarelSDK.handleNotification(intent?.extras, true)

        // The first check runs one second later, after super.onCreate has set the layout whose
        // error button the poll updates.
        checkConnection()
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val settingsDrawer = findViewById<HaulerView>(R.id.haulerView)
        // Dragging the HaulerView away closes the whole activity.
        settingsDrawer.setOnDragDismissedListener {
            finish()
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Both query parameters must be present and the token non-empty; any other intent is
        // ignored.
        val sdkToken = intent?.data?.getQueryParameter("token")
        val agreementAccepted =
            intent?.data?.getQueryParameter("legalAgreementAccepted")

        if (sdkToken?.isNotEmpty() == true && agreementAccepted != null) {
            if (agreementAccepted == "false") {
                // The new URI replaces the activity's stored intent data so it can be read later
                // through getIntent(), then the screen goes back and moves on to the agreement
                // check.
                getIntent().data = intent?.data
                supportFragmentManager.findFragmentById(R.id.sdk_nav_host_fragment)!!.findNavController().popBackStack()
                supportFragmentManager.findFragmentById(R.id.sdk_nav_host_fragment)!!.findSafeNavController()
                    .navigate(R.id.action_homeFragment_to_verifyAgreementFragment)
            } else {
                // Stored under the same key that downloadFile later reads and sends as the
                // Authorization header.
                preferences.putString("x-ixsarel-jwt", sdkToken, true)
                HomeFragment.loggedBySocial = true
                HomeFragment.justLoggedIn = true
                // Clearing the URI keeps later reads of this intent from seeing the token again.
                intent?.data = null
                supportFragmentManager.findFragmentById(R.id.sdk_nav_host_fragment)!!.findNavController().popBackStack()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // the download needs the storage permission only before Android 10, where DownloadManager can't write without it
        if (requestCode == DOWNLOAD_REQUEST_CODE &&
            (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
            downloadFile()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // File-picker results go to ManualUpload together with the result code, which decides how
        // the selection is handled.
        if (requestCode == ON_FILE_SELECTED) {
            manualUpload.onFileSelected(data, resultCode, this)
        }
        // A cancelled result is forwarded whatever its request code, so ManualUpload is also told
        // about cancellations.
        if (resultCode == RESULT_CANCELED) {
            manualUpload.onFileSelected(data, resultCode, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a real close marks the SDK closed and clears appContext; a replaced instance skips
        // this so the new one stays registered.
        if (!isRelaunch) {
            IxsarelSDK.setOpen(false)
            appContext = null
            IxsarelSDK.onSDKClosed()
        }
        // Both flags return to their defaults here, so the next launch starts with no relaunch
        // marker and the connection assumed to be up.
        internetAvailable = true
        isRelaunch = false
    }

    override fun onResume() {
        super.onResume()
        // Fan-out to every listener registered through subscribeToLifecycle.
        lifeCycleListeners.forEach {
            it.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        lifeCycleListeners.forEach {
            it.onStop()
        }
    }

    /**
     * Shows a snackbar on the HaulerView; runs on the UI thread, so callers on any thread may use
     * it.
     */
    fun showToast(message: String, type: String = "error") {
        runOnUiThread {

            // Example: "info" gives a blue background, info icon and dark blue text; "warning"
            // gives orange with the alert icon and white text; any unknown type falls back to the
            // error style.
            val color = when (type) {
                "warning" -> R.color.yappasdk_orange
                "info" -> R.color.yappasdk_blue_info
                "success" -> R.color.yappasdk_green
                else -> R.color.yappasdk_error
            }
            val icon = when (type) {
                "info" -> R.drawable.yappasdk_info
                "success" -> R.drawable.yappasdk_ic_success
                else -> R.drawable.yappasdk_ic_alert
            }
            val textColor = when (type) {
                "info" -> R.color.yappasdk_darker_blue_info
                else -> R.color.yappasdk_white
            }

            val haulerView = findViewById<HaulerView>(R.id.haulerView)
            CustomSnackbar.make(haulerView, message, BaseTransientBottomBar.LENGTH_LONG)
                .setBackgroundTint(color)
                .setIcon(icon)
                .setTextColor(textColor)
                .show()
        }
    }

    /**
     * One poll step: it hides the error when the network is back or shows the connection-lost
     * message when it is not, then schedules the next step.
     */
    internal class CheckConnectionRunnable internal constructor(main: MainNavigationActivity?) : Runnable {
        private val main: MainNavigationActivity? = main

        override fun run() {
            val mainInstance = main ?: return  // Handle null case
            if (mainInstance.isInternetAvailable()) {
                // Forced close, because a non-forced close keeps the connection-lost message on
                // screen.
                mainInstance.closeGlobalError(true)
                if (!internetAvailable) mainInstance.onBackPressed()
                internetAvailable = true
            } else {
                mainInstance.showGlobalError(mainInstance.getString(R.string.yappasdk_connection_lost))
            }

            // Schedule the next check
            mainInstance.checkConnection()
        }
    }

    internal fun checkConnection() {
        // Once another instance takes appContext, or onDestroy clears it, the chain of delayed
        // runnables ends here.
        if (appContext !== this) {
            return
        }
        // Each runnable posts only its successor, so one chain runs per instance at intervals of
        // one second.
        Handler(Looper.getMainLooper()).postDelayed(CheckConnectionRunnable(this), 1000)
    }

    internal fun isInternetAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Check for internet availability on API level 23 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

            // A network counts as available only when it uses a Wi-Fi, cellular or Ethernet
            // transport; any other transport, or no active network, returns false.
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            // Check for internet availability on API level below 23
            val networkInfo = connectivityManager.activeNetworkInfo ?: return false

            val type = networkInfo.type
            // Pre-23 equivalent of the transport check, using the deprecated network type
            // constants.
            return type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET
        }
    }

    /**
     * Must be called before downloadFile, which does nothing without a pending item.
     */
    fun setDownloadFile(commentConversation: CommentConversation) {
        downloadFile = commentConversation
    }

    fun downloadFile() {
        FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.yapps_download_yapp)
        val token = preferences.getString("x-ixsarel-jwt", "")
        // Nothing is enqueued without both a non-empty stored token and a pending item.
        if (token?.isNotEmpty() == true && downloadFile != null) {
            val isVideo = downloadFile!!.type == "video"
            // Example: id 42 with type "audio" gives "ixsarel_media_42.mp3" and MIME audio/mpeg;
            // type "video" gives ".mp4" and video/mp4.
            val fileName =
                "ixsarel_media_" + downloadFile!!.id + getFileExtension(downloadFile!!)
            val fileUrl = "https://comments.sdk-backend.example/comments/" + downloadFile!!.id + "/download/transcoded"

            // The stored token goes unchanged into the Authorization header; the file is saved to
            // the public Downloads folder, the system shows a notification, and roaming is not
            // allowed.
            val request = DownloadManager.Request(Uri.parse(fileUrl))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setTitle(fileName)
                .addRequestHeader("Authorization", token)
                .setDescription("Ixsarel Media").setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(false)
                .setMimeType(if (isVideo) "video/mp4" else "audio/mpeg")
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    fileName
                )

            val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
        }
        // Cleared even when nothing was enqueued, so each setDownloadFile allows at most one
        // attempt.
        downloadFile = null
    }

    /**
     * Any type other than "audio" gets ".mp4".
     */
    private fun getFileExtension(commentConversation: CommentConversation): String {
        return if (commentConversation.type == "audio") ".mp3" else ".mp4"
    }

    /**
     * The type argument is not used; the message always appears in the same bottom error button.
     */
    fun showGlobalError(message: String, type: String = "error") {
        runOnUiThread {
            val bottomLayout = findViewById<MaterialButton>(R.id.yappasdk_fatal_error)
            bottomLayout.text = message
            bottomLayout.visibility = View.VISIBLE
        }
    }

    fun closeGlobalError(force: Boolean = false) {
        runOnUiThread {
            val connectionLostString = getString(R.string.yappasdk_connection_lost)
            val bottomLayout = findViewById<MaterialButton>(R.id.yappasdk_fatal_error)
            // Without force, a connection-lost message stays visible and only a forced close from
            // the poll can hide it; any other message is hidden and its text cleared.
            if (connectionLostString != bottomLayout.text || force) {
                bottomLayout.visibility = View.GONE
                bottomLayout.text = ""
            }
        }
    }
}
