/*
 * Extension functions and small helpers shared across the SDK's screens. They cover view
 * visibility and enabling, string formatting and validation, input filtering, media type and
 * duration lookup, RecyclerView scrolling, and access to device settings. Most functions are
 * independent one-call helpers. The global alert and toast helpers require the receiving Context
 * to be a MainNavigationActivity. getDeviceId reads the app context held in
 * MainNavigationActivity's companion, so it returns an empty string until that context is set.
 */
package com.ixsarel.sdk.utils.extensions

import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Layout
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AlignmentSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.ixsarel.sdk.R
import com.ixsarel.sdk.IxsarelConfig
import com.ixsarel.sdk.lib.avatarview.AvatarLoader
import com.ixsarel.sdk.lib.avatarview.views.AvatarView
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.ui.MainNavigationActivity
import com.ixsarel.sdk.ui.MainNavigationActivity.Companion.appContext
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputLabelField

import java.io.File
import java.util.regex.Pattern

import kotlin.math.log
import kotlin.math.pow

import kotlinx.coroutines.launch

// region ViewGroup
fun ViewGroup.inflate(layoutId: Int): View =
    LayoutInflater.from(context)
        .inflate(layoutId, this, false)
// endregion


// region View
fun View.show() { this.visibility = View.VISIBLE }
/**
 * INVISIBLE keeps the view's layout space, while hide() uses GONE and frees it.
 */
fun View.invisible() { this.visibility = View.INVISIBLE }
fun View.hide() { this.visibility = View.GONE }

/**
 * Only alpha changes, so the view stays visible to layout and still receives touches.
 */
fun View.hideWithAlpha() {
    this.alpha = 0f
}

fun View.showWithAlpha() {
    this.alpha = 1f
}

fun ViewGroup.isVisible() = this.visibility == View.VISIBLE
operator fun ViewGroup.get(position: Int) = this.getChildAt(position)
// endregion


// region MaterialButton
fun MaterialButton.enable() { this.isEnabled = true }
fun MaterialButton.disable() { this.isEnabled = false }
// endregion


// region Toggle Visibility
fun View.toggleVisibility() {
    // An INVISIBLE view matches neither branch and is left unchanged.
    when(visibility) {
        View.VISIBLE -> hide()
        View.GONE -> show()
    }
}
// endregion


// region Media Type
fun File.getMediaType(): String =
    absolutePath.getMediaType()

/**
 * The extension is taken from the path and then mapped to a MIME type. An empty string is returned
 * when no type is known.
 */
fun String.getMediaType(): String = MimeTypeMap.getFileExtensionFromUrl(this)?.run {
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(this)
} ?: ""
// endregion


// region AvatarView
fun AvatarView.pupulateView(url: String, name: String) {
    // The current bitmap is cleared in both branches, so the view never keeps its earlier image
    // when it is repopulated.
    val loader = AvatarLoader()
    if (url.isNotEmpty()) {
        setImageBitmap(null)
        loader.loadImage(this, url, name)
    } else {
        setImageBitmap(null)
        setImageResource(R.color.yappasdk_dark_gray)
    }
}
// endregion


// region String

fun String.breakLine(): String {
    // Splits on single spaces and puts a newline after the word at index size/2 - 1. For example,
    // "a b c d" has position 1 and gives "a b\nc d". A single word gives position -1, so no
    // newline is added.
    val list = this.split(" ")
    val position = list.size / 2 - 1
    val newText = StringBuilder()

    for ((index,value) in list.withIndex()) {
        newText.append(value)

        when {
            position == index -> newText.append("\n")
            index != list.size - 1 -> newText.append(" ")
        }
    }

    return newText.toString()
}

// endregion

fun RecyclerView.jumpThenSmoothScroll(
    smoothScroller: RecyclerView.SmoothScroller,
    position: Int,
    doAfterScrolled: (() -> Unit)? = null
) {

    // Runs the callback once when scrolling settles and then removes itself, so each call leaves
    // no listener behind.
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                doAfterScrolled?.invoke()
                this@jumpThenSmoothScroll.removeOnScrollListener(this)
            }
        }
    }

    smoothScroller.targetPosition = position
    // The cast requires a LinearLayoutManager and throws for any other layout manager.
    val manager = (layoutManager as LinearLayoutManager)

    val scrollAndListen = {
        addOnScrollListener(listener)
        manager.startSmoothScroll(smoothScroller)
    }

    val firstVisItem = manager.findFirstVisibleItemPosition()
    val jumpThreshold    = 15f
    val targetDifference = Math.abs(position - firstVisItem).toFloat()

    // For distant targets, the list first jumps to a point a dozen or so items short of the
    // target, and the smooth scroll covers the rest. With threshold 15, smoothTarget is about
    // 0.432 and jumpTarget about -18.22. A difference of 100 gives log ≈ -5.48, so the offset is
    // (−5.48 + 18.22).toInt() = 12. The sign places the jump on the side the list is coming from.
    if (targetDifference > jumpThreshold) {
        // jump close to the target first so the smooth scroll only covers a short distance
        val smoothTarget = (1000 / jumpThreshold).pow(1 / (10 - jumpThreshold))
        val jumpTarget   = log(jumpThreshold, smoothTarget) - jumpThreshold

        manager.scrollToPositionWithOffset(position + (log(targetDifference, smoothTarget) -
            jumpTarget).toInt() * if (position < firstVisItem) 1 else -1, 0)

        scrollAndListen()
    } else scrollAndListen()

}

