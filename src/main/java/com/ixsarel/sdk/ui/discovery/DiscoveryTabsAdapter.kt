/*
 * Feeds a pager a fixed number of pages, each a new discovery fragment; only the page on screen is
 * resumed.
 */
package com.ixsarel.sdk.ui.discovery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class DiscoveryTabsAdapter(
    fragmentManager: FragmentManager, private val tabCount: Int
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return tabCount
    }

    /**
     * The pager calls this only when it holds no fragment for the position yet.
     */
    override fun getItem(position: Int): Fragment {
        return DiscoveryFragment()
    }
}
