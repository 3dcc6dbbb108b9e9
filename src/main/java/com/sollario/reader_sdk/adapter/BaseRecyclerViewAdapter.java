/*
 * Generic RecyclerView adapter that holds an item list, tracks selected positions and wires click
 * and long-click listeners. Subclasses supply the view type, layout and view holder;
 * onCreateViewHolder inflates the layout and calls setListeners. With the two-listener
 * constructor, a long press toggles the selection of the position stored under tag
 * R.id.tag_metaPosition and then calls the caller's long-click listener. Selections are positions,
 * not items, so replacing the list without cancelSelections leaves them on the same positions.
 */
package com.sollario.reader_sdk.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.viewholders.BaseRecyclerViewVH;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {

    protected List<T> mList;
    protected Handler mHandler;
    protected SparseBooleanArray mSelectedItems;
    protected ReaderManager mReaderManager;
    protected int mSelectionColour;
    public boolean mIsVisible = true;
    protected int mTextColour = Color.TRANSPARENT;
    protected OnClickListener mItemClickListener;
    protected OnLongClickListener mInternalLongClickListener;
    protected OnLongClickListener mItemLongClickListener;

    public BaseRecyclerViewAdapter() {
        init();
    }

    public BaseRecyclerViewAdapter(OnClickListener onClickListener) {
        try {
            mItemClickListener = onClickListener;
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseRecyclerViewAdapter(OnClickListener onClickListener, OnLongClickListener onLongClickListener) {
        try {
            mItemClickListener = onClickListener;
            // Selection needs the holder to tag its view with an Integer under tag_metaPosition;
            // otherwise nothing is toggled. The result comes from the caller's listener, or false
            // when there is none.
            mInternalLongClickListener = (v) -> {
                //Select item before calling the item long click listener
                Object objPos = v.getTag(R.id.tag_metaPosition);
                if (objPos instanceof Integer) {
                    selectItem((int) objPos);
                }

                if (mItemLongClickListener != null) {
                    return mItemLongClickListener.onLongClick(v);
                }
                return false;
            };
            // Set after the lambda is built; the lambda reads the field when it runs, so it sees
            // this value.
            mItemLongClickListener = onLongClickListener;
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // Main-looper handler; onAdapterDestroyed removes its pending work and sets it to null.
        mHandler = new Handler(Looper.getMainLooper());
        mReaderManager = ReaderManager.getInstance();
        mSelectedItems = new SparseBooleanArray();
    }

    public void cancelSelections() {
        try {
            mSelectedItems.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    public List<T> getList() {
        return mList;
    }

    public List<T> getSelection() {
        if (mList != null && mList.size() > 0) {
            // SparseBooleanArray keeps keys in ascending order, so selected positions {5, 2} yield
            // [item 2, item 5]. Every selected position must still be inside the list, or get
            // throws. The result is null, not an empty list, when nothing is selected or the list
            // is empty.
            int keys = mSelectedItems.size();
            if (keys > 0) {
                List<T> selection = new ArrayList<T>();
                for (int i = 0; i < keys; i++) {
                    int key = mSelectedItems.keyAt(i);
                    selection.add(mList.get(key));
                }
                return selection;
            }
        }
        return null;
    }

    public void onAdapterDestroyed() {
        try {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public S onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, as RecyclerView attaches
        // the view itself.
        S viewHolder = getViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(viewType), parent, false), viewType);
        setListeners(viewHolder);
        return viewHolder;
    }

    @Override
    public void onViewRecycled(S holder) {
        super.onViewRecycled(holder);
        try {
            // Only holders extending BaseRecyclerViewVH get their recycle hook called.
            if (holder instanceof BaseRecyclerViewVH) {
                BaseRecyclerViewVH recyclerViewVH = (BaseRecyclerViewVH) holder;
                recyclerViewVH.recycleViewHolder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggle the selection of the item at a given position in the list
     * @param position position of the item in the list
     */
    public void selectItem(int position) {
        // Unselected positions are deleted rather than stored as false, so every key counts as
        // selected, which getSelection relies on.
        if (mSelectedItems.get(position)) {
            // remove the item from the selection, effectively toggling it
            mSelectedItems.delete(position);
        } else {
            // mark the item as "selected"
            mSelectedItems.put(position, true);
        }

        // the items were changed, refresh the list
        notifyItemChanged(position);
    }

    public List<T> getItems() {
        return mList;
    }

    public void setItems(List<T> itemList) {
        try {
            // Only the reference changes; the caller must notify the adapter, and old selections
            // stay on their positions.
            mList = itemList;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListeners(S viewHolder) {
        //Set row onclick listener - if the view holder implements OnClickListener
        if (viewHolder instanceof OnClickListener) {
            viewHolder.itemView.setOnClickListener((OnClickListener) viewHolder);
        }

        //Set internal item longPress listener
        viewHolder.itemView.setOnLongClickListener(mInternalLongClickListener);
    }

    public void setSelectionColour(int selectionColour) {
        mSelectionColour = selectionColour;
    }

    public void setTextColour(int textColour) {
        mTextColour = textColour;
    }

    public void setItemClickListener(OnClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public abstract int getItemViewType(int position);

    public abstract int getLayout(int viewType);

    protected abstract S getViewHolder(View view, int viewType);

}
