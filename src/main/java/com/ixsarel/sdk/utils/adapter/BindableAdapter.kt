package com.ixsarel.sdk.utils.adapter

/**
 * Интерфейс содержащий список [T] для использования с биндингом.
 */
interface BindableAdapter<T> {
    fun setList(list: T)
}
