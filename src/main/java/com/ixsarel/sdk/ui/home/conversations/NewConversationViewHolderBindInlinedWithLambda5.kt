/*
 * Manual-upload click handler. Before the file picker opens, it detaches the camera and stops
 * recording, then it resumes based on the file the user picked.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import com.ixsarel.sdk.lib.cameraview.CameraView
import com.ixsarel.sdk.model.NextCommentConversation

internal class NewConversationViewHolderBindInlinedWithLambda5(
    private val thisWith: View,
    private val camera: CameraView,
    private val holder: NewConversationViewHolder,
    private val item: NextCommentConversation
): View.OnClickListener {

    override fun onClick(v: View) {
        holder.adapter.isManualUpload = true
        holder.shouldProcessVideo = false

        // The shared camera instance is cleared before setButtonStates and stopRecording run, and
        // it is only restored inside the picker callback.
        NewConversationViewHolder.cameraInstance = null

        holder.setButtonStates()
        holder.stopRecording()

        // The callback restores the camera in both cases. A picked file turns video processing
        // back on and goes to onFileReady, while a null file only allows recording again.
        holder.manualUpload.onOpenUpload(thisWith.context) { file ->
            NewConversationViewHolder.cameraInstance = camera
            if (file != null) {
                holder.shouldProcessVideo = true
                holder.onFileReady(file)
            } else {
                holder.isAbleToRecord = true
            }
        }
    }
}
