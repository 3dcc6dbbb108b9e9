/*
 * A thumbnail-and-player view that plays one video or audio source with ExoPlayer, either inline
 * or moved into a full-screen dialog. Callers set the source with setUri (and optionally a
 * local-path supplier) and setThumbnail, then playVideo builds a fresh SimpleExoPlayer, binds it
 * to the PlayerView and polls progress every 50 ms. The private CurrentPlayer object is shared by
 * every instance, so starting playback in one view releases and hides the player last started in
 * any other. MainNavigationActivity lifecycle callbacks pause and resume that shared player, and
 * detaching from the window releases this view's player and restores the thumbnail state.
 */
package com.ixsarel.sdk.utils.extensions.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.R
import com.ixsarel.sdk.IxsarelConfig
import com.ixsarel.sdk.ui.MainNavigationActivity
import com.ixsarel.sdk.utils.LifecycleListener
import com.ixsarel.sdk.utils.extensions.hide
import com.ixsarel.sdk.utils.extensions.invisible
import com.ixsarel.sdk.utils.extensions.show
import com.ixsarel.sdk.utils.extensions.showWithAlpha

import org.koin.core.Koin
import org.koin.core.KoinComponent

class FullScreenExoPlayer(ctx: Context, attributeSet: AttributeSet) : ConstraintLayout(ctx, attributeSet), KoinComponent, LifecycleListener {

    /**
     * Remote source given to setUri; it is used at play time unless the local-path supplier
     * returns something non-empty.
     */
    private var setUri: String? = null

    /**
     * Views with the same source string hash alike; with no source the identity hash is used.
     */
    override fun hashCode(): Int {
        return setUri?.hashCode() ?: super.hashCode()
    }

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private lateinit var view: View
    /**
     * Compared as a plain string: only "audio" shows the audio overlays, and setThumbnail loads an
     * image only for "video".
     */
    private var mediaType = "video"
    private var fullScreenDialog: Dialog? = null
    /**
     * Set true only by openFullscreenDialog and false by closeFullscreenDialog; the dialog's back
     * handler reads it.
     */
    internal var isFullScreen = false
    internal var player: SimpleExoPlayer? = null
    private var container: ConstraintLayout? = null
    private var fullscreenBtn: ImageButton? = null
    /**
     * Invoked inside playVideo, so it can return a path that appears after setUri was called.
     */
    private var localMediaPath: () -> String? = FullScreenExoPlayerLocalMediaPathClosure
    /**
     * When false, the play button stays hidden on reset and taps on the player view or container
     * start playback instead.
     */
    internal var showUi: Boolean = true
    private var onPlayListener: (() -> Unit) = FullScreenExoPlayerOnPlayListenerClosure
    /**
     * Set by playVideo and cleared only by clear(); while true a late-loading thumbnail is not
     * faded in.
     */
    internal var isPlaying: Boolean = false

    init {
        initView()
    }

