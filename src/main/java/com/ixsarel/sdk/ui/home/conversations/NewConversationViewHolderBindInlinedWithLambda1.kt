/*
 * Bridges camera events to a conversation view holder. A finished video is wrapped with its
 * duration and handed to the holder, then the full-screen player starts. When the camera opens,
 * the holder's pending callback fires after a short delay and the camera is flagged usable.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import com.ixsarel.sdk.R
import com.ixsarel.sdk.lib.cameraview.CameraListener
import com.ixsarel.sdk.lib.cameraview.CameraOptions
import com.ixsarel.sdk.lib.cameraview.CameraView
import com.ixsarel.sdk.lib.cameraview.VideoResult
import com.ixsarel.sdk.model.MediaResult
import com.ixsarel.sdk.model.NextCommentConversation
import com.ixsarel.sdk.utils.extensions.mediaDuration
import com.ixsarel.sdk.utils.extensions.runDelayed
import com.ixsarel.sdk.utils.extensions.ui.FullScreenExoPlayer

class NewConversationViewHolderBindInlinedWithLambda1 internal constructor(
    private val thisWith: View,
    private val camera: CameraView,
    private val holder: NewConversationViewHolder,
    private val item: NextCommentConversation
) : CameraListener() {

    override fun onVideoTaken(result: VideoResult) {
        // the clip's own length, in seconds as for a picked file or a recorded audio
        val mediaResult = MediaResult(result.file, result.file.mediaDuration(thisWith.context), "video")
        holder.onFinishedRecording(mediaResult)
        thisWith.findViewById<FullScreenExoPlayer>(R.id.yappasdk_videoplayer).playVideo(true)
    }

    override fun onCameraOpened(options: CameraOptions) {
        super.onCameraOpened(options)
        // Runs the pending camera-opened action once, then clears it
        runDelayed(100L) {
            holder.onCameraOpened.invoke()
            // Resetting to an empty lambda means a later camera open runs nothing unless the
            // holder assigns a new action first.
            holder.onCameraOpened = {}
            // This flag is set only after the 100 ms delay has passed and the callback has run.
            holder.isCameraAvailable = true
        }
    }
}
