/*
 * Shows a sequence of page groups in a ReaderPager and keeps the reader's position, layout mode
 * and screen orientation consistent across reloads. Content enters through loadPages, which builds
 * or updates PageGroups as single or dual-page spreads and posts loadContent to the UI thread.
 * loadContent creates and attaches the adapter, pushes the layout flags and groups into it, and
 * then either jumps to a pending page number or refreshes the current page. Swipes reach
 * onPageChanged through mOnPageChangeListener and are broadcast as PAGE_CHANGED actions. Actions
 * from the action manager arrive in handleAction while the fragment is resumed. Rotation and
 * fit-to-width changes drop the adapter and save the current page number as a pending jump, so the
 * next loadContent returns to the same page.
 */
package com.sollario.reader_sdk.fragment.reader;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.BasePagerAdapter;
import com.sollario.reader_sdk.adapter.reader.PSPagesAdapter;
import com.sollario.reader_sdk.adapter.reader.PagesAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.ReaderActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.listener.PageSelectedListener;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.reader.ReaderPager;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.fragment.BaseFragment;
import com.sollario.reader_sdk.fragment.page.PageFragment;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.HashMap;
import java.util.List;

/**
 * T is the page type held by the groups. The class is also an action observer: it registers in
 * setupComponents, is enabled in onResume and disabled in onPause, and receives actions through
 * handleAction.
 */
public abstract class PSReader<T extends BaseReaderPage> extends BaseFragment implements IReader<T>, ReaderActionListener {

    /**
     * Passed as the source on every Action and ContentException this class creates.
     */
    private static final String TAG = "PS_" + PSReader.class.getSimpleName();

    public static String PAGE_NUM_SEPARATOR = " / ";

    /**
     * Forced dual spread overrides both flags below: isDualPageSpread() then reports true,
     * isFitToWidth() reports false, and updateAdapter ignores fit-to-width.
     */
    protected boolean forceDualPageSpread;
    protected boolean isDualPageSpread;
    protected boolean isFitToWidth;
    /**
     * Fit-to-width value from before the latest setFitToWidth call; loadContent compares it with
     * isFitToWidth to decide whether to re-run the pending page jump.
     */
    protected boolean wasFitToWidth;
    protected FragmentManager mPopupFragmentManager;
    /**
     * Holds Configuration orientation constants. 0 means not yet known, and loadContent treats a
     * previous value of 0 as a layout change that needs the post-load jump.
     */
    protected int mCurrentOrientation = 0;
    protected int mPreviousOrientation = 0;
    /**
     * Position in mPageGroups, which is also the pager and adapter position; resetContents sets it
     * to -1.
     */
    protected int mCurrentPageIndex;
    protected int mPreviousPageIndex;
    protected int mBgColor = 0;

    /**
     * The page shown at mCurrentPageIndex. For a dual group it is the group's getPage(), and its
     * page number is what layout changes store as the pending jump.
     */
    protected BaseReaderPage mCurrentPage;
    protected String mCurrentPageId;
    protected PageGroup<T> mCurrentPageGroup;

    protected ContentOptions mContentOptions;
    protected String mPageType;

    protected PageGroups<T> mPageGroups;
    protected PagesAdapter<T> mPagesAdapter;
    /**
     * Page number, not index, to land on after the next load. Values below 1 mean nothing is
     * pending, and setPostLoadPageJumpNum writes only in that state, so the first stored page
     * stays until clearPostLoadPageJumpNum runs.
     */
    protected int mPostLoadPageJumpNum = -1;
    protected ReaderPager mViewPager;
    protected ReaderLoadListener mLoadListener;
    protected ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Volatile so a write from a runnable on another thread is seen by readers.
     * mResetActionInProgressRunnable clears it; onResume and onDestroy cancel any pending reset
     * and clear it directly.
     */
    protected volatile boolean mActionInProgress = false;
    protected final Runnable mResetActionInProgressRunnable = () -> mActionInProgress = false;
    /**
     * A single reusable instance: loadPages submits it to run loadContent(true) on the UI thread,
     * and onDestroy names it in removeCallbacks.
     */
    protected final Runnable mLoadContentRunnable = () -> loadContent(true);

