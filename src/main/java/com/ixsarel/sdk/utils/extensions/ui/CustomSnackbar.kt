/*
 * Builds a transient bottom bar from a custom inflated layout that has a message, an icon and a
 * close button. The companion's make functions walk up from the given view to find a host
 * ViewGroup, inflate the layout against it and pass a callback that fades the content in and out
 * by alpha. The constructor then strips the bar's own padding and background and wires the close
 * button to dismiss. The public setters each return the same instance, so they can be chained
 * before show is called.
 */
package com.ixsarel.sdk.utils.extensions.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.ixsarel.sdk.R

internal class CustomSnackbar(
    parent: ViewGroup,
    content: View,
    contentViewCallback: ContentViewCallback,
) : BaseTransientBottomBar<CustomSnackbar>(parent, content, contentViewCallback) {

    /**
     * Runs for every bar however it is made. The bar's outer view gets zero padding and a
     * transparent background, so only the inflated layout shows, and the close button always
     * dismisses.
     */
    init {
        view.apply {
            setPadding(0, 0, 0, 0)
            setBackgroundColor(ContextCompat.getColor(this@CustomSnackbar.context, android.R.color.transparent))
        }

        this.setDismissAction()
    }

    /**
     * Private, so in this code only make sets the message. It writes into the same text view that
     * setTextColor colours.
     */
    private fun setTitle(title: String): CustomSnackbar {
        val text = view.findViewById<TextView>(R.id.yappasdk_snack_text)
        text.text = title
        return this
    }

    private fun setDismissAction(): CustomSnackbar {
        val closeBtn = view.findViewById<Button>(R.id.yappasdk_close_snackbar)
        closeBtn.setOnClickListener { dismiss() }

        return this
    }

    /**
     * The argument is a colour resource id resolved against the bar's context, not an ARGB value.
     * It tints the root layout of the inflated content.
     */
    fun setBackgroundTint(@ColorRes color: Int): CustomSnackbar {
        val layout = view.findViewById<ConstraintLayout>(R.id.yappasdk_toast)
        layout.backgroundTintList = ContextCompat.getColorStateList(context, color)

        return this
    }

    fun setIcon(@DrawableRes resId: Int): CustomSnackbar {
        val icon = view.findViewById<ImageView>(R.id.yappasdk_toast_icon)
        icon.setImageDrawable(ContextCompat.getDrawable(context, resId))

        return this
    }

    /**
     * One colour resource is applied to three views so they match: the message text, the icon's
     * background tint and the close button's icon tint. The close button is fetched as
     * MaterialButton here, so the layout must declare it with that class or the cast fails.
     */
    fun setTextColor(@ColorRes color: Int): CustomSnackbar {
        val textColor = view.findViewById<TextView>(R.id.yappasdk_snack_text)
        textColor.setTextColor(ContextCompat.getColor(context, color))

        val colorState = ContextCompat.getColorStateList(context, color)
        val icon = view.findViewById<ImageView>(R.id.yappasdk_toast_icon)
        icon.backgroundTintList = colorState

        val closeBtn = view.findViewById<MaterialButton>(R.id.yappasdk_close_snackbar)
        closeBtn.iconTint = colorState

        return this
    }

    companion object {
        /**
         * Resolves the title string resource against the view's context, then hands off to the
         * String overload.
         */
        fun make(
            view: View,
            @StringRes title: Int,
            @StringRes action: Int,
            @BaseTransientBottomBar.Duration duration: Int,
        ): CustomSnackbar {
            val message = view.context.getString(title)
            return make(view, message, duration)
        }

        fun make(
            view: View,
            title: String,
            @BaseTransientBottomBar.Duration duration: Int,
        ): CustomSnackbar {
            val customSnackbar = createCustomSnackbar(view)

            customSnackbar.setTitle(title)
            // The duration is a BaseTransientBottomBar constant such as LENGTH_SHORT, or a length
            // in milliseconds.
            customSnackbar.setDuration(duration)

            return customSnackbar
        }

        /**
         * Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout lies on the
         * path from the view to the root.
         */
        private fun createCustomSnackbar(view: View): CustomSnackbar {
            val parent = findSuitableParent(view)
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

            // attachToRoot is false. The parent only supplies layout params, and the base class
            // adds the content to the bar's own view.
            val content = LayoutInflater.from(view.context).inflate(
                R.layout.yappasdk_custom_snackbar,
                parent,
                false,
            )

            // Each animation first sets a fixed alpha, so a call always fades fully in from 0 or
            // fully out from 1. It uses the delay and duration the base class passes.
            val callback = object : ContentViewCallback {
                override fun animateContentIn(delay: Int, duration: Int) {
                    content.alpha = 0f
                    content.animate()
                        .alpha(1f)
                        .setDuration(duration.toLong())
                        .setStartDelay(delay.toLong())
                        .start()
                }

                override fun animateContentOut(delay: Int, duration: Int) {
                    content.alpha = 1f
                    content.animate()
                        .alpha(0f)
                        .setDuration(duration.toLong())
                        .setStartDelay(delay.toLong())
                        .start()
                }
            }

            return CustomSnackbar(parent, content, callback)
        }

        /**
         * A CoordinatorLayout, or the FrameLayout whose id is android.R.id.content, is returned at
         * once. Any other FrameLayout is kept as a fallback, and a later one overwrites an earlier
         * one, so the outermost such FrameLayout wins. Example: a view in FrameLayout A, inside
         * FrameLayout B, with no match yields B. If neither kind is found, the result is null.
         */
        private fun findSuitableParent(view: View): ViewGroup? {
            var view: View? = view
            var fallback: ViewGroup? = null
            do {
                if (view is CoordinatorLayout) {
                    return view
                } else if (view is FrameLayout) {
                    if (view.id == android.R.id.content) {
                        return view
                    } else {
                        fallback = view
                    }
                }

                if (view != null) {
                    val parent = view.getParent()
                    // The walk ends when the parent is not a View, as at the top of the window's
                    // hierarchy.
                    view = if (parent is View) parent else null
                }
            } while (view != null)

            return fallback
        }
    }
}
