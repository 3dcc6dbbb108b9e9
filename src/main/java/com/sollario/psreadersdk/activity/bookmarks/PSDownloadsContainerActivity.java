/*
 * Downloads screen built on the bookmarks screen, swapping in its own layout, adapter and the
 * downloads section of the configuration for header, footer and settings. loadContent hands
 * updateItems two single-item lists, one holding a new ReaderEdition and one holding a new
 * ReaderPage. modifyTabLayout turns off swiping on the view pager. handleAction takes
 * OPEN_SAVED_PAGE itself by asking mReaderManager to open the reader at the stored page, and
 * passes every other action to the parent.
 */
package com.sollario.psreadersdk.activity.bookmarks;

import android.util.Log;

import com.sollario.psreadersdk.R;
import com.sollario.psreadersdk.adapter.bookmarks.PSDownloadsAdapter;
import com.sollario.reader_sdk.adapter.PSContentAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PSDownloadsContainerActivity extends PSBookmarksContainerActivity {

    private static final String TAG = "PS_" + PSDownloadsContainerActivity.class.getSimpleName();

    @Override
    public int getLayout() {
        return R.layout.ps_downloads_container_activity;
    }

    @Override
    public void loadContent() {
        try {
            //should make a class for this to cast to
            List<List<IContent>> content = new ArrayList<>(2);
            List<IContent> tabContent = new ArrayList<>(1);
            //todo edition should have getpagetype/layouts overriden so it uses the name passed in
            tabContent.add(new ReaderEdition());
            content.add(tabContent);
            List<IContent> tabContent2 = new ArrayList<>(1);
            tabContent2.add(new ReaderPage());
            content.add(tabContent2);
            // Any exception while building or updating is printed and swallowed, so the screen
            // keeps whatever items it had before.
            updateItems(content);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public PSContentAdapter getAdapter(){
        // A new adapter is built on each call, using the support fragment manager.
        return new PSDownloadsAdapter(getSupportFragmentManager(), null);
    }

    @Override
    protected PSConfigNavigationBar getConfigNavBar() {
        return getConfig().getDownloads().getHeader();
    }

    @Override
    protected PSConfigNavigationBar getConfigFooterNavBar() {
        return getConfig().getDownloads().getFooter();
    }

    @Override
    protected PSConfigGenericViewSettings getConfigSettings() {
        return getConfig().getDownloads().getSettings();
    }

    @Override
    protected void modifyTabLayout() {
        // Failures here are only printed, so the tab layout setup is never interrupted.
        try {
            if(mViewPager != null){
                // With swiping off, the pager can't be moved by a swipe gesture. The step is
                // skipped when mViewPager is null.
                mViewPager.enablePageSwipe(false);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void removeAllSaved() {
        super.removeAllSaved();
    }

    @Override
    protected void removeSelected() {
        super.removeSelected();
    }

    @Override
    public boolean handleAction(Action action) {
        if(action != null) {
            try {
                Action.ActionName name = action.getName();
                HashMap<Action.ActionParam, Object> params = action.getParams();
                switch (name) {
                    // This case returns true once it is reached without an exception, even when
                    // params are missing or the type checks fail, so the parent never sees it.
                    case OPEN_SAVED_PAGE:
                        if (params != null) {
                            Object pageId = params.get(Action.ActionParam.PAGE_ID);
                            Object pageType = params.get(Action.ActionParam.PAGE_TYPE);
                            Object pageNumber = params.get(Action.ActionParam.PAGE_NUM);
                            Object editionGuid = params.get(Action.ActionParam.EDITION_GUID);
                            // The reader opens only when EDITION_GUID and PAGE_TYPE are both
                            // Strings. Otherwise nothing loads, but the action still counts as
                            // handled.
                            if (editionGuid instanceof String && pageType instanceof String) {
                                ContentOptions options = new ContentOptions();
                                // A PAGE_NUM value that isn't an Integer throws ClassCastException
                                // here. The outer catch takes it, and the action then falls
                                // through to super.handleAction.
                                options.pageNum = (Integer) pageNumber;
                                options.pageId = (String) pageId;
                                // Loading runs through a listener. Both outcomes hide the progress
                                // bar, and on failure the error also goes to onContentException.
                                mReaderManager.loadReader(this, (String) editionGuid, options, new ReaderLoadListener() {
                                    @Override
                                    public void loaded() {
                                        try {
                                            hideProgressBar();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void failed(ContentException e) {
                                        // Errors thrown while hiding the bar or reporting the
                                        // failure are printed, so nothing escapes the listener
                                        // callback.
                                        try {
                                            hideProgressBar();
                                            onContentException(e);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                        Log.d(TAG, "Action: " + name);
                        return true;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for null actions, for every action other than OPEN_SAVED_PAGE, and after any
        // exception in the switch.
        return super.handleAction(action);
    }

}
