/*
 * Shows a carousel of page thumbnails with optional section tabs and jump-to-start/end buttons,
 * and exchanges actions with the reader through the action manager. The embedding code passes in
 * values through the setters: popup mode, current page group, sections, page identifiers and
 * whether the skip buttons are enabled. setupArguments, setupComponents, onActivityCreated and
 * loadContent read those values, so they only take effect if set before those methods run.
 * onActivityCreated asks the content manager for the pages. The delivered list goes through
 * obtainedPagesFromDB into loadContent, which builds thumbnail URLs, section tabs and a
 * page-number-to-tab map, then scrolls to the start page. The flags isScrolling and
 * allowOnTabSelected are shared by the tab listener and the carousel listener, so that a change
 * started by one does not bounce back through the other.
 */
package com.sollario.reader_sdk.fragment.pagebrowser;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.Action.ActionName;
import com.sollario.reader_sdk.component.action.Action.ActionParam;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.IEndpointManager;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.listener.OnClickedIndexListener;
import com.sollario.reader_sdk.component.listener.OnMainImageChangedListener;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericView;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.fragment.BaseContentFragment;
import com.sollario.reader_sdk.widget.ImageCarouselView;
import com.sollario.utilities.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * T only types the page group passed to setCurrentPageGroup; the carousel works on BaseReaderPage
 * values.
 */
public class PSPageBrowserFragment<T extends BaseReaderPage> extends BaseContentFragment implements IPageBrowserFragment, IActionListener {
    private final static String TAG = "PS_" + PSPageBrowserFragment.class.getSimpleName();
    /**
     * Number of positions at each end of the carousel where the matching jump button stays hidden;
     * with 10 pages and a limit of 2, jump-to-start shows from index 2 and jump-to-end up to index
     * 7.
     */
    public static int JUMP_TO_EDGE_PAGE_LIMIT = 2;

    /**
     * Pages in carousel order, so a list index is a carousel position; stays null until the
     * content manager delivers pages.
     */
    private List<BaseReaderPage> mPages;

    private boolean mIsPopup = false;
    /**
     * Cleared by updateTabs just before it selects a tab in code, so the resulting
     * onSectionTabSelected only restyles the tab; it does not send SECTION_SELECTED or scroll.
     * onSectionTabSelected sets it back to true.
     */
    private boolean allowOnTabSelected = true;

    /**
     * Page identifiers passed to getPageListFromDb; when null or empty no pages are requested and
     * the carousel stays empty.
     */
    private ArrayList<String> mPageStrings;

    public TextView mCloseBtn;
    public TextView mTitleTV;
    private View mDivider1;
    private TabLayout mSectionTabs;
    private View mDivider2;
    public ImageCarouselView mImageCarouselView;
    public TextView mJumpToStartBtn;
    public TextView mJumpToEndBtn;
    private ImageView mJumpToStartIv;
    private ImageView mJumpToEndIv;

    private PSConfigGenericView mConfig;
    private List<ReaderSection> mSections;

    /**
     * Page number of the group's current page, or -1 when there is none; loadContent turns it into
     * carousel index mStartPage - 1, so page 1 is index 0.
     */
    private int mStartPage = -1;

    private PageGroup<T> mCurrentPageGroup;

    /**
     * Set when the user picks a section tab; the next main-image change then skips the tab update
     * and the button visibility update and clears the flag, so the scroll the tab started does not
     * reselect a tab.
     */
    private boolean isScrolling = false;
    private boolean mEnableSkipBtns = true;

    /**
     * Maps a page number to its section tab index; filled in loadContent and read by
     * findTabForPage.
     */
    private SparseIntArray mTabs;

