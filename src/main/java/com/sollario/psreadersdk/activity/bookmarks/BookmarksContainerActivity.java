/*
 * Abstract screen that shows one edition's saved bookmarks in a tabbed pager and reacts to actions
 * broadcast through the reader manager's action manager. Setup reads the page type and edition
 * from the launching intent, registers this activity as an action observer, and hides the tab
 * strip with page swiping turned off. loadContent then builds the per-tab content lists and hands
 * them to updateItems. Actions that open a bookmark or popup become ContentOptions passed to
 * loadReader, while a long press toggles an action mode whose menu broadcasts removal actions back
 * through the same manager. The observer is enabled in onResume, disabled in onPause and removed
 * in onDestroy.
 */
package com.sollario.psreadersdk.activity.bookmarks;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.sollario.psreadersdk.R;
import com.sollario.psreadersdk.adapter.bookmarks.PSBookmarksAdapter;
import com.sollario.reader_sdk.activity.TabbedFragmentsActivity;
import com.sollario.reader_sdk.adapter.PSContentAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.fragment.reader.IEditionReader;
import com.sollario.utilities.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BookmarksContainerActivity extends TabbedFragmentsActivity implements IActionListener {

    /**
     * Prefixes the simple class name, giving "PS_BookmarksContainerActivity".
     */
    private static final String TAG = "PS_" + BookmarksContainerActivity.class.getSimpleName();

    /**
     * Edition whose bookmarks are shown, read from the "arg_edition" extra; when it stays null,
     * removeAllSaved broadcasts the all-bookmarks removal instead of the per-edition one.
     */
    protected ReaderEdition mEdition;
    /**
     * Non-null while edit mode is showing: set in onCreateActionMode and cleared in
     * onDestroyActionMode, so toggleEditMode uses it to decide between starting and finishing the
     * mode.
     */
    protected ActionMode mActionMode;
    /**
     * Page type from the "arg_page_type" extra, or "normal" when that extra is null or empty; it
     * is stamped onto the edition and handed to the bookmarks adapter.
     */
    protected String mPageType;

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes delivery of actions to handleAction while the screen is visible; registration
        // itself happens once, in setupComponents.
        mReaderManager.getActionManager().enableObserver(this);
    }

    @Override
    protected void onPause() {
        //Disable Observer
        mReaderManager.getActionManager().disableObserver(this);

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //Remove Observer
        mReaderManager.getActionManager().removeObserver(this);

        super.onDestroy();
    }

    @Override
    public void onContentUpdated() {
    }

    @Override
    public void onContentLoaded() {
    }

    @Override
    public PSContentAdapter getAdapter(){
        return new PSBookmarksAdapter(getSupportFragmentManager(), null,mPageType);
    }

    @Override
    public boolean handleAction(Action action) {
        if(action != null) {
            try {
                Action.ActionName name = action.getName();
                HashMap<Action.ActionParam, Object> params = action.getParams();
                switch (name) {
                    case NOT_SUPPORTED:
                        mReaderManager.getActionManager().handleNotSupported(this,action);
                        return true;
                    case CLOSE_VIEW:
                        onBackPressed();
                        Log.d(TAG, "Action: " + name);
                        return true;
                    // A long press opens edit mode, or closes it if it is already open.
                    case LONG_PRESS_BOOKMARK:
                        toggleEditMode();
                        Log.d(TAG, "Action: " + name);
                        return true;
                    case OPEN_BOOKMARK:
                        if (params != null) {
                            Object pageId = params.get(Action.ActionParam.BOOKMARK);
                            Object pageType = params.get(Action.ActionParam.PAGE_TYPE);
                            Object pageNumber = params.get(Action.ActionParam.PAGE_NUM);
                            Object editionGuid = params.get(Action.ActionParam.EDITION_GUID);
                            // Both the edition guid and the page type must be strings, or nothing
                            // loads, though the case still returns true. The page number is cast
                            // to Integer; a value of another type throws, which the outer catch
                            // turns into a false result.
                            if (editionGuid instanceof String && pageType instanceof String) {
                                ContentOptions options = new ContentOptions();
                                options.pageNum = (Integer) pageNumber;
                                options.pageId = (String) pageId;
                                options.pageType = (String) pageType;
                                // On success the listener only hides the progress bar. On failure
                                // it also passes the ContentException to onContentException.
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
                    case OPEN_POPUP:
                        if (params.containsKey(Action.ActionParam.POPUP_ID)) {
                            Object inputId = params.get(Action.ActionParam.POPUP_ID);
                            if (inputId instanceof String) {
                                final String popupId = (String) inputId;
                                // The popup page is looked up in the database first, because its
                                // edition guid, page number and page type come from the stored
                                // page rather than from the action's parameters.
                                mReaderManager.getContentManager().getPageFromDb(popupId, new IContentManager.IContentListener<BaseReaderPage>() {
                                    @Override
                                    public void deliverContent(BaseReaderPage page) {
                                        try {
                                            String editionGuid = page.getEditionGuid();
                                            ContentOptions options = new ContentOptions();
                                            options.pageId = popupId;
                                            options.pageNum = page.getPageNum();
                                            options.pageType = page.getPageType();
                                            // The popup opens in the popup activity class, using
                                            // the fragment class and layout id from the two
                                            // overridable hooks below. It is flagged as loaded
                                            // from a reader and passes no load listener, so there
                                            // is no progress bar handling here.
                                            options.activityClass = mReaderManager.getClassManager().getPopupClass();
                                            //todo not sure if this will work here
                                            options.layoutId = getTargetLayoutId();
                                            options.fragmentClass = getTargetFragmentClass();
                                            options.wasLoadedFromReader = true;
                                            mReaderManager.loadReader(BookmarksContainerActivity.this, editionGuid, options,null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void failed(ContentException e) {
                                        Log.e("rowan", "failed: " + e);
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
        return false;
    }

    /**
     * Subclass hook for the fragment class a popup opens in; by default it is the class manager's
     * popups class.
     */
    protected Class<? extends IEditionReader> getTargetFragmentClass() {
        return mReaderManager.getClassManager().getPopupsClass();
    }

    /**
     * Subclass hook for the container view id that receives the popup fragment.
     */
    protected int getTargetLayoutId() {
        return R.id.reader_fragment_target;
    }

    @Override
    public void loadContent() {
        try {
            //should make a class for this to cast to
            List<List<IContent>> content = new ArrayList<>();
            List<IContent> tabContent = new ArrayList<>(1);
            //todo edition should have getpagetype/layouts overriden so it uses the name passed in
            tabContent.add(mEdition);
            content.add(tabContent);
            tabContent = new ArrayList<>(0);
            content.add(tabContent);
            updateItems(content);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFirstLoad(){
        //Select The First Tab
        try {
            // Selects tab 0 and also calls onTabSelected directly, so that subclass overrides of
            // the callback run on first load.
            if (mTabLayout != null) {
                TabLayout.Tab tabToShow = mTabLayout.getTabAt(0);
                if (tabToShow != null) {
                    tabToShow.select();
                    onTabSelected(tabToShow);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void setupArguments() {
        // The superclass sets up its arguments first; this override then adds the page type and
        // the edition.
        super.setupArguments();
        try {
            Intent i = getIntent();
            if (i != null) {
                //Retrieve Page Type
                String pageType = i.getStringExtra("arg_page_type");
                if (!TextUtils.isEmpty(pageType)) {
                    mPageType = pageType;
                } else {
                    mPageType = "normal";
                }

                //Retrieve Edition
                ReaderEdition edition = (ReaderEdition) i.getParcelableExtra("arg_edition");
                // The edition receives the page type before it is stored, so the edition and the
                // adapter both use the same type.
                if (edition != null) {
                    edition.setPageType(mPageType);
                    mEdition = edition;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setupComponents() {
        super.setupComponents();
        try {
            //Add Observer
            mReaderManager.getActionManager().addObserver(this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        try {
            // Runs after the superclass views exist, because it changes mTabLayout and mViewPager.
            modifyTabLayout();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void modifyTabLayout() {
        try {
            // Hides the tab strip and turns off swiping, so the user cannot move away from the
            // selected tab.
            if(mTabLayout != null  && mViewPager != null){
                mTabLayout.setVisibility(View.GONE);
                mViewPager.enablePageSwipe(false);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void updateItems(List<List<IContent>> items) {
        // Once the superclass has the items, the load callback reports success with true.
        super.updateItems(items);
        try {
            if(mContentLoadCallback != null){
                mContentLoadCallback.loaded(true);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts CANCEL_ACTION_MODE, so observers of the action manager learn that edit mode has
     * ended.
     */
    protected void cancelActionMode(){
        try {
            Action cancelEditMode = new Action();
            cancelEditMode.setName(Action.ActionName.CANCEL_ACTION_MODE);
            mReaderManager.getActionManager().notify(cancelEditMode);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Tapping yes runs removeAllSaved and then cancels the dialog. Tapping cancel only dismisses
     * it.
     */
    protected void promptRemoveAllSaved(){
        try {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.delete_all_title)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        removeAllSaved();
                        dialog.cancel();
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                    .show();
           } catch (Exception e){
               e.printStackTrace();
          }
    }

    /**
     * For example, with an edition set and tab 0 selected, this sends
     * REMOVE_ALL_BOOKMARKS_FOR_EDITION with TAB_NUM 0. Finishing the action mode afterwards
     * triggers onDestroyActionMode, which also broadcasts the cancel action.
     */
    protected void removeAllSaved() {
        try {
            Action action = new Action();
            if (mEdition == null) {
                action.setName(Action.ActionName.REMOVE_ALL_BOOKMARKS);
            } else {
                action.setName(Action.ActionName.REMOVE_ALL_BOOKMARKS_FOR_EDITION);
            }
            int position = mTabLayout.getSelectedTabPosition();
            action.addParam(Action.ActionParam.TAB_NUM, position);
            mReaderManager.getActionManager().notify(action);
            mActionMode.finish();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts ACT_ON_SELECTION with the selected tab's position. Unlike removeAllSaved, it
     * leaves edit mode open.
     */
    protected void removeSelected(){
        try {
            Action action = new Action();
            action.setName(Action.ActionName.ACT_ON_SELECTION);
            int position = mTabLayout.getSelectedTabPosition();
            action.addParam(Action.ActionParam.TAB_NUM, position);
            mReaderManager.getActionManager().notify(action);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void toggleEditMode(){
        try {
            if(mActionMode == null){
                // The action mode is started on the toolbar, and the field is assigned in
                // onCreateActionMode rather than from this call's return value.
                mToolbar.startActionMode(new ActionMode.Callback() {
                    @Override
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        // Only the delete and deleteAll menu ids are handled; any other item
                        // returns false.
                        if(item.getItemId() == R.id.delete) {
                            removeSelected();
                            return true;
                        } else if (item.getItemId() == R.id.deleteAll) {
                            promptRemoveAllSaved();
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        // The field is set as soon as the mode is created, so a second long press
                        // finishes this mode instead of starting another.
                        mActionMode = mode;
                        mode.getMenuInflater().inflate(getBookmarkActionModeLayout(), menu);
                        applyColoursToActionMode(menu);
                        return true;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {
                        // The field is cleared before the cancel broadcast, so the next long press
                        // starts a new mode, however the mode was closed.
                        mActionMode = null;
                        cancelActionMode();
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        // Returning false reports that the menu was not changed.
                        return false;
                    }
                });
            } else {
                mActionMode.finish();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void applyColoursToActionMode(Menu menu) {
        try {
            int menuItems = menu.size();
            if (menuItems > 0) {
                // One filter is shared by all the icons: white in dark mode, black otherwise.
                // SRC_ATOP keeps each icon's shape and alpha but replaces its colour.
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(DeviceUtils.isInDarkMode(this) ? Color.WHITE : Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                for (int i = 0; i < menuItems; i++) {
                    MenuItem menuItem = menu.getItem(i);

                    if (menuItem.getIcon() != null) {
                        Drawable drawable = menuItem.getIcon();
                        // mutate gives this icon its own drawable state, so tinting it does not
                        // change other users of the same drawable resource.
                        drawable = drawable.mutate();
                        drawable.setColorFilter(colorFilter);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Subclass hook for the edit-mode menu resource; only the items with the delete and deleteAll
     * ids are acted on.
     */
    protected int getBookmarkActionModeLayout(){
        return R.menu.actionmode_bookmarks;
    }

}
