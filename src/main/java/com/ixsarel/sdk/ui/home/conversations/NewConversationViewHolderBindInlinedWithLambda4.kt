/*
 * Audio-mode click handler: it calls holder.onRecordModeClicked with mode "audio", the
 * audio-recording drawable and the audio start button found in the captured view. The captured
 * item is not used.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.R
import com.ixsarel.sdk.model.NextCommentConversation

internal class NewConversationViewHolderBindInlinedWithLambda4(
    private val thisWith: View,
    private val holder: NewConversationViewHolder,
    private val item: NextCommentConversation
): View.OnClickListener {

    override fun onClick(v: View) {
        holder.onRecordModeClicked(
            "audio",
            R.drawable.yappasdk_audio_recording,
            thisWith.findViewById<MaterialButton>(R.id.yappasdk_start_audio)
        )
    }
}
