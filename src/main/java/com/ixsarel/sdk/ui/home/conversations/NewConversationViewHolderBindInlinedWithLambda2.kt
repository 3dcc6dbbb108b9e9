/*
 * Cancel click handler. It stops an in-progress video through the shared static recording flag,
 * then reports the cancellation to the adapter.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import com.ixsarel.sdk.R
import com.ixsarel.sdk.lib.cameraview.CameraView
import com.ixsarel.sdk.model.NextCommentConversation

internal class NewConversationViewHolderBindInlinedWithLambda2(
    private val thisWith: View,
    private val holder: NewConversationViewHolder,
    private val item: NextCommentConversation
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (NewConversationViewHolder.recording) thisWith.findViewById<CameraView>(R.id.yappasdk_camera).stopVideoWhenPossible()
        // Runs whether or not a recording was active, so the adapter always learns of the
        // cancellation.
        holder.adapter.onThreadCreationCancelled()
    }
}