    @Override
    public boolean handleAction(Action action) {
        // Returns true for ORIENTATION_CHANGED and PAGE_CHANGED, even when their parameters are
        // missing or of the wrong type; other actions, a null action, or any exception give false.
        if (action != null) {
            try {
                ActionName actionName = action.getName();
                HashMap<ActionParam, Object> params = action.getParams();
                boolean hasParams = params != null;
                switch (actionName) {
                    case ORIENTATION_CHANGED:
                        if (hasParams) {
                            Object orientationObj = params.get(ActionParam.ORIENTATION);
                            if (orientationObj instanceof Integer) {
                                onOrientationChanged((int) orientationObj);
                            }
                        }

                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    case PAGE_CHANGED:
                        if (hasParams) {
                            Object obj = params.get(ActionParam.PAGE_NUM);
                            if (obj instanceof Integer) {
                                int pageNum = (int) obj;
                                // Finds the first page whose number matches; if none matches, the
                                // carousel is left where it is. A null mPages throws here, and the
                                // catch turns that into false.
                                for (BaseReaderPage page: mPages) {
                                    if (page.getPageNum() == pageNum) {
                                        int index =  mPages.indexOf(page);
                                        if (index != -1) {
                                            mImageCarouselView.setCurrentPage(index);
                                            mImageCarouselView.scrollToSelectedChild(index, true);
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        return true;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.ps_pagebrowser_fragment;
    }

    @Override
    public void setupArguments(Bundle savedInstanceState) {
        try {
            // Without a page group or page, mStartPage stays -1 and no start page is scrolled to.
            if (mCurrentPageGroup != null && mCurrentPageGroup.getPage() != null) {
                mStartPage = mCurrentPageGroup.getPage().getPageNum();
            }

            // Any exception here is only logged; mConfig then stays null, and setupComponents
            // fails at the background step and skips its later steps.
            mConfig = mReaderManager.getConfigManager().getConfig().pageBrowser;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupViews(View rootView) {
        try {
            mCloseBtn = rootView.findViewById(R.id.pageBrowser_close);
            mTitleTV = rootView.findViewById(R.id.pageBrowser_title);
            mDivider1 = rootView.findViewById(R.id.pageBrowser_divider1);
            mSectionTabs = rootView.findViewById(R.id.pageBrowser_sections);
            mDivider2 = rootView.findViewById(R.id.pageBrowser_divider2);
            mImageCarouselView = rootView.findViewById(R.id.pageBrowser_imageCarousel);
            // One listener per direction is shared by the text and image buttons, so both forms
            // jump the same way; each view is wired only if the layout has it.
            View.OnClickListener startListener = view -> {
                jumpToEdge(true);
            };

            View.OnClickListener endListener = view -> {
                jumpToEdge(false);
            };
            mJumpToStartBtn = rootView.findViewById(R.id.pageBrowser_jumpToStartTv);
            if (mJumpToStartBtn != null) {
                mJumpToStartBtn.setOnClickListener(startListener);
            }
            mJumpToEndBtn = rootView.findViewById(R.id.pageBrowser_jumpToEndTv);
            if (mJumpToEndBtn != null) {
                mJumpToEndBtn.setOnClickListener(endListener);
            }

            mJumpToStartIv = rootView.findViewById(R.id.pageBrowser_jumpToStartIv);
            if (mJumpToStartIv != null) {
                mJumpToStartIv.setOnClickListener(startListener);
            }
            mJumpToEndIv = rootView.findViewById(R.id.pageBrowser_jumpToEndIv);
            if (mJumpToEndIv != null) {
                mJumpToEndIv.setOnClickListener(endListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupComponents() {
        try {
            // Registers for reader actions so handleAction receives them; onDestroy removes the
            // registration.
            mReaderManager.getActionManager().addObserver(this);

            if (mRootView != null) {
                int backgroundColor = ((PSConfigGenericViewSettings) mConfig.settings).backgroundColor;
                int radius = mConfig.settings.bkgCornerRadius;
                // A radius of 0 gives a plain square background; otherwise the value is taken as
                // dp and turned into pixels, so 8 at a density of 2.0 becomes 16.
                if (radius != 0) {
                    radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics());
                    // The radii array holds x/y pairs clockwise from top-left, so the first four
                    // values round the top-left and top-right corners and the zeros keep the
                    // bottom square.
                    GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.background_curved);
                    gradientDrawable.setColor(backgroundColor);
                    // round only the top corners
                    gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0,0, 0,0});

                    mRootView.setBackground(gradientDrawable);
                } else {
                    mRootView.setBackgroundColor(backgroundColor);
                }
            }


            if (mCloseBtn != null) {
                mCloseBtn.setOnClickListener(v -> {
                    // The toggle is sent only while usable() is true.
                    if (usable()) {
                        mReaderManager.getActionManager().notify(new Action(ActionName.TOGGLE_PAGEBROWSER, TAG));
                    }
                });
            }

            if (mImageCarouselView != null) {
                mImageCarouselView.setShowPageNumbers(true);
                mImageCarouselView.setImageClickListener(new OnClickedIndexListener() {
                    @Override
                    public void onClick(View imageView, int index) {
                        // Carousel taps go to onIndexClickedListener, which turns the index into a
                        // GOTOPAGE action.
                        PSPageBrowserFragment.this.onIndexClickedListener(imageView, index);
                    }
                });

                // Runs when the carousel's main image changes, from a user gesture or a scroll in
                // code.
                OnMainImageChangedListener mainImageChangedListener = (index, fromUser) -> {
                    try {
                       if (!isScrolling) {
                           if (index > -1) {
                               BaseReaderPage page = getPageForPosition(index);
                               if (page != null) {
                                   updateTabs(page);
                               }
                           }

                           //Buttons
                           int visibilityToSet = View.INVISIBLE;

                           if (mEnableSkipBtns) {
                               if (mSections == null || mSections.size() == 0) {
                                   visibilityToSet = View.VISIBLE;
                               }
                           } else {
                               visibilityToSet = View.GONE;
                           }

                           if (mJumpToStartBtn != null && mJumpToStartIv != null) {
                               // Near the start the button is forced INVISIBLE; with the default
                               // limit of 2, index 1 hides it and index 2 shows it.
                               int startBtnVisibilityToSet = index >= JUMP_TO_EDGE_PAGE_LIMIT ? visibilityToSet: View.INVISIBLE;
                               mJumpToStartBtn.setVisibility(startBtnVisibilityToSet);
                               mJumpToStartIv.setVisibility(startBtnVisibilityToSet);
                           }

                           if (mJumpToEndBtn != null && mJumpToEndIv != null) {
                               // Example: with 10 pages the last index is 9, so the end button
                               // follows visibilityToSet up to index 7 and is INVISIBLE at 8 and
                               // 9.
                               int endBtnVisibilityToSet = index <= (mPages.size() - 1) - JUMP_TO_EDGE_PAGE_LIMIT ? visibilityToSet: View.INVISIBLE;
                               mJumpToEndBtn.setVisibility(endBtnVisibilityToSet);
                               mJumpToEndIv.setVisibility(endBtnVisibilityToSet);
                           }
                       }

                       // Cleared on every change, including skipped ones, so only the first change
                       // after a tab selection is ignored.
                       isScrolling = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };

                // Popup mode is passed to the carousel as it stands now, so setIsPopup has to come
                // before this.
                mImageCarouselView.setPopup(mIsPopup);
                mImageCarouselView.setOnMainImageChangedListener(mainImageChangedListener);

                ImageOptions imageOptions = new ImageOptions();
                imageOptions.placeholderResource = R.drawable.pagebrowser_placeholder;
                imageOptions.fallbackResource = R.drawable.pagebrowser_fallback;
                mImageCarouselView.setImageOptions(imageOptions);
            }

            if (mSectionTabs != null) {
                // The tab map is only created when the layout has tabs; findTabForPage checks for
                // null before using it.
                mTabs = new SparseIntArray();
                mSectionTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        onSectionTabSelected(tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        setTabAppearance(tab, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        // A reselected tab goes through the same path as a new selection, so
                        // tapping the current section scrolls back to its start.
                        onSectionTabSelected(tab);
                    }
                });
            }

            if (mTitleTV != null) {
                String title = getResources().getString(R.string.page_browser);
                String jumpToStrStart = getResources().getString(R.string.pageBrowser_jumpToStart_page);
                String jumpToStrEnd = getResources().getString(R.string.pageBrowser_jumpToEnd_page);

                // In popup mode the title and jump labels use the article strings instead of the
                // page strings; all three labels are set only when the title view exists.
                if (mIsPopup) {
                    title = getResources().getString(R.string.article_browser);
                    jumpToStrStart = getResources().getString(R.string.pageBrowser_jumpToStart_article);
                    jumpToStrEnd = getResources().getString(R.string.pageBrowser_jumpToEnd_article);
                }

                mTitleTV.setText(title);
                mJumpToStartBtn.setText(jumpToStrStart);
                mJumpToEndBtn.setText(jumpToStrEnd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TabLayout calls the selection listener from select(), so the flag must be cleared first; a
     * tab that is already selected, or a page with no mapped tab, leaves the tabs unchanged.
     */
    protected void updateTabs(BaseReaderPage page) {
        try {
            TabLayout.Tab tabToSelect = findTabForPage(page);
            if (tabToSelect != null && !tabToSelect.isSelected()) {
                allowOnTabSelected = false;
                tabToSelect.select();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there are no pages; an index out of range throws, and the catch also
     * returns null.
     */
    protected BaseReaderPage getPageForPosition(int i) {
        try {
             if (mPages != null && mPages.size() > 0) {
                return mPages.get(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Takes the tab's label as the second child of its view; the selected tab is bold and an
     * unselected one returns to the default normal typeface.
     */
    private void setTabAppearance(TabLayout.Tab tab, boolean b) {
        try {
            final TextView textView = (TextView) tab.view.getChildAt(1);
            if (b) {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            } else {
                textView.setTypeface(null, Typeface.NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the tapped carousel index to that page's number and asks the reader to go there; an
     * index out of range is caught and nothing is sent.
     */
    protected void onIndexClickedListener(View view, int index) {
        try {
            if (usable()) {
                if (mPages != null) {
                    BaseReaderPage page = mPages.get(index);
                    Action action = new Action(ActionName.GOTOPAGE, TAG, ActionParam.PAGE_NUM, page.getPageNum());
                    mReaderManager.getActionManager().notify(action);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onSectionTabSelected(TabLayout.Tab tab) {
        try {
            // Set before any check, so even a tab selected in code by updateTabs makes the next
            // main-image change skip its updates.
            isScrolling = true;
            if (usable()) {
                if (allowOnTabSelected) {
                    int position = tab.getPosition();
                    // Tab position equals the mSections index, because loadContent adds the tabs
                    // in the same order it rewrites mSections.
                    ReaderSection selectedSection = mSections.get(position);
                    if (selectedSection != null) {
                        Action action = new Action(ActionName.SECTION_SELECTED, TAG);
                        action.addParam(ActionParam.SECTION_NAME, selectedSection.name);
                        action.addParam(ActionParam.PAGE_NUM, selectedSection.startPage);
                        mReaderManager.getActionManager().notify(action);

                        int pageNum = selectedSection.startPage;
                        // Start page to carousel index: a section starting at page 5 scrolls to
                        // index 4, assuming page n sits at index n - 1.
                        int startPageNum = pageNum - 1;

                        mImageCarouselView.scrollToSelectedChild(startPageNum, true);
                    }
                }

                // Reset after every selection, so code-driven selection suppresses exactly one
                // notify-and-scroll.
                allowOnTabSelected = true;
                setTabAppearance(tab, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // The tabs and the second divider start GONE and become VISIBLE only when sections
            // exist.
            int visibilityToSet = View.GONE;
            int noneVisibility = View.GONE;

            if (mSections != null && mSections.size() > 0) {
                visibilityToSet = View.VISIBLE;
                noneVisibility = View.VISIBLE;
            }

            if (mSectionTabs != null) {
                mSectionTabs.setVisibility(visibilityToSet);
            }

            // The skip-button rule is applied to the divider's visibility only when both text
            // buttons exist; the click listeners are reset with the same jump behaviour as in
            // setupViews.
            if (mJumpToStartBtn != null && mJumpToEndBtn != null) {
                if (mEnableSkipBtns) {
                    if (mSections == null || mSections.size() == 0) {
                        noneVisibility = View.VISIBLE;
                    } else {
                        noneVisibility = View.INVISIBLE;
                    }
                } else {
                    noneVisibility = View.GONE;
                }

                mJumpToStartBtn.setOnClickListener(view -> jumpToEdge(true));

                mJumpToEndBtn.setOnClickListener(view -> jumpToEdge(false));
            }

            if (mDivider2 != null) {
                mDivider2.setVisibility(noneVisibility);
            }

            if (mPageStrings != null && mPageStrings.size() > 0) {
                ContentOptions options = new ContentOptions();
                // The page type sent to the content manager follows popup mode.
                if (mIsPopup) {
                    options.pageType = "popup";
                } else {
                    options.pageType = "normal";
                }
                // Pages arrive through the callback; a failure goes to onContentException and the
                // carousel is never filled.
                mReaderManager.getContentManager().getPageListFromDb(mPageStrings, options, new IContentManager.IContentListListener<List<? extends BaseReaderPage>>() {
                    @Override
                    public void deliverContent(List<? extends BaseReaderPage> retrievedPages) {
                        obtainedPagesFromDB(retrievedPages);
                    }

                    @Override
                    public void failed(ContentException ex) {
                        onContentException(ex);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void obtainedPagesFromDB(List<? extends BaseReaderPage> pages) {
        try {
            // The delivered list is stored as-is under a wider element type and then used
            // read-only by this class.
            mPages = (List<BaseReaderPage>) pages;
            loadContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadContent() {
        try {
            // All view updates are submitted to the UI thread through PSThreadManager; any
            // exception is logged and leaves the carousel as it was.
            PSThreadManager.getInstance().submitOnUiThread(() -> {
                try {
                    if (mPages != null && mImageCarouselView != null) {
                        IEndpointManager epManger = mReaderManager.getEndpointManager();

                        ArrayList<String> imageUrls = new ArrayList<>(mPages.size());
                        ArrayList<String> titles = new ArrayList<>(mPages.size());
                        BaseReaderPage startPage = null;
                        int numPages = mPages.size();

                        String thumbnailUrl = null;
                        int tabIndex = -1;

                        ArrayList<ReaderSection> sections = new ArrayList<>();

                        if (mSections != null) {
                            if (mSections.size() > 0) {
                                // Keying by start page keeps one section per start page, the last
                                // one put, and keyAt walks keys in ascending order. Sections
                                // starting at 9, 1, 5 become 1, 5, 9.
                                SparseArray<ReaderSection> sectionsArray = new SparseArray<>();

                                for (ReaderSection section: mSections) {
                                    sectionsArray.put(section.startPage, section);
                                }

                                int sectionsSize = sectionsArray.size();
                                // mSections is rewritten in the sorted order while tabs are added,
                                // so a tab position stays equal to its section index.
                                mSections.clear();
                                for (int i = 0; i < sectionsSize; i++) {
                                    int key = sectionsArray.keyAt(i);
                                    ReaderSection section = sectionsArray.get(key);

                                    mSections.add(section);
                                    mSectionTabs.addTab(mSectionTabs.newTab().setText(section.name));

                                    sections.add(section);
                                }

                                // descending start page, so the first match below is the page's section
                                Collections.reverse(sections);
                            }
                        }


                        for (int i = 0; i < numPages; i++) {
                            BaseReaderPage page = mPages.get(i);
                            if (page.getPageNum() == mStartPage) {
                                startPage = page;
                            }

                            if (page instanceof ReaderPage) {
                                thumbnailUrl = ((ReaderPage) page).getThumbnailUrl();
                            }

                            // With no thumbnail URL on the page, an endpoint URL is built from the
                            // page id in popup mode or from getIosPid otherwise.
                            if (TextUtils.isEmpty(thumbnailUrl)) {
                                if (mIsPopup) {
                                    thumbnailUrl = epManger.getPageJpgEndpoint(page.getPageId()).toString();
                                } else {
                                    thumbnailUrl = epManger.getPageJpgEndpoint(page.getIosPid()).toString();
                                }
                            }

                            String title = page.getName();
                            // Titles are only collected in popup mode and only when non-empty, so
                            // the title list can be shorter than the image list.
                            if (mIsPopup) {
                                if (!TextUtils.isEmpty(title)) {
                                    titles.add(title);
                                }
                            }

                            imageUrls.add(thumbnailUrl);

                            int pageNum;

                            // In popup mode the parent page number picks the section, so an
                            // article falls under the section of the page it belongs to.
                            if (!mIsPopup) {
                                pageNum = page.getPageNum();
                            } else {
                                pageNum = page.getParentPage();
                            }

                            // The first section in the descending list whose start is at or below
                            // the page wins; with starts 9, 5, 1, page 7 skips 9, matches 5, and
                            // gets tab index 1.
                            for (ReaderSection rs : sections) {
                                if (pageNum >= rs.startPage) {
                                    tabIndex = mSections.indexOf(rs);
                                    break;
                                }
                            }
                            if (tabIndex > -1) {
                                // The key is the page's own number even in popup mode, matching
                                // the lookup in findTabForPage.
                                mTabs.put(page.getPageNum(), tabIndex);
                            }
                        }



                        mImageCarouselView.setCurrentPage(mStartPage - 1);
                        mImageCarouselView.setImageUrls(imageUrls);
                        mImageCarouselView.setHeadlineList(titles);


                        // The root view is shown only after the thumbnails have been handed to the
                        // carousel.
                        mRootView.setVisibility(View.VISIBLE);

                        // Jumps without animation, and only for a real start page, since the
                        // default is -1.
                        if (mStartPage > 0) {
                            mImageCarouselView.scrollToSelectedChild(mStartPage - 1, false);
                        }

                        // The start page's tab is selected through updateTabs, so SECTION_SELECTED
                        // is not sent on first display.
                        if (startPage != null) {
                            if (mSections != null && mSections.size() > 0) {
                                BaseReaderPage foundPage = startPage;
                                PSThreadManager.getInstance().submitOnUiThread(() -> {
                                    try {
                                        updateTabs(foundPage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null page, when no map exists, or when the page number has no tab.
     */
    private TabLayout.Tab findTabForPage(BaseReaderPage page) {
        try {
            if (page != null && mTabs != null) {
                int tabIndex = mTabs.get(page.getPageNum(), -1);
                if (tabIndex > -1) {
                    return mSectionTabs.getTabAt(tabIndex);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void jumpToEdge(boolean startOfEdge) {
        try {
            // Right-to-left reverses the ends: start is index 0 left-to-right but the last index
            // right-to-left, and end is the opposite. With 10 pages, right-to-left start goes to
            // index 9.
            boolean isRightToLeftOrientation = mReaderManager.getConfigManager().isRightToLeft();
            int sizeOfPages = mPages.size() - 1;
            int pageNumber = 0;

            if (startOfEdge) {
                if (isRightToLeftOrientation) {
                    pageNumber = sizeOfPages;
                }
            } else {
                if (isRightToLeftOrientation) {
                    pageNumber = 0;
                } else {
                    pageNumber = sizeOfPages;
                }
            }

            // The jump is not animated, unlike scrolls from tabs and page changes.
            mImageCarouselView.scrollToSelectedChild(pageNumber, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reapplies top margins and tab visibility for the given orientation; dimensions are re-read
     * because resources resolve against the current configuration.
     */
    public void onOrientationChanged(int orientation) {
        try {

            if (mParentContainer != null && usable()) {
                // Runs only when the container sits in a ConstraintLayout, because each child's
                // layout params are cast to ConstraintLayout.LayoutParams.
                if (mParentContainer.getParent() instanceof ConstraintLayout) {
                    // Tabs are shown only when sections exist and the device is not a phone in
                    // landscape.
                    boolean showSectionTabs = mSections != null && mSections.size() > 0 && !(DeviceUtils.isPhone(getActivity()) && orientation == Configuration.ORIENTATION_LANDSCAPE);

                    int tabMarginTop;
                    int divider1Top;
                    int titleMarginTop = getResources().getDimensionPixelOffset(R.dimen.page_browser_title_margin_top);

                    int visibilityToSet = showSectionTabs ? View.VISIBLE : View.GONE;
                    int noneVisibility = View.VISIBLE;

                    if (mTitleTV != null) {
                        //update title margin top
                        ConstraintLayout.LayoutParams titleTVParams = (ConstraintLayout.LayoutParams) mTitleTV.getLayoutParams();
                        titleTVParams.topMargin = titleMarginTop;
                    }


                    if (mCloseBtn != null) {
                        //update close margin top
                        int tVMarginTop = getResources().getDimensionPixelOffset(R.dimen.page_browser_close_margin_top);
                        ConstraintLayout.LayoutParams closeBtnParams = (ConstraintLayout.LayoutParams) mCloseBtn.getLayoutParams();
                        closeBtnParams.topMargin = tVMarginTop;
                    }

                    if (mDivider1 != null) {
                        divider1Top = getResources().getDimensionPixelOffset(R.dimen.page_browser_divider1_margin_top);

                        ConstraintLayout.LayoutParams divider1Params = (ConstraintLayout.LayoutParams) mDivider1.getLayoutParams();
                        divider1Params.topMargin = divider1Top;
                    }

                    if (mSectionTabs != null) {
                        tabMarginTop = getResources().getDimensionPixelOffset(R.dimen.page_browser_sectiontab_margin_top);
                        ConstraintLayout.LayoutParams sectionTabParams = (ConstraintLayout.LayoutParams) mSectionTabs.getLayoutParams();
                        sectionTabParams.topMargin = tabMarginTop;

                        // Visibility is only set when it differs from the current one.
                        if (mSectionTabs.getVisibility() != visibilityToSet) {
                            mSectionTabs.setVisibility(visibilityToSet);
                        }
                    }

                    if (mDivider2 != null) {
                        int topMarginDivider = getResources().getDimensionPixelOffset(R.dimen.quad_offset);
                        ConstraintLayout.LayoutParams divider2Params = (ConstraintLayout.LayoutParams) mDivider2.getLayoutParams();
                        divider2Params.topMargin = topMarginDivider;

                        // The second divider is hidden only when there are no visible tabs and the
                        // skip buttons are disabled.
                        if (!showSectionTabs && !mEnableSkipBtns) {
                            noneVisibility = View.GONE;
                        }

                        if (mDivider2.getVisibility() != noneVisibility) {
                            mDivider2.setVisibility(noneVisibility);
                        }
                    }

                    if (mImageCarouselView != null) {
                        int imageCarouselMTop = getResources().getDimensionPixelOffset(R.dimen.page_browser_imagecarousel_margin_top);
                        ConstraintLayout.LayoutParams imageCarouselParams = (ConstraintLayout.LayoutParams) mImageCarouselView.getLayoutParams();
                        imageCarouselParams.topMargin = imageCarouselMTop;

                        // Rebinds the carousel items after the layout change.
                        mImageCarouselView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean decrypt() {
        // Always reports success without doing any work.
        return true;
    }

    @Override
    public List<BaseReaderPage> getPages() {
        // Null until pages have been delivered.
        return mPages;
    }

    public void setIsPopup(boolean isPopup) {
        this.mIsPopup = isPopup;
    }

    /**
     * The page group is only read in setupArguments, to find the start page number.
     */
    public void setCurrentPageGroup(PageGroup<T> pageGroup) {
        this.mCurrentPageGroup = pageGroup;
    }

    /**
     * The list is kept, not copied, and loadContent sorts and rewrites it, so the caller's list
     * changes too.
     */
    public void setSections(ArrayList<ReaderSection> sections) {
        this.mSections = sections;
    }

    public void setPageStrings(ArrayList<String> pageStrings) {
        this.mPageStrings = pageStrings;
    }

    public boolean isEnableSkipBtns() {
        return mEnableSkipBtns;
    }

    public void setEnableSkipBtns(boolean enableSkipBtns) {
        // Read when the main image changes, in onActivityCreated and in onOrientationChanged.
        this.mEnableSkipBtns = enableSkipBtns;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (usable()) {
                Resources res = getActivity().getResources();
                // Applies the layout for the current orientation each time the fragment resumes,
                // since no orientation action may have arrived while it was paused.
                onOrientationChanged(res.getConfiguration().orientation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            // Stops receiving actions first, then tells observers the page browser is now GONE,
            // all before the base class teardown.
            mReaderManager.getActionManager().removeObserver(this);
            Action action = new Action(ActionName.PAGEBROWSER_VISBILITY_CHANGED, TAG);
            action.addParam(ActionParam.VISIBILITY, View.GONE);
            mReaderManager.getActionManager().notify(action);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }
}
