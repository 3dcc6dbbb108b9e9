package com.ixsarel.sdk.ui.discovery

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.comments.CommentsViewModel
import com.ixsarel.sdk.utils.base.BaseFragment
import org.koin.android.ext.android.inject

class DiscoveryTabsFragment : BaseFragment() {

    private val commentsViewModel: CommentsViewModel by inject()

    override fun layoutId(): Int = R.layout.yappasdk_fragment_discovery_tabs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.yappasdk_back_button).setOnClickListener {

            findNavController().popBackStack() // Go back to the previous fragment
        }
//      Setting up the TabLayout
        val tabLayout: TabLayout = requireView().findViewById(R.id.yappasdk_tab_layout)
//      Setting up the  view pager
        val adapter = DiscoveryTabsAdapter(childFragmentManager, tabLayout.tabCount)
        val myPager: ViewPager = requireView().findViewById(R.id.yappasdk_usertabs_viewpager)
        myPager.adapter = adapter

        val selectedTabIndex = activity?.intent?.getIntExtra("selectedTab", 0)

// Check if a valid tab index was received and it's not the default value (0)
        if (selectedTabIndex != null && selectedTabIndex != 0) {
            // Set the selected tab in the ViewPager
            myPager.currentItem = selectedTabIndex
            requireView().findViewById<TabLayout>(R.id.yappasdk_tab_layout).getTabAt(selectedTabIndex)?.select()
            activity?.intent?.removeExtra("selectedTab")
        }

//      When fragment is created and we have an instance of TabLayout -> waiting tab being selected from tabLayout to set to pager
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val viewPager = requireView().findViewById<ViewPager>(R.id.yappasdk_usertabs_viewpager)
                    viewPager.currentItem = tab.position
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
// Setting to tabLayout when a pager is selected
        myPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                val tabLayout = requireView().findViewById<TabLayout>(R.id.yappasdk_tab_layout)
                tabLayout.getTabAt(position)?.select()
            }
        })
    }

}