/**
 * Walks down the ContextWrapper base-context chain and checks at most 20 contexts. It returns the
 * first LifecycleOwner found, or null if a non-wrapper is reached or the limit runs out.
 */
fun Context.lifecycleOwner(): LifecycleOwner? {
    var curContext = this
    var maxDepth = 20
    do {
        when {
            maxDepth-- <= 0 -> break
            curContext is LifecycleOwner -> return curContext as LifecycleOwner
            else -> curContext = (curContext as? ContextWrapper)?.baseContext ?: break
        }
    } while (true)
    return null
}

/**
 * The duration is read in milliseconds and integer-divided into whole seconds, so 93500 ms gives
 * 93. Missing metadata also yields 0.
 */
fun File.mediaDuration(context: Context): Int {
    //return 0 if the file is missing, -1 if failed
    return try {
        if (!this.exists()) return 0
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(context, Uri.parse(this.absolutePath))
        val dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        mmr.release()
        (dur?.toIntOrNull() ?: 0) / 1000
    } catch (x: Exception) {
        -1
    }
}

fun String.isEmailValid() = !TextUtils.isEmpty(this)
        &&  Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Matches at least 8 characters of any kind, provided at least one is a digit.
 */
fun String.isPasswordValid() = Pattern.compile("^(?=.*\\d).{8,}$").matcher(this).matches()

/**
 * Requires at least one lowercase letter and 8 or more characters, all taken from the listed
 * letters, digits and symbols.
 */
fun String.isPasswordCorrectFormat() = Pattern.compile("^(?=.*[a-z])[A-Za-z0-9\\d=!\\-@#\$&()._*]{8,}\$").matcher(this).matches()

fun TextInputEditText.toText() = this.text.toString()

fun EditText.toText() = this.text.toString()

/**
 * Because the coroutine runs in viewModelScope, it is cancelled when the ViewModel is cleared.
 */
fun ViewModel.onLaunch(call: suspend () -> Unit) { viewModelScope.launch { call() } }

fun View.hideKeyboard() {
    (context?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}
/**
 * Throws NumberFormatException if the current text is not an integer. subOne has the same
 * requirement.
 */
fun TextView.sumOne() {
    text = (this.text.toString().toInt() + 1).toString()
}

fun TextView.subOne() {
    text = (this.text.toString().toInt() - 1).toString()
}

/**
 * ALIGN_OPPOSITE aligns each item title to the trailing edge, which is the right side in
 * left-to-right layouts.
 */
fun PopupMenu.rightAlign() {
    for (i in 0 until menu.size()) {
        val item = menu.getItem(i)
        val spanString = SpannableString(item.title)
        val end = spanString.length
        spanString.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, end, 0)
        item.title = spanString
    }
}

/**
 * The cast throws ClassCastException unless this Context is a MainNavigationActivity. The same
 * applies to the other global helpers.
 */
fun Context.showGlobalAlert(message: String, type: String = "error") =
    (this as MainNavigationActivity).showGlobalError(message)

fun Context.closeGlobalAlert() =
    (this as MainNavigationActivity).closeGlobalError()

/**
 * A null or empty message does nothing. Otherwise the toast is shown and then any global alert is
 * closed.
 */
fun Context.showGlobalToast(message: String?, type: String = "error") {
    message.let {
        if (it != null && it.isNotEmpty()) {
            (this as MainNavigationActivity).showToast(it, type)
            closeGlobalAlert()
        }
    }
}

/**
 * The scale factors are computed per axis, so the aspect ratio is not kept. For example, 200x100
 * resized to 100x100 scales by 0.5 and 1.0.
 */
fun Bitmap.getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
    val width = bm.width
    val height = bm.height
    val scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height
    // CREATE A MATRIX FOR THE MANIPULATION
    val matrix = Matrix()
    // RESIZE THE BIT MAP
    matrix.postScale(scaleWidth, scaleHeight)

    // "RECREATE" THE NEW BITMAP
    return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
}

