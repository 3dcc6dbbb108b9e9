/*
 * Shows the user's followers in a scrolling list with a search field, backed by an activity-scoped
 * UserViewModel obtained through Koin's sharedViewModel. onViewCreated sets up the adapter, the
 * back buttons, the followers observer and the search listener. onResume resets the views,
 * requests the full list and clears the search text. Each followers update goes to
 * handleFollowResult with the searching flag, then into the adapter, and the list scrolls to the
 * top. The searching and textChange flags are shared by the text listener, the observer and
 * onResume.
 */
package com.ixsarel.sdk.ui.user

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.utils.MDUtil
import com.afollestad.materialdialogs.utils.MDUtil.textChanged
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.user.UserViewModel
import com.ixsarel.sdk.databinding.YappasdkFragmentFollowersBinding
import com.ixsarel.sdk.utils.base.DataBindingFragment
import com.ixsarel.sdk.utils.extensions.handleFollowResult
import com.ixsarel.sdk.utils.extensions.hide
import com.ixsarel.sdk.utils.extensions.invisible
import com.ixsarel.sdk.utils.extensions.show
import kotlinx.android.synthetic.main.yappasdk_fragment_followers.view.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FollowersFragment : DataBindingFragment<YappasdkFragmentFollowersBinding>() {

    private val userViewModel: UserViewModel by sharedViewModel()

    override fun layoutId() = R.layout.yappasdk_fragment_followers

    private lateinit var followersAdapter: UserFollowAdapter

    // False while the search field is cleared programmatically, so that change is not treated as a search
    private var textChange = true
    /**
     * Set when typing triggers a request and cleared after the next followers result or in
     * onResume, so handleFollowResult can tell a search result from the plain list.
     */
    private var searching = false

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.userViewModel = userViewModel
        followersAdapter = UserFollowAdapter(mutableListOf())
        requireView().yappasdk_followersRecyclerView.let {
            it.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(it.context)
            it.adapter = followersAdapter
        }

        requireView().yappasdk_go_home.setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().yappasdk_go_home_no_results.setOnClickListener {
            findNavController().popBackStack()
        }

        userViewModel.followers.observe(
            viewLifecycleOwner,
            Observer {
                it.handleFollowResult(
                    requireView().yappasdk_followersRecyclerView,
                    requireView().yappasdk_txt_no_results,
                    requireView().yappasdk_no_followers,
                    searching
                )

                // The no-followers view's visibility, as left by handleFollowResult, decides
                // whether the search controls are shown.
                if (requireView().yappasdk_no_followers.visibility == View.VISIBLE) {
                    requireView().yappasdk_search_user.hide()
                    requireView().yappasdk_search_icon.hide()
                } else {
                    requireView().yappasdk_search_user.show()
                    requireView().yappasdk_search_icon.show()
                }

                // Reset after each result so a later plain reload is not treated as a search.
                searching = false
                followersAdapter.setItems(it)
                requireView().yappasdk_followersRecyclerView.scrollToPosition(0)
            }
        )
        requireView().yappasdk_search_user.let {
            it.textChanged {
                if (textChange) {
                    searching = true
                    // Search from three characters on; an emptied field reloads the full list
                    if (it.length >= 3) { userViewModel.getFollowers(it.toString()) } else if (it.isEmpty()) {
                        userViewModel.getFollowers()
                    }
                }
                // Re-armed after every change, so only the one change caused by setText("") in
                // onResume is skipped. For example, typing "ab" sends nothing, while "abc"
                // searches.
                textChange = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        searching = false
        // The list and both empty-state views stay hidden until the observer receives the fresh
        // result.
        requireView().yappasdk_followersRecyclerView.hide()
        requireView().yappasdk_no_followers.invisible()
        requireView().yappasdk_txt_no_results.invisible()
        userViewModel.getFollowers()
        // Must come before setText("") so that clearing the field does not call getFollowers() a
        // second time after the call above.
        textChange = false
        requireView().yappasdk_search_user.setText("")
    }
}
