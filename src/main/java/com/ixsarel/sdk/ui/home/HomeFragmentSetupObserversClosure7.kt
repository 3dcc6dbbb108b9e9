/*
 * Applies a user update to HomeFragment and starts an IntervalCaller for the notification count on
 * every call. For a non-null user, it loads main comments if the adapter is empty, then runs the
 * pending login callback.
 */
package com.ixsarel.sdk.ui.home

import com.ixsarel.sdk.IxsarelConfig
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.utils.IntervalCaller

/** Prepares user when not null and executes callbacks. */
internal class HomeFragmentSetupObserversClosure7(val homeFragment: HomeFragment) : (User?) -> Unit {
	override fun invoke(user: User?) {
		homeFragment.setupUser(user)
		// Refreshes the notification count periodically.
		IntervalCaller(
			homeFragment,
			15000L,
			true,
			{ homeFragment.setupNotificationCount() }
		)
		user?.let {
			// The loading check keeps a second page request from starting while one is pending.
			if (homeFragment.commentsAdapter.itemCount == 0 && IxsarelConfig.isLoggedIn() && !homeFragment.loading) {
				homeFragment.loading = true
				homeFragment.commentsViewModel.getMainComments(
					homeFragment.currentCommentsPage,
					true
				)
			}
			if (HomeFragment.justLoggedIn) {
				HomeFragment.justLoggedIn = false
				homeFragment.conversationsAdapter.notifyDataSetChanged()
			}
			homeFragment.loginCallback()
			// Replacing the callback with an empty lambda makes each assigned callback run at most
			// once.
			homeFragment.loginCallback = {}
		}
	}
}
