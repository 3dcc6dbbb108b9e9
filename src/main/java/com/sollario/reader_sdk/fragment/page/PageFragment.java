/*
 * Base fragment that resolves one content page and drives it through loading. After the activity
 * is created it schedules getPage on mHandler, which looks the page up in the content manager's
 * database. observePage then stores the result in mContent, and loadContent shows the progress bar
 * and installs the reader load listener. The no-argument loadPageContent fetches the page's
 * content and hands it to the subclass overload. Most failure paths end in onPageLoadFailed, which
 * notifies mLoadListener and shows the error card, and every visibility change is posted through
 * mHandler.
 */
package com.sollario.reader_sdk.fragment.page;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.reader_sdk.component.viewholders.ErrorCardVH;
import com.sollario.reader_sdk.fragment.ActionContentFragment;

import java.io.File;

/**
 * A PageFragment displays all the content associated to a particular content item.
 */
public abstract class PageFragment extends ActionContentFragment<IContent>
{
    /**
     * Passed into each ContentException this class creates.
     */
    private static final String TAG = "PS_"+PageFragment.class.getSimpleName();

    /**
     * Set from ReaderManager.sReaderLoadListener in loadContent and cleared in onDestroy; while it
     * is null, failures and loaded events reach no one.
     */
    private ReaderLoadListener mLoadListener;

    protected ErrorCardVH mErrorCardVH;
    private ProgressBar mProgressBar;
    protected FrameLayout mErrorContainer;
    /**
     * The pending delayed call to getPage, kept so that onDestroy can cancel it.
     */
    private Runnable mPageRunnable;

    public String getFullPath(String mEditionFilePath, String filePath)
    {
        return Uri.withAppendedPath(Uri.parse(mEditionFilePath), filePath).getPath();
    }

    public ReaderLoadListener getLoadListener()
    {
        return mLoadListener;
    }

    public void setLoadListener(ReaderLoadListener loadListener)
    {
        mLoadListener = loadListener;
    }

