/*
 * Drives the list item where a user records, picks or posts a new video or audio reply, switching
 * the item between a record footer and a finished footer. bind resets the item, wires the camera
 * and the buttons to listener objects, and then the mode buttons go through onRecordModeClicked
 * into startRecording or stopRecording. A 250 ms timer on the main looper counts the progress bar
 * down over a 45 second limit. Finished media, recorded or picked, reaches onFinishedRecording,
 * which stores it for post and hands its file to the adapter. The companion's recording flag and
 * camera reference are shared by all instances, so any holder's state changes affect every other.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.comments.ManualUpload
import com.ixsarel.sdk.lib.cameraview.CameraView
import com.ixsarel.sdk.lib.cameraview.controls.Mode
import com.ixsarel.sdk.model.MediaResult
import com.ixsarel.sdk.model.NewCommentConversation
import com.ixsarel.sdk.model.NextCommentConversation
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.ui.MainNavigationActivity
import com.ixsarel.sdk.utils.Constants
import com.ixsarel.sdk.utils.extensions.disable
import com.ixsarel.sdk.utils.extensions.enable
import com.ixsarel.sdk.utils.extensions.getMediaType
import com.ixsarel.sdk.utils.extensions.hide
import com.ixsarel.sdk.utils.extensions.invisible
import com.ixsarel.sdk.utils.extensions.lifecycleOwner
import com.ixsarel.sdk.utils.extensions.mediaDuration
import com.ixsarel.sdk.utils.extensions.runDelayed
import com.ixsarel.sdk.utils.extensions.show
import com.ixsarel.sdk.utils.extensions.showGlobalToast
import com.ixsarel.sdk.utils.extensions.ui.FullScreenExoPlayer
import com.ixsarel.sdk.utils.extensions.ui.Loader
import java.io.File
import java.util.Locale

/**
 * The binding is passed on to the parent class, and the adapter is kept for posting comments and
 * sharing the local file and manual-upload flag.
 */
