/*
 * Touches pass to the child until movement passes the touch slop. This view then takes the gesture
 * and moves its first child with the finger.
 */
package com.ixsarel.sdk.lib.haulerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A layout its user can drag down (or up) to dismiss: past a quarter of its height the
 * listener is called, short of it the content slides back.
 */
class HaulerView(ctx: Context, attributeSet: AttributeSet?) : FrameLayout(ctx, attributeSet) {

    internal var onDragDismissed: (() -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(ctx).scaledTouchSlop
    private var startY = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.rawY
                dragging = false
            }
            // Raw screen Y is used, so the child's own translation does not change the measured
            // distance.
            MotionEvent.ACTION_MOVE -> dragging = abs(ev.rawY - startY) > touchSlop
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dy = event.rawY - startY
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> getChildAt(0)?.translationY = dy
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Example: a height of 800 gives a 200-pixel threshold, and a cancelled gesture
                // past it dismisses too. Short of it, the child animates back to 0.
                if (abs(dy) > height / 4f) onDragDismissed?.invoke()
                else getChildAt(0)?.animate()?.translationY(0f)
            }
        }
        return true
    }
}

/**
 * Public setter for the internal dismiss callback; a later call replaces the earlier listener.
 */
fun HaulerView.setOnDragDismissedListener(listener: () -> Unit) {
    onDragDismissed = listener
}
