/*
 * Binds the same fixed row for every item: the video player gets a hard-coded default video and
 * thumbnail no matter which item or position is passed in. The record button hands control back to
 * the adapter, which starts a new thread.
 */
package com.ixsarel.sdk.ui.home.conversations

import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.R
import com.ixsarel.sdk.model.NextCommentConversation
import com.ixsarel.sdk.utils.extensions.ui.FullScreenExoPlayer

class DefaultYapViewHolder(
    private val binding: ViewDataBinding,
    private val adapter: ConversationsAdapter
) : NextConversationViewHolder(binding, adapter) {

    override fun bind(item: NextCommentConversation, position: Int) {
        (itemView.findViewById<FullScreenExoPlayer>(R.id.yappasdk_videoplayer)).setUri("https://cdn.example/media/default.mp4", "video")
        (itemView.findViewById<FullScreenExoPlayer>(R.id.yappasdk_videoplayer)).setThumbnail("https://cdn.example/media/thumbnails/default.jpg", true)
        // setOnClickListener replaces any listener set before, so rebinding the recycled view does
        // not stack handlers.
        itemView.findViewById<MaterialButton>(R.id.yappasdk_record_own).setOnClickListener {
            adapter.onStartNewThread()
        }
    }
}
