package com.sollario.psreadersdk.activity.pagebrowser;

import android.content.Intent;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sollario.psreadersdk.R;
import com.sollario.reader_sdk.activity.CustomToolbarActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.OnClickedIndexListener;
import com.sollario.reader_sdk.component.listener.OnMainImageChangedListener;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.widget.ImageCarouselView;

import java.util.ArrayList;
import java.util.List;

/**
 * A subclass of {@link CustomToolbarActivity} that displays a carousel of edition pages
 * as well as a tabbed section navigator
 *
 * Can be passed the following input Extras (as an Intent)
 * - pageBrowserStartPage (int) : Page number on which you want to open the pagebrowser
 * - pageBrowserSections (ArrayList of ReaderSection)
 * - pageBrowserPages (ArrayList of String (Page IDs))
 */
public class PSPageBrowserActivity extends CustomToolbarActivity implements IActionListener {
    private static final String TAG = "PS_" + PSPageBrowserActivity.class.getSimpleName();

    private List<ReaderSection> mSections;

    private List<BaseReaderPage> mPages;

    private SparseIntArray mTabs;

    private TabLayout mSectionTabs;

    private ImageCarouselView mImageCarouselView;

    private volatile boolean allowOnTabSelected = true;

    private int mStartPage = -1;

    private TextView mTitle;

