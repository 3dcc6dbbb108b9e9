package com.ixsarel.sdk.utils.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.ixsarel.sdk.R
import com.ixsarel.sdk.IxsarelConfig
import com.ixsarel.sdk.model.LoadableItem
import com.ixsarel.sdk.utils.extensions.lifecycleOwner

import org.koin.core.Koin
import org.koin.core.KoinComponent

/**
 * Базовый класс адаптера, предоставляющий различные вспомогательные методы, для упрощения разработки.
 */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(), KoinComponent {

    override fun getKoin(): Koin = IxsarelConfig.koin

    var isLoading = false

    fun bindViewHolder(
        parent: ViewGroup, @LayoutRes resId: Int
    ): ViewDataBinding {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            resId,
            parent,
            false
        )

        binding.lifecycleOwner = parent.context.lifecycleOwner()
        return binding
    }

    /**
     * Removes the last item from the list.
     */
    fun <T> removeLoader(items: List<T>) {
        if (items.isNotEmpty()) {
            (items as MutableList<T>).removeAt(items.size - 1)
        }
    }

    /**
     * Appends a new item of type [LoadableItem] to the list.
     */
    fun <T> addLoader(items: List<T>) {
        (items as MutableList<T>).add(LoadableItem() as T)
    }

    /**
     * Sets internal loading state for this adapter.
     *
     * @param loading true if internal state should be set to "is loading" and false otherwise.
     */
    fun setLoadingState(loading: Boolean) {
        this.isLoading = loading
        notifyItemChanged(itemCount - 1)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (position == itemCount - 1) {
            try {
                (holder as LoaderViewHolder<VH>).bind()
            } catch (e: Exception) {
                // no LoaderViewHolder on this adapter
            }
        }

    }

    /**
     * Создает viewholder-инстанс для элемента загрузки.
     */
    fun createLoaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return if (viewType == 10) {
            LoaderViewHolder(bindViewHolder(parent, R.layout.yappasdk_recycler_loader_item), this)
        } else null
    }
}
