/*
 * Lists pages saved for offline reading and deletes them on request. loadContent asks the content
 * manager for downloaded pages from the database and filters them to IContent for the list. To
 * delete selected rows, or every row on a remove-all action for this tab, the rows are filtered
 * back to ReaderPage and removed through the bookmark manager with no edition. The list is then
 * updated.
 */
package com.sollario.reader_sdk.fragment.popups;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.adapter.bookmarks.PSDownloadsListAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.viewholders.BookmarkVH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PSDownloadedPagesFragment extends PSDownloadedFragment<IContent, BookmarkVH> {
    private static final String TAG = "PS_"+PSDownloadedPagesFragment.class.getSimpleName();

    /**
     * Same argument handling as the editions tab: a non-null content must be Parcelable or the
     * cast throws.
     */
    public static PSDownloadedFragment newInstance(IContent content) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_content", (Parcelable) content);
        PSDownloadedFragment<IContent, BookmarkVH> mSelf = new PSDownloadedPagesFragment();
        mSelf.setArguments(bundle);
        return mSelf;
    }

    @Override
    protected BaseRecyclerViewAdapter<IContent, BookmarkVH> getAdapter() {
        return new PSDownloadsListAdapter(mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        try {
            if (mNoneAvailable instanceof TextView) {
                // Uses the general no-saved-content message rather than the edition-specific one.
                String noBookmarks = getString(R.string.no_saved_content);
                ((TextView)mNoneAvailable).setText(noBookmarks);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so remove-all actions whose TAB_NUM is 1 target this tab.
        tabVariable = 1;
    }

    @Override
    public void loadContent() {

        try {
            IContentManager.IContentListListener listener =  new IContentManager.IContentListListener<List<? extends BaseReaderPage>>() {
                @Override
                public void deliverContent(List<? extends BaseReaderPage> content) {
                    // convertPageToIContent returns null for an empty delivery, so setContents
                    // then receives null rather than an empty list.
                    setContents(convertPageToIContent(content));
                    updateItems();
                }

                @Override
                public void failed(ContentException e) {
                    Log.e(TAG, "failed: ", e);
                }
            };
            ContentOptions contentOptions = new ContentOptions();
            // Only pages flagged as downloaded are requested.
            contentOptions.downloaded = true;
            mReaderManager.getContentManager().getPageListFromDb("", contentOptions, listener);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean handleAction(Action action) {
        if (action != null) {
            Action.ActionName name = action.getName();
            HashMap<Action.ActionParam, Object> params = action.getParams();
            switch (name) {
                case REMOVE_ALL_BOOKMARKS:
                case REMOVE_ALL_BOOKMARKS_FOR_EDITION: {
                    Object tabNo = params.get(Action.ActionParam.TAB_NUM);
                    if (tabNo instanceof Integer) {
                        int tabNum = (int) tabNo;
                        if (tabNum == tabVariable) {
                            // The pages are captured before the list is cleared, since the removal
                            // afterwards still needs them; with an empty adapter the conversion
                            // yields null.
                            List<ReaderPage> pages = convertIContentToPage(mAdapter.getItems());
                            setContents(new ArrayList<>());
                            updateItems();
                            mReaderManager.getBookmarkManager().removeBookmarks(pages, null, false);
                            if (mAdapter != null) {
                                mAdapter.cancelSelections();
                            }
                        }
                    }
                    Log.d(TAG, "Action: " + name);
                }
                // Both remove actions return true whatever the tab, so super.handleAction never
                // receives them.
                return true;
            }
        }
        return super.handleAction(action);
    }

    @Override
    public void actOnSelection(List<IContent> selectedItems) {
        super.actOnSelection(selectedItems);

        if (selectedItems != null) {
            try {
                // The adapter list is fetched before the removal call and then edited in place.
                // Each selected row is removed by equals before the list is redisplayed.
                List<IContent> items = mAdapter.getList();
                //Remove bookmarks in Bookmark Manager
                mReaderManager.getBookmarkManager().removeBookmarks(convertIContentToPage(selectedItems), null, false);

                //Remove selected
                for (IContent content : selectedItems) {
                    items.remove(content);
                }
                setContents(items);
                updateItems();
                if (mAdapter != null) {
                    mAdapter.cancelSelections();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean decrypt() {
        return true;
    }
}
