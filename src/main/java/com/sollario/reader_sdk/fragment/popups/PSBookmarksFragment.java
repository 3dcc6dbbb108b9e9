/*
 * Shows saved bookmark pages in a list popup and turns taps on them into reader actions.
 * newInstance packs the content id, the page type and, for an edition, the edition itself into the
 * arguments, which setupArguments reads back. loadContent observes bookmark LiveData from a view
 * model and pushes each emitted list into the adapter through setContents and updateItems. A long
 * press switches to edit mode, where taps select rows instead of opening them. actOnSelection, or
 * a remove-all action for this tab, then deletes bookmarks through the bookmark manager using the
 * stored edition.
 */
package com.sollario.reader_sdk.fragment.popups;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.adapter.bookmarks.PSBookmarksListAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.viewmodel.BookmarksViewModel;
import com.sollario.reader_sdk.component.object.viewmodel.BookmarksViewModelFactory;
import com.sollario.reader_sdk.component.viewholders.BookmarkVH;
import com.sollario.reader_sdk.fragment.content.RecycledContentFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Bookmarks popup
 *
 * @see RecycledContentFragment
 */
public class PSBookmarksFragment extends RecycledContentFragment<ReaderPage, BookmarkVH> {
    private static final String TAG = "PS_"+PSBookmarksFragment.class.getSimpleName();

    private BookmarksViewModel mBookmarksVM;
    /**
     * Handed to the adapter with mItemClickListener in getAdapter, so both must be assigned in
     * setupAdapterListeners before the adapter is built.
     */
    protected View.OnLongClickListener mItemLongClickListener;
    /**
     * Stays null when the fragment was created for content that is not a ReaderEdition, and is
     * passed as is to every bookmark removal.
     */
    protected ReaderEdition mEdition;


    /**
     * A null content yields an empty bundle. "arg_tab_num" is never written here, so tabVariable
     * reads as 0 unless the caller adds that key.
     */
    public static PSBookmarksFragment newInstance(IContent content) {
        Bundle bundle = new Bundle();
        if (content != null) {
            bundle.putString("arg_contentId", content.getId());
            bundle.putString("arg_page_type", content.getPageType());
            if (content instanceof ReaderEdition) {
                bundle.putParcelable("arg_edition", (ReaderEdition) content);
            }
        }
        PSBookmarksFragment mSelf = new PSBookmarksFragment();
        mSelf.setArguments(bundle);
        return mSelf;
    }

