/*
 * Declares the operations a paged reader fragment offers for page types that extend
 * BaseReaderPage. They cover loading pages or content and jumping to a page after loading, moving
 * between pages by index, direction or start and end, single versus dual page spreads and fit to
 * width, page numbering and labels, visibility and background colour, and the fragment managers
 * used for popups. Implementations share their page list through getPageGroups and setPageGroups
 * and expose their pager and adapter so callers can reach the displayed fragments.
 */
package com.sollario.reader_sdk.fragment.reader;

import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.adapter.BasePagerAdapter;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.reader.ReaderPager;
import com.sollario.reader_sdk.fragment.BaseFragment;

import java.util.List;

public interface IReader<T extends BaseReaderPage>
{
    int doPostLoadPageJump();

    int getPostLoadPageJumpNum();

    boolean isForcedDualPageSpread();

    boolean isDualPageSpread();

    boolean isFitToWidth();

    int getPageCount();

    void setForcedDualPageSpread(boolean isForcedDualPageSpread);

    /**
     * The background colour can be given either as a string or as an int.
     */
    void setBackgroundColorValue(String colorValue);

    void setBackgroundColorValue(int colorValue);

    boolean isFirstLoad();

    void resetFirstLoad();

    void setPageType(String pageType);

    String getPageType();

    void goToIndex(int pageIndex);

    void goToStartPage();

    void goToEndPage();

    void goToNextPage();

    void goToPrevPage();

    ContentOptions getContentOptions();

    void setContentOptions(ContentOptions options);

    /**
     * The refresh flag lets a caller change the fit-to-width mode without forcing an immediate
     * redraw.
     */
    void setFitToWidth(boolean isFitToWidth, boolean refresh);

    void setPostLoadPageJumpNum(int postLoadPageJumpNum);

    /**
     * The refresh flag works as in setFitToWidth, so the spread mode can be changed without an
     * immediate redraw.
     */
    void setDualPageSpread(boolean isDualPageSpread, boolean refresh);

    BasePagerAdapter getPagesAdapter();

    PageGroups<T> getPageGroups();

    void setPageGroups(PageGroups<T> pageGroups);

    void loadContent(boolean isInit);

    void goToPage(int page);

    void goToDirection(int direction);

    ReaderPager getViewPager();

    int getCurrentPageIndex();

    BaseContent getCurrentPage();

    int getPreviousPageIndex();

    String getPageNumberString(int pageIndex);

    String getPageNumberLabel();

    String getPageNumberLabel(int pageNumber);

    String getCurrentPageId();

    void enablePageSwipe(final boolean enable);

    BaseContent getReaderPage(final int index);

    void updateDoublePaged(boolean applyTransform);

    int getVisibility();

    void setVisibility(int visibility);

    FragmentManager getPopupFragmentManager();

    void setPopupFragmentManager(FragmentManager popupFragmentManager);

    BaseFragment getBaseFragment();

    void loadPages(List<T> pages, boolean reload);
}
