package com.ixsarel.sdk.ui.notifications

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.ixsarel.sdk.R
import com.ixsarel.sdk.model.NotificationItem

class NotificationHeaderViewHolder(binding: ViewDataBinding) :
    NotificationViewHolder(binding) {

    override fun bind(item: NotificationItem) {
        val section: TextView = itemView.findViewById(R.id.yappasdk_section)
        section.text = item.name
    }
}
