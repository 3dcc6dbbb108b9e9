/*
 * Shows one edition in the reader fragment inherited from PSReader. setEdition and updateEdition
 * send a closing event for the outgoing edition, clear state and mark the edition as new, so the
 * next onResume runs loadEdition. loadEdition picks a start page, subscribes to the content
 * manager's live edition on the UI thread, and on each changed delivery calls observePages to
 * request the page list. handleAction serves share, popup, touch-blocker and popup-list actions
 * and hands every other action to the parent. EDITION_OPENED and EDITION_CLOSED events are sent
 * through the action manager, and the alreadyTrackedOpening flag suppresses one opening event at a
 * time. For the "normal" page type, setupComponents initialises PDFNet and routes URI link taps in
 * PDFs to overlay handling.
 */
package com.sollario.reader_sdk.fragment.reader;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.PageSelectedListener;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.component.preferences.ReaderPreferences;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.fragment.page.edition.EditionPageFragment;
import com.sollario.reader_sdk.fragment.pagebrowser.PSPageBrowserFragment;
import com.sollario.reader_sdk.util.Consts;
import com.sollario.reader_sdk.util.PSUtils;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFNet;
import com.pdftron.pdf.utils.ActionUtils;
import com.pdftron.sdf.Obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PSEditionReader<T extends BaseReaderPage> extends PSReader<T> implements IEditionReader<T> {

    /**
     * Log tag, formed from the "PS_" prefix and the class's simple name.
     */
    private static final String TAG = "PS_" + PSEditionReader.class.getSimpleName();
    /**
     * The edition being shown. resetContents sets it to null, so most methods guard on
     * hasContent() or on a null check before using it.
     */
    ReaderEdition mEdition;
    /**
     * onResume treats an empty list as a sign that nothing is observed yet and runs loadEdition
     * again. resetContents and setupComponents both replace it with an empty list.
     */
    List<LiveData<? extends BaseReaderPage>> mObservedPages;
    /**
     * Live edition from the content manager. Its observers are removed before it is observed
     * again, so repeated loadEdition calls do not stack callbacks.
     */
    private LiveData<ReaderEdition> mLiveEdition;
    /**
     * The edition that was shown before the last accepted live delivery. It is compared against
     * new deliveries to skip unchanged ones, and by shouldResetAdapter to spot an edition id
     * change.
     */
    private ReaderEdition mPreviousEdition;
    /**
     * Optional overlay view that swallows pager touches. It is shown and hidden through the
     * BLOCK_READER_TOUCH action.
     */
    private View mPagerBlocker;
    /**
     * Set by setEdition and cleared at the end of loadEdition. While it is set, onResume always
     * runs loadEdition.
     */
    private boolean mIsNewEdition;
    /**
     * When true, the next trackEditionOpened call sends nothing and then clears the flag, so
     * exactly one opening event is suppressed. The flag is kept across instance state save and
     * restore.
     */
    private boolean alreadyTrackedOpening = false;
    /**
     * Gates the PDFNet setup and link interception in setupComponents. onDestroy clears it.
     */
    private boolean mRequirePDFTron = true;

    @Override
    public void onDestroy() {
        // Clearing it before super.onDestroy means any later setupComponents run on this instance
        // skips PDFNet setup.
        mRequirePDFTron = false;
        // Must run before resetContents, because trackEditionClosed sends nothing once mEdition is
        // null.
        trackEditionClosed();
        resetContents();
        mPreviousEdition = null;
        super.onDestroy();
    }

    @Override
    public ReaderEdition getEdition() {
        return mEdition;
    }

    @Override
    public void setEdition(ReaderEdition edition) {
        try {
            Log.d(TAG, "setEdition: ");
            // The closing event for the outgoing edition has to be sent before resetContents nulls
            // mEdition.
            trackEditionClosed();
            resetContents();

            // The new edition is assigned after the reset, since resetContents clears mEdition.
            // The flag makes the next onResume load it.
            mIsNewEdition = true;
            mEdition = edition;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void resetContents() {
        super.resetContents();
        // Nulling the live edition and emptying the observed list makes onResume treat the reader
        // as unloaded.
        mLiveEdition = null;
        mObservedPages = new ArrayList<>();
        mEdition = null;
    }

    @Override
    public void updateEdition(ReaderEdition edition) {
        try {
            // Existing options are reused so the page and type settings survive an edition swap.
            // Defaults are used only when none were set.
            updateEdition(edition, (mContentOptions != null) ? mContentOptions : new ContentOptions());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateEdition(ReaderEdition edition, ContentOptions options) {
        try {
            mContentOptions = options;
            mPagesAdapter = null; //Force all new content
            setEdition(edition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {

            // Restoring the flag stops a recreated fragment, for example after rotation, from
            // reporting a second opening.
            alreadyTrackedOpening = savedInstanceState.getBoolean("trackedopening", false);

            // An empty string means no edition was saved, and then nothing is refetched.
            String editionGuid = savedInstanceState.getString("editionguid", "");
            if (!TextUtils.isEmpty(editionGuid)) {
                // Refetches the saved edition by guid. On delivery it goes through updateEdition,
                // which also resets the adapter.
                mReaderManager.getContentManager().getEdition(editionGuid, new IContentManager.IContentListener<ReaderEdition>() {

                    @Override
                    public void deliverContent(ReaderEdition edition) {
                        ContentOptions options = (mContentOptions != null) ? mContentOptions : new ContentOptions();
                        // Only a positive pending jump number replaces the options' page. The
                        // unset value -1 leaves options.pageNum as it was.
                        if (mPostLoadPageJumpNum > 0) {
                            options.pageNum = mPostLoadPageJumpNum;
                        }
                        updateEdition(edition, options);
                    }

                    @Override
                    public void failed(ContentException error) {
                        // A refetch failure is only reported when a load listener is set;
                        // otherwise it is dropped.
                        if (mLoadListener != null) {
                            mLoadListener.failed(error);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must match the ones read back in onViewStateRestored.
        outState.putBoolean("trackedopening", alreadyTrackedOpening);

        // The guid is written only when an edition is present, so a restore with an empty reader
        // fetches nothing.
        if (mEdition != null) {
            outState.putString("editionguid", mEdition.getEditionGuid());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A full load is needed for a new edition or when nothing is observed yet. Otherwise only
        // the orientation defaults are applied again, with the flag set to true.
        if (mIsNewEdition || (mObservedPages != null && mObservedPages.size() == 0)) {
            loadEdition();
        } else {
            //Ensure defaults are set
            onOrientationChanged(mCurrentOrientation, true);
        }
    }

    /**
     * Applies the broadsheet fit-to-width default, picks the start page, sends the opening event,
     * and then subscribes to the live edition. The subscription itself runs later on the UI
     * thread.
     */
    public void loadEdition() {
        Map<Action.ActionParam, Object> sendParams = new HashMap<>();

        //Ensure broadsheets fit to width by default
        PSConfig config = mReaderManager.getConfigManager().getConfig();
        if (config != null) {
            PSConfigGenericReader reader = config.getReader();
            if (reader != null) {

                PSConfigGenericReaderSettings settings = reader.getSettings();
                if (settings != null) {

                    // Broadsheet editions are forced to fit-to-width only on a new edition that is
                    // not already fit to width. Setting alreadyTrackedOpening here makes the
                    // trackEditionOpened call later in this method skip EDITION_OPENED and clear
                    // the flag.
                    if (settings.broadsheet && mIsNewEdition && !isFitToWidth) {
                        alreadyTrackedOpening = true;

                        // On first load the saved mode is recorded as fit-to-width. Otherwise the
                        // previous mode is kept, which in this branch is always false.
                        if (isFirstLoad()) {
                            wasFitToWidth = true;
                        } else {
                            wasFitToWidth = isFitToWidth;
                        }
                        isFitToWidth = true;
                        // Dropping the adapter makes it rebuild in the new mode. The current page
                        // number becomes the jump target so the reader stays on the same page.
                        mPagesAdapter = null;

                        if (mCurrentPage instanceof BaseReaderPage) {
                            setPostLoadPageJumpNum(mCurrentPage.getPageNum());
                        }
                    }
                }
            }
        }

        if (mEdition != null) {
            // Orientation defaults are applied before the start page is chosen. The ORIENTATION
            // param is added only when the orientation differs from the previous one.
            onOrientationChanged(mCurrentOrientation, false);
            if (mPreviousOrientation != mCurrentOrientation) {
                sendParams.put(Action.ActionParam.ORIENTATION, mCurrentOrientation);
            }

            // Start page precedence: options.pageNum if positive, then a lookup of options.pageId,
            // then the post-load jump number, which may come from the saved preference. For
            // example, with pageNum 0, an empty pageId, a parent value of -1 and a saved value of
            // 7, the start page is 7.
            int selectedPageNum = 0;
            if (mContentOptions != null) {
                if (mContentOptions.pageNum > 0) {
                    selectedPageNum = mContentOptions.pageNum;
                } else if (!TextUtils.isEmpty(mContentOptions.pageId)) {
                    BaseReaderPage selectedPage = mPageGroups.getPageById(mContentOptions.pageId);
                    if (selectedPage != null) {
                        selectedPageNum = selectedPage.getPageNum();
                    }
                }
            }

            if (selectedPageNum == 0) {
                selectedPageNum = getPostLoadPageJumpNum();
            }

            // -1 means no page was found anywhere, so the reader starts on page 1.
            if (selectedPageNum == -1) {
                selectedPageNum = 1;
            }

            // Any value above 1 is also written to the "savedPageRef" preference by the override
            // below.
            setPostLoadPageJumpNum(selectedPageNum);
            sendParams.put(Action.ActionParam.PAGE_NUM, mPostLoadPageJumpNum);

            final String editionId = mEdition.getId();

            // The opening event is sent before the live edition is fetched, so it uses the edition
            // that is currently set.
            trackEditionOpened();
            // Fresh default options are used here, not mContentOptions.
            mLiveEdition = mReaderManager.getContentManager().getDistinctLiveEdition(editionId, new ContentOptions());
            // LiveData observe must be called on the main thread, so subscribing is posted there.
            // The fragment is the lifecycle owner.
            PSThreadManager.getInstance().submitOnUiThread(() -> {
                try {
                    if (mLiveEdition != null) {
                        //Remove any current watchers
                        mLiveEdition.removeObservers(PSEditionReader.this);

                        //Observe our live data
                        mLiveEdition.observe(PSEditionReader.this, newEdition -> {
                            try {
                                // For normal pages, each delivery also starts a fetch of the same
                                // edition with page type "popup" and the edition's popup list URL
                                // as additionalUrl.
                                if (mPageType.equalsIgnoreCase("normal")) {
                                    //Try to get the popups
                                    ContentOptions popupOptions = new ContentOptions(mContentOptions);
                                    popupOptions.pageType = "popup";
                                    popupOptions.additionalUrl = mEdition.getPopupListUrl();
                                    mReaderManager.getContentManager().getEdition(editionId, popupOptions, new PopupEditionListener(this));
                                }

                                // Already loaded page groups are copied into the fresh edition: as
                                // articles for the popup type, otherwise as pages. This way a
                                // refreshed edition keeps the page list the reader already holds.
                                if (mPageGroups != null) {
                                    if (mPageType.equalsIgnoreCase("popup")) {
                                        newEdition.setArticles(mPageGroups.getPageList());
                                    } else {
                                        newEdition.setPages(mPageGroups.getPageList());
                                    }
                                }

                                //If it actually changed, update the local ref and load the pages
                                if (!newEdition.equals(mPreviousEdition) && newEdition.hasContent()) {
                                    mPreviousEdition = mEdition;
                                    mEdition = newEdition;
                                    observePages();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } else {
                        if (PSUtils.isDebug()) {
                            Log.w(TAG, "mLiveEdition was null, is content still observed?");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        // Cleared even when mEdition was null. A later onResume then reloads only if the observed
        // list is empty.
        mIsNewEdition = false;
    }

    /**
     * Goes through the pager and reloads overlays
     */
    public void refreshOverlays() {
        // Calls loadOverlays on each live pager fragment that is an EditionPageFragment and skips
        // other fragment types. A null adapter throws, and the exception is caught and printed.
        try {
            SparseArray<Fragment> fragmentList = mPagesAdapter.getFragments();
            Fragment currFragment;
            for (int i = 0; i < fragmentList.size(); i++) {
                currFragment = fragmentList.valueAt(i);
                if (currFragment instanceof EditionPageFragment) {
                    ((EditionPageFragment) currFragment).loadOverlays();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            mPagerBlocker = view.findViewById(R.id.readerPager_touchBlocker);

            if (mPagerBlocker != null) {
                // Tapping the blocker acts like the back button.
                mPagerBlocker.setOnClickListener((anotherView) -> getActivity().onBackPressed());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasContent() {
        // Needs both the parent's content and an edition, so no edition means no content.
        return super.hasContent() && mEdition != null;
    }

    @Override
    public boolean shouldResetAdapter() {
        try {
            // A reset is needed if the parent asks for one or the edition id differs from the
            // previous edition's id. With no previous edition, or when there is no content, the
            // answer is false.
            if (super.shouldResetAdapter()) {
                return true;
            } else if (hasContent()) {
                if (mPreviousEdition == null) {
                    return false;
                } else if (!mEdition.getId().equals(mPreviousEdition.getId())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getPageCount() {
        try {
            if (hasContent()) {
                //If page count for some reason was 0 and pages were delivered, generate it
                if (mEdition.getPageCount() == 0 && mPageGroups != null && mPageGroups.size() > 0) {
                    int pageCount = 0;
                    for (PageGroup pageGroup : mPageGroups) {
                        pageCount += pageGroup.getPageCount();
                    }
                    mEdition.setPageCount(pageCount);
                }
                //Then return page count
                return mEdition.getPageCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when there is no content or an exception was thrown.
        return 0;
    }

    /**
     * Handles action notifications
     *
     * @param action the action
     * @return true if handled, otherwise the result of the parent handler
     */
    @Override
    public boolean handleAction(Action action) {
        if (action != null) {
            try {
                Action.ActionName actionName = action.getName();
                Map<Action.ActionParam, Object> actionParams = action.getParams();
                boolean usableParams = (actionParams != null);

                // Every handled case returns true even when its params are missing or invalid.
                // Only the default branch goes on to the parent handler.
                switch (actionName) {
                    case SHARE_PAGE:
                        sharePageAction(action);
                        return true;
                    case SHARE_EDITION: {
                        //Get the edition share URL and share it
                        if (usable()) {
                            // Edition sharing uses the share link for page 1 of the edition.
                            Uri shareUri = mReaderManager.getEndpointManager().getShareLink(getEdition().getId(), 1);
                            mReaderManager.getSharingManager().share(getActivity(), "", "", shareUri.toString());
                        }

                        Log.d(TAG, "Action: " + actionName);
                    }
                    return true;
                    case OPEN_POPUP: {
                        if (usableParams) {
                            //Load the requested article
                            Object popupIdObj = actionParams.get(Action.ActionParam.POPUP_ID);
                            if (popupIdObj instanceof String) {
                                String popupId = (String) popupIdObj;
                                List<? extends BaseReaderPage> allArticles = getEdition().getArticles();
                                // Popups count as unavailable when the id is empty or the edition
                                // has no articles. If a download for the options' additionalUrl is
                                // still active, the user gets a toast instead of a failure.
                                if (TextUtils.isEmpty(popupId) || allArticles == null || allArticles.size() <= 0) {
                                    //Check if the content is loading, in which case let the user know
                                    if (mReaderManager.getDownloadsManager().getActiveRequest(mContentOptions.additionalUrl) != null) {
                                        displayToast(getString(R.string.reader_popups_downloading));
                                    } else if (mLoadListener != null) {
                                        mLoadListener.failed(new ContentException(ContentException.Reason.INVALID_ARTICLES, getString(R.string.reader_popups_unavailable), TAG));
                                    }
                                } else {
                                    //Content exists, so open the requested article
                                    BaseReaderPage selectedArticle = null;
                                    // Ids match case-insensitively, and the first match wins.
                                    for (BaseReaderPage article : allArticles) {
                                        if (popupId.equalsIgnoreCase(article.getId())) {
                                            selectedArticle = article;
                                            break;
                                        }
                                    }

                                    if (selectedArticle != null) {
                                        openPopupsList(selectedArticle);
                                    } else if (mLoadListener != null) {
                                        mLoadListener.failed(new ContentException(ContentException.Reason.INVALID_ARTICLES, getString(R.string.reader_popups_unavailable), TAG));
                                    }
                                }
                            }
                        }
                    }
                    return true;
                    case BLOCK_READER_TOUCH: {
                        if (usableParams) {
                            Object flag = actionParams.get(Action.ActionParam.FLAG);
                            if (flag instanceof Boolean) {
                                // True shows the blocker and false hides it. A flag that is not a
                                // Boolean changes nothing.
                                if ((boolean) flag) {
                                    showPageBlocker();
                                } else {
                                    hidePageBlocker();
                                }
                            }
                        }
                    }
                    return true;
                    case SET_EDITION_POPUPS: {
                        if (usableParams) {
                            Object articlesObj = actionParams.get(Action.ActionParam.POPUPS);
                            Object editionObj = actionParams.get(Action.ActionParam.EDITION_GUID);

                            // Popups are applied only when the edition guid in the action equals
                            // the current edition's guid, so lists meant for other editions are
                            // ignored. The raw List is stored without checking its element type.
                            if (articlesObj instanceof List && mEdition != null && mEdition.getEditionGuid().equals(editionObj)) {
                                mEdition.setArticles((List) articlesObj);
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
        return super.handleAction(action);
    }

    @Override
    public void setupComponents() {
        super.setupComponents();
        try {
            // Starts each setup with an empty observed list, so the next onResume runs
            // loadEdition.
            mObservedPages = new ArrayList<>();

            // PDFNet is set up only for the normal page type and only while mRequirePDFTron is
            // set. Initialisation is skipped if it already happened in this process.
            if (mRequirePDFTron && "normal".equals(mPageType)) {
                //Make sure PDFNet is loaded
                if (!PDFNet.hasBeenInitialized()) {
                    //Load PDFNet, required before PDFViewCtrl is initialized
                    try {
                        PDFNet.initialize(mReaderManager.getApplicationContext(), R.raw.pdfnet, "YOUR_PDFTRON_LICENSE_KEY");
                    } catch (PDFNetException e) {
                        e.printStackTrace();
                    }
                }

                //Intercept PDF link actions so overlay links are handled by the reader
                ActionUtils.ActionInterceptCallback mActionInterceptCallback = (pdfAction, pdfViewCtrl) -> {
                    // mActionInProgress debounces taps: while it is set, further link actions are
                    // ignored until the reset runnable clears it.
                    if (!mActionInProgress) {
                        mActionInProgress = true;
                        try {
                            com.pdftron.pdf.Action action = pdfAction.getAction();
                            // Only URI actions are examined, and the overlay data is read from the
                            // action's "URI" entry.
                            if (action.getType() == com.pdftron.pdf.Action.e_URI) {

                                final Obj uriObj = action.getSDFObj().findObj("URI");

                                if (uriObj != null) {
                                    String json = uriObj.getAsPDFText();
                                    if (!TextUtils.isEmpty(json)) {
                                        //Check if this is a sollario overlay
                                        if (json.startsWith("http://{")) {
                                            json = json.replaceFirst("http://", "");
                                        }

                                        if (json.startsWith("{")) {
                                            //Attempt to parse the overlay JSON string
                                            MediaObject media = MediaObject.fromString(json);
                                            if (media != null) {
                                                handleOverlayClicked(media);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The reset is posted after every action, including ignored ones, so the
                    // debounce flag always clears after Consts.ACTION_DELAY. Every action is
                    // reported as intercepted.
                    mHandler.postDelayed(mResetActionInProgressRunnable, Consts.ACTION_DELAY);
                    return true;
                };

                // The callback is registered on the shared ActionUtils instance.
                ActionUtils.getInstance().setActionInterceptCallback(mActionInterceptCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void observePages() {
        // The page list is requested only once the view has been created. Before that the call
        // does nothing and is not retried here.
        if (mOnCreateViewCalled) {
            mReaderManager.getContentManager().getPageList(mEdition.getId(), mContentOptions, new PageListListener(this));
        }
    }

    @Override
    public void updateAdapter() {
        super.updateAdapter();
        try {
            if (mPagesAdapter != null) {
                // After the parent rebuilds or updates the adapter, the adapter is given the
                // current edition.
                mPagesAdapter.setEdition(mEdition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDoublePaged(boolean updateMode) {
        try {
            Log.d(TAG, "updateDoublePaged: ");
            //Don't record this as an edition opening
            alreadyTrackedOpening = true;

            super.updateDoublePaged(updateMode);
            if (mEdition != null) {
                if ("popup".equals(mPageType)) {
                    // The double raw cast turns the edition's page or article list into the
                    // reader's T list without a check. The popup type loads articles; every other
                    // type loads pages.
                    loadPages((List<T>) (List) mEdition.getArticles(), updateMode);
                } else {
                    loadPages((List<T>) (List) mEdition.getPages(), updateMode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addDefaultParams(@NonNull Action action) {
        try {
            if (mEdition != null) {
                // These four params identify the edition and publication on every action that goes
                // through this method, including the opening and closing events.
                action.addParam(Action.ActionParam.EDITION_GUID, mEdition.getEditionGuid());
                action.addParam(Action.ActionParam.EDITION_NAME, mEdition.getName());
                action.addParam(Action.ActionParam.PUBLICATION_GUID, mEdition.getPublicationId());
                action.addParam(Action.ActionParam.PUBLICATION_NAME, mEdition.getPublicationName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setFitToWidth(boolean fitToWidth, boolean reloadPage) {
        try {
            Log.d(TAG, "setFitToWidth: ");
            //Don't record this as an edition opening
            alreadyTrackedOpening = true;

            super.setFitToWidth(fitToWidth, reloadPage);
            if (mEdition != null) {
                if ("popup".equals(mPageType)) {
                    loadPages((List<T>) (List) mEdition.getArticles(), reloadPage);
                } else {
                    loadPages((List<T>) (List) mEdition.getPages(), reloadPage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadContent(boolean addToBackStack) {
        try {
            if (hasContent()) {
                super.loadContent(addToBackStack);
            } else if (mLoadListener != null) {
                // With no edition or content, the listener gets an INVALID_EDITION failure instead
                // of a load.
                ContentException error = new ContentException(ContentException.Reason.INVALID_EDITION, TAG);
                mLoadListener.failed(error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openPopupsList(BaseReaderPage selectedArticle) {
        try {
            if (usable()) {
                // Options open the chosen article as a popup, starting at its id and page number,
                // with the popup activity and fragment classes from the class manager.
                ContentOptions options = new ContentOptions();
                options.pageId = selectedArticle.getId();
                options.pageNum = selectedArticle.getPageNum();
                options.pageType = "popup";
                options.activityClass = mReaderManager.getClassManager().getPopupClass();
                options.fragmentClass = mReaderManager.getClassManager().getPopupsClass();
                options.wasLoadedFromReader = true;

                // An activity is passed only when no popup activity class is configured; otherwise
                // null is passed.
                AppCompatActivity activity = (options.activityClass == null) ? (AppCompatActivity) getActivity() : null;

                // The layout id is copied only when the current reader was opened with its own
                // activity class.
                if (mContentOptions != null && mContentOptions.activityClass != null) {
                    options.layoutId = mContentOptions.layoutId;
                }

                //Open the requested article
                mReaderManager.loadReader(getActivity(), activity, getPopupFragmentManager(), mEdition, options, mLoadListener);
            }
        } catch (Exception e) {
            //Show error state
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    public void showPageBlocker() {
        try {
            if (mPagerBlocker != null) {
                mPagerBlocker.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hidePageBlocker() {
        try {
            if (mPagerBlocker != null) {
                mPagerBlocker.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void sharePageAction(Action action) {
        try {
            Action.ActionName actionName = action.getName();
            // For a dual page, a dialog asks which side to share, and the choice is shared when
            // the listener fires. A single page that is a BaseReaderPage is shared directly.
            if (mCurrentPageGroup.isDualPage()) {
                //Get whether the user wants to share the left or right page
                PageSelectedListener listener = new PageSelectedListener() {

                    @Override
                    public void leftPageSelected() {
                        // The group is checked again because the dialog answer can arrive after
                        // the current group has changed.
                        if (mCurrentPageGroup != null) {
                            doSharePage(mCurrentPageGroup.getLeft());
                        }
                    }

                    @Override
                    public void rightPageSelected() {
                        if (mCurrentPageGroup != null) {
                            doSharePage(mCurrentPageGroup.getRight());
                        }
                    }
                };

                PSUtils.showSelectPageDialog(getActivity(), getString(R.string.reader_dialog_selectPage_message_share), getString(R.string.left), getString(R.string.right), listener, (ViewGroup) getView());

            } else if (mCurrentPage instanceof BaseReaderPage) {
                doSharePage(mCurrentPage);
            }

            Log.d(TAG, "Action: " + actionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doSharePage(BaseReaderPage page) {
        try {
            // Shares the link for the page's number in this edition. A null page shares an empty
            // URL.
            if (usable()) {
                String subject = mEdition.getDisplayName();

                String shareUrl;
                if (page != null) {
                    String text = page.getDisplayName();
                    Uri shareUri = mReaderManager.getEndpointManager().getShareLink(mEdition.getId(), page.getPageNum());
                    shareUrl = shareUri.toString();
                } else {
                    shareUrl = "";
                }

                mReaderManager.getSharingManager().share(getActivity(), "", "", shareUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ReaderEdition getReaderEdition() {
        return mEdition;
    }

    @Override
    public void showPageBrowser(int fragmentTarget) {
        try {

            // Collects every page id for the browser. isPopup becomes true if any page has the
            // popup type.
            PageGroups<T> groups = getPageGroups();
            if (groups != null) {
                ArrayList<String> pages = new ArrayList<>();
                boolean isPopup = false;
                for (BaseReaderPage group : groups.getPageList()) {
                    pages.add(group.getId());

                    if (group.getPageType().equals("popup")) {
                        isPopup = true;
                    }
                }

                Bundle args = new Bundle();
                args.putBoolean("arg_manual_load", true);

                PSPageBrowserFragment fragment = new PSPageBrowserFragment();
                fragment.setArguments(args);
                // The browser starts on the group at the current page index.
                fragment.setCurrentPageGroup(groups.get(getCurrentPageIndex()));
                fragment.setPageStrings(pages);
                fragment.setIsPopup(isPopup);
                fragment.setEnableSkipBtns(true);

                List<ReaderSection> topLevelSections = getEdition().getSections();
                // The edition's sections are copied into an ArrayList for the browser.
                ArrayList<ReaderSection> sections = new ArrayList<>(topLevelSections.size());
                sections.addAll(topLevelSections);
                fragment.setSections(sections);

                FragmentManager fragmentManager = getParentFragmentManager();

                // Any fragment already in the target container is removed and the back stack is
                // popped first, so browsers do not stack.
                Fragment examplePageFragment = fragmentManager.findFragmentById(fragmentTarget);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (examplePageFragment != null) {
                    transaction.remove(examplePageFragment).commit();
                    fragmentManager.popBackStackImmediate();
                }

                // Added to the back stack so back closes the browser with the same fade
                // animations.
                fragmentManager.beginTransaction().setCustomAnimations(
                        android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out)
                        .replace(fragmentTarget, fragment).addToBackStack(null).commit();

                // Tells action listeners the page browser is now visible.
                Action action = new Action(Action.ActionName.PAGEBROWSER_VISBILITY_CHANGED, TAG);
                action.addParam(Action.ActionParam.VISIBILITY, View.VISIBLE);
                mReaderManager.getActionManager().notify(action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void trackEditionClosed() {
        try {
            // Sends nothing when no edition is set, so it must run before mEdition is cleared.
            if (mEdition != null) {
                Action editionClosed = new Action(Action.ActionName.EDITION_CLOSED, TAG);
                addDefaultParams(editionClosed);
                mReaderManager.getActionManager().notify(editionClosed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPostLoadPageJumpNum() {
        int pageJumpNum = super.getPostLoadPageJumpNum();
        // -1 means no jump is pending, so the saved preference is used. It also defaults to -1
        // when nothing was saved.
        if (pageJumpNum == -1) {
            pageJumpNum = ReaderPreferences.getInternalPrefs().getInt("savedPageRef", -1);
        }
        return pageJumpNum;
    }

    @Override
    public void setPostLoadPageJumpNum(int postLoadPageJumpNum) {
        super.setPostLoadPageJumpNum(postLoadPageJumpNum);
        // Only values above 1 are stored. Setting 1 or -1 leaves an older saved value in place,
        // which later reads fall back to whenever the parent's value is -1.
        if (postLoadPageJumpNum > 1) {
            ReaderPreferences.addInternalPref("savedPageRef", postLoadPageJumpNum);
        }
    }

    @Override
    public void clearPostLoadPageJumpNum() {
        super.clearPostLoadPageJumpNum();
        // Removing the preference makes the next lookup return -1.
        ReaderPreferences.removeInternalPref("savedPageRef");
    }

    protected void trackEditionOpened() {
        try {
            // Sends nothing while alreadyTrackedOpening is set.
            if (mEdition != null && !alreadyTrackedOpening) {
                Action editionOpened = new Action(Action.ActionName.EDITION_OPENED, TAG);
                addDefaultParams(editionOpened);

                mReaderManager.getActionManager().notify(editionOpened);
            }
            // Cleared whether or not an event was sent, so each suppression covers only one
            // opening.
            alreadyTrackedOpening = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
