package com.ixsarel.sdk.ui.home

import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.R
import com.ixsarel.sdk.utils.extensions.hide

/**
 * Callback signalling to the conversations adapter that a reply thread item was injected into the list.
 * @property homeFragment the "parent", HomeFragment.
 */
internal class HomeFragmentReplyThreadClosure(val homeFragment: HomeFragment) : () -> Unit {

	override fun invoke() {
		homeFragment.resetMainThreadsScroll()
		homeFragment.collapseThreads()
		homeFragment.toggleNewYapsPopup(false)
		val addedIndex = homeFragment.conversationsAdapter.replyThread(
			homeFragment.currentVisibleConversation
		)
		homeFragment.view!!.findViewById<MaterialButton>(R.id.yappasdk_reply_thread)
			.hide()
		// Scroll to position.
		homeFragment.shouldAutoScrollNext = true
		homeFragment.isAbleToScroll = false
		homeFragment.scrollToConversation(
			addedIndex,
			doAfterScrolled = {
				homeFragment.conversationsAdapter.replaceRecorderPlaceholder(addedIndex)
			}
		)
	}
}
