/*
 * Shows a user screen whose TabLayout and ViewPager are kept in step. onViewCreated binds the
 * activity-shared UserViewModel, wires the back button, sizes a UserPagerAdapter to the layout's
 * tabs and jumps to a tab named by the activity intent when one is given. It then adds a listener
 * on each widget, so a tab click moves the pager and a swipe selects the tab.
 */
package com.ixsarel.sdk.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.user.UserViewModel
import com.ixsarel.sdk.databinding.YappasdkFragmentUserTabsBinding
import com.ixsarel.sdk.ui.user.UserPagerAdapter
import com.ixsarel.sdk.utils.base.DataBindingFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class UserTabsFragment : DataBindingFragment<YappasdkFragmentUserTabsBinding>() {

    companion object {
        const val EXTRA_SELECTED_TAB = "selectedTab"
    }

    /**
     * Taken from the activity's ViewModelStore, so fragments that resolve it this way under one
     * activity share one instance.
     */
    private val userViewModel: UserViewModel by sharedViewModel(from = { activity as ViewModelStoreOwner})

    override fun layoutId(): Int = R.layout.yappasdk_fragment_user_tabs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.userViewModel = userViewModel
        requireView().findViewById<MaterialButton>(R.id.yappasdk_back_button).setOnClickListener {
            findNavController().popBackStack()
        }
        val fm = childFragmentManager

        val tabLayout = requireView().findViewById<TabLayout>(R.id.yappasdk_tab_layout)
        // There is one page per tab inflated from the layout, so tab positions and page indices
        // match.
        val adapter =
            UserPagerAdapter(fm, tabLayout.tabCount)
        val viewPager = requireView().findViewById<ViewPager>(R.id.yappasdk_usertabs_viewpager)

        viewPager.adapter = adapter

        // A tab requested through the activity intent is opened once, then the extra is consumed
        val selectedTab = activity?.intent?.getIntExtra(EXTRA_SELECTED_TAB, 0)
        // Zero means both a missing extra and the first tab, so only other positions need a jump;
        // onViewCreated runs again whenever the view is recreated, hence the extra's removal.
        selectedTab?.let { tabId ->
            if (tabId != 0) {
                // Both widgets are set directly because the sync listeners are only attached
                // further down.
                viewPager.setCurrentItem(tabId)
                requireView().findViewById<TabLayout>(R.id.yappasdk_tab_layout).getTabAt(tabId)?.select()
                activity?.intent?.removeExtra(EXTRA_SELECTED_TAB)
            }

        }

        requireView().findViewById<TabLayout>(R.id.yappasdk_tab_layout)
            .addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        requireView().findViewById<ViewPager>(R.id.yappasdk_usertabs_viewpager).currentItem = tab.position
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        requireView().findViewById<ViewPager>(R.id.yappasdk_usertabs_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                p1: Float,
                p2: Int
            ) {
            }

            // Reselecting the current tab goes to the empty onTabReselected, so the two listeners
            // do not bounce calls back and forth.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<TabLayout>(R.id.yappasdk_tab_layout).getTabAt(position)?.select()
            }
        })
    }
}
