/*
 * Titles tab 0 with the editions string and any other tab with the pages string, while each tab's
 * fragment is chosen by its content's type rather than by its position.
 */
package com.sollario.psreadersdk.adapter.bookmarks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollario.psreadersdk.R;
import com.sollario.reader_sdk.adapter.PSContentAdapter;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.fragment.popups.PSDownloadedEditionsFragment;
import com.sollario.reader_sdk.fragment.popups.PSDownloadedPagesFragment;

import java.util.List;

/**
 * Tabs of downloaded content: the editions (a ReaderEdition tab) and the pages.
 */
public class PSDownloadsAdapter extends PSContentAdapter {

    public PSDownloadsAdapter(FragmentManager fm, List<List<IContent>> contents) {
        super(fm, contents);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0, even past the last tab, gets the pages title.
        return mReaderManager.getApplicationContext().getString(position == 0 ? R.string.downloads_tab_editions : R.string.downloads_tab_pages);
    }

    @Override
    public Fragment getNewFragmentInstance(IContent content) {
        // A ReaderEdition gets the editions list fragment; any other content, including null, gets
        // the pages list fragment.
        if (content instanceof ReaderEdition) {
            return PSDownloadedEditionsFragment.newInstance(content);
        }
        return PSDownloadedPagesFragment.newInstance(content);
    }
}