    @Override
    public void onDestroy() {
        try {
            // Cancelling the delayed getPage stops a page lookup from starting after destruction;
            // the try ensures super.onDestroy still runs if mHandler is null.
            mHandler.removeCallbacks(mPageRunnable);
            setLoadListener(null);
            mProgressBar = null;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try
        {
            // A null or empty content id fails at once with INVALID_PAGES, while a null mHandler
            // skips loading without reporting anything.
            if(!TextUtils.isEmpty(mContentId)){
                if(mHandler != null){
                    mPageRunnable = () ->{
                        getPage(mContentId);
                    };

                    // getPage runs 333 ms later on mHandler's thread, not inline during activity
                    // creation.
                    mHandler.postDelayed(mPageRunnable, 333);
                }
            }else{
                onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Should provide the endpoint for fetching the ContentOverlay for this fragment.
     *
     * @return ContentOverlay contentUrl if available, null if not.
     */
    public abstract String getContentEndpoint(BaseContent baseContent);

    /**
     * Should provide the type of page this fragment renders (e.g. "normal", "popup")
     *
     * @return String The page type.
     */
    @Override
    public abstract String getPageType();

    /**
     * Loads the content for the page layout.
     */
    @Override
    public void loadContent()
    {
        try {
            // When the fragment is not usable, nothing is shown and no failure is reported.
            if(usable()) {
                showProgressBar();
                if (!TextUtils.isEmpty(mContentId)) {
                    // The listener is installed only here, so failures raised before this point
                    // reach a listener only if setLoadListener was called earlier.
                    setLoadListener(ReaderManager.sReaderLoadListener);
                    if(mContent != null) {
                        if (usable()) {
                            loadPageContent();
                        } else {
                            onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
                        }
                    }else{
                        onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
                    }
                } else {
                    onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
                }
            }
        } catch (Exception e) {
            // Any exception, including one from showProgressBar, is reported as EXCEPTION wrapping
            // its cause.
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    protected abstract String getUniqueId();

    /**
     * Requests the content of mContent and routes the result: a "normal" page uses getPageContent,
     * a "popup" page uses getPopupContent, and any other type starts no request and reports
     * nothing.
     */
    public void loadPageContent()
    {
        try {
            IContentManager.IContentListener<SimpleContent<?>> simpleContentIContentListener = new IContentManager.IContentListener<SimpleContent<?>>() {
                @Override
                public void deliverContent(SimpleContent<?> result) {
                    try {
                        if (result != null) {
                            // A result that arrives while mContent is not a BaseReaderPage is
                            // reported as UNKNOWN.
                            if (mContent instanceof BaseReaderPage) {
                                BaseReaderPage editionPage = ((BaseReaderPage) mContent);
                                // When addContent returns true, the updated page is written back
                                // through insertPage before rendering; when it returns false the
                                // write is skipped but the content is still rendered.
                                if(editionPage.addContent(result)){
                                    mReaderManager.getContentManager().insertPage(editionPage, null);
                                }
                                loadPageContent(result);
                            } else {
                                onPageLoadFailed(new ContentException(ContentException.Reason.UNKNOWN, TAG));
                            }
                        }else{
                            onPageLoadFailed(new ContentException(ContentException.Reason.UNKNOWN, TAG));
                        }
                    }catch (Exception e)
                    {
                        // Exceptions here, including those from the subclass overload, are only
                        // printed, so the listener hears nothing about them.
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(ContentException exception) {
                    onPageLoadFailed(exception);
                }
            };

            if (mContent instanceof BaseReaderPage) {
                String pageType = mContent.getPageType();
                // A null page type throws here and is reported as EXCEPTION by the outer catch.
                if (pageType.equals("normal")) {
                    mReaderManager.getContentManager().getPageContent((BaseReaderPage) mContent, simpleContentIContentListener);
                } else if (pageType.equals("popup")) {
                    mReaderManager.getContentManager().getPopupContent((BaseReaderPage) mContent, simpleContentIContentListener);
                }
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Subclass hook that renders the content delivered to the callback above.
     */
    public abstract void loadPageContent(SimpleContent<?> content);

    public abstract void loadPageContent(File file);

    /**
     * Trigged after the edition page content is loaded.
     *
     * @param content - the edition page content that was loaded
     */
    public void onPageContentLoaded(IContent content)
    {
        // Only the progress bar changes here; the listener is told through onReaderLoaded, not
        // here.
        hideProgressBar();
    }

    /**
     * Trigger on an unrecoverable failure to load the pages for this edition.
     */
    public void onPageLoadFailed(ContentException exception)
    {
        onPageLoadFailed(exception, true);
    }

    /**
     * Trigger on an unrecoverable failure to load the pages for this edition.
     */
    public void onPageLoadFailed(ContentException exception, boolean showCard)
    {
        try{
            // A null exception is replaced with UNKNOWN, so on this path the listener always
            // receives a non-null failure.
            ContentException failure = exception != null ? exception : new ContentException(ContentException.Reason.UNKNOWN, TAG);
            if(mLoadListener != null){
                mLoadListener.failed(failure);
            }
            if(showCard) {
                // The card becomes visible later, once the posted runnable runs on mHandler.
                showErrorCard();
            }
        }catch (Exception e)
        {
            // If notifying the listener or showing the card throws, the listener is called again,
            // first with the original exception, which may be null, and then with UNKNOWN wrapping
            // the cause, so one event can produce up to three failure calls.
            if(mLoadListener != null){
                mLoadListener.failed(exception);
                mLoadListener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG, e));
            }
        }
    }

    /**
     * Trigger on an unrecoverable failure to load the pages for this edition.
     */
    public void onPageLoadFailed()
    {
        // With null, the overloads above substitute UNKNOWN and show the error card.
        onPageLoadFailed(null);
    }

    /**
     * Alert any listening containers the that Reader has loaded.
     */
    public void onReaderLoaded()
    {
        if(mLoadListener != null){
            mLoadListener.loaded();
        }
    }

    /**
     * Obtain the EditionPage object associated with this page architecture fragment.
     *
     * @param contentId - the UPID of the page to load
     */
    public void getPage(String contentId)
    {
        try
        {
            // The lookup is keyed by the subclass's page type and the given id, with getUniqueId
            // passed alongside.
            ContentOptions contentOptions = new ContentOptions();
            contentOptions.pageType = getPageType();
            contentOptions.pageId = contentId;

            mReaderManager.getContentManager().getPageFromDb(getUniqueId(), contentOptions, new IContentManager.IContentListener<BaseReaderPage>() {
                @Override
                public void deliverContent(BaseReaderPage result) {
                    // A null result reaches observePage, which reports it as INVALID_PAGES.
                    observePage(result);
                }

                @Override
                public void failed(ContentException exception) {
                    onPageLoadFailed(exception);
                }
            });
        }catch (Exception e)
        {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * For the Content object matching the page fragment create and populate the layout.
     *
     * @param content - the IContent object corresponding to this PageFragment.
     */
    public void observePage(IContent content)
    {
        try {
            if (content != null) {
                // mContent is replaced before loadContent, so a later refresh reloads this page.
                this.mContent = content;
                loadContent();
            } else {
                onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
            }
        }catch (Exception e)
        {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    public void printPage()
    {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        try {
            // mErrorCardVH is null when the layout has no error_container.
            if(mErrorCardVH != null){
                mErrorCardVH.onConfigurationChanged(newConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupViews(View root) {
        super.setupViews(root);
        try {
            mProgressBar = root.findViewById(R.id.progress_bar);
            mErrorContainer = root.findViewById(R.id.error_container);
            // Without error_container, no click handlers or card holder are created and
            // mErrorCardVH stays null.
            if(mErrorContainer != null){

                mErrorContainer.setOnClickListener(this::onErrorCardTapped);
                View.OnClickListener onClickRefresh = this::onErrorCardRefreshed;
                View.OnClickListener onClickDismiss = this::onErrorCardDismissed;

                mErrorCardVH = createErrorCardVH(mErrorContainer, onClickRefresh, onClickDismiss);
                mErrorCardVH.setupErrorCard();
            }
            // The bar stays visible until hideProgressBar runs, for example from
            // onPageContentLoaded.
            showProgressBar();
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Factory that subclasses can override to supply another card holder wired to the same refresh
     * and dismiss callbacks.
     */
    protected ErrorCardVH createErrorCardVH(ViewGroup mErrorContainer, View.OnClickListener onClickRefresh, View.OnClickListener onClickDismiss) {
        return new ErrorCardVH(mErrorContainer, onClickRefresh, onClickDismiss);
    }

    protected void onErrorCardTapped(View v)
    {

    }

    protected void onErrorCardRefreshed(View v)
    {
        try {
            // Refresh reruns loadContent on the current mContent rather than querying the database
            // again, so if no page was ever delivered it fails again with INVALID_PAGES.
            loadContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onErrorCardDismissed(View v)
    {
        try {
            if(usable()) {
                hideErrorCard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideErrorCard()
    {
        try {
            if(usable() && mHandler != null) {
                // The change is posted to mHandler and usable() is checked again inside, since the
                // fragment can stop being usable between posting and running.
                mHandler.post(() -> {
                    if(usable()) {
                        if (mErrorContainer != null) {
                            if (mErrorContainer.getVisibility() != View.GONE) {
                                mErrorContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showErrorCard()
    {
        try {
            if(usable() && mHandler != null) {
                // Same posting and recheck as hideErrorCard; the visibility is only set when it
                // differs.
                mHandler.post(() -> {
                    if(usable()) {
                        if (mErrorContainer != null) {
                            if (mErrorContainer.getVisibility() != View.VISIBLE) {
                                mErrorContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideProgressBar()
    {
        try {
            // Unlike showProgressBar, this skips posting when the fragment is not usable.
            if(usable() && mHandler != null)
                mHandler.post( () -> {
                    if(mProgressBar != null){
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
        } catch (Exception e) {
            // showCard is false, so a failure here notifies the listener without showing the error
            // card.
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
        }
    }

    protected void showProgressBar()
    {
        try {
            // This posts even when the fragment is not usable; the null check inside covers
            // onDestroy having cleared mProgressBar.
            if(mHandler != null)
                mHandler.post( () -> {
                    if(mProgressBar != null){
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                });
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
        }
    }
}
