/*
 * RecyclerView holder whose item view is the root of the given binding; the holder resolves Koin
 * dependencies from IxsarelConfig.koin.
 */
package com.ixsarel.sdk.utils.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixsarel.sdk.IxsarelConfig
import org.koin.core.Koin
import org.koin.core.KoinComponent

open class BaseViewHolder(private val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {

    override fun getKoin(): Koin {
        return IxsarelConfig.koin
    }
}