    //region Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Sets FLAG_SECURE on the host window whenever the view is created and the configuration
        // forbids screenshots.
        applyFlagSecure(!mReaderManager.getConfigManager().allowScreenshots());
        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores only the fields written in onSaveInstanceState, using the same keys. The page
        // groups, adapter and current index are not saved, so content has to be loaded again
        // before the reader can show anything.
        if (savedInstanceState != null) {

            mContentOptions = savedInstanceState.getParcelable("contentoptions");
            mPageType = savedInstanceState.getString("pagetype");

            forceDualPageSpread = savedInstanceState.getBoolean("forcedualpagespread");
            isDualPageSpread = savedInstanceState.getBoolean("dualpagespread");
            isFitToWidth = savedInstanceState.getBoolean("fitToWidth");
            wasFitToWidth = savedInstanceState.getBoolean("wasFitToWidth");

            mPostLoadPageJumpNum = savedInstanceState.getInt("postloadpagejump");

            mCurrentOrientation = savedInstanceState.getInt("currentorientation");
            mPreviousOrientation = savedInstanceState.getInt("previousorientation");

            mCurrentPageId = savedInstanceState.getString("currentpageid");
            mCurrentPage = savedInstanceState.getParcelable("currentpage");
            mPreviousPageIndex = savedInstanceState.getInt("previouspageindex");

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run after super.onCreate, because it reads resources to seed
        // mCurrentOrientation.
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Falls back to the parent fragment manager only when setPopupFragmentManager has not
            // already supplied one, and only while the fragment is added.
            if (isAdded() && mPopupFragmentManager == null) {
                mPopupFragmentManager = getParentFragmentManager();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The observer is enabled for the resumed period only, so handleAction does not run
            // while paused. updateOrientation then records any rotation that happened while
            // paused.
            mReaderManager.getActionManager().enableObserver(this);
            updateOrientation(getResources().getConfiguration().orientation);
            // Any pending reset is cancelled and the flag cleared, so a resumed reader never
            // starts with an action marked in progress.
            mHandler.removeCallbacks(mResetActionInProgressRunnable);
            mActionInProgress = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            // Disabled before super.onPause, so no action is handled during or after the pause
            // transition.
            mReaderManager.getActionManager().disableObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The keys must match those read in onViewStateRestored; renaming one on only one side
        // silently loses that field on restore.
        outState.putParcelable("contentoptions", mContentOptions);
        outState.putString("pagetype", mPageType);

        outState.putBoolean("forcedualpagespread", forceDualPageSpread);
        outState.putBoolean("dualpagespread", isDualPageSpread);
        outState.putBoolean("fitToWidth", isFitToWidth);
        outState.putBoolean("wasFitToWidth", wasFitToWidth);

        outState.putInt("postloadpagejump", mPostLoadPageJumpNum);

        outState.putInt("currentorientation", mCurrentOrientation);
        outState.putInt("previousorientation", mPreviousOrientation);

        outState.putString("currentpageid", mCurrentPageId);
        outState.putInt("previouspageindex", mPreviousPageIndex);
        outState.putParcelable("currentpage", mCurrentPage);
    }

    /**
     * Returns the reader to a no-content state: index -1, no groups and no adapter. hasContent()
     * is false afterwards, and loadContent reports CANT_RECOVER until new groups are set.
     */
    protected void resetContents() {
        mCurrentPage = null;
        mCurrentPageId = null;
        mCurrentPageGroup = null;

        mCurrentPageIndex = -1;
        mPreviousPageIndex = -1;

        setPageGroups(null);
        mPagesAdapter = null;
    }

    @Override
    public void onDestroy() {
        // Clears the listener and pager first, so failures raised during teardown are printed
        // rather than sent to the load listener.
        mLoadListener = null;
        mViewPager = null;

        resetContents();

        mContentOptions = null;

        mPostLoadPageJumpNum = -1;
        mCurrentOrientation = 0;
        mPreviousOrientation = 0;

        mActionInProgress = false;
        mHandler.removeCallbacks(mResetActionInProgressRunnable);
        mHandler.removeCallbacks(mLoadContentRunnable);

        mPageType = null;

        // Removes the observer entirely, unlike onPause, which only disables it.
        mReaderManager.getActionManager().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Handled only while usable and resumed. If the rotation comes while paused, onResume
            // still records it through updateOrientation, but onOrientationChanged is not called.
            if (usableAndResumed()) {
                updateOrientation(newConfig.orientation);
                onOrientationChanged(mCurrentOrientation, true);
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Acts only when the last two recorded orientations differ. It recomputes forced dual spread
     * through the checkForceDPS hook, uses dual spread in landscape for any page type except
     * "popup", and calls updateDoublePaged so the next load rebuilds the adapter on the same page.
     * For example, going from portrait to landscape on a "normal" reader sets isDualPageSpread to
     * true. triggerChangee controls whether ORIENTATION_CHANGED is broadcast.
     */
    public void onOrientationChanged(int orientation, boolean triggerChangee) {
        try {
            if (mPreviousOrientation != mCurrentOrientation) {

                setForcedDualPageSpread(checkForceDPS(orientation));

                if(!mPageType.equals("popup")) {
                    setDualPageSpread(isLandscape(orientation), false);
                }

                updateDoublePaged(false);
                if (triggerChangee) {
                    Action action = new Action(Action.ActionName.ORIENTATION_CHANGED, TAG);
                    action.addParam(Action.ActionParam.ORIENTATION, orientation);
                    // Subclasses add their own parameters through the addDefaultParams hook before
                    // the action is sent.
                    addDefaultParams(action);
                    mReaderManager.getActionManager().notify(action);
                }
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Hook for subclasses to force dual spread for a given orientation; the base class never
     * forces it.
     */
    protected boolean checkForceDPS(int orientation) {
        return false;
    }

    private void init() {
        try {
            mCurrentOrientation = getResources().getConfiguration().orientation;
            // The previous orientation is seeded only when content already exists. Otherwise it
            // stays 0, which makes the first loadContent take the post-load jump path.
            if (mPreviousOrientation == 0 && hasContent()) {
                mPreviousOrientation = mCurrentOrientation;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //endregion

    /* PostLoad/Updates
     **********************/

    @Override
    public int doPostLoadPageJump() {
        // Turns the pending page number into a pager index. It reuses mCurrentPage when the
        // numbers match, otherwise looks the page up in the groups, and scans with
        // findContentByPnum as a last resort. It needs content, an attached pager and adapter, and
        // a pending number above -1, and returns -1 otherwise. If no page matches, the first page
        // index is used.
        try {
            if (hasContent()) {
                int startingIndex = mPageGroups.getFirstPageIndex();
                int endingIndex   = mPageGroups.getLastPageIndex();

                int jumpPageNum = getPostLoadPageJumpNum();

                int newPageIndex = startingIndex;

                if (mViewPager != null && mViewPager.getAdapter() != null && mPagesAdapter != null && jumpPageNum > -1) {
                    BaseReaderPage content = null;

                    // The instanceof test also screens out a null current page before getPageNum
                    // is called.
                    if (mCurrentPage instanceof BaseReaderPage && jumpPageNum == mCurrentPage.getPageNum()) {
                        content = mCurrentPage;
                    } else if (jumpPageNum > 0 && jumpPageNum < mPageGroups.getPageCount()) {
                        content = mPageGroups.getPageByPnum(jumpPageNum);
                    }

                    if (null == content) {
                        content = findContentByPnum(jumpPageNum);
                    }

                    if (null != content) {
                        newPageIndex = ((PageGroups) mPageGroups).getIndexForPage(content);
                    }

                    // Listeners are removed while the item is set programmatically, so
                    // onPageSelected does not broadcast PAGE_CHANGED. onPageChanged is called with
                    // notify false instead, and loadContent sends a single EDITION_LOADED.
                    mViewPager.clearOnPageChangeListeners();
                    // Reversed groups run from a high first index down to a low last index. For
                    // example, with 10 groups reversed, start is 9 and end is 0, so index 4 passes
                    // 4 <= 9 and 4 >= 0.
                    boolean reverse = mPageGroups.isReversed();
                    boolean valid = (
                            reverse
                                    ? newPageIndex <= startingIndex && newPageIndex >= endingIndex
                                    : newPageIndex >= startingIndex && newPageIndex <= endingIndex
                    );

                    if (valid) {
                        mViewPager.setCurrentItem(newPageIndex);
                        onPageChanged(newPageIndex, false);
                    } else {
                        // An out-of-range index leaves the pager where it is and only updates the
                        // current-page state to the first page.
                        onPageChanged(startingIndex, false);
                    }
                    mViewPager.addOnPageChangeListener(mOnPageChangeListener);
                    // Cleared so that later layout changes can store a new pending page.
                    clearPostLoadPageJumpNum();

                    return newPageIndex;
                }
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return -1;
    }

    @Override
    public void updateDoublePaged(boolean allowForce) {
        try {
            mPagesAdapter = null;
            if(mCurrentPage instanceof BaseReaderPage && mPostLoadPageJumpNum < 1) {
                setPostLoadPageJumpNum(mCurrentPage.getPageNum());
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /* Content Setters
     **********************/

    public boolean hasContent() {
        return mPageGroups != null;
    }

    @Override
    public boolean isForcedDualPageSpread() {
        return forceDualPageSpread;
    }

    @Override
    public void setForcedDualPageSpread(boolean val) {
        forceDualPageSpread = val;
    }

    @Override
    public boolean isDualPageSpread() {
        // Reports true when either forced or chosen dual spread is on.
        return forceDualPageSpread || isDualPageSpread;
    }

    @Override
    public void setDualPageSpread(boolean val, boolean updatePref) {
        // The base class only stores the value; updatePref is left to overriding implementations.
        isDualPageSpread = val;
    }

    @Override
    public boolean isFitToWidth() {
        // Forced dual spread masks the stored fit-to-width value without changing it.
        if (forceDualPageSpread) {
            return false;
        } else {
            return isFitToWidth;
        }
    }

    @Override
    public void setFitToWidth(boolean fitToWidth, boolean notify) {
        try {
            // On first load both values are set to the new one, so no change is detected, but the
            // isFirstLoad check below still broadcasts the initial state. Later calls keep the old
            // value, so going from false to true gives was=false, is=true, a change that is
            // broadcast and makes loadContent re-run the jump.
            if (isFirstLoad()) {
                wasFitToWidth = fitToWidth;
            } else {
                wasFitToWidth = isFitToWidth;
            }

            isFitToWidth = fitToWidth;

            // The adapter is dropped and the current page saved so the next load rebuilds the
            // layout on the same page. The saved page only takes effect if no jump is already
            // pending.
            mPagesAdapter = null;

            if(mCurrentPage instanceof BaseReaderPage) {
                setPostLoadPageJumpNum(mCurrentPage.getPageNum());
            }

            if ((wasFitToWidth != isFitToWidth || isFirstLoad())) {
                Action action = new Action(Action.ActionName.UPDATED_FIT_TO_WIDTH, TAG);
                action.addParam(Action.ActionParam.FIT_TO_WIDTH, isFitToWidth);
                mReaderManager.getActionManager().notify(action);
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /* Content Getters
     **********************/

    @Override
    public BasePagerAdapter getPagesAdapter() {
        return mPagesAdapter;
    }

    @Override
    public BaseReaderPage getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public String getCurrentPageId() {
        return mCurrentPageId;
    }

    @Override
    public int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    /**
     * A null page sets mCurrentPage to null and then throws on getId. The failure is reported, and
     * the index and group keep their old values.
     */
    public void updateCurrentPage(BaseReaderPage currentPage, int currentIndex, PageGroup<T> currentPageGroup) {
        try {
            mCurrentPage = currentPage;
            mCurrentPageId = currentPage.getId();
            mCurrentPageIndex = currentIndex;
            mCurrentPageGroup = currentPageGroup;
        }catch (Exception e){
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Shifts values only on a real change, so repeated calls with the same orientation keep the
     * previous value at the last different orientation.
     */
    public void updateOrientation(int newOrientation) {
        if (mCurrentOrientation != newOrientation) {
            mPreviousOrientation = mCurrentOrientation;
            mCurrentOrientation = newOrientation;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.ps_reader_fragment;
    }

    @Override
    public int getPageCount() {
        // Counts groups, not individual pages, and is 0 without content. This count fills
        // {TOTALNUM} in the page label.
        int pageCount = 0;

        if (mPageGroups != null) {
            pageCount = mPageGroups.size();
        }

        return pageCount;
    }

    @Override
    public PageGroups<T> getPageGroups() {
        return mPageGroups;
    }

    @Override
    public void setPageGroups(PageGroups<T> pageGroups) {
        this.mPageGroups = pageGroups;
    }

    @Override
    public String getPageNumberLabel() {
        return getPageNumberLabel(mCurrentPageIndex);
    }

    @Override
    public String getPageNumberLabel(int index) {
        String returnVal = "";
        try {

            if (usable()) {
                String pnumString = getPageNumberString(index);

                // The format resource must contain {PAGENUM} and {TOTALNUM} placeholders. For a
                // dual group holding pages 4 and 5 out of 12 groups, the label is built from "4 &
                // 5" and "12". The result is empty when the fragment is not usable or on failure.
                returnVal = getResources().getString(R.string.reader_format_pagenumberlabel).replace("{PAGENUM}", pnumString).replace("{TOTALNUM}", Integer.toString(getPageCount()));
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return returnVal;
    }

    @Override
    public String getPageNumberString(int index) {
        // null means the fragment was not usable, and "" means there are no groups or the group
        // has no left page. A single group gives "7", and a dual group holding 4 and 5 gives "4 &
        // 5".
        String returnVal = null;
        try {

            if (usable()) {
                returnVal = "";
                if (mPageGroups != null) {
                    PageGroup baseContent = mPageGroups.get(index);
                    BaseReaderPage left = baseContent.getPage();
                    if (left != null) {
                        returnVal = Integer.toString(left.getPageNum());
                    }
                    if (baseContent.isDualPage()) {
                        BaseReaderPage right = baseContent.getRight();
                        returnVal = returnVal + " & " + right.getPageNum();
                    }
                }
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return returnVal;
    }

    @Override
    public int getPostLoadPageJumpNum() {
        return mPostLoadPageJumpNum;
    }

    @Override
    public void setPostLoadPageJumpNum(int jumpNum) {
        // Writes only when nothing is pending (value below 1), so the first requested page wins
        // until the jump runs or is cleared.
        if(mPostLoadPageJumpNum < 1) {
            mPostLoadPageJumpNum = jumpNum;
        }
    }

    public void clearPostLoadPageJumpNum() {
        mPostLoadPageJumpNum = -1;
    }

    @Override
    public int getPreviousPageIndex() {
        return mPreviousPageIndex;
    }

    @Override
    public BaseReaderPage getReaderPage(int pageIndex) {
        try {

            if (mPageGroups != null) {
                PageGroup<T> pageGroup = mPageGroups.get(pageIndex);
                int offset = 0;
                // In dual spread the parity of the index picks the page inside the group; index 5
                // gives offset 1, the second page of group 5. Otherwise the offset is always 0.
                if (isDualPageSpread()) {
                    offset = pageIndex % 2;
                }
                return pageGroup.getPage(offset);
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return null;
    }

    @Override
    public ReaderPager getViewPager() {
        return mViewPager;
    }

    /* Page Navigation
     **********************/

    @Override
    public void goToDirection(int direction) {
        // For reversed groups the step is negated to match the visual direction. For example,
        // current index 4 with direction +1 goes to index 3.
        goToIndex(mCurrentPageIndex + (mPageGroups != null && mPageGroups.isReversed() ? -direction : direction));
    }

    @Override
    public void goToEndPage() {
        if (mViewPager != null) {
            // Goes to the last index that PageGroups reports, which for reversed groups is below
            // the first index.
            goToIndex(mPageGroups.getLastPageIndex());
        }
    }

    @Override
    public void goToNextPage() {
        goToDirection(1);
    }

    @Override
    public void goToPage(int pageNum) {
        try {
            // Page numbers below 1 are ignored. When not resumed, the number is stored and reached
            // after the next load instead of moving the pager now.
            if (mViewPager != null && pageNum > 0) {
                if (usableAndResumed()) {
                    int index = mPageGroups.getIndexForPnum(pageNum);
                    goToIndex(index);
                } else {
                    //Store jump to perform post load.
                    setPostLoadPageJumpNum(pageNum);
                }
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void goToIndex(int index) {
        try {
            if (mPageGroups != null) {
                // When the pager cannot move now (not resumed, no pager or adapter, or an index
                // past the adapter's count), a valid index is turned into the page number of its
                // group's first page and stored as the pending jump. Otherwise setCurrentItem
                // moves the pager, and the page-change listener updates state and broadcasts
                // PAGE_CHANGED.
                if (index <= -1 || !usableAndResumed() || mViewPager == null || mPagesAdapter == null || mPagesAdapter.getCount() <= index) {
                    if (index > -1 && index < mPageGroups.size()) {
                        int goToPageNum = mPageGroups.get(index).getPage().getPageNum();
                        setPostLoadPageJumpNum(goToPageNum);
                    }
                } else {
                    mViewPager.setCurrentItem(index);
                }
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void goToPrevPage() {
        goToDirection(-1);
    }

    @Override
    public void goToStartPage() {
        // Assumes groups exist; with none the call throws here, outside any catch.
        goToIndex(mPageGroups.getFirstPageIndex());
    }

    /* Convenience
     **********************/

    protected BaseContent findContentByPageId(String guid) {
        // Linear scan over every group, returning the first page whose id matches. An empty or
        // null id returns null without scanning.
        BaseContent baseContent = null;

        if (!TextUtils.isEmpty(guid)) {
            for (PageGroup<T> pageGroup : mPageGroups) {
                baseContent = pageGroup.getPageById(guid);
                if (null != baseContent) {
                    break;
                }
            }
        }

        return baseContent;
    }

    protected BaseReaderPage findContentByPnum(int pageNum) {
        BaseReaderPage baseContent = null;
        try {

            // A positive number, or any number when there is no current page, is searched group by
            // group, and the first match wins. A number of 0 or below with a current page returns
            // that page, so findContentByPnum(0) means "the current page".
            if (pageNum > 0 || mCurrentPage == null) {
                for (PageGroup<T> pageGroup : mPageGroups) {
                    baseContent = pageGroup.getPageByPnum(pageNum);
                    if (null != baseContent) {
                        break;
                    }
                }
            } else {
                baseContent = mCurrentPage;
            }
        }catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return baseContent;
    }

    /* Action Handling
     **********************/

    @Override
    public FragmentManager getPopupFragmentManager() {
        return mPopupFragmentManager;
    }

    @Override
    public void setPopupFragmentManager(FragmentManager fragmentManager) {
        mPopupFragmentManager = fragmentManager;
    }

    @Override
    public boolean handleAction(Action action) {
        if (action != null) {
            try {
                // Handle default Actions
                Action.ActionName actionName = action.getName();
                HashMap<Action.ActionParam, Object> actionParamsMap = action.getParams();
                boolean hasActionParams = actionParamsMap != null;
                PSConfigItemState.ITEM_STATE itemState = PSConfigItemState.ITEM_STATE.DEFAULT;

                if (hasActionParams) {
                    itemState = (PSConfigItemState.ITEM_STATE) actionParamsMap.get(Action.ActionParam.STATE);
                }

                switch (actionName) {
                    case OPEN_PREVIOUS_PAGE:
                        goToPrevPage();
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    case OPEN_NEXT_PAGE:
                        goToNextPage();
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    case OPEN_FIRST_PAGE:
                        goToStartPage();
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    case OPEN_FINAL_PAGE:
                        goToEndPage();
                        Log.d(TAG, "Action: " + actionName);
                        return true;

                    // GOTOPAGE prefers a PAGE_NUM integer and falls back to PAGE_INDEX; GOTOINDEX
                    // checks the two in the opposite order.
                    case GOTOPAGE:
                        if (hasActionParams) {
                            // If a PAGE_NUM parameter is included go to that page number
                            Object obj = actionParamsMap.get(Action.ActionParam.PAGE_NUM);
                            if (obj instanceof Integer) {
                                goToPage((Integer) obj);
                            } else {
                                // If PAGEINDEX parameter is included change to that content by Platform Position Index
                                obj = actionParamsMap.get(Action.ActionParam.PAGE_INDEX);
                                if (obj instanceof Integer) {
                                    goToIndex((Integer) obj);
                                }
                            }
                        }
                        Log.d(TAG, "Action: " + actionName);
                        return true;

                    case GOTOINDEX:
                        if (hasActionParams) {
                            // If PAGEINDEX parameter is included change to that content by Platform Position Index
                            Object obj = actionParamsMap.get(Action.ActionParam.PAGE_INDEX);
                            if (obj instanceof Integer) {
                                goToIndex((Integer) obj);
                            } else {
                                // If a PAGE_NUM parameter is included go to that page number
                                obj = actionParamsMap.get(Action.ActionParam.PAGE_NUM);
                                if (obj instanceof Integer) {
                                    goToPage((Integer) obj);
                                }
                            }
                        }
                        Log.d(TAG, "Action: " + actionName);
                        return true;

                    case DOWNLOAD_PAGE:
                    case DELETE_PAGE:
                    case ADD_BOOKMARK:
                    case REMOVE_BOOKMARK:
                        // The flag passed to toggleBookmark is true for the two bookmark actions
                        // and false for download and delete; each action gets its own dialog
                        // message.
                        boolean isBookmarkAction = false;
                        String desc = "";

                        if (actionName.equals(Action.ActionName.ADD_BOOKMARK)) {
                            isBookmarkAction = true;
                            desc = getString(R.string.reader_dialog_selectPage_message_bookmark);
                        } else if (actionName.equals(Action.ActionName.REMOVE_BOOKMARK)) {
                            isBookmarkAction = true;
                            desc = getString(R.string.reader_dialog_selectPage_message_bookmark_remove);
                        } else if (actionName.equals(Action.ActionName.DOWNLOAD_PAGE)) {
                            isBookmarkAction = false;
                            desc = getString(R.string.reader_dialog_selectPage_message_page_downloaded);
                        } else {
                            isBookmarkAction = false;
                            desc = getString(R.string.reader_dialog_selectPage_message_page_deleted);
                        }

                        final boolean bookmarkFlag = isBookmarkAction;

                        // For a dual spread the user picks the left or right page in a dialog.
                        // Each callback checks the group again because it runs later, when the
                        // group may have been reset. Single pages go straight to mCurrentPage.
                        if (mCurrentPageGroup.isDualPage()) {
                            PageSelectedListener listener = new PageSelectedListener() {
                                @Override
                                public void leftPageSelected() {
                                    if (mCurrentPageGroup != null) {
                                        mReaderManager.getBookmarkManager().toggleBookmark((ReaderPage) mCurrentPageGroup.getLeft(), getReaderEdition(), bookmarkFlag);
                                    }
                                }

                                @Override
                                public void rightPageSelected() {
                                    if (mCurrentPageGroup != null) {
                                        mReaderManager.getBookmarkManager().toggleBookmark((ReaderPage) mCurrentPageGroup.getRight(), getReaderEdition(), bookmarkFlag);
                                    }
                                }
                            };
                            PSUtils.showSelectPageDialog(getActivity(), desc, getString(R.string.left), getString(R.string.right), listener, (ViewGroup) getView());
                        } else {
                            mReaderManager.getBookmarkManager().toggleBookmark((ReaderPage) mCurrentPage, getReaderEdition(), bookmarkFlag);
                        }
                        Log.d(TAG, "Action: " + actionName);
                        return true;

                    case PRINT_PAGE:
                        // Prints through the page fragment the adapter already created at the
                        // pager's current item; no fragment is created if none exists.
                        Fragment fragment = mPagesAdapter.getExistingFragment(mViewPager.getCurrentItem());
                        if (fragment instanceof PageFragment) {
                            ((PageFragment) fragment).printPage();
                        }
                        Log.d(TAG, "Action: " + actionName);
                        return true;

                    // Looks up the live list of "popup" pages for the edition and broadcasts it as
                    // SET_EDITION_POPUPS together with the edition guid. Nothing is sent when the
                    // lookup returns null.
                    case GET_EDITION_POPUPS:
                        if (hasActionParams) {
                            Object obj = actionParamsMap.get(Action.ActionParam.EDITION);
                            if (obj instanceof ReaderEdition) {
                                ReaderEdition edition = ((ReaderEdition) obj);
                                LiveData<List<ReaderPage>> livePopups = mReaderManager.getContentManager().getLivePageList(edition.getId(), "popup");
                                if (livePopups != null) {
                                    action = new Action(Action.ActionName.SET_EDITION_POPUPS, TAG);
                                    action.addParam(Action.ActionParam.EDITION_GUID, edition.getEditionGuid());
                                    action.addParam(Action.ActionParam.POPUPS, livePopups);
                                    mReaderManager.getActionManager().notify(action);
                                }
                            }
                        }

                        return true;

                    case OPEN_URI:

                        if (hasActionParams) {
                            Object obj = actionParamsMap.get(Action.ActionParam.URI);
                            if (obj instanceof String) {
                                String uri = (String) obj;
                                if (!TextUtils.isEmpty(uri)) {
                                    // If no activity can handle the intent, startActivity throws
                                    // ActivityNotFoundException, which the outer catch reports.
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                    startActivity(i);
                                }
                            }
                        }

                        return true;

                    case OPEN_EMAIL:

                        if (hasActionParams) {
                            Object obj = actionParamsMap.get(Action.ActionParam.EMAIL);
                            if (obj instanceof String) {
                                String email = (String) obj;
                                if (!TextUtils.isEmpty(email)) {
                                    // ACTION_SENDTO with a bare mailto: URI limits the choice to
                                    // email apps. EXTRA_EMAIL takes an array, so the single
                                    // address is wrapped in one.
                                    Intent i = new Intent(Intent.ACTION_SENDTO);
                                    i.setData(Uri.parse("mailto:"));
                                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                    startActivity(i);
                                }
                            }
                        }

                        return true;

                    case OPEN_MEDIA_OBJ:
                        if (hasActionParams) {
                            Object obj = actionParamsMap.get(Action.ActionParam.MEDIA_OBJECT);
                            MediaObject mediaObject;
                            if (obj instanceof MediaObject) {
                                mediaObject = (MediaObject) obj;
                                Log.w(TAG, "Handling MediaObject: " + mediaObject.getMediaType());
                            }
                        }
                        return true;
                    case TOGGLE_FIT_TO_WIDTH:
                        // The toggle flips the stored fit-to-width value, not the masked
                        // isFitToWidth() result.
                        boolean value = !isFitToWidth;
                        if (hasActionParams) {
                            // An explicit FIT_TO_WIDTH parameter overrides the toggle
                            Object obj = actionParamsMap.get(Action.ActionParam.FIT_TO_WIDTH);
                            if (obj instanceof Boolean) {
                                value = (boolean) obj;
                            }
                        }
                        setFitToWidth(value, true);

                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    case NOT_SUPPORTED:
                        // The action manager decides how unsupported actions are presented, using
                        // this fragment's context.
                        mReaderManager.getActionManager().handleNotSupported(getContext(), action);
                        return true;
                }
            } catch (Exception e) {
                readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            }
        }
        return false;
    }

    @Override
    public void addParams(Action action) {
        if (action != null) {
            try {
                HashMap<Action.ActionParam, Object> params = action.getParams();
                if (params == null) {
                    params = new HashMap<>();
                }
                // Page related actions carry the current page number
                switch (action.getName().ordinal()) {
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                    case 30:
                    case 31:
                    case 36:
                    case 37:
                        params.put(Action.ActionParam.PAGE_NUM, getCurrentPage().getPageNum());
                        break;
                }
                action.setParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* Load/Update Content
     **********************/

    public boolean shouldResetAdapter() {
        // True when the pager has no adapter or holds a different adapter instance, so loadContent
        // re-attaches after loadAdapter builds a new one. A missing pager is reported as a failure
        // and gives false.
        try {
            if (mViewPager.getAdapter() == null) {
                return true;
            } else if (!mViewPager.getAdapter().equals(mPagesAdapter)) {
                return true;
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return false;
    }

    @Override
    public void loadContent(boolean notify) {
        try {
            if (mViewPager != null && mPageGroups != null) {
                if (mPagesAdapter == null) {
                    loadAdapter();
                }

                if (shouldResetAdapter()) {
                    mViewPager.setAdapter(mPagesAdapter);
                }

                updateAdapter();

                int newIndex = mCurrentPageIndex;
                if (mIsFirstLoad || mPreviousOrientation == 0 || mPreviousOrientation != mCurrentOrientation || wasFitToWidth != isFitToWidth) {
                    int jumpIndex = doPostLoadPageJump();
                    if (jumpIndex != -1) {
                        newIndex = jumpIndex;
                    }
                } else {
                    PageGroup<T> pageGroup = mPageGroups.get(mCurrentPageIndex);
                    BaseReaderPage content = findContentByPnum(pageGroup.getLeft().getPageNum());
                    if (content != null) {
                        updateCurrentPage(content, mCurrentPageIndex, pageGroup);
                    }
                }

                // EDITION_LOADED reuses the PAGE_CHANGED parameters for the landed page and adds
                // the fit-to-width state. No action is sent when that action cannot be built.
                if (notify) {
                    if (newIndex > -1 && mPageGroups != null && mPageGroups.size() > 0) {
                        BaseReaderPage content = mPageGroups.get(newIndex).getPage();
                        if (content != null) {
                            Action action = createPageChangeAction(newIndex, content);

                            if (action != null) {
                                action.setName(Action.ActionName.EDITION_LOADED);
                                action.addParam(Action.ActionParam.FIT_TO_WIDTH, isFitToWidth);
                                mReaderManager.getActionManager().notify(action);
                            }
                        }
                    }
                }

                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }

                // Cleared only after a load got past the pager and groups check, so a failed first
                // attempt keeps the first-load path.
                if (mIsFirstLoad) {
                    mIsFirstLoad = false;
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.failed(new ContentException(ContentException.Reason.CANT_RECOVER, TAG));
                }
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void loadPages(List<T> contents, boolean allowForce) {
        try {
            // Dual groups are built only for a non-empty page type other than "popup", when dual
            // spread is forced and allowForce is false, or when dual spread is on without
            // fit-to-width. For example, "normal", dual on and fit off gives true.
            boolean shouldForceDps = !TextUtils.isEmpty(mPageType) && !mPageType.equals("popup") && ((forceDualPageSpread && !allowForce) ||
                    (isDualPageSpread && !isFitToWidth));

            loadPageGroups(contents, shouldForceDps);

            // Groups are built on the calling thread, and the adapter and pager are touched only
            // from the UI thread through mLoadContentRunnable.
            PSThreadManager.getInstance().submitOnUiThread(mLoadContentRunnable);
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    protected void loadPageGroups(List<T> davinciContents, boolean isDoublePage) {
        // A plain load, not an in-place update.
        loadPageGroups(davinciContents, isDoublePage, false);
    }

    protected void loadPageGroups(List<T> davinciContents, boolean isDoublePage, boolean isUpdate) {
        try {
            if (mPageGroups != null) {
                // Existing groups are updated in place. A new set takes its right-to-left ordering
                // from configuration, which is what makes isReversed true. Failures here are only
                // printed, so a failed first build leaves mPageGroups null and loadContent then
                // reports CANT_RECOVER.
                mPageGroups.update(davinciContents, isDoublePage, isUpdate);
            } else {
                mPageGroups = new PageGroups<>(davinciContents, isDoublePage, mReaderManager.getConfigManager().isRightToLeft());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLandscape() {
        return isLandscape(getResources().getConfiguration());
    }

    public boolean isLandscape(Configuration config) {
        return isLandscape(config.orientation);
    }

    public boolean isLandscape(int orientation) {
        return (orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public void updateAdapter() {
        try {
            if (mPagesAdapter != null) {
                // Forced dual spread always means dual pages and no fit-to-width. Otherwise
                // fit-to-width wins over dual spread: dual on with fit on shows single fitted
                // pages, and dual on with fit off shows spreads.
                boolean shouldDoublePage = isDualPageSpread && !isFitToWidth;

                boolean shouldFitToWidth = isFitToWidth;

                if (forceDualPageSpread) {
                    shouldDoublePage = forceDualPageSpread;
                    shouldFitToWidth = false;
                }

                mPagesAdapter.setDualPageSpread(shouldDoublePage);
                mPagesAdapter.setFitToWidth(shouldFitToWidth);
                // The group list is pushed every time, and notifyDataSetChanged then makes the
                // pager refresh its pages.
                mPagesAdapter.updateContents(mPageGroups.groupsToList());
                mPagesAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * For a valid position it records the group's first page as current and optionally broadcasts
     * PAGE_CHANGED. mPreviousPageIndex is set to the position in every case, even -1 or when there
     * are no groups.
     */
    public void onPageChanged(int position, boolean notify) {
        try {
            if (position > -1 && mPageGroups != null && mPageGroups.size() > 0) {
                PageGroup<T> pageGroup = mPageGroups.get(position);
                BaseReaderPage content = pageGroup.getPage();
                if (content != null) {

                    updateCurrentPage(content, position, pageGroup);

                    if (notify) {
                        Action action = createPageChangeAction(position, content);

                        if (action != null) {
                            mReaderManager.getActionManager().notify(action);
                        }
                    }
                }
            }
            mPreviousPageIndex = position;
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Builds a PAGE_CHANGED action for the given position. Bookmark and download flags are read
     * from mCurrentPage, so callers update the current page first, as onPageChanged does. True
     * flags map to the ACTIVE item state and false to DEFAULT. Any failure returns null, and
     * callers then send nothing.
     */
    protected Action createPageChangeAction(int position, BaseReaderPage content) {
        Action action = null;
        try {

            String numText = getPageNumberLabel(position);
            action = new Action(Action.ActionName.PAGE_CHANGED, TAG);
            action.addParam(Action.ActionParam.PAGE_NUM_LABEL, numText);
            action.addParam(Action.ActionParam.PAGE_NUM, Integer.valueOf(content.getPageNum()));
            action.addParam(Action.ActionParam.PAGE_GUID, content.getPageId());

            boolean BookmarkState = mCurrentPage.isBookmarked();
            action.addParam(Action.ActionParam.IS_BOOKMARKED, BookmarkState);
            PSConfigItemState.ITEM_STATE BookmarkActionState = (BookmarkState) ? PSConfigItemState.ITEM_STATE.ACTIVE : PSConfigItemState.ITEM_STATE.DEFAULT;

            boolean DownloadState = mCurrentPage.isDownloaded();
            action.addParam(Action.ActionParam.IS_DOWNLOADED, DownloadState);
            PSConfigItemState.ITEM_STATE DownloadActionState = (DownloadState) ? PSConfigItemState.ITEM_STATE.ACTIVE : PSConfigItemState.ITEM_STATE.DEFAULT;

            // The first and last page make the previous and next controls INACTIVE.
            PSConfigItemState.ITEM_STATE PrevActionState = PSConfigItemState.ITEM_STATE.DEFAULT;
            boolean firstPage = ((PageGroups) mPageGroups).isFirstPage(content);
            action.addParam(Action.ActionParam.IS_FIRSTPAGE, firstPage);
            if (firstPage) {
                PrevActionState = PSConfigItemState.ITEM_STATE.INACTIVE;
            }

            PSConfigItemState.ITEM_STATE NextActionState = PSConfigItemState.ITEM_STATE.DEFAULT;
            boolean lastPage = ((PageGroups) mPageGroups).isLastPage(content);
            action.addParam(Action.ActionParam.IS_LASTPAGE, lastPage);
            if (lastPage) {
                NextActionState = PSConfigItemState.ITEM_STATE.INACTIVE;
            }

            action.addParam(Action.ActionParam.IS_BOOKMARKED_STATE, BookmarkActionState);
            action.addParam(Action.ActionParam.IS_DOWNLOADED_STATE, DownloadActionState);

            boolean showPrevNextBtn = true;
            // When no reader settings exist, the buttons count as shown.
            if (mReaderManager.getConfigManager().getReaderSettings() != null) {
                showPrevNextBtn = mReaderManager.getConfigManager().getReaderSettings().showPrevNextBtns;
            }

            // The previous and next states are attached only when the settings hide those buttons.
            if (!showPrevNextBtn) {
                action.addParam(Action.ActionParam.IS_FIRSTPAGE_STATE, PrevActionState);
                action.addParam(Action.ActionParam.IS_LASTPAGE_STATE, NextActionState);
            }

            addDefaultParams(action);
        } catch (Exception e) {
            e.printStackTrace();
            action = null;
        }
        return action;
    }

    /**
     * Hook for subclasses; the base class adds nothing.
     */
    public void addDefaultParams(Action action) {
    }

    protected void handleOverlayClicked(MediaObject content) {
        mReaderManager.getMediaLoader().loadMediaObject(content);
    }

    protected void loadAdapter() {
        // The child fragment manager makes the page fragments belong to this reader's lifecycle.
        mPagesAdapter = new PSPagesAdapter<>(getChildFragmentManager());
    }

    @Override
    public void setupArguments(Bundle args) {
        try {
            if (args != null) {
                // "normal" is used when the argument is absent; only "popup" changes behaviour in
                // this class.
                mPageType = args.getString("arg_page_type", "normal");
            }

            // A value of 0 counts as "not set", so a colour already given through
            // setBackgroundColorValue is kept, and a colour whose int value is 0 is replaced by
            // the configured default.
            if (mBgColor == 0) {
                setBackgroundColorValue(mReaderManager.getConfigManager().getReaderBackgroundColor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupComponents() {
        try {
            mReaderManager.getActionManager().addObserver(this);
            // The listener comes from a static field on ReaderManager, so all readers share
            // whichever listener is set there.
            mLoadListener = ReaderManager.sReaderLoadListener;
            mCurrentOrientation = getResources().getConfiguration().orientation;
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void setupViews(View view) {
        if (view != null) {
            try {

                // Created once and reused, so doPostLoadPageJump can detach and re-attach the same
                // instance. Clearing before adding keeps it from being registered twice when the
                // view is recreated.
                if (mOnPageChangeListener == null) {
                    mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            onPageChanged(position, true);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }
                    };
                }

                mViewPager = view.findViewById(R.id.readerPager);
                mViewPager.clearOnPageChangeListeners();
                mViewPager.addOnPageChangeListener(mOnPageChangeListener);
                // Applies the colour stored by setBackgroundColorValue, which only takes effect
                // once the pager exists.
                setBackgroundColor(mBgColor);
            } catch (Exception e) {
                readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            }
        }
    }

    @Override
    public void enablePageSwipe(boolean enable) {
        try {
            if (mViewPager != null) {
                mViewPager.enablePageSwipe(enable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PSConfigGenericReader getConfig() {
        return mReaderManager.getConfigManager().getReader();
    }

    public PSConfigFloatingMenu getConfigFloatingMenu() {
        return mReaderManager.getConfigManager().getReaderFloatingMenu();
    }

    /**
     * A null exception becomes an UNKNOWN one. Failures go to the load listener when one is set
     * and are printed otherwise. If reporting itself throws, the catch passes both the original
     * and the new exception to the listener, or prints them.
     */
    public void readerLoadFailure(ContentException e) {
        try {
            ContentException exception = e;
            if (exception == null) {
                exception = new ContentException(ContentException.Reason.UNKNOWN, TAG);
            }

            if (mLoadListener != null) {
                mLoadListener.failed(exception);
            } else {
                exception.printStackTrace();
            }
        }catch(Exception ex){
            //Worst case
            ReaderLoadListener loadListener = mLoadListener;
            if (loadListener != null) {
                loadListener.failed(e);
                mLoadListener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG, ex));
            } else {
                if (e != null){
                    e.printStackTrace();
                }
                ex.printStackTrace();
            }
        }
    }

    public void readerLoadFailure() {
        readerLoadFailure(null);
    }

    @Override
    public void setVisibility(int val) {
        // Acts on the root view; it does nothing before the view exists.
        View v = getView();
        if (v != null) {
            v.setVisibility(val);
        }
    }

    @Override
    public int getVisibility() {
        View v = getView();
        if (v != null) {
            return v.getVisibility();
        }
        // GONE without a view, so loadContent's visibility check tries to show it, which is then a
        // no-op.
        return View.GONE;
    }

    /**
     * Needs an attached activity; it is called from onCreateView.
     */
    public void applyFlagSecure(boolean secure) {
        Window window = getActivity().getWindow();
        WindowManager windowManager = getActivity().getWindowManager();
        int currentFlags = window.getAttributes().flags;

        // Returns early when the window's secure flag already matches the request.
        if (secure && (currentFlags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
            return;//NO CHANGE, do nothing
        } else if (!secure && (currentFlags & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
            return; //NO CHANGE, do nothing
        }

        boolean shouldAddFlags = true;
        if (secure) {
            /*
             * DENY SCREENSHOT
             */
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            shouldAddFlags = false;
        }

        /*
         * Refresh the window so the new flags take effect
         */

        if (shouldAddFlags && ViewCompat.isAttachedToWindow(window.getDecorView())) {
            // A flag added after the window is attached only applies once the decor view is
            // removed and added again with the updated attributes.
            windowManager.removeViewImmediate(window.getDecorView()); //Remove Original view
            windowManager.addView(window.getDecorView(), window.getAttributes()); //And add a new version of it with the new attributes
        }
    }

    @Override
    public void setBackgroundColorValue(String color) {
        try {
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB. An unparsable string
            // throws IllegalArgumentException, which is printed, and the stored colour is left
            // unchanged.
            setBackgroundColorValue(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBackgroundColorValue(int color) {
        // Only stored; setupViews applies it to the pager, or setBackgroundColor can apply a
        // colour directly.
        mBgColor = color;
    }

    public void setBackgroundColor(int color) {
        try {
            if (mViewPager != null) {
                mViewPager.setBackgroundColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isFirstLoad() {
        // True until loadContent finishes its first load. resetFirstLoad sets it again, so the
        // next load takes the jump path and setFitToWidth broadcasts its state again.
        return mIsFirstLoad;
    }

    @Override
    public void resetFirstLoad() {
        mIsFirstLoad = true;
    }

    @Override
    public String getPageType() {
        return mPageType;
    }

    @Override
    public void setPageType(String pageType) {
        // "popup" keeps rotations from changing dual spread and stops loadPages from building dual
        // groups.
        this.mPageType = pageType;
    }

    @Override
    public ContentOptions getContentOptions() {
        return mContentOptions;
    }

    @Override
    public void setContentOptions(ContentOptions contentOptions) {
        this.mContentOptions = contentOptions;
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }

    protected ReaderEdition getReaderEdition() {
        // Hook passed to toggleBookmark for bookmark, download and delete actions; the base reader
        // supplies no edition.
        return null;
    }
}
