/*
 * Adds and removes page bookmarks and saved (downloaded) pages, reads bookmarked pages from the
 * content database, and opens a bookmarked page. The boolean toggle picks the flag: true works on
 * the bookmark flag, false on the downloaded flag. Adding or removing sets the page flag at once
 * and then asks the content manager to move the page to a target path. The move listener reverts
 * the flag on failure; on success it shows a toast and broadcasts a system action through the
 * reader's action manager. Getters build ContentOptions with bookmarked set and query by edition
 * GUID, either once through a listener or as LiveData.
 */
package com.sollario.reader_sdk.component.bookmarks;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.content.IPathManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.List;

public class PSBookmarkManager implements IBookmarkManager {

    private static final String TAG = "PS_" + PSBookmarkManager.class.getSimpleName();

    /**
     * Shared reader singleton, used for the application context, the action manager and loading
     * the reader.
     */
    private final ReaderManager mReaderManager;
    private final Application mApplication;
    private final IContentManager mContentManager;
    private final IPathManager mPathManager;

    public PSBookmarkManager(IContentManager contentManager, IPathManager pathManager) {
        mReaderManager = ReaderManager.getInstance();
        mApplication = mReaderManager.getApplicationContext();
        mContentManager = contentManager;
        mPathManager = pathManager;
    }

    @Override
    public void toggleBookmark(ReaderPage page, ReaderEdition edition, boolean toggle){

        if(page != null){

            // With toggle true, the bookmark flag decides: a bookmarked page is unbookmarked,
            // otherwise it is bookmarked. With toggle false, the downloaded flag decides in the
            // same way. For example, a downloaded, unbookmarked page with toggle false is removed
            // from saved pages.
            if ((page.isBookmarked() && toggle) || (page.isDownloaded() && !toggle)) {
                removeBookmark(page, edition, toggle);
            } else {
                addBookmark(page, edition, toggle);
            }
        }
    }

