/*
 * Footer row for a BaseAdapter that shows a loading indicator while the adapter reports it is
 * loading.
 */
package com.ixsarel.sdk.utils.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.ixsarel.sdk.utils.base.BaseViewHolder
import com.ixsarel.sdk.utils.extensions.hide
import com.ixsarel.sdk.utils.extensions.show

class LoaderViewHolder<VH: RecyclerView.ViewHolder>(
    private val binding: ViewDataBinding,
    private val adapter: BaseAdapter<VH>) : BaseViewHolder(binding) {

    /**
     * Reads adapter.isLoading only when called, so the visibility changes only when the row is
     * bound again.
     */
    fun bind(){
        if (adapter.isLoading) {
            itemView.show()
        } else {
            itemView.hide()
        }
    }
}
