/*
 * Abstract pager adapter that decides which kind of page fragment each position gets, and holds
 * the edition, fit-to-width and dual-spread settings that subclasses read when preparing
 * fragments. Subclasses supply the four fragment factories, and makeFragment chooses between them
 * from the position and the dual-spread flag.
 */
package com.sollario.reader_sdk.adapter.reader;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.adapter.BasePagerAdapter;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.fragment.page.PageFragment;

import java.util.List;

/**
 * Adapter for SollaRio Reader Activity.
 *
 * @param <T> The object the adapter uses as the model for content. This must extend
 *            {@link BaseReaderPage}.
 */
public abstract class PagesAdapter<T extends BaseReaderPage> extends BasePagerAdapter<T> {

    /**
     * Bundle keys shared with the page fragments; the dual-spread key's value differs from its
     * constant name, so readers must use the constant.
     */
    public static final String ARG_FIT_TO_WIDTH = "ARG_FIT_TO_WIDTH";
    public static final String ARG_EDITIONID = "ARG_EDITIONID";
    public static final String ARG_DUALPAGESPREAD = "ARG_DOUBLESPREADSPREAD";

    /**
     * Defaults to false, so until it is set every position gets a single-page fragment.
     */
    private boolean mDualPageSpread;
    private boolean mFitToWidth;
    private ReaderEdition mEdition;

    public PagesAdapter(FragmentManager fm) {
        super(fm);
    }

    public PagesAdapter(FragmentManager fm, List<List<T>> contents) {
        super(fm, contents);
    }

    public abstract PageFragment getCoverPageFragment(List<T> pages);

    public abstract PageFragment getDPSPageFragment(List<T> pages);

    public abstract PageFragment getPageFragment(List<T> pages);

    public abstract PageFragment getRearCoverPageFragment(List<T> pages);

    @Override
    public Fragment makeFragment(int position) {
        // Requires non-null contents and a position inside the list, otherwise the get call
        // throws.
        List<T> currentPage = getContents().get(position);

        // With getCount() of 10 in spread mode, position 0 is the cover, 9 the rear cover and 1 to
        // 8 spreads; with a count of 1, position 0 takes the cover branch first.
        if (isDualPageSpread()) {
            if (position == 0) {
                return getCoverPageFragment(currentPage);
            } else if (position == getCount() - 1) {
                return getRearCoverPageFragment(currentPage);
            } else {
                return getDPSPageFragment(currentPage);
            }
        }

        return getPageFragment(currentPage);
    }

    public ReaderEdition getEdition() {
        return mEdition;
    }

    /**
     * Setters only store values; they affect fragments built after the call, not ones already
     * created.
     */
    public void setEdition(ReaderEdition edition) {
        this.mEdition = edition;
    }

    public boolean getFitToWidth() {
        return mFitToWidth;
    }

    public void setFitToWidth(boolean fitToWidth) {
        this.mFitToWidth = fitToWidth;
    }

    public boolean isDualPageSpread() {
        return mDualPageSpread;
    }

    public void setDualPageSpread(boolean dualPageSpread) {
        this.mDualPageSpread = dualPageSpread;
    }
}
