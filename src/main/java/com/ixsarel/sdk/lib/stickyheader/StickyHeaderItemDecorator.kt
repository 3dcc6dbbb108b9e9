/*
 * Each frame, onDrawOver finds the first child's adapter position and asks the adapter for that
 * item's section header. It binds and lays out one reused header view for that header and draws it
 * at the top, shifted up by pushOffset when the next header is arriving. The header view is
 * measured and drawn directly and is never added to the list as a child.
 */
package com.ixsarel.sdk.lib.stickyheader

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Draws the header of the topmost visible item's section over the top of the list. */
class StickyHeaderItemDecorator<SVH : RecyclerView.ViewHolder>(private val adapter: StickyAdapter<SVH, *>) :
    RecyclerView.ItemDecoration() {

    private var headerHolder: SVH? = null
    /**
     * The header position the reused holder is bound to, so it is not rebound every frame.
     */
    private var boundPosition = RecyclerView.NO_POSITION

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(this)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(top)
        // Nothing is drawn for a child with no position, or when the top child is the adapter's
        // last item; with 10 items, position 9 shows no header.
        if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount - 1) return
        val headerPosition = adapter.getHeaderPositionForItem(position)
        val holder = headerHolder ?: adapter.onCreateHeaderViewHolder(parent).also { headerHolder = it }
        val header = holder.itemView
        // Rebinding and re-measuring happen only when the section changes or the list width
        // changes.
        if (headerPosition != boundPosition || header.width != parent.width) {
            adapter.onBindHeaderViewHolder(holder, headerPosition)
            boundPosition = headerPosition
            // The width matches the list exactly, and the height may grow up to the list's height.
            header.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST)
            )
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        }
        c.save()
        c.translate(0f, pushOffset(parent, header.height, headerPosition).toFloat())
        header.draw(c)
        c.restore()
    }

    // The next section's header pushes this one up as it reaches the top
    private fun pushOffset(parent: ViewGroup, headerHeight: Int, headerPosition: Int): Int {
        // Example: a 60-pixel header with the next header's top at 20 returns -40, so the sticky
        // header's bottom meets it. The first such child found wins.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = (parent as RecyclerView).getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount - 1) continue
            if (position != headerPosition && adapter.getHeaderPositionForItem(position) == position &&
                child.top in 1 until headerHeight) return child.top - headerHeight
        }
        return 0
    }
}
