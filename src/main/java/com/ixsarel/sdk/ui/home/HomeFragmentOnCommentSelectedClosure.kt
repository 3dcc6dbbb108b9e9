/*
 * Handles a tap on a main comment by either requesting its conversations or, when they are already
 * loaded, scrolling to them. All state is read from and written to the HomeFragment. Its
 * preSelectedMainCommentId, threadsStatus and commentNotInList choose the path, and it sets
 * loading before a request is made.
 */
package com.ixsarel.sdk.ui.home

import android.util.Log
import com.ixsarel.sdk.model.MainComment

/**
 * Callback handling when a threads bar is selected.
 * @property homeFragment the "parent", HomeFragment.
 */
internal class HomeFragmentOnCommentSelectedClosure(val homeFragment: HomeFragment) :
	(MainComment, Int) -> Unit {
	override fun invoke(comment: MainComment, index: Int) {
		homeFragment.shouldAutoScrollNext = true
		Log.d("SDK", "comment.id: ${comment.id}")
		Log.d("SDK", "index: $index")
		Log.d("SDK", "preSelectedMainCommentId: ${homeFragment.preSelectedMainCommentId}")

		var correctIndex = index
		val correctId: Int
		// A preselected id other than -1 replaces the tapped comment's id and forces index 0 for
		// the request.
		if (homeFragment.preSelectedMainCommentId != -1) {
			correctId = homeFragment.preSelectedMainCommentId
			correctIndex = 0
		} else {
			correctId = comment.id
		}
		// Only a stored false for this comment triggers a fetch. A missing key or true falls to
		// the scroll branch.
		if (homeFragment.threadsStatus.containsKey(comment.id) && !homeFragment.threadsStatus[comment.id]!!) {
			homeFragment.loading = true
			if (homeFragment.commentNotInList) {
				Log.d("SDK", "Comment not in list")
				// Uses the user from userNotifToSearch when it converts to non-null, otherwise the
				// comment's own author.
				val user = homeFragment.userNotifToSearch?.toUser()
				if (user != null) {
					homeFragment.commentsViewModel.getNotListedConversations(
						correctId,
						comment.repliesCounter,
						user,
						correctIndex,
						homeFragment.commentToSearch
					)
				} else {
					homeFragment.commentsViewModel.getNotListedConversations(
						correctId,
						comment.repliesCounter,
						comment.user,
						correctIndex,
						homeFragment.commentToSearch
					)
				}
			} else {
				Log.d("SDK", "Comment IS in list")
				// Uses the tapped comment's id and index as given, ignoring any preselection.
				homeFragment.commentsViewModel.getConversations(
					comment.id,
					comment.repliesCounter,
					comment.user,
					index
				)
			}
		} else {
			// Already loaded threads are scrolled to only when no comment is preselected.
			if (homeFragment.preSelectedMainCommentId == -1) {
				val targetIndex = homeFragment.conversationsAdapter.getConversationIndex(index)
				// Example: targetIndex 1 gives 0, while targetIndex 4 gives 5. Only a non-zero
				// target collapses threads and blocks resizing until the scroll completes.
				val scrollToIndex =
					if (targetIndex <= 1) {
						0
					} else {
						targetIndex + 1
					}
				if (scrollToIndex != 0) {
					homeFragment.collapseThreads()
					homeFragment.isMainThreadsBarResizable = false
				}
				// Scroll to position.
				homeFragment.scrollToConversation(scrollToIndex, doAfterScrolled = {
					homeFragment.isMainThreadsBarResizable = true
				})
			}
		}
		// Manual scrolling is blocked while thread creation is cancelled and then allowed again.
		// Scroll events are turned off only if a thread was being created.
		homeFragment.canScrollManually = false
		if (homeFragment.conversationsAdapter.creatingThread) {
			homeFragment.scrollEventEnabled = false
		}
		homeFragment.conversationsAdapter.onThreadCreationCancelled(false)
		homeFragment.canScrollManually = true
	}
}