    @Override
    public void addBookmark(IContent content, ReaderEdition edition, boolean toggle) {

        String currentPath = mPathManager.getUpdatedPathForContent(content);

        // Nothing happens, and no listener is called, when the path manager gives an empty path or
        // the content is not a BaseReaderPage.
        if(!TextUtils.isEmpty(currentPath) && content instanceof BaseReaderPage) {
            final BaseReaderPage page = (BaseReaderPage) content;

            IContentManager.IContentListener listener = new IContentManager.IContentListener<IContent>() {
                @Override
                public void failed(ContentException exception) {

                    // Undoes the flag set before the move started, and tells the user which of the
                    // two operations failed.
                    String message = "";
                    if (toggle) {
                        page.setIsBookmarked(false);
                        message = mApplication.getString(R.string.bookmarksManager_addBookmarkFailed);
                    } else {
                        page.setIsDownloaded(false);
                        message = mApplication.getString(R.string.bookmarksManager_savePageFailed);
                    }

                    PSUtils.displayToast(mApplication, message);
                    exception.printStackTrace();
                }

                @Override
                public void deliverContent(IContent content) {

                    String message = "";
                    Action.ActionName actionName;

                    if (toggle) {
                        message = mApplication.getString(R.string.bookmarksManager_addedBookmark);
                        actionName = Action.ActionName.BOOKMARK_ADDED;
                    } else {
                        message = mApplication.getString(R.string.bookmarksManager_savePage);
                        actionName = Action.ActionName.PAGE_SAVED;
                    }

                    PSUtils.displayToast(mApplication, message);

                    // BOOKMARK_ADDED and PAGE_SAVED are system actions.
                    // PSActionManager.translateSystemActionToUserAction maps them to ADD_BOOKMARK
                    // and DOWNLOAD_PAGE when they have no config name. STATE ACTIVE, together with
                    // the edition and page GUIDs, tells listeners which page is now active.
                    Action action = new Action(actionName, TAG);
                    action.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.ACTIVE);
                    action.addParam(Action.ActionParam.EDITION_GUID, page.getEditionGuid());
                    action.addParam(Action.ActionParam.PAGE_GUID, page.getId());
                    mReaderManager.getActionManager().notify(action);
                }
            };

            // The flag is set before the move, so the page shows its new state at once. If the
            // other flag is already set, or the edition is downloaded, the target becomes the
            // content's own directory instead of the path manager's path.
            if (toggle) {
                page.setIsBookmarked(true);

                if (page.isDownloaded() || (edition != null && edition.isDownloaded())) {
                    currentPath = content.getContentDir();
                }
            } else {
                page.setIsDownloaded(true);

                if (page.isBookmarked() || (edition != null && edition.isDownloaded())) {
                    currentPath = content.getContentDir();
                }
            }

            mContentManager.moveContent(page, currentPath, listener);
        }
    }

    @Override
    public void removeBookmark(IContent content, ReaderEdition edition, boolean toggle) {

        String currentPath = mPathManager.getUpdatedPathForContent(content);

        // Mirrors addBookmark: the same guard applies, but the flag is cleared before the move and
        // restored on failure.
        if(!TextUtils.isEmpty(currentPath) && content instanceof BaseReaderPage) {

            final BaseReaderPage page = (BaseReaderPage) content;

            IContentManager.IContentListener listener = new IContentManager.IContentListener<IContent>() {
                @Override
                public void failed(ContentException exception) {

                    String message = "";
                    if (toggle) {
                        page.setIsBookmarked(true);
                        message = mApplication.getString(R.string.bookmarksManager_removeBookmarkFailed);
                    } else {
                        page.setIsDownloaded(true);
                        message = mApplication.getString(R.string.bookmarksManager_savePageFailed);
                    }

                    PSUtils.displayToast(mApplication, message);
                    exception.printStackTrace();
                }

                @Override
                public void deliverContent(IContent content) {

                    String message = "";

                    Action.ActionName actionName;

                    if (toggle) {
                        message = mApplication.getString(R.string.bookmarksManager_removedBookmark);
                        actionName = Action.ActionName.BOOKMARK_REMOVED;
                    } else {
                        message = mApplication.getString(R.string.bookmarksManager_deletePage);
                        actionName = Action.ActionName.PAGE_DELETED;
                    }

                    PSUtils.displayToast(mApplication, message);

                    // Uses the same params as addBookmark, but with STATE DEFAULT.
                    // BOOKMARK_REMOVED and PAGE_DELETED map back to ADD_BOOKMARK and DOWNLOAD_PAGE
                    // in the action manager.
                    Action action = new Action(actionName, TAG);
                    action.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.DEFAULT);
                    action.addParam(Action.ActionParam.EDITION_GUID, page.getEditionGuid());
                    action.addParam(Action.ActionParam.PAGE_GUID, page.getId());
                    mReaderManager.getActionManager().notify(action);
                }
            };

            // If the other flag is still set after clearing this one (downloaded after
            // unbookmarking, bookmarked after unsaving), or the edition is downloaded, the target
            // is the content's own directory rather than the path manager's path.
            if (toggle) {
                page.setIsBookmarked(false);

                if (page.isDownloaded() || (edition != null && edition.isDownloaded())) {
                    currentPath = content.getContentDir();
                }
            } else {
                page.setIsDownloaded(false);

                if (page.isBookmarked() || (edition != null && edition.isDownloaded())) {
                    currentPath = content.getContentDir();
                }
            }

            mContentManager.moveContent(page, currentPath, listener);
        }
    }

    @Override
    public void removeBookmarks(List<ReaderPage> pagesToDelete, ReaderEdition edition, boolean toggle){

        if(pagesToDelete != null) {

            // Each page is handled on its own, with its own move, toast and action, so a failure
            // reverts only that page. A null list does nothing.
            for(ReaderPage page : pagesToDelete) {
                removeBookmark(page, edition, toggle);
            }
        }
    }

    //****************************************************************************************************
    // ALL Bookmark Getters
    //****************************************************************************************************

    @Override
    public void getAllBookmarks(IContentManager.IContentListListener<List<? extends BaseReaderPage>> listener){
        // Passes a null edition, which reaches getBookmarksForEditionGuid as a null GUID.
        getBookmarksForEdition(null, listener);
    }

    //****************************************************************************************************
    // Edition Bookmark Getters
    //****************************************************************************************************

    @Override
    public void getBookmarksForEdition(ReaderEdition edition, IContentManager.IContentListListener<List<? extends BaseReaderPage>> listener){

        String editionGuid = null;

        // A null edition gives a null GUID rather than failing.
        if(edition != null){
            editionGuid = edition.getEditionGuid();
        }

        getBookmarksForEditionGuid(editionGuid, listener);
    }

    @Override
    public void getBookmarksForEditionGuid(String editionGuid, IContentManager.IContentListListener<List<? extends BaseReaderPage>> listener) {

        ContentOptions options = new ContentOptions();
        options.bookmarked = true;
        // Set to null explicitly here, whereas the live variant keeps the default pageType of
        // ContentOptions.
        options.pageType = null;

        mContentManager.getPageListFromDb(editionGuid, options, listener);
    }

    //****************************************************************************************************
    // Live Bookmark Accessors
    //****************************************************************************************************

    @Override
    public LiveData<List<ReaderPage>> getLiveBookmarks(){
        return getLiveBookmarksForEdition(null);
    }

    @Override
    public LiveData<List<ReaderPage>> getLiveBookmarksForEdition(ReaderEdition edition){

        String editionGuid = null;

        if(edition != null){
            editionGuid = edition.getEditionGuid();
        }

        return getLiveBookmarksForEditionGuid(editionGuid);
    }

    @Override
    public LiveData<List<ReaderPage>> getLiveBookmarksForEditionGuid(String editionGuid){

        ContentOptions options = new ContentOptions();
        options.bookmarked = true;

        // Returns the content manager's LiveData as is, with only the bookmarked option set.
        return mContentManager.getLivePageListFromDb(editionGuid, options);
    }

    //****************************************************************************************************
    // Actions
    //****************************************************************************************************

    @Override
    public void openBookmarkedPage(final AppCompatActivity currentActivity, final AppCompatActivity containerActivity, final ReaderPage page, final ReaderEdition bookmarkEdition, final ReaderLoadListener listener){

        // Both page and edition are required; otherwise nothing happens and the listener is never
        // called.
        if(page != null && bookmarkEdition != null) {

            final String pageType = page.getPageType();
            ContentOptions options = new ContentOptions();
            options.pageType = pageType;

            // Pages of type "normal" open in the reader at their page number, and the current
            // activity finishes after loadReader is called. Other types are shown as a popup
            // through an OPEN_POPUP action carrying the page id and the edition. That action is
            // sent only when the page id is non-empty.
            if(pageType.equals("normal")){
                options.pageNum = page.getPageNum();
                mReaderManager.loadReader(currentActivity, containerActivity, bookmarkEdition, options, listener);
                currentActivity.finish();
            } else {
                options.pageId = page.getId();

                Action action = new Action(Action.ActionName.OPEN_POPUP, TAG);

                if(!TextUtils.isEmpty(options.pageId)) {
                    action.addParam(Action.ActionParam.POPUP_ID, options.pageId);
                    action.addParam(Action.ActionParam.EDITION, bookmarkEdition);
                    ReaderManager.getInstance().getActionManager().notify(action);
                }
            }
        }
    }

    @Override
    public void openBookmarkedPage(AppCompatActivity context, final ReaderPage page){
        // The page must be non-null; its id, edition GUID and type are passed on.
        openBookmarkedPage(context, page.getId(), page.getEditionGuid(), page.getPageType());
    }

    @Override
    public void openBookmarkedPage(final AppCompatActivity context, final String pageId, String editionGuid, String pageType){

        // All three strings must be non-empty, or the call does nothing.
        if(!TextUtils.isEmpty(pageType) && !TextUtils.isEmpty(pageId) && !TextUtils.isEmpty(editionGuid)) {

            ArrayList<String> pageIds = new ArrayList<>(1);
            pageIds.add(pageId);

            ContentOptions options = new ContentOptions();

            // In single-instance mode the reader is not loaded here: the edition and page ids go
            // back to the calling activity as result extras, and this activity finishes. Otherwise
            // a reader is loaded for a one-element page id list with default options, and its
            // listener only logs.
            if(mReaderManager.getUseSingleReaderInstance()){
                Intent resultData = new Intent();
                resultData.putExtra("arg_edition_id", editionGuid);
                resultData.putExtra("arg_pageId", pageId);
                context.setResult(Activity.RESULT_OK, resultData);
                context.finish();
            } else {
                mReaderManager.loadReader(context, pageIds, options, new ReaderLoadListener() {
                    @Override
                    public void failed(ContentException exception) {
                        Log.d(TAG, "failed: NOT SINGLE INSTANCE");
                    }

                    @Override
                    public void loaded() {
                        Log.d(TAG, "loaded: NOT SINGLE INSTANCE");
                    }
                });
            }
        }
    }
}
