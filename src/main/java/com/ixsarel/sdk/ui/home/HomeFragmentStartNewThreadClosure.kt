/*
 * Runs as a no-argument callback that clears the home screen's scroll, thread and popup state, has
 * the adapter start a new thread, and hides the reply button.
 */
package com.ixsarel.sdk.ui.home

import com.ixsarel.sdk.utils.extensions.hide

/**
 * Starts a new conversation thread.
 */
internal class HomeFragmentStartNewThreadClosure(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.resetMainThreadsScroll()
        fragment.collapseThreads()
        fragment.toggleNewYapsPopup(false)
        fragment.conversationsAdapter.startNewThread()
        val replyButton = fragment.requireView().findViewById<com.google.android.material.button.MaterialButton>(com.ixsarel.sdk.R.id.yappasdk_reply_thread)
        replyButton.hide()
        fragment.shouldAutoScrollNext = true
        fragment.isAbleToScroll = false
        // Scrolls to index itemCount - 1, the last item (for example 4 when the adapter holds 5
        // items).
        fragment.scrollToConversation(fragment.conversationsAdapter.itemCount - 1) {
            fragment.conversationsAdapter.replaceRecorderPlaceholder()
        }
    }
}
