package com.ixsarel.sdk.utils.adapter

import androidx.annotation.LayoutRes

/**
 * Интерфейс представления для типа [T].
 */
interface ViewType<out T> {
    fun data(): T
    val isUserInteractionEnabled: Boolean get() = true

    /**
     * Layout resource id for this type.
     */
    @LayoutRes
    fun layoutId(): Int
}