internal class NewConversationViewHolder(
    private val binding: ViewDataBinding,
    internal val adapter: ConversationsAdapter
) : NextConversationViewHolder(binding, adapter) {

    /**
     * Created once, on first access, by the initializer given the root scope; later accesses reuse
     * that instance.
     */
    internal val manualUpload: ManualUpload by lazy(
        NewConversationViewHolderSpecialInlinedInjectClosure(getKoin().rootScope, null, null)
    )

    /**
     * Set only by onFinishedRecording while shouldProcessVideo is true; post reads it and sends
     * nothing when it is null.
     */
    private var currentMediaUpload: MediaResult? = null
    /**
     * Milliseconds recorded so far, raised by 250 on each timer tick and set back to 0 by
     * resetRecording.
     */
    private var currentTime = 0L

    internal var isCameraAvailable = false
    /**
     * True from startRecording until a mode switch clears it; when false, stopRecording releases
     * the player instead of showing the upload-ready footer, and onFinishedRecording drops its
     * result.
     */
    internal var shouldProcessVideo = false
    /**
     * Holds either "video" or "audio"; every branch in this class compares against these exact
     * strings.
     */
    private var selectedMode: String = "video"
    /**
     * Blocks a second start until onFinishedRecording or reset sets it back to true.
     */
    internal var isAbleToRecord = true
    /**
     * startRecording replaces this with a closure that starts the video when the camera was not
     * open yet.
     */
    internal var onCameraOpened: () -> Unit = NewConversationViewHolderOnCameraOpenedClosure
    internal var audioRecorder: MediaRecorder? = null

    /**
     * Every bind starts from a full reset, so recycled items never keep another conversation's
     * recording or player state.
     */
    override fun bind(item: NextCommentConversation, position: Int) {
        with(itemView) {
            val conversation = item as NewCommentConversation

            // The shared camera reference follows the most recently bound item, which is the
            // camera that onDestroy and onCancel act on.
            cameraInstance = yappasdk_camera
            isCameraAvailable = false
            reset()
            yappasdk_camera.setIsActive(true)
            setUserBackground(item.user)
            // The camera gets its lifecycle owner, mode and listener only when the context yields
            // an owner; otherwise isCameraAvailable stays false.
            context.lifecycleOwner()?.run {
                yappasdk_camera.setLifecycleOwner(this)
                yappasdk_camera.setMode(Mode.VIDEO)

                // Read right after the owner is attached, so a camera that opens later leaves this
                // false and startRecording defers the video through onCameraOpened.
                isCameraAvailable = yappasdk_camera.isOpened
                yappasdk_camera.addCameraListener(NewConversationViewHolderBindInlinedWithLambda1(this@with, yappasdk_camera, this@NewConversationViewHolder, item))
            }
            yappasdk_cancel_yapp.setOnClickListener(NewConversationViewHolderBindInlinedWithLambda2(this@with, this@NewConversationViewHolder, item))
            yappasdk_start_video.setOnClickListener(NewConversationViewHolderBindInlinedWithLambda3(this@with, this@NewConversationViewHolder, item))
            yappasdk_start_audio.setOnClickListener(NewConversationViewHolderBindInlinedWithLambda4(this@with, this@NewConversationViewHolder, item))
            yappasdk_start_upload.setOnClickListener(NewConversationViewHolderBindInlinedWithLambda5(this@with, yappasdk_camera, this@NewConversationViewHolder, item))
            yappasdk_post_yap.setOnClickListener(NewConversationViewHolderBindInlinedWithLambda6(conversation, this@NewConversationViewHolder, item))
            // Record again needs no reference to the item, so it calls reset directly.
            yappasdk_record_again.setOnClickListener { reset() }
        }
    }

    /**
     * Loads the same profile picture into both the upload overlay and the record background.
     */
    private fun setUserBackground(user: User) {
        with(itemView) {
            for (imageView in listOf(
                yappasdk_upload_background_imageview,
                yappasdk_user_background
            )) {
                Glide.with(context)
                    .load(user.profilePic)
                    .into(imageView)
            }
        }
    }

    /**
     * Has an effect only while recording: it greys out and disables the other mode's button and
     * the upload button, e.g. recording video disables audio and upload.
     */
    private fun setupDisabledStates() {
        with(itemView) {
            if (recording) {
                when (selectedMode) {
                    "video" -> {
                        yappasdk_start_audio.icon =
                            ContextCompat.getDrawable(context, R.drawable.yappasdk_audio_recording_disabled)
                        yappasdk_start_audio.disable()
                    }
                    "audio" -> {
                        yappasdk_start_video.icon =
                            ContextCompat.getDrawable(context, R.drawable.yappasdk_video_recording_disabled)
                        yappasdk_start_video.disable()
                    }
                }
                yappasdk_start_upload.icon =
                    ContextCompat.getDrawable(context, R.drawable.yappasdk_ic_upload_disabled)
                yappasdk_start_upload.disable()
            }
        }
    }

    /**
     * Clicking the active mode toggles recording; clicking the other mode stops any recording,
     * switches mode and repaints the icons.
     */
    internal fun onRecordModeClicked(mode: String, icon: Int, button: MaterialButton) {
        with(itemView) {
            yappasdk_progress.show()
            if (mode == "video") {
                yappasdk_camera.setIsActive(true)
                yappasdk_camera.show()
                yappasdk_mic.hide()
                yappasdk_mic_background.hide()
            } else if (mode == "audio") {
                yappasdk_camera.setIsActive(false)
                yappasdk_mic.show()
                yappasdk_mic_background.show()
                yappasdk_camera.hide()
                yappasdk_camera.stopVideo()
            }
            if (selectedMode == mode) {
                // Reads the shared flag, so the toggle direction depends on the recording state of
                // every holder.
                if (recording) {
                    stopRecording()
                } else {
                    startRecording()
                }
                // Only the clicked button's icon is changed here; the other buttons are left to
                // setupDisabledStates.
                button.icon = ContextCompat.getDrawable(context, icon)
            } else {
                // Cleared before stopRecording so the switch releases the player and skips the
                // upload-ready footer.
                shouldProcessVideo = false
                stopRecording()
                selectedMode = mode
                setButtonStates()
            }
            // Runs after the toggle, so it sees the new recording state.
            setupDisabledStates()
        }
    }

    /**
     * Puts the item back to video mode with the record footer, all buttons enabled and the player
     * released.
     */
    private fun reset() {
        with(itemView) {
            selectedMode = "video"
            resetRecording()
            isAbleToRecord = true
            yappasdk_loader.startAnimation()
            yappasdk_videoplayer.toggleUi(false)
            yappasdk_videoplayer.hide()
            yappasdk_videoplayer.release()
            yappasdk_footer_finished.hide()
            yappasdk_footer_record.show()
            yappasdk_video_mode.show()
            yappasdk_mic.hide()
            yappasdk_mic_background.hide()
            yappasdk_start_upload.enable()
            yappasdk_record_again.enable()
            yappasdk_post_yap.enable()
            yappasdk_cancel_yapp.show()
            yappasdk_cancel_yapp_bg.show()
            yappasdk_uploading.hide()
            yappasdk_upload_background.invisible()
            yappasdk_player_bar.hide()
            yappasdk_loading_media.invisible()
            yappasdk_camera.show()
            yappasdk_start_audio.enable()
            yappasdk_start_video.enable()
            yappasdk_start_upload.enable()
            // Marks the adapter as no longer in manual-upload mode.
            adapter.isManualUpload = false
            setButtonStates()
        }
    }

    private fun resetRecording() {
        with(itemView) {
            currentTime = 0
            recording = false
            // 100 is the full bar; it shrinks as time passes.
            yappasdk_progress.progress = 100
        }
    }

    /**
     * Re-posts itself every 250 ms while recording is true; clearing the flag ends the loop at its
     * next tick. Reaching 45000 ms (180 ticks) stops recording.
     */
    private fun setCurrentProgress() {
        if (recording) {
            if (currentTime < 45000L) {
                Handler(Looper.getMainLooper()).postDelayed({
                    this@NewConversationViewHolder.currentTime += 250
                    val duration = getCurrentDuration()
                    with(itemView) { yappasdk_progress.progress = 100 - duration }
                    setCurrentProgress()
                }, 250)
            } else {
                stopRecording()
            }
        }
    }

    /**
     * Percentage of the 45 second limit used, e.g. 9000 ms gives 9000 / 45000 * 100 = 20, so the
     * bar shows 80.
     */
    private fun getCurrentDuration() = ((currentTime.toFloat() / 45000L) * 100).toInt()

    /**
     * The selected mode gets the active icon and the other mode the plain one; upload always goes
     * back to its default icon.
     */
    internal fun setButtonStates() {
        with(itemView) {
            if (selectedMode == "video") {
                yappasdk_start_audio.icon =
                    ContextCompat.getDrawable(context, R.drawable.yappasdk_audio)
                yappasdk_start_video.icon =
                    ContextCompat.getDrawable(context, R.drawable.yappasdk_camera_active)
            } else {
                yappasdk_start_audio.icon =
                    ContextCompat.getDrawable(context, R.drawable.yappasdk_audio_active)
                yappasdk_start_video.icon =
                    ContextCompat.getDrawable(context, R.drawable.yappasdk_camera)
            }
            yappasdk_start_upload.icon =
                ContextCompat.getDrawable(context, R.drawable.yappasdk_ic_upload_default)
        }
    }

    /**
     * Rejects a picked file with a warning toast, checking in order its size, its extension, then
     * whether a duration can be read; only a file that passes all three is played back.
     */
    internal fun onFileReady(file: File) {
        with(itemView) {
            // Integer kilobytes, so 10,240,000 bytes gives 10000 and is rejected, while 10,239,999
            // bytes gives 9999 and passes.
            if (file.length() / 1024 >= 10000) {
                context.showGlobalToast(context.getString(R.string.yappasdk_image_too_big), "warning")
                return
            }
            if (MimeTypeMap.getFileExtensionFromUrl(file.path)
                    .lowercase(Locale.US) !in Constants.VALID_EXTENSIONS
            ) {
                context.showGlobalToast(context.getString(R.string.yappasdk_wrong_format), "warning")
                return
            }

            val duration = file.mediaDuration(context)

            // -1 is the duration value treated as unreadable.
            if (duration == -1) {
                context.showGlobalToast(context.getString(R.string.yappasdk_invalid_file), "warning")
                return
            }

            // Any media type containing "audio", such as "audio/mp4", is posted as audio;
            // everything else counts as video.
            val type = when {
                file.getMediaType().contains("audio") -> "audio"
                else -> "video"
            }

            // onFinishedRecording keeps the result only if shouldProcessVideo is already true;
            // this method does not set it.
            onFinishedRecording(MediaResult(file, duration, type))
            onUploadReadyState()
            yappasdk_record_again.text = context.getString(R.string.yappasdk_record_again)
            yappasdk_videoplayer.playVideo(true)
        }
    }

    /**
     * Stops the active recorder for the selected mode, clears the recording state, and shows
     * either the upload-ready footer or nothing, depending on shouldProcessVideo.
     */
    internal fun stopRecording() {
        with(itemView) {
            if (!shouldProcessVideo) {
                yappasdk_videoplayer.release()
                yappasdk_player_bar.hide()
            } else {
                // While the recording is processed, playback and posting are disabled;
                // onFinishedRecording enables them again.
                yappasdk_loading_media.show()
                yappasdk_record_again.disable()
                yappasdk_post_yap.disable()
            }

            if (recording) {
                // Videos shorter than one second are stopped once the camera allows it.
                if (selectedMode == "video") {
                    if (currentTime >= 1000) {
                        yappasdk_camera.stopVideo()
                    } else {
                        yappasdk_camera.stopVideoWhenPossible()
                    }
                } else {
                    // Audio stopping runs after a 100 ms delay.
                    runDelayed(100, NewConversationViewHolderStopRecordingInlinedWithLambda1(this@with, this@NewConversationViewHolder))
                }
            }
            // Clearing recording here also ends the progress timer loop.
            resetRecording()
            if (shouldProcessVideo) {
                onUploadReadyState()
            }
        }
    }

    /**
     * Swaps the record footer for the finished footer with the record-again label.
     */
    private fun onUploadReadyState() {
        with(itemView) {
            yappasdk_player_bar.hide()
            yappasdk_footer_finished.show()
            yappasdk_footer_record.hide()
            yappasdk_record_again.text = context.getString(R.string.yappasdk_record_again)
        }
    }

    /**
     * Locks the item into its uploading look, copies the stored media's file, duration and type
     * into the conversation, and asks the adapter to post it.
     */
    internal fun post(newCommentConversation: NewCommentConversation) {
        with(itemView) {
            yappasdk_videoplayer.release()
            yappasdk_videoplayer.disablePlay()
            yappasdk_record_again.disable()
            yappasdk_post_yap.disable()
            yappasdk_cancel_yapp.hide()
            yappasdk_cancel_yapp_bg.hide()
            yappasdk_uploading.show()
            yappasdk_upload_background.show()
            yappasdk_loader.startAnimation()
            // With no stored media, nothing is posted, but the analytics event below is still
            // logged.
            currentMediaUpload?.also {
                newCommentConversation.file = it.file
                newCommentConversation.duration = it.duration
                newCommentConversation.postType = it.type
                adapter.postComment(newCommentConversation)
            }
        }
        FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.yapps_new_yapp_posted)
    }

    /**
     * Always re-enables recording, but stores the result and plays it back only when
     * shouldProcessVideo is true.
     */
    internal fun onFinishedRecording(result: MediaResult) {
        with(itemView) {
            if (shouldProcessVideo) {
                yappasdk_record_again.enable()
                yappasdk_post_yap.enable()
                setPlayerData(result.file, result.type)
                currentMediaUpload = result
                // The adapter receives the same file that post will later send.
                adapter.localFile = result.file
            }
            isAbleToRecord = true
        }
    }

    /**
     * Loads the file and thumbnail into the player; after 400 ms the loading overlay and record
     * view give way and playback resumes.
     */
    private fun setPlayerData(file: File, type: String) {
        with(itemView) {
            val exoPlayer = yappasdk_videoplayer

            exoPlayer.setUri(file.path, type)
            runDelayed(400, {
                yappasdk_loading_media.invisible()
                yappasdk_video_mode.hide()
                exoPlayer.resume()
            })
            exoPlayer.setThumbnail(file.path, true)
            exoPlayer.show()
            exoPlayer.release()
        }
    }

    /**
     * Shows the record view and hides the player while a new recording runs.
     */
    private fun setRecordState() {
        with(itemView) {
            yappasdk_video_mode.show()
            yappasdk_videoplayer.hide()
        }
    }

    /**
     * Ignored while already recording or before the previous result arrives; otherwise it flags
     * the state and starts the timer before the recorder itself.
     */
    private fun startRecording() {
        if (!recording && isAbleToRecord) {
            isAbleToRecord = false
            recording = true
            shouldProcessVideo = true
            setCurrentProgress()
            with(itemView) {
                yappasdk_player_bar.show()
                if (selectedMode == "video") {
                    // Every video recording writes to this same fixed path in the app's files
                    // directory.
                    val destination = File(context.filesDir, "rawVideo.mp4")
                    if (isCameraAvailable) {
                        yappasdk_camera.takeVideo(destination)
                    } else {
                        onCameraOpened = { yappasdk_camera.takeVideo(destination) }
                    }
                } else {
                    // MediaRecorder needs this call order: source, output format, output file,
                    // encoder, then prepare before start.
                    audioRecorder = MediaRecorder().also {
                        it.setAudioSource(MediaRecorder.AudioSource.MIC)
                        it.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                        it.setOutputFile(context.filesDir.toString() + "/" + "rawAudio" + ".mp3")
                        it.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                        it.prepare()
                        it.start()
                    }
                }
                setRecordState()
            }
        }
    }

    /**
     * Both members are static, so they are shared by all holders and outlive any single item.
     */
    companion object {
        var cameraInstance: CameraView? = null
        internal var recording = false

        /**
         * Releases the camera and drops the reference so the view is not held after destruction.
         */
        fun onDestroy() {
            cameraInstance?.destroy()
            cameraInstance = null
        }

        /**
         * Lets the screen turn off again, deactivates the camera and clears the recording flag,
         * which also stops the progress timer.
         */
        fun onCancel() {
            MainNavigationActivity.appContext?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            cameraInstance?.setIsActive(false)
            recording = false
        }
    }
}

