package com.ixsarel.sdk.utils.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Адаптер для списка элементов [ViewType]; его держатели получают его в [ViewTypeHolder].
 */
abstract class ViewTypeAdapter<T> : RecyclerView.Adapter<ViewTypeHolder<T>>()
