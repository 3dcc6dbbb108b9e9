/*
 * Takes a loaded list of conversations, inserts it into the conversations adapter and scrolls to
 * the new rows. The index returned by setConversation is the base for every scroll target. A
 * preselected main comment takes priority over auto-scroll and is cleared once handled. Any
 * exception during insertion or scrolling leads to reloadNew.
 */
package com.ixsarel.sdk.ui.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixsarel.sdk.R
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.ListResult

internal class HomeFragmentSetupObserversClosure5(val homeFragment: HomeFragment) :
	(ListResult<CommentConversation>) -> Unit {
	override fun invoke(result: ListResult<CommentConversation>) {
		homeFragment.loading = false
		// An empty result only clears loading and leaves the loader as it is.
		if (result.list.isNotEmpty()) {
			homeFragment.view!!.findViewById<ConstraintLayout>(R.id.yappasdk_loader).visibility = View.GONE
			try {
				// Read before setConversation, so it shows whether conversations existed before
				// this insert. It is passed negated to the scroll below.
				val hasReplyThread: Boolean = homeFragment.conversationsAdapter.hasConversations
				val addedIndex: Int =
					homeFragment.conversationsAdapter.setConversation(result.list, result.index)
				// Marks the parent comment as loaded, so a later selection of it scrolls instead
				// of fetching again.
				homeFragment.threadsStatus[result.list.first().commentId] = true
				if (homeFragment.preSelectedMainCommentId != -1) {
					val recyclerView = homeFragment.view!!.findViewById<RecyclerView>(R.id.yappasdk_commentsRecyclerView)
					// Waits for layout so the main-threads scroll runs on a measured list.
					recyclerView.doOnLayout {
						homeFragment.scrollMainThreads(
							homeFragment.conversationsAdapter.getCommentIndex(addedIndex), true
						)
					}
					val preSelectedConversationIndex = result.list.indexOfFirst { conversation ->
						conversation.id == homeFragment.preSelectedCommentId
					}
					// Example: addedIndex 3 with a match at position 2 scrolls to 6. With no
					// match, this scroll is skipped.
					if (preSelectedConversationIndex != -1)
						homeFragment.scrollToConversation(
							addedIndex + preSelectedConversationIndex + 1, true,
							instant = true
						)
					// Resetting both ids to -1 lets later results take the auto-scroll branch.
					homeFragment.preSelectedMainCommentId = -1
					homeFragment.preSelectedCommentId = -1
				} else if (homeFragment.shouldAutoScrollNext && homeFragment.canScrollManually) {
					// An addedIndex of 0 scrolls to 0 without collapsing, while 4 scrolls to 5
					// after collapsing threads.
					val scrollToIndex =
						if (addedIndex == 0) {
							0
						} else {
							addedIndex + 1
						}
					if (scrollToIndex != 0) {
						homeFragment.collapseThreads()
						homeFragment.isMainThreadsBarResizable = false
					}
					homeFragment.scrollToConversation(
						scrollToIndex,
						!hasReplyThread,
						doAfterScrolled = {
							homeFragment.isMainThreadsBarResizable = true
						}
					)
				}
			} catch (e: Exception) {
				homeFragment.reloadNew()
				e.printStackTrace()
			}
		}
	}
}