    @Override
    public int getLayout() {
        return R.layout.activity_pagebrowser;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        try {
            mTabs = new SparseIntArray();
            mSectionTabs = (TabLayout) findViewById(R.id.pagebrowser_sections);
            OnClickedIndexListener imageClickListener = new OnClickedIndexListener() {
                @Override
                public void onClick(View v, int index) {
                    try {
                        //Pass page index + 1 back to the reader as the view index starts from 0
                        Intent i = new Intent();
                        i.putExtra("pageBrowserSelectedPage", index + 1);
                        setResult(RESULT_OK, i);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mImageCarouselView = (ImageCarouselView) this.findViewById(R.id.pagebrowser_imageCarousel);
            mImageCarouselView.setImageClickListener(imageClickListener);
            OnMainImageChangedListener pageListener = (int newPosition, boolean fromSwipe) -> {
                if (newPosition > -1) {
                    try {
                        BaseReaderPage page = getPageForPosition(newPosition);
                        if (page != null) {
                            updateTitle(buildTitle(page));
                            if (fromSwipe) {
                                updateTabs(page);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mImageCarouselView.setOnMainImageChangedListener(pageListener);
            mSectionTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        if (allowOnTabSelected) {
                            int position = tab.getPosition();
                            ReaderSection section = mSections.get(position);
                            if (section != null) {
                                //Get this into 0 indexed for the carousel view
                                int carouselIndex = section.startPage - 1;
                                mImageCarouselView.scrollToPosition(carouselIndex);
                            }
                        }
                        allowOnTabSelected = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    //Ignore
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    //Ignore
                }
            });
            mTitle = (TextView) findViewById(R.id.pagebrowser_title);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Setup our reader Action Listener
        mReaderManager.getActionManager().enableObserver(this);
    }

    @Override
    protected void onPause() {
        //Teardown our reader Action Listener
        mReaderManager.getActionManager().disableObserver(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //Clean up our reader Action Listener
        mReaderManager.getActionManager().removeObserver(this);
        super.onDestroy();
    }

    /**
     * Respond to reader actions
     * @param action action to handle
     * @return true if we handled the action, false if we want to leave it for other observers
     */
    @Override
    public boolean handleAction(Action action) {
        if (action != null) {
            try {
                Action.ActionName actionName = action.getName();
                action.getParams();
                switch (actionName) {
                    /**
                     * Reader is telling us to close this view
                     */
                    case CLOSE_VIEW: {
                        onBackPressed();
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    }
                    /**
                     * Reader is telling us that the option has been disabled
                     */
                    case NOT_SUPPORTED: {
                        mReaderManager.getActionManager().handleNotSupported(this, action);
                        return true;
                    }
                    default: {
                        break;
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        //We did not complete this action, allow other observers to handle it
        return false;
    }

    @Override
    public void loadContent() {
        super.loadContent();
        //Set our carousel page view
        try {
            PSThreadManager.getInstance().submitOnUiThread(() -> {
                try {
                    if (mPages != null) {
                        mSectionTabs.removeAllTabs();
                        List<String> carouselUrls = new ArrayList<>(mPages.size());

                        int pageCount = mPages.size();
                        int sectionCount = mSections != null ? mSections.size() : 0;
                        int sectionIndex = -1;
                        BaseReaderPage pageToAnimate = null;
                        for (int i = 0; i < pageCount; i++) {
                            //Set the carousel urls
                            BaseReaderPage page = mPages.get(i);
                            if (page.getPageNum() == mStartPage) {
                                pageToAnimate = page;
                            }
                            carouselUrls.add(mReaderManager.getEndpointManager().getPageJpgEndpoint(page.getIosPid()).toString());

                            //Build tab index
                            for (int j = 0; j < sectionCount; j++) {
                                //Search for a section
                                ReaderSection section = mSections.get(j);
                                if (section.startPage == page.getPageNum()) {
                                    sectionIndex = j;
                                    TabLayout.Tab tab = mSectionTabs.newTab().setText(section.name);
                                    mSectionTabs.addTab(tab);
                                    break;
                                }
                            }

                            //Cache the section index; pages without their own section keep the previous one
                            if (sectionIndex > -1) {
                                mTabs.put(page.getPageNum(), sectionIndex);
                            }
                        }
                        //Set the carousel urls
                        mImageCarouselView.setImageUrls(carouselUrls);

                        // Scroll to the currently selected page
                        if (mStartPage > 0 && mImageCarouselView != null) {
                            mImageCarouselView.scrollToPosition(mStartPage - 1);
                        }

                        // Scroll to the currently selected section
                        if (pageToAnimate != null) {
                            BaseReaderPage startPage = pageToAnimate;
                            PSThreadManager.getInstance().submitOnUiThread(() -> {
                                try {
                                    //Find the correct Tab
                                    TabLayout.Tab tab = findTabForPage(startPage);

                                    // Get the tab view from the tab strip and scroll straight to it
                                    View tabView = ((ViewGroup) mSectionTabs.getChildAt(0)).getChildAt(tab.getPosition());

                                    // Check language direction to scroll to the correct position
                                    int scrollToXPosition = mReaderManager.getConfigManager().isRightToLeft() ? tabView.getRight() : tabView.getLeft();
                                    mSectionTabs.scrollTo(scrollToXPosition, 0);
                                } catch(Exception ex) {
                                    ex.printStackTrace();
                                }
                            });
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateTabs(BaseReaderPage page) {
        try {
            TabLayout.Tab tab = findTabForPage(page);
            if (tab != null && !tab.isSelected()) {
                allowOnTabSelected = false;
                tab.select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected BaseReaderPage getPageForPosition(int position) {
        try {
            if (mPages != null && mPages.size() > 0) {
                return mPages.get(position);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setupComponents() {
        super.setupComponents();
        //Add Action Listener
        mReaderManager.getActionManager().addObserver(this);
    }

    @Override
    public void setupArguments() {
        super.setupArguments();
        //Get the intent extras
        try {
            Intent intent = getIntent();
            if (intent != null) {
                mStartPage = intent.getIntExtra("pageBrowserStartPage", 1);
                ArrayList<String> pageIds = intent.getStringArrayListExtra("pageBrowserPages");
                if (pageIds != null && pageIds.size() > 0) {
                    mReaderManager.getContentManager().getPageListFromDb(pageIds, new ContentOptions(), new IContentManager.IContentListListener<List<? extends BaseReaderPage>>() {
                        @Override
                        public void deliverContent(List<? extends BaseReaderPage> list) {
                            try {
                                mPages = (List<BaseReaderPage>) list;

                                ArrayList<ReaderSection> sections = intent.getParcelableArrayListExtra("pageBrowserSections");
                                if (sections != null && sections.size() > 0 && mSectionTabs != null) {
                                    mSections = sections;
                                }
                                loadContent();
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failed(ContentException e) {
                            onContentException(e);
                        }
                    });
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected PSConfigNavigationBar getConfigNavBar() {
        return getConfig().getPageBrowser().getHeader();
    }

    @Override
    protected PSConfigNavigationBar getConfigFooterNavBar() {
        return getConfig().getPageBrowser().getFooter();
    }

    @Override
    protected PSConfigGenericViewSettings getConfigSettings() {
        return getConfig().getPageBrowser().getSettings();
    }

    private TabLayout.Tab findTabForPage(BaseReaderPage page) {
        TabLayout.Tab result = null;
        try {
            if (page != null && mTabs != null) {
                int tabIndex = mTabs.get(page.getPageNum(), -1);
                if (tabIndex > -1) {
                    result = mSectionTabs.getTabAt(tabIndex);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void updateTitle(String newTitle) {
        try {
            if (mTitle != null) {
                mTitle.setText(newTitle);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private String buildTitle(BaseReaderPage page) {
        String pageNumPrefix = "Page ";
        String result = pageNumPrefix + page.getPageNum();
        return result;
    }
}