// Views of the conversation item layout
private val View.yappasdk_camera: CameraView
    get() = findViewById(R.id.yappasdk_camera)

/**
 * Each of these getters calls findViewById on every access, so no view is cached between uses.
 */
private val View.yappasdk_cancel_yapp: ImageView
    get() = findViewById(R.id.yappasdk_cancel_yapp)

private val View.yappasdk_cancel_yapp_bg: ImageView
    get() = findViewById(R.id.yappasdk_cancel_yapp_bg)

private val View.yappasdk_start_video: MaterialButton
    get() = findViewById(R.id.yappasdk_start_video)

private val View.yappasdk_start_audio: MaterialButton
    get() = findViewById(R.id.yappasdk_start_audio)

private val View.yappasdk_start_upload: MaterialButton
    get() = findViewById(R.id.yappasdk_start_upload)

private val View.yappasdk_post_yap: MaterialButton
    get() = findViewById(R.id.yappasdk_post_yap)

private val View.yappasdk_record_again: MaterialButton
    get() = findViewById(R.id.yappasdk_record_again)

private val View.yappasdk_upload_background_imageview: ImageView
    get() = findViewById(R.id.yappasdk_upload_background_imageview)

private val View.yappasdk_user_background: ImageView
    get() = findViewById(R.id.yappasdk_user_background)

