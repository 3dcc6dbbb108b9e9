/*
 * Lists editions that have downloads and lets the user delete them. loadContent takes the keys of
 * the edition manager's download map as edition ids, loads those editions from the database
 * through the content manager and feeds the result into the list. Deleting selected rows, or every
 * row on a remove-all action for this tab, goes through removeMultipleEditions. That method drops
 * each edition from the list and then asks the edition manager to remove its download.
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
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.viewholders.BookmarkVH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PSDownloadedEditionsFragment extends PSDownloadedFragment<IContent, BookmarkVH> {
    private static final String TAG = "PS_"+PSDownloadedEditionsFragment.class.getSimpleName();


    /**
     * The content is cast to Parcelable before being stored, so a non-null content that is not
     * Parcelable throws here; null is stored as is.
     */
    public static PSDownloadedFragment newInstance(IContent content) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_content", (Parcelable) content);
        PSDownloadedFragment<IContent, BookmarkVH> mSelf = new PSDownloadedEditionsFragment();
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
            // Replaces the shared layout's empty-state text with the edition-specific message, but
            // only when that view is a TextView.
            if (mNoneAvailable instanceof TextView) {
                String noBookmarks = getString(R.string.no_saved_content_for_edition);
                ((TextView)mNoneAvailable).setText(noBookmarks);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void loadContent() {

        try {
            if (usable()) {
                IContentManager iContentManager = mReaderManager.getContentManager();
                IContentManager.IContentListListener listener = new IContentManager.IContentListListener<List<IContent>>() {
                    @Override
                    public void deliverContent(List<IContent> content) {
                        setContents(content);
                        updateItems();
                    }

                    @Override
                    public void failed(ContentException e) {
                        // Failures are only logged; the list is left unchanged.
                        Log.e(TAG, "failed: ", e);
                    }
                };
                HashMap<String, PSEditionManager.PSDownloadState> downloads = mReaderManager.getEditionManager().getDownloads();
                // A null map means no query is made and the list keeps its current contents.
                if (downloads != null) {
                    List<String> editionIds = new ArrayList<>(downloads.size());
                    editionIds.addAll(downloads.keySet());
                    iContentManager.getEditionListFromDb(editionIds, true, listener);
                }
            }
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
                    // A missing or non-Integer TAB_NUM, or a different tab, breaks out and leaves
                    // the action to super.handleAction; only a match returns true here.
                    if (tabNo instanceof Integer) {
                        int tabNum = (int) tabNo;
                        if (tabNum == tabVariable) {
                            // The adapter's items are copied first, so the loop in
                            // removeMultipleEditions walks a fixed snapshot while rows are removed
                            // from the adapter's list.
                            removeMultipleEditions(new ArrayList<>(mAdapter.getItems()));
                            Log.d(TAG, "Action: " + name);
                            return true;
                        }
                    }
                    break;
                }
            }
        }
        return super.handleAction(action);
    }

    @Override
    public void actOnSelection(List<IContent> selectedItems) {
        super.actOnSelection(selectedItems);

        if (selectedItems != null) {
            removeMultipleEditions(selectedItems);
        }
    }

    protected void removeMultipleEditions(List<IContent> selectedItems) {
        try {
            //Remove selected
            for (IContent content: selectedItems) {
                // The list is fetched again and redisplayed for every edition, so it shrinks one
                // row at a time before that edition's download is removed.
                List<IContent> items = mAdapter.getList();
                items.remove(content);

                setContents(items);
                updateItems();

                //Download manager
                mReaderManager.getEditionManager().remove(content.getId(), null);
            }
            // Selections are cleared once after all removals; an exception inside the loop skips
            // this step and any remaining editions.
            if (mAdapter != null) {
                mAdapter.cancelSelections();
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean decrypt() {
        return true;
    }

}
