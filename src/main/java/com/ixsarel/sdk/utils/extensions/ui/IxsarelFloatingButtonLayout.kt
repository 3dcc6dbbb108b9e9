/*
 * A CoordinatorLayout that inflates a layout holding a static button and a floating action button,
 * then keeps only one of them based on XML attributes. Construction inflates the layout and wires
 * both buttons to IxsarelSDK.show, and this needs the view's context to unwrap to an Activity.
 * Only after that are the attributes read, because that step looks up the inflated children. The
 * host activity also gets a Material container-transform exit callback, with the shared-element
 * overlay turned off.
 */
package com.ixsarel.sdk.utils.extensions.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.ixsarel.sdk.R
import com.ixsarel.sdk.IxsarelSDK
import com.ixsarel.sdk.utils.FloatingPositioning

internal class IxsarelFloatingButtonLayout(ctx: Context, attributeSet: AttributeSet) :
    CoordinatorLayout(ctx, attributeSet) {
    private val mInflater: LayoutInflater

    init {
        mInflater = LayoutInflater.from(context)
        setupView()
        // Must follow setupView. Before inflation the button lookups would return null, and
        // setting their visibility would fail.
        setupConfig(attributeSet)
    }

    private fun setupConfig(attributeSet: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.IxsarelFloatingButtonLayout,
            0,
            0,
        )

        try {
            // A layoutType of 0, which is also the default when the attribute is unset, keeps the
            // floating button. The static button is hidden and the FAB is placed by the position
            // attribute. Any other value hides the FAB instead.
            if (0 == typedArray.getInt(
                    R.styleable.IxsarelFloatingButtonLayout_layoutType,
                    0,
                )
            ) {
                val staticButton = findViewById<Button>(R.id.yappasdk_static_btn)
                staticButton.visibility = View.GONE
                setupFabPosition(
                    typedArray.getInt(
                        R.styleable.IxsarelFloatingButtonLayout_position,
                        0,
                    ),
                )
            } else {
                val fabBtn = findViewById<FloatingActionButton>(R.id.yappasdk_fab_btn)
                fabBtn.visibility = View.GONE
            }
        } finally {
            // Recycling happens in finally, so the typed array is returned even if a lookup inside
            // the try throws.
            typedArray.recycle()
        }
    }

    /**
     * FloatingPositioning maps the position value to a gravity. A fixed 16dp margin on every side
     * is converted to pixels and truncated, for example 42 px at density 2.625.
     */
    private fun setupFabPosition(value: Int) {
        val pxDp = context.resources
        val dpInt = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            pxDp.displayMetrics,
        ).toInt()
        val fabBtn = findViewById<FloatingActionButton>(R.id.yappasdk_fab_btn)
        // This is CoordinatorLayout's nested LayoutParams, which carries the gravity field set
        // below.
        val layoutParam = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        layoutParam.gravity = FloatingPositioning.getGravityValue(value)
        layoutParam.setMargins(dpInt, dpInt, dpInt, dpInt)
        fabBtn.layoutParams = layoutParam
    }

    private fun setupView() {
        val view = mInflater.inflate(R.layout.yappasdk_fab_button, this, true)
        val baseActivity: Activity? = getActivity()

        // Inflating this layout with a context that does not unwrap to an Activity, such as the
        // application context, throws here.
        if (baseActivity == null) throw Exception("Could not find base activity context")
        // Replaces any exit shared-element callback the activity already had.
        baseActivity.setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        val window: Window? = baseActivity.window
        window?.setSharedElementsUseOverlay(false)

        val staticButton = view.findViewById<Button>(R.id.yappasdk_static_btn)
        staticButton.setOnClickListener { view -> onViewClicked(view, baseActivity) }

        val fabButton = view.findViewById<FloatingActionButton>(R.id.yappasdk_fab_btn)
        fabButton.setOnClickListener { view -> onViewClicked(view, baseActivity) }
    }

    private fun onViewClicked(view: View, activity: Activity) {
        IxsarelSDK.show()
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until an Activity appears. A context that
     * is neither an Activity nor a wrapper ends the loop with null.
     */
    private fun getActivity(): Activity? {
        var context = context

        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = (context).baseContext
        }

        return null
    }
}
