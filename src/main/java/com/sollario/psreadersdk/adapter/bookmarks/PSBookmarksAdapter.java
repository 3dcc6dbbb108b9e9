package com.sollario.psreadersdk.adapter.bookmarks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollario.psreadersdk.R;
import com.sollario.reader_sdk.adapter.PSContentAdapter;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.fragment.popups.PSBookmarksFragment;

import java.util.List;

/**
 * Tabs of bookmarked pages of one page type: those of an edition, and all of them (no content).
 */
public class PSBookmarksAdapter extends PSContentAdapter {

    private final String mPageType;

    public PSBookmarksAdapter(FragmentManager fm, List<List<IContent>> contents, String pageType) {
        super(fm, contents);
        mPageType = pageType;
    }

    /** Each tab's fragment knows its tab, to act only on the actions for it (delete all) */
    @Override
    public Fragment makeFragment(int groupPosition) {
        Fragment fragment = super.makeFragment(groupPosition);
        fragment.getArguments().putInt("arg_tab_num", groupPosition);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mReaderManager.getApplicationContext().getString(position == 0 ? R.string.bookmarks_tab_edition : R.string.bookmarks_tab_all);
    }

    @Override
    public Fragment getNewFragmentInstance(IContent content) {
        Fragment fragment = PSBookmarksFragment.newInstance(content);
        fragment.getArguments().putString("arg_page_type", mPageType);
        return fragment;
    }
}
