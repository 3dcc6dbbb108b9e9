/*
 * Base for the downloaded-content tabs, holding the tap, long-press and settings behaviour shared
 * by the edition and page lists. Outside edit mode, a tap opens a ReaderEdition in the reader or
 * announces a ReaderPage with an OPEN_SAVED_PAGE action; in edit mode it selects the tapped row. A
 * long press turns on edit mode and announces a LONG_PRESS_BOOKMARK action. Two helpers filter
 * lists between IContent and ReaderPage, so subclasses can hand rows to managers that expect
 * either type.
 */
package com.sollario.reader_sdk.fragment.popups;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.fragment.content.RecycledContentFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class PSDownloadedFragment<T extends IContent, S extends RecyclerView.ViewHolder> extends RecycledContentFragment<T, S> {
    private static final String TAG = "PS_"+PSDownloadedFragment.class.getSimpleName();

    /**
     * Subclasses pass it to the adapter in getAdapter together with mItemClickListener.
     */
    protected View.OnLongClickListener mItemLongClickListener;

    @Override
    protected void setupAdapterListeners() {
        // The lambdas forward to overridable methods, so a subclass can change tap handling
        // without replacing the listeners. They must be assigned before getAdapter runs, since the
        // adapter receives the field values when it is constructed.
        try {
            //Setup item click
            mItemClickListener = (view) -> onItemClickedListener(view);
            //Setup edit mode
            mItemLongClickListener = (view) -> onItemLongClickedListener(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void onItemClickedListener(View view) {
        try {
            if (!isEditing) {
                Object item = view.getTag(R.id.tag_metaItem);
                if (item instanceof ReaderEdition) {
                    ReaderEdition edition = (ReaderEdition) item;
                    if (usable()) {
                        // Both load callbacks are empty, so neither success nor failure is
                        // reported back to this list.
                        mReaderManager.loadReader(getContext(), null, edition, new ContentOptions(), new ReaderLoadListener() {
                            @Override
                            public void failed(ContentException ex) {
                            }

                            @Override
                            public void loaded() {
                            }
                        });
                    }
                } else if (item instanceof ReaderPage) {
                    ReaderPage page = (ReaderPage) item;
                    if (usable()) {
                        Action action = new Action();
                        // Pages are not opened here; the action carries the page id, type, edition
                        // and page number to whichever listener handles OPEN_SAVED_PAGE.
                        action.setName(Action.ActionName.OPEN_SAVED_PAGE);
                        action.addParam(Action.ActionParam.PAGE_ID, page.getId());
                        action.addParam(Action.ActionParam.PAGE_TYPE, page.getPageType());
                        action.addParam(Action.ActionParam.EDITION_GUID, page.getEditionGuid());
                        action.addParam(Action.ActionParam.PAGE_NUM, page.getPageNum());
                        mReaderManager.getActionManager().notify(action);
                    }
                }
            } else {
                // The position tag is read only in edit mode; a missing or non-Integer tag leaves
                // the selection unchanged.
                Object position = view.getTag(R.id.tag_metaPosition);
                if(position instanceof Integer) {
                    int index = (int)position;
                    mAdapter.selectItem(index);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected boolean onItemLongClickedListener(View view) {
        try {
            // Set before the tag check, so edit mode stays on even when the row holds neither an
            // edition nor a page and false is returned.
            isEditing = true;

            Object item = view.getTag(R.id.tag_metaItem);
            if (item instanceof ReaderEdition) {
                ReaderEdition edition = (ReaderEdition)item;
                Action action = new Action();
                action.setName(Action.ActionName.LONG_PRESS_BOOKMARK);
                // For an edition the id goes under EDITION_GUID; for a page it goes under
                // POPUP_ID, as in the bookmarks popup.
                action.addParam(Action.ActionParam.EDITION_GUID, edition.getId());
               mReaderManager.getActionManager().notify(action);
                return true;
            } else if (item instanceof ReaderPage) {
                ReaderPage rPage = (ReaderPage)item;
                Action action = new Action();
                action.setName(Action.ActionName.LONG_PRESS_BOOKMARK);
                action.addParam(Action.ActionParam.POPUP_ID, rPage.getId());
                mReaderManager.getActionManager().notify(action);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    protected PSConfigGenericViewSettings getSettings() {
        try {
            // Any failure along the config chain is printed and yields null settings.
            return mReaderManager.getConfigManager().getConfig().getDownloads().getSettings();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps only the elements that are IContent, in their order. Null or empty input returns null
     * rather than an empty list, so callers must handle a null result.
     */
    protected List<IContent> convertPageToIContent(List<? extends BaseReaderPage> selectedItems) {
        try {
            if (selectedItems != null && selectedItems.size() > 0) {
                ArrayList<IContent> convertedItems = new ArrayList<>();
                for (Object item : selectedItems) {
                    if (item instanceof IContent) {
                        convertedItems.add((IContent) item);
                    }
                }
                return convertedItems;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps only ReaderPage elements; for example, [edition, page, page] gives [page, page]. Null
     * or empty input returns null.
     */
    protected List<ReaderPage> convertIContentToPage(List<IContent> selectedItems) {
        try {
            if (selectedItems != null && selectedItems.size() > 0) {
                ArrayList<ReaderPage> convertedItems = new ArrayList<>();
                for (Object item : selectedItems) {
                    if (item instanceof ReaderPage) {
                        convertedItems.add((ReaderPage) item);
                    }
                }
                return convertedItems;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public int getLayout() {
        // The same layout serves the bookmarks popup.
        return R.layout.pspopups_saved_fragment;
    }
}