fun User.checkFollowStatus(followBtn: View?, unFollowBtn: View?) {
    // Users who are not logged in always see the follow button. INVISIBLE is used so the hidden
    // button still holds its space.
    if (amIAFollower && IxsarelConfig.isLoggedIn()) {
        followBtn?.visibility = View.INVISIBLE
        unFollowBtn?.visibility = View.VISIBLE
    }
    else {
        followBtn?.visibility = View.VISIBLE
        unFollowBtn?.visibility = View.INVISIBLE
    }
}

fun List<User>.handleFollowResult(
    recyclerView: View, noResults: View, emptyState: View, isSearching: Boolean) {

    // While searching, an empty list shows the no-results view. Otherwise it shows the empty-state
    // view, and the unused indicator is made invisible.
    if (isSearching) {
        emptyState.invisible()
        if (isEmpty()) {
            recyclerView.hide()
            noResults.show()
        } else {
            recyclerView.show()
            noResults.invisible()
        }
    } else {
        if (isEmpty()) {
            recyclerView.hide()
            emptyState.show()
        } else {
            recyclerView.show()
            emptyState.invisible()
        }
    }
}

fun <T> Fragment.observe(liveData: LiveData<T>, result: (T) -> Unit) {
    // Ties the observation to the fragment's view lifecycle. Fragment throws if viewLifecycleOwner
    // is read before the view exists or after it is destroyed.
    liveData.observe(viewLifecycleOwner, { result(it) })
}

fun List<IxsarelInputLabelField>.onTextChangedListener(onChanged: (String) -> Unit) {
    forEach { it.addTextChangedListener(onChanged) }
}

fun List<MaterialButton>.setOnClickListener(onClick: () -> Unit) {
    forEach { it.setOnClickListener { onClick() } }
}

/**
 * Keeps letters, the two accented ranges and spaces. It then removes two more single characters
 * given by their code points.
 */
fun String.removeSpecialChars() =
    replace("[^a-zA-Z\u00e1-\u017a\u00c1-\u0179 ]".toRegex(), "")
        .replace(Character.toChars(215)[0].toString(), "")
        .replace(Character.toChars(247)[0].toString(), "")

fun String.allowOnlyNumbers() =
    replace("[^Z0-9\\- ]".toRegex(), "")

fun String.removeUnwantedChars() =
    replace("[^a-zA-Z0-9\u00e1-\u017a\u00c1-\u0179@#\$%\\&\\-\\+\\(\\)\\*;:!\\?\\~`£\\{\\}\\[\\]=\\.,_/\\\\\\s'\\\"<>\\^\\|÷×]".toRegex(), "")

/**
 * A non-empty value saved under "deviceID" takes precedence. Otherwise the Android ID with "-2"
 * appended is returned.
 */
fun getDeviceId(): String {
    appContext?.let {
        val deviceUUID =
            Settings.Secure.getString(
                appContext!!.contentResolver,
                Settings.Secure.ANDROID_ID
            ) + "-2"

        val savedDeviceId = PreferenceManager.getDefaultSharedPreferences(it).getString(
                "deviceID"
            )
        if (savedDeviceId?.isNotEmpty() == true)
            return savedDeviceId

        return deviceUUID
    }
    return ""
}

fun Context.areNotificationsEnabled(): Boolean {
    // On Android O and later, the result is false when notifications are off for the whole app. It
    // is also false when the "yappasdk_notifications" channel exists with importance NONE. A
    // missing channel counts as enabled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!manager.areNotificationsEnabled()) {
            return false
        }

        val channel = manager.notificationChannels
            .firstOrNull { it.id == "yappasdk_notifications" }

        return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE

    } else return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

fun convertDpToPixel(dp: Float, context: Context): Float {
    val resources = context.resources
    val metrics = resources.displayMetrics
    // Scales by densityDpi relative to the 160 dpi baseline, so 10 dp at 480 dpi becomes 30 px.
    // convertPixelsToDp applies the inverse.
    return dp * (metrics.densityDpi / 160f)
}

fun convertPixelsToDp(px: Float, context: Context): Float {
    val resources = context.resources
    val metrics = resources.displayMetrics
    return px / (metrics.densityDpi / 160f)
}

fun View.getLocationOnScreen(): Point {
    val location = IntArray(2)
    // getLocationInSurface gives the position within the view's drawing surface, not absolute
    // screen coordinates.
    getLocationInSurface(location)
    return Point(location[0], location[1])
}

fun runDelayed(delay: Long, action: () -> Unit) {
    // Posts to the main looper, so the action always runs on the main thread after delay
    // milliseconds.
    Handler(Looper.getMainLooper()).postDelayed(Runnable { action() }, delay)
}
