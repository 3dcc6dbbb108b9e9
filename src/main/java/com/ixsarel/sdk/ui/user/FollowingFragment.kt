/*
 * Shows the users the current user follows, with a search field that filters the list. Typed text
 * reaches the activity-shared UserViewModel, whose following LiveData comes back to one observer.
 * The observer hands visibility of the list and empty-state views to handleFollowResult, shows or
 * hides the search controls, then refills the adapter. Each onResume hides the views, reloads the
 * full list and clears the search field without starting a search.
 */
package com.ixsarel.sdk.ui.user

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.utils.MDUtil
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.user.UserViewModel
import com.ixsarel.sdk.databinding.YappasdkFragmentFollowingBinding
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.utils.base.DataBindingFragment
import com.ixsarel.sdk.utils.extensions.handleFollowResult
import com.ixsarel.sdk.utils.extensions.hide
import com.ixsarel.sdk.utils.extensions.invisible
import com.ixsarel.sdk.utils.extensions.show

import kotlinx.android.synthetic.main.yappasdk_fragment_following.view.*

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class FollowingFragment : DataBindingFragment<YappasdkFragmentFollowingBinding>() {

    private lateinit var followingAdapter: UserFollowAdapter
    private var searching: Boolean = false
    /**
     * Scoped to the activity, so fragments that resolve it the same way get the same instance and
     * its following data.
     */
    private val userViewModel: UserViewModel by lazy {
        getSharedViewModel<UserViewModel>(from = { activity as ViewModelStoreOwner })
    }
    // Cleared in onResume so that resetting the search field does not start a search
    private var textChange = true

    override fun layoutId() = R.layout.yappasdk_fragment_following

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.userViewModel = userViewModel

        // The adapter starts empty and is filled only by the observer below.
        val following = mutableListOf<User>()
        followingAdapter = UserFollowAdapter(following)

        requireView().yappasdk_go_home.setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().yappasdk_go_home_no_results.setOnClickListener {
            findNavController().popBackStack()
        }

        requireView().yappasdk_followingRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = followingAdapter
        }

        with(MDUtil) {
            // Text of one or two characters sends no request; "abc" calls getFollowing("abc"), and
            // clearing the field reloads the full list.
            requireView().yappasdk_search_user.textChanged { text ->
                if (textChange) {
                    // Set before the length check, so typing one character also marks the next
                    // result as a search result.
                    searching = true
                    if (text.length >= 3) {
                        userViewModel.getFollowing(text.toString())
                    } else if (text.isEmpty()) {
                        userViewModel.getFollowing()
                    }
                }
                // Restored after every callback, so only the one change right after onResume is
                // skipped.
                textChange = true
            }
        }

        userViewModel.following.observe(
            viewLifecycleOwner,
            Observer { result ->
                result.handleFollowResult(
                    requireView().yappasdk_followingRecyclerView,
                    requireView().yappasdk_txt_no_results,
                    requireView().yappasdk_no_following,
                    searching
                )

                // Reads the visibility that handleFollowResult has just set, so it must run after
                // that call.
                if (requireView().yappasdk_no_following.visibility == View.VISIBLE) {
                    requireView().yappasdk_search_user.hide()
                    requireView().yappasdk_search_icon.hide()
                } else {
                    requireView().yappasdk_search_user.show()
                    requireView().yappasdk_search_icon.show()
                }

                // Cleared so a later result that no search asked for is not treated as a search
                // result.
                searching = false
                followingAdapter.setItems(result)
                requireView().yappasdk_followingRecyclerView.scrollToPosition(0)
            })
    }

    override fun onResume() {
        super.onResume()
        searching = false
        // The list and empty-state views stay hidden until the reload result arrives and the
        // observer sets them again.
        requireView().yappasdk_followingRecyclerView.hide()
        requireView().yappasdk_no_following.invisible()
        requireView().yappasdk_txt_no_results.invisible()
        userViewModel.getFollowing()
        // Must come before setText, or clearing the field would request the full list a second
        // time.
        textChange = false
        requireView().yappasdk_search_user.setText("")
    }
}
