/*
 * Runs content searches for the reader and lists the hits, and tapping a hit can open the reader
 * at that hit's page. A query arrives either as an ACTION_SEARCH intent (through onCreate or
 * onNewIntent) or as a DO_SEARCH action from the action manager. Both paths go through doSearch,
 * which takes its scope from the selected tab and hands mSearchListener to the content manager.
 * That listener posts results or a failure onto mHandler, where the shared mAdapter is refilled.
 * mEditionGuid, set in setupArguments and possibly replaced in onFirstLoad, decides whether tab 0
 * can be used; the observer is added in setupComponents, enabled in onResume, disabled in onPause
 * and removed in onDestroy.
 */
package com.sollario.psreadersdk.activity.search;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sollario.psreadersdk.R;
import com.sollario.psreadersdk.adapter.search.PSSearchAdapter;
import com.sollario.psreadersdk.widget.ItemOffsetDecoration;
import com.sollario.reader_sdk.activity.TabbedToolbarActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Activity that searches edition content and lists the results, with tabs for
 * searching this edition or all editions.
 */
public class PSSearchActivity
        extends TabbedToolbarActivity
        implements IActionListener {
    //Log details
    private static final String TAG = "PS_" + PSSearchActivity.class.getSimpleName();

    /**
     * Scope passed to the search when tab 0 is selected: either the non-empty arg_edition_id extra
     * or a value containing pbid=, which onFirstLoad reads as having no edition.
     */
    private String mEditionGuid;

    /** Search Results */
    private RecyclerView mRecyclerView;

    /**
     * Shared by setupViews, updateTheme and both result paths; it stays null until setupViews
     * creates it.
     */
    private PSSearchAdapter mAdapter;

    /**
     * Callback handed to every search; it is only assigned in setupComponents, so a search started
     * before then passes null.
     */
    private IContentManager.IContentListListener<List<SearchResult>> mSearchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //If we are loading the search as an intent, handle it
        checkForIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Enable Search Action List
        mReaderManager.getActionManager().enableObserver(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // setIntent makes later getIntent calls, such as the one in setupArguments, see this
            // new intent rather than the one that launched the activity.
            setIntent(intent);
            checkForIntent(intent);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        //Disable Search Action List
        mReaderManager.getActionManager().disableObserver(this);
        // The observer is disabled before super.onPause, mirroring onResume; it stays registered
        // until onDestroy removes it.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mReaderManager.getActionManager().removeObserver(this);
        super.onDestroy();
    }

    /**
     * Reached from mSearchListener.deliverContent. All adapter work is posted to mHandler, and
     * when mHandler is null the results are dropped without any message.
     */
    public void displayResults(List<SearchResult> searchResults) {
        try {
            if (mHandler != null) {
                mHandler.post(() -> {
                    try {
                        mAdapter.setSearchResults(searchResults);
                        mAdapter.notifyDataSetChanged();

                        // Reports the load as finished with true, whereas loadContent reports
                        // false.
                        if (mContentLoadCallback != null) {
                            mContentLoadCallback.loaded(true);
                        }

                        // A null or empty list has already replaced the adapter contents above, so
                        // earlier hits are cleared before the no-results toast appears.
                        if (searchResults == null || searchResults.isEmpty()) {
                            PSUtils.displayToast(this, getString(R.string.search_results_none));
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab 0 passes mEditionGuid as the scope; any other tab passes "&pbid=" followed by the
     * config's unique id, so with tab 1 selected and an id of abc the scope is "&pbid=abc". The
     * progress bar shown here is hidden by onContentLoaded or by the failure path of
     * mSearchListener.
     */
    public void doSearch(String query) {
        try {
            showProgressBar();
            //Tab 0 searches the current edition only
            mReaderManager.getContentManager().getSearchResults(query, mTabLayout.getSelectedTabPosition() == 0 ? mEditionGuid : "&pbid=" + mReaderManager.getConfigManager().getUniqueId(), false, mSearchListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.demo_search_activity;
    }

    /**
     * Returns true only for CLOSE_VIEW, DO_SEARCH and NOT_SUPPORTED; any other name, a null action
     * or an exception returns false so other observers can take the action.
     */
    @Override
    public boolean handleAction(Action action) {
        if (action != null) {
            try {
                Action.ActionName actionName = action.getName();
                HashMap<Action.ActionParam, Object> params = action.getParams();
                switch (actionName) {
                    case CLOSE_VIEW: {
                        onBackPressed();
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    }
                    case DO_SEARCH: {
                        // DO_SEARCH counts as handled even when QUERY is missing or not a String;
                        // in that case no search is run.
                        if (params != null) {
                            Object query = params.get(Action.ActionParam.QUERY);
                            if (query instanceof String) {
                                doSearch((String) query);
                            }
                        }
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    }
                    case NOT_SUPPORTED : {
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

    /**
     * No content is fetched here, since results only come from searches, so the callback is told
     * false straight away.
     */
    @Override
    public void loadContent() {
        try {
            if (mContentLoadCallback != null) {
                mContentLoadCallback.loaded(false);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onContentLoaded() {
        hideProgressBar();
    }

    @Override
    public void onContentUpdated() {

    }

    /**
     * A null mEditionGuid, or one containing pbid=, means no edition id was supplied. Then tab 0
     * consumes every touch and shows an error toast, so the user cannot switch to edition search,
     * and tab 1 is selected instead.
     */
    @Override
    public void onFirstLoad() {
        try {
            //Find the edition to search
            //If no edition found, search all
            if (mEditionGuid == null || mEditionGuid.contains("pbid=")) {
                View editionSearch = mTabLayout.getTabAt(0).view;
                editionSearch.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        PSUtils.displayToast(PSSearchActivity.this, getString(R.string.error_search_noEdition));
                        return true;
                    }
                });
                // The same no-edition value that setupArguments assigns; when mEditionGuid was
                // null this is where it gets that value.
                mEditionGuid = "&amp;pbid=YOUR_PUBLICATION_GUID";
                mTabLayout.getTabAt(1).select();
            } else {
                mTabLayout.getTabAt(0).select();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNavBarLoaded(boolean isFooter) {

    }

    /**
     * Switching tabs reruns the current query with the new scope. Double quotes are stripped from
     * the title first, so a title reading "cats" with quotes searches for cats. An empty or
     * missing title triggers no search.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            //If the last search term is not empty, re-perform the search
            TextView searchTitle = mNavigationBar.getSearchTitle();
            if (searchTitle != null && !TextUtils.isEmpty(searchTitle.getText())) {
                String currentQuery = searchTitle.getText().toString();
                doSearch(currentQuery.replace("\"",""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void setupArguments() {
        // A non-empty arg_edition_id extra becomes mEditionGuid and the method returns early; a
        // missing intent, missing extras or an empty id falls through to the no-edition value and
        // selects tab 1.
        super.setupArguments();
        //Get any arguments
        try {
            Intent i = getIntent();
            if (i != null) {
                Bundle extras = i.getExtras();
                //Check for edition guids
                if (extras != null) {
                    String edition = extras.getString("arg_edition_id", null);
                    if (!TextUtils.isEmpty(edition)) {
                        mEditionGuid = edition;
                        return;
                    }
                }
            }
            mEditionGuid = "&amp;pbid=YOUR_PUBLICATION_GUID";
            //Select tab 1 as if there is no Edition it is in search all mode
            TabLayout.Tab tab = ((TabLayout) findViewById(R.id.tabLayout)).getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupComponents() {
        super.setupComponents();
        try {
            //Listen for Actions
            mReaderManager.getActionManager().addObserver(this);

            // deliverContent forwards to displayResults, which does its own posting; failed
            // reports the exception through onContentException and then posts a reset that empties
            // the list, hides the progress bar and shows the no-results toast.
            mSearchListener = new IContentManager.IContentListListener<List<SearchResult>>() {
                @Override
                public void deliverContent(List<SearchResult> searchResults) {
                    try {
                        displayResults(searchResults);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(ContentException e) {
                    try {
                        onContentException(e);
                        mHandler.post(() -> {
                            try {
                                mAdapter.setSearchResults(null);
                                mAdapter.notifyDataSetChanged();
                                hideProgressBar();
                                PSUtils.displayToast(PSSearchActivity.this, getString(R.string.search_results_none));
                            } catch(Exception ex) {
                                ex.printStackTrace();
                            }
                        });
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected PSConfigNavigationBar getConfigNavBar() {
        // Header, footer and settings all come from the search section of the config;
        // getConfigSettings is called again each time the text colour is checked.
        return getConfig().getSearch().getHeader();
    }

    @Override
    protected PSConfigNavigationBar getConfigFooterNavBar() {
        return getConfig().getSearch().getFooter();
    }

    @Override
    protected PSConfigGenericViewSettings getConfigSettings() {
        return getConfig().getSearch().getSettings();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        //Set up the recycler view
        try {
            mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            mRecyclerView.setHasFixedSize(true);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            // Each row's view tag carries its SearchResult. The reader opens at that result's page
            // only when this screen was loaded from the reader or a single reader instance is in
            // use; otherwise a tap does nothing.
            View.OnClickListener pageBrowserClickListener = view -> {
                try {
                    Object tag = view.getTag();
                    if (tag instanceof SearchResult) {
                        SearchResult result = (SearchResult) tag;
                        if (mWasLoadedFromReader || mReaderManager.getUseSingleReaderInstance()) {
                            //Open the reader on the page of the result
                            ContentOptions contentOptions = new ContentOptions();
                            contentOptions.pageNum = result.getPageNum();
                            // Either outcome hides the progress bar; a failure is also passed to
                            // onContentException.
                            mReaderManager.loadReader(PSSearchActivity.this, result.getId(), contentOptions, new ReaderLoadListener() {
                                @Override
                                public void failed(ContentException e) {
                                    try {
                                        hideProgressBar();
                                        onContentException(e);
                                    } catch(Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }

                                @Override
                                public void loaded() {
                                    try {
                                        hideProgressBar();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            };

            //Set the adapter for the recyclerview container
            mAdapter = new PSSearchAdapter(pageBrowserClickListener,
                    mReaderManager.getImageManager(), mReaderManager.getEndpointManager(),
                    Integer.toString(getResources().getDimensionPixelSize(R.dimen.search_height)),
                    getString(R.string.search_page));

            // ItemOffsetDecoration is built from the double_offset dimension and added before the
            // divider, which follows the layout manager's orientation (vertical for this default
            // LinearLayoutManager).
            ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(0, getResources().getDimensionPixelSize(R.dimen.double_offset), false);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                    linearLayoutManager.getOrientation());
            mRecyclerView.addItemDecoration(itemDecoration);
            mRecyclerView.addItemDecoration(dividerItemDecoration);

            // A textColor of 0 counts as unset and leaves the adapter's own colour in place.
            if (getConfigSettings() != null && getConfigSettings().textColor != 0) {
                mAdapter.mTextColour = getConfigSettings().textColor;
            }
            mRecyclerView.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void updateTheme() {
        super.updateTheme();
        try {
            //Modify colours etc that were not applied by theme engine
            if (getConfigSettings() != null && mAdapter != null && getConfigSettings().textColor != 0) {
                mAdapter.mTextColour = getConfigSettings().textColor;
                //Invalidate all data in the adapter
                mAdapter.notifyDataSetChanged();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    protected void checkForIntent(Intent intent) {
        try {
            // Only an ACTION_SEARCH intent, with its action compared ignoring case, and a
            // non-empty SearchManager.QUERY starts a search; every other intent is ignored.
            if (intent != null && Intent.ACTION_SEARCH.equalsIgnoreCase(intent.getAction())) {
                String query = intent.getStringExtra(SearchManager.QUERY);
                //Retrieve the query
                if (!TextUtils.isEmpty(query)) {
                    //We are executing the search via an intent so perform the query immediately
                    doSearch(query);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