    private fun initView() {
        // This line initializes the view and inflates the layout
        view = mInflater.inflate(R.layout.yappasdk_fullscreen_exoplayer, this, true)
        // Called after inflation because it looks up children of the inflated layout.
        resetViews()

        view.findViewById<ImageView>(R.id.yappasdk_play_btn).setOnClickListener {
            playVideo()
        }
        if (mediaType == "audio") {
            val playerMic: ImageView = findViewById(R.id.yappasdk_player_mic)
            playerMic.show()
        }
        // With a live player a tap toggles pause and play and logs the matching analytics event;
        // with no player it starts playback only in the hidden-UI mode, where no play button is
        // shown.
        findViewById<PlayerView>(R.id.yappasdk_conversation_video).setOnClickListener {
            player?.also {
                if (it.isPlaying) {
                    it.pause()
                    FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.yapps_pause_tapped)
                    return@setOnClickListener
                }
                FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.yapps_play_tapped)
                it.play()
                return@setOnClickListener
            }
            if (!showUi) {
                playVideo()
            }
        }
        // A transparent shutter means no opaque color is painted over the area before the first
        // frame renders.
        findViewById<PlayerView>(R.id.yappasdk_conversation_video).setShutterBackgroundColor(Color.TRANSPARENT)
    }

    fun resume() {
        player?.play()
    }

    /**
     * Percent is position over duration, e.g. 15000 ms of 60000 ms gives 25. The method reposts
     * itself on the main looper every 50 ms, and the chain ends on the first run after player
     * becomes null.
     */
    private fun updateProgress() {
        player?.also {
            val total = it.currentPosition.toFloat()
            val progress = ((total / it.duration.toFloat()) * 100).toInt()
            findViewById<LinearProgressIndicator>(R.id.yappasdk_player_progress).setProgress(progress)
            val handler = Handler(Looper.getMainLooper())

            findViewById<LinearProgressIndicator>(R.id.yappasdk_player_progress).show()
            handler.postDelayed(object : Runnable {
                override fun run() {
                    // Poll the playback position again after 50ms
                    updateProgress()
                }
            }, 50)
        }
    }

    fun toggleUi(show: Boolean) {
        showUi = show
        // In hidden-UI mode the whole container becomes the play trigger.
        if (!showUi) {
            findViewById<FrameLayout>(R.id.yappasdk_videoplayer_container).setOnClickListener {
                playVideo()
            }
        }
    }

    /**
     * Returns the view to its pre-play state: progress at 0 and hidden, thumbnail shown, video
     * surface invisible but still taking space.
     */
    private fun resetViews() {
        findViewById<ImageView>(R.id.yappasdk_player_mic).hide()
        findViewById<LinearLayout>(R.id.yappasdk_custom_video_controls).hide()
        findViewById<LinearProgressIndicator>(R.id.yappasdk_player_progress).hide()

        findViewById<ImageView>(R.id.yappasdk_thumbnail).showWithAlpha()
        findViewById<PlayerView>(R.id.yappasdk_conversation_video).invisible()
        findViewById<LinearProgressIndicator>(R.id.yappasdk_player_progress).setProgress(0)
        if (showUi) {
            findViewById<ImageView>(R.id.yappasdk_play_btn).show()
        } else {
            findViewById<ImageView>(R.id.yappasdk_play_btn).hide()
        }
        if (mediaType == "audio") {
            findViewById<ImageView>(R.id.yappasdk_playing_audio).show()
            findViewById<ImageView>(R.id.yappasdk_playing_audio_bg).show()
        } else {
            findViewById<ImageView>(R.id.yappasdk_playing_audio).hide()
            findViewById<ImageView>(R.id.yappasdk_playing_audio_bg).hide()
        }
    }


    /**
     * Moves the shared container out of its inline parent into the dialog created by playVideo, so
     * it must follow a playVideo call.
     */
    private fun openFullscreenDialog() {
        (container?.parent as ViewGroup).removeView(container)
        container?.also {
            fullScreenDialog?.addContentView(
                it,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }

        switchFullScreenIcon(R.drawable.yappasdk_ic_fullscreen_shrink)
        isFullScreen = true
        fullScreenDialog?.show()
    }

    private fun closeFullscreenDialog() {
        (container?.parent as ViewGroup).removeView(container)
        // Puts the container back into the inline frame, filling it.
        view.findViewById<FrameLayout>(R.id.yappasdk_videoplayer_container).addView(
            container, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        isFullScreen = false
        fullScreenDialog?.dismiss()
        switchFullScreenIcon(R.drawable.yappasdk_ic_fullscreen_expand)
    }

    private fun switchFullScreenIcon(int: Int) {
        fullscreenBtn?.setImageDrawable(ContextCompat.getDrawable(context, int))
    }

    /**
     * JvmOverloads gives Java callers a one-argument form with useSignature false.
     */
    @JvmOverloads
    fun setThumbnail(uri: String?, useSignature: Boolean = false) {
        // Clearing the image and any pending Glide request stops an earlier thumbnail from showing
        // in a reused view.
        findViewById<ImageView>(R.id.yappasdk_thumbnail).setImageBitmap(null)
        Glide.with(context).clear(findViewById<ImageView>(R.id.yappasdk_thumbnail))
        findViewById<PlayerView>(R.id.yappasdk_conversation_video).invisible()
        // Audio sources and URIs containing ".mp3" get no thumbnail; the old image stays cleared.
        if (uri?.isNotEmpty() == true && mediaType == "video" && uri?.contains(".mp3") == false) {
            // frame(0) makes Glide decode the first video frame as the thumbnail.
            var requestOptions: RequestOptions = RequestOptions().frame(0)
            if (useSignature) {
                // A time-based signature gives each call a new cache key, so the image is fetched
                // again rather than served from cache.
                requestOptions = requestOptions.signature(ObjectKey(System.currentTimeMillis()))
            }
            Glide.with(context)
                    .load(if (uri?.contains("https://") == true) Uri.parse(uri) else uri)
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves failure handling to Glide's default.
                            return false
                        }

                        override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                        ): Boolean {
                            // Skips the fade-in once playback has started so the thumbnail does
                            // not cover the video.
                            if (!isPlaying) {
                                findViewById<ImageView>(R.id.yappasdk_thumbnail).showWithAlpha()
                            }
                            return false
                        }
                    })
                    .apply(requestOptions)
                    .into(findViewById(R.id.yappasdk_thumbnail))
        }
    }

    fun setMediaType(mediaType: String) {
        this.mediaType = mediaType
        if (mediaType == "audio") {
            findViewById<ImageView>(R.id.yappasdk_playing_audio).show()
            findViewById<ImageView>(R.id.yappasdk_playing_audio_bg).show()
        }
    }

    /**
     * If either argument is null the call does nothing and the previous source stays.
     */
    fun setUri(uri: String?, mediaType: String?, localMedia: () -> String? = FullScreenExoPlayerSetUriClosure) {
        if (uri != null && mediaType != null) {
            setUri = uri
            this.localMediaPath = localMedia
            setMediaType(mediaType)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribing lets onResume and onStop below be called.
        MainNavigationActivity.subscribeToLifecycle(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The player is released before unsubscribing, so a detached view holds no player.
        release()
        MainNavigationActivity.unsubscribeFromLifecycle(this)
    }

    fun onPlay(callback: () -> Unit) {
        this.onPlayListener = callback
    }

    fun playVideo(pauseOnInit: Boolean = false) {
        view.findViewById<ImageView>(R.id.yappasdk_play_btn).hide()
        // Tears down whichever player was last started by any instance, so only one plays at a
        // time.
        clearCurrent()
        isPlaying = true
        val playerView = view.findViewById<PlayerView>(R.id.yappasdk_conversation_video)
        player = SimpleExoPlayer.Builder(context).build()
        player?.addListener(object : Player.EventListener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // On completion the bar shows 100, the player rewinds and pauses, and the views
                // return to the thumbnail and play-button state.
                if (playbackState == Player.STATE_ENDED) {
                    findViewById<LinearProgressIndicator>(R.id.yappasdk_player_progress).setProgress(100)
                    player?.seekTo(0)
                    player?.pause()
                    resetViews()
                }
            }

        })

        // Records this instance as the current one so the next playVideo anywhere can stop it.
        CurrentPlayer.apply {
            currentPlayerView = playerView
            currentPlayerButton = view.findViewById(R.id.yappasdk_play_btn)
            currentContainerView = view
        }

        playerView.setPlayer(player)
        playerView.show()

        container = view.findViewById<ConstraintLayout>(R.id.yappasdk_full_video_container)
        setUri?.also {
            val data = localMediaPath.invoke()
            // A non-empty local path wins over the remote source.
            val mediaItem = if (data.isNullOrEmpty()) {
                MediaItem.fromUri(it)
            } else {
                MediaItem.fromUri(data)
            }
            player?.setMediaItem(mediaItem)
            player?.playWhenReady = true
            // Passing true lets ExoPlayer handle audio focus for these attributes.
            player?.setAudioAttributes(AudioAttributes.DEFAULT, true)
            player?.prepare()

            // The media is still prepared, so the player is loaded but not playing.
            if (pauseOnInit) {
                player?.pause()
            }

            // Progress polling starts only when a source was set.
            updateProgress()
        }
        if (mediaType == "audio") {
            view.findViewById<ImageView>(R.id.yappasdk_playing_audio).show()
            view.findViewById<ImageView>(R.id.yappasdk_playing_audio_bg).show()
        }

        // A new dialog is made on each play; its back press first moves the container inline, then
        // the default handling dismisses it.
        fullScreenDialog =
                object : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
                    override fun onBackPressed() {
                        if (isFullScreen) {
                            closeFullscreenDialog()
                        }
                        super.onBackPressed()
                    }
                }

        // The listener runs even when no source was set.
        onPlayListener.invoke()
    }

    fun release() {
        // Releases the player bound to the PlayerView, not the field, then drops the field.
        val player = view.findViewById<PlayerView>(R.id.yappasdk_conversation_video).player
        player?.release()
        this.player = null
        resetViews()
    }


    /**
     * Resets source, type and play flag only; the player and views are left as they are.
     */
    fun clear() {
        findViewById<LinearProgressIndicator>(R.id.yappasdk_player_progress).setProgress(0)
        setUri = null
        mediaType = "video"
        isPlaying = false
    }

    /**
     * A single object shared by all instances, holding the views of the player started last.
     */
    private object CurrentPlayer {
        var currentPlayerView: PlayerView? = null
        var currentPlayerButton: View? = null
        var currentContainerView: View? = null
    }

    fun disablePlay() {
        view.findViewById<ImageView>(R.id.yappasdk_play_btn).hide()
    }


    override fun getKoin(): Koin = IxsarelConfig.koin

    private fun clearCurrent() {
        run {
            // The previous instance's play button is shown again unless it is this view's own
            // button.
            if (CurrentPlayer.currentPlayerButton != view.findViewById<ImageView>(R.id.yappasdk_play_btn)) {
                CurrentPlayer.currentPlayerButton?.show()
            }

            CurrentPlayer.currentPlayerView?.apply {
                // Inside the PlayerView scope, player is the view's bound player, not this
                // instance's field.
                player?.apply {
                    release()
                }
            }

            // Outside that scope this clears this instance's field.
            player = null
            CurrentPlayer.currentPlayerView?.hide()
            CurrentPlayer.currentPlayerView?.setPlayer(null)
            CurrentPlayer.currentPlayerView = null
            CurrentPlayer.currentPlayerButton = null
        }
    }

    override fun onResume() {
        // Resumes only when progress is non-zero, meaning playback had started and not been reset;
        // it acts on the shared current view's player.
        if (findViewById<LinearProgressIndicator>(R.id.yappasdk_player_progress).progress != 0)
            CurrentPlayer.currentPlayerView?.apply {
                player?.play()
            }
    }

    override fun onStop() {
        // Pauses the shared current player, whichever instance started it.
        CurrentPlayer.currentPlayerView?.apply {
            player?.pause()
        }
    }
}
