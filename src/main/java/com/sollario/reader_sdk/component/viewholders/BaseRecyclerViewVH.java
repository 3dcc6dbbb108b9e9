/*
 * A base RecyclerView holder that stores an optional click listener and forwards clicks to it. An
 * index-aware listener also receives the holder's adapter position. bindDataToViewHolder and
 * recycleViewHolder are empty hooks for subclasses.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.component.listener.OnClickedIndexListener;

public class BaseRecyclerViewVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    private View.OnClickListener mClickListener;

    public BaseRecyclerViewVH(View itemView) {
        super(itemView);
    }

    public BaseRecyclerViewVH(View itemView, View.OnClickListener clickListener) {
        super(itemView);

        mClickListener = clickListener;
    }



    @Override
    public void onClick(View v) {
        // The index-aware type is tested first. getAdapterPosition can return
        // RecyclerView.NO_POSITION (-1) when the holder is no longer bound.
        if(mClickListener instanceof OnClickedIndexListener){
            ((OnClickedIndexListener) mClickListener).onClick(v, getAdapterPosition());
        }
        else if(mClickListener != null){
            mClickListener.onClick(v);
        }
    }

    public void bindDataToViewHolder(Object data, int index){

    }

    public void recycleViewHolder(){

    }
}
