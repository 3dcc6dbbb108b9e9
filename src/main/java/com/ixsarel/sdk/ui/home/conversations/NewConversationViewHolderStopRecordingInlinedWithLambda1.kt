/*
 * Ends an audio recording. It stops and releases the holder's recorder, measures rawAudio.mp3 in
 * the app's files directory, and reports the result to the holder as an "audio" MediaResult. It
 * then starts playback.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import com.ixsarel.sdk.R
import com.ixsarel.sdk.model.MediaResult
import com.ixsarel.sdk.utils.extensions.mediaDuration
import com.ixsarel.sdk.utils.extensions.ui.FullScreenExoPlayer
import java.io.File

internal class NewConversationViewHolderStopRecordingInlinedWithLambda1(
    private val thisWith: View,
    private val holder: NewConversationViewHolder
): () -> Unit {

    override fun invoke() {
        // With no recorder set, stop and release are skipped, but the file is still measured and
        // reported.
        holder.audioRecorder?.apply {
            stop()
            release()
        }

        val file = File(thisWith.context.filesDir.toString() + "/rawAudio.mp3")
        val duration = file.mediaDuration(thisWith.context)
        // Clearing the reference means a later call will not stop or release the same recorder
        // again.
        holder.audioRecorder = null
        holder.onFinishedRecording(MediaResult(file, duration, "audio"))
        thisWith.findViewById<FullScreenExoPlayer>(R.id.yappasdk_videoplayer).playVideo(true)
    }
}
