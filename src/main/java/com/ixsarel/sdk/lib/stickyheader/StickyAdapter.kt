package com.ixsarel.sdk.lib.stickyheader

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixsarel.sdk.utils.adapter.BaseAdapter

/**
 * An adapter whose items belong to sections: [StickyHeaderItemDecorator] keeps the header of the
 * section at the top of the list drawn over it.
 */
abstract class StickyAdapter<SVH : RecyclerView.ViewHolder, VH : RecyclerView.ViewHolder> : BaseAdapter<VH>() {

    /** Adapter position of the header of the section the item at [itemPosition] belongs to. */
    abstract fun getHeaderPositionForItem(itemPosition: Int): Int

    abstract fun onCreateHeaderViewHolder(parent: ViewGroup?): SVH

    abstract fun onBindHeaderViewHolder(holder: SVH?, headerPosition: Int)
}
