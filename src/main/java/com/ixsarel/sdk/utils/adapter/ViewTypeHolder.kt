/*
 * Data-binding row for ViewTypeAdapter. setupBindings puts the item into the layout's model
 * variable, and bind passes the item to an optional callback.
 */
package com.ixsarel.sdk.utils.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.ixsarel.sdk.BR

/**
 * Viewholder для биндинга типов данных с отображением.
 */
class ViewTypeHolder<E>(
        private val binding: ViewDataBinding,
        private val adapter: ViewTypeAdapter<*>,
        private val onBind: OnViewTypeBind<E>? = null
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: E, position: Int) {
        // Does nothing when no callback was given.
        onBind?.onBind(item, itemView, position, adapter)
    }

    fun setupBindings(item: E) {
        binding.setVariable(BR.model, item)
        // Applies the new model right away instead of on the next frame.
        binding.executePendingBindings()
    }
}
