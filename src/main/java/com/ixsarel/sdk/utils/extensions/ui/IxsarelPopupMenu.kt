/*
 * Builds a dropdown menu of text buttons anchored to a view. Construction inflates the popup and
 * adds one button per action, in list order, and records each button under its label. Callers can
 * fetch or hide buttons by label. show then sizes the container to the visible buttons before
 * dropping the window under the anchor, and close dismisses it. Because hiding changes visibility,
 * hiding buttons before show shrinks the menu.
 */
package com.ixsarel.sdk.utils.extensions.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.ixsarel.sdk.R
import com.ixsarel.sdk.utils.extensions.convertDpToPixel
import com.ixsarel.sdk.utils.extensions.hide

/**
 * The width is in dp and is converted to pixels for the window width.
 */
class IxsarelPopupMenu(
    private val anchor: View,
    private val actions: List<String>,
    private val width: Float = 175f
) {
    /**
     * This map is keyed by action label. With duplicate labels the later button replaces the
     * earlier one here, although both are added to the menu.
     */
    private val activeViews = mutableMapOf<String, Button>()
    private var currentWindow: PopupWindow? = null

    /**
     * Returns null for a label that was not among the actions.
     */
    operator fun get(viewName: String) = activeViews[viewName]

    fun hide(viewName: String) {
        activeViews[viewName]?.let {
            it.hide()
        }
    }

    fun show() {
        currentWindow?.let { window ->
            val xdpi = convertDpToPixel(15f, currentWindow!!.contentView.context)
            val ydpi = convertDpToPixel(6f, window.contentView.context)
            val menu =
                window.contentView.findViewById<LinearLayout>(R.id.yappasdk_popup_container)
            // The height is the last visible child's layout height times the visible count, so
            // three visible 48px items give 144px.
            var size = 0
            var maxHeight = 0
            for (i in 0 until menu.childCount) {
                if (menu.getChildAt(i).visibility == View.VISIBLE) {
                    ++size
                    maxHeight = menu.getChildAt(i).layoutParams.height
                }
            }
            // A single visible item still gets the height of two
            if (size == 1) size++
            menu.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                maxHeight * size
            )
            // The window drops below the anchor, aligned to its end, shifted 15dp along x and
            // raised 6dp by the negative y offset.
            window.showAsDropDown(
                anchor,
                xdpi.toInt(),
                -ydpi.toInt(),
                Gravity.END
            )
        }
    }

    fun close() {
        currentWindow?.dismiss()
    }

    /**
     * This block runs after activeViews is initialized, because it is declared later in the class
     * body.
     */
    init {
        val context = anchor.context
        val layoutIn = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val popupMenuView = layoutIn.inflate(R.layout.yappasdk_popup_menu, null)
        val popupWindow = PopupWindow(
            popupMenuView,
            convertDpToPixel(width, context).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isOutsideTouchable = true
            setOnDismissListener { }
        }
        val menu = popupMenuView.findViewById<LinearLayout>(R.id.yappasdk_popup_container)
        actions.forEach {
            val view = layoutIn.inflate(R.layout.yappasdk_popup_item, null)
            activeViews[it] = view as Button
            view.findViewById<Button>(R.id.yappasdk_item_menu_btn).apply {
                text = it
                setOnClickListener {
                }
            }
            menu.addView(view)
        }
        currentWindow = popupWindow
    }
}
