/*
 * Per-item bind callback that ViewTypeHolder.bind forwards each item to.
 */
package com.ixsarel.sdk.utils.adapter

import android.view.View

interface OnViewTypeBind<T> {
    fun onBind(item: T, itemView: View, position: Int, adapter: ViewTypeAdapter<*>)
}
