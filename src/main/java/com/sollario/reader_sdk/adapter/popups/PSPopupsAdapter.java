package com.sollario.reader_sdk.adapter.popups;

import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.adapter.reader.PagesAdapter;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.fragment.page.PageFragment;
import com.sollario.reader_sdk.fragment.page.popup.PSPopupPageFragment;

import java.util.List;

/**
 * General Adapter for SollaRio Reader Popups.
 *
 * @param <T> The object the adapter uses as the model for content. This must extend
 *            {@link BaseReaderPage}.
 */
public class PSPopupsAdapter<T extends BaseReaderPage> extends PagesAdapter<T> {

    public PSPopupsAdapter(FragmentManager fm, List<List<T>> contents) {
        super(fm, contents);
    }

    @Override
    public PageFragment getCoverPageFragment(List<T> pages) {
        return getPageFragment(pages);
    }

    @Override
    public PageFragment getDPSPageFragment(List<T> pages) {
        return getPageFragment(pages);
    }

    @Override
    public PageFragment getPageFragment(List<T> pages) {
        return new PSPopupPageFragment();
    }

    @Override
    public PageFragment getRearCoverPageFragment(List<T> pages) {
        return getPageFragment(pages);
    }
}