    @Override
    public void setupArguments(Bundle bundle) {
        super.setupArguments(bundle);
        try {
            if (bundle != null) {
                Parcelable parcelable = bundle.getParcelable("arg_edition");
                if (parcelable instanceof ReaderEdition) {
                    mEdition = (ReaderEdition)parcelable;
                }
                // Bundle.getInt returns 0 when the key is absent.
                tabVariable = bundle.getInt("arg_tab_num");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void setupAdapterListeners() {
        try {
            // In edit mode the same tap selects the row at the position stored in the view's tag
            // instead of opening it.
            mItemClickListener = (view) -> {
                if (!isEditing) {
                    Object item = view.getTag(R.id.tag_metaItem);
                    if (item instanceof ReaderPage) {
                        ReaderPage rPage = (ReaderPage)item;
                        Action action = new Action();
                        // Only the "normal" page type opens as a bookmark; any other type is sent
                        // as OPEN_POPUP with the page id as the popup id. Both kinds then carry
                        // the same bookmark, page type, edition and page number params.
                        if ("normal".equals(rPage.getPageType())) {
                            action.setName(Action.ActionName.OPEN_BOOKMARK);
                        } else {
                            action.setName(Action.ActionName.OPEN_POPUP);
                            action.addParam(Action.ActionParam.POPUP_ID, rPage.getId());
                        }
                        action.addParam(Action.ActionParam.BOOKMARK, rPage.getId());
                        action.addParam(Action.ActionParam.PAGE_TYPE, rPage.getPageType());
                        action.addParam(Action.ActionParam.EDITION_GUID, rPage.getEditionGuid());
                        action.addParam(Action.ActionParam.PAGE_NUM, rPage.getPageNum());
                        mReaderManager.getActionManager().notify(action);
                    }
                } else {
                    Object position = view.getTag(R.id.tag_metaPosition);
                    if(position instanceof Integer) {
                        int index = (int)position;
                        mAdapter.selectItem(index);
                    }
                }
            };

            // Edit mode is turned on before the tag is checked, so it stays on even when the tag
            // holds no ReaderPage and false is returned.
            mItemLongClickListener = (view) -> {
                isEditing = true;

                Object item = view.getTag(R.id.tag_metaItem);

                if (item instanceof ReaderPage) {
                    ReaderPage rPage = (ReaderPage)item;
                    Action action = new Action();
                    action.setName(Action.ActionName.LONG_PRESS_BOOKMARK);
                    action.addParam(Action.ActionParam.POPUP_ID, rPage.getId());
                    mReaderManager.getActionManager().notify(action);
                    return true;
                }
                return false;
            };
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setupComponents() {
        super.setupComponents();
    }

    @Override
    protected PSConfigGenericViewSettings getSettings() {
        {
            try {
                return mReaderManager.getConfigManager().getConfig().getBookmarks().getSettings();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void loadContent() {
        if (usable()) {
            BookmarksViewModelFactory factory = new BookmarksViewModelFactory(mReaderManager.getApplicationContext(), mReaderManager.getContentManager());
            // The view model is scoped to the host activity, so the host must be an
            // AppCompatActivity; this cast sits outside any try and throws otherwise.
            mBookmarksVM = BookmarksViewModel.create((AppCompatActivity) getActivity(), factory);
            Observer<List<ReaderPage>> observer = rPage -> {
                try {
                    setContents(rPage);
                    updateItems();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            };
            try {
                // With no content id, bookmarks are observed for the whole page type; with one,
                // only for that edition and page type. Observing with this fragment as lifecycle
                // owner ties delivery to its lifecycle.
                if (TextUtils.isEmpty(mContentId)) {
                    mBookmarksVM.getLiveBookmarksForPageType(mPageType).observe(this, observer);
                } else {
                    mBookmarksVM.getLiveBookmarksForEdition(mContentId, mPageType).observe(this, observer);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected BaseRecyclerViewAdapter<ReaderPage, BookmarkVH> getAdapter() {
        return new PSBookmarksListAdapter(mItemClickListener, mItemLongClickListener);
    }

    @Override
    public boolean handleAction(Action action) {
        if (action != null) {
            Action.ActionName name = action.getName();
            HashMap<Action.ActionParam, Object> params = action.getParams();
            switch (name) {
                case REMOVE_ALL_BOOKMARKS:
                case REMOVE_ALL_BOOKMARKS_FOR_EDITION: {
                    // Integer.equals returns false for a null or non-Integer TAB_NUM, so such an
                    // action removes nothing. For example, tabVariable 0 and TAB_NUM 0 remove
                    // every bookmark in the adapter's list.
                    if (Integer.valueOf(tabVariable).equals(params.get(Action.ActionParam.TAB_NUM))) {
                        mReaderManager.getBookmarkManager().removeBookmarks(mAdapter.getList(), mEdition, true);
                    }
                    Log.d(TAG, "Action: " + name);
                }
                // Both remove actions count as handled even when the tab did not match, so
                // super.handleAction never sees them; any other action name goes to super.
                return true;
            }
        }
        return super.handleAction(action);
    }

    @Override
    public void actOnSelection(List<ReaderPage> selectedItems) {
        // The base handling runs first, then the selected bookmarks are removed and the adapter's
        // selections cleared.
        super.actOnSelection(selectedItems);

        if (selectedItems != null) {
            mReaderManager.getBookmarkManager().removeBookmarks(selectedItems, mEdition, true);
        }
        if (mAdapter != null) {
            mAdapter.cancelSelections();
        }
    }

    @Override
    public boolean decrypt() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.pspopups_saved_fragment;
    }
}
