/*
 * Plain mutable holder that bundles an edition, its adapter position, its row's view holder and
 * its progress listener so they can be passed around as one object. Nothing is set at
 * construction, so the references start null and the position starts at 0.
 */
package com.sollario.reader_sdk.component.object.packet;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.IContent;

/**
 * What the archive list keeps about an edition being downloaded: the edition, its row and its progress listener.
 */
public class ArchiveDownloadPacket {
    private IContent mContent;
    private int mPosition;
    private IContentManager.IContentProgressListener mProgressListener;
    /**
     * RecyclerView recycles view holders, so this holder may later be bound to a row other than
     * mPosition.
     */
    private RecyclerView.ViewHolder mViewHolder;

    public IContent getContent() {
        return mContent;
    }

    public void setContent(IContent content) {
        mContent = content;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setProgressListener(IContentManager.IContentProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return mViewHolder;
    }

    public void setViewHolder(RecyclerView.ViewHolder viewHolder) {
        mViewHolder = viewHolder;
    }
}