/**
 * Reset to 100 and counted down by the recording timer.
 */
private val View.yappasdk_progress: LinearProgressIndicator
    get() = findViewById(R.id.yappasdk_progress)

private val View.yappasdk_mic: ImageView
    get() = findViewById(R.id.yappasdk_mic)

private val View.yappasdk_mic_background: ImageView
    get() = findViewById(R.id.yappasdk_mic_background)

private val View.yappasdk_loader: Loader
    get() = findViewById(R.id.yappasdk_loader)

/**
 * Released, hidden or shown by reset, stopRecording, post and setPlayerData as the item moves
 * between recording, playback and upload.
 */
private val View.yappasdk_videoplayer: FullScreenExoPlayer
    get() = findViewById(R.id.yappasdk_videoplayer)

private val View.yappasdk_footer_finished: ConstraintLayout
    get() = findViewById(R.id.yappasdk_footer_finished)

private val View.yappasdk_footer_record: ConstraintLayout
    get() = findViewById(R.id.yappasdk_footer_record)

private val View.yappasdk_video_mode: ConstraintLayout
    get() = findViewById(R.id.yappasdk_video_mode)

private val View.yappasdk_uploading: LinearLayout
    get() = findViewById(R.id.yappasdk_uploading)

private val View.yappasdk_upload_background: ConstraintLayout
    get() = findViewById(R.id.yappasdk_upload_background)

/**
 * Shown while recording and hidden once the upload-ready footer appears or the player is released.
 */
private val View.yappasdk_player_bar: LinearLayout
    get() = findViewById(R.id.yappasdk_player_bar)

/**
 * Shown by stopRecording while the media is processed, and made invisible 400 ms after
 * setPlayerData starts playback.
 */
private val View.yappasdk_loading_media: ConstraintLayout
    get() = findViewById(R.id.yappasdk_loading_media)
