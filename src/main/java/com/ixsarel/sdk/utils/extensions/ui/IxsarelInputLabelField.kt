/*
 * Provides a labelled text input that inflates its own label, EditText and error message views
 * into itself and configures them from XML attributes once, at construction. Callers then use the
 * exposed EditText and text property to read or write the input. They show or hide an error line
 * with setError and clearError, and subscribe to edits with addTextChangedListener.
 */
package com.ixsarel.sdk.utils.extensions.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.afollestad.materialdialogs.utils.MDUtil.textChanged
import com.ixsarel.sdk.R
import com.ixsarel.sdk.utils.extensions.toText

class IxsarelInputLabelField(ctx: Context, attributeSet: AttributeSet) :
    ConstraintLayout(ctx, attributeSet) {

    private lateinit var mInflater: LayoutInflater
    private lateinit var view: View

    private val input: EditText

    val editText: EditText
        get() = input

    val text: String
        get() = input.toText()

    init {
        mInflater = LayoutInflater.from(context)
        // Inflating with attachToRoot set to true adds the layout's views as children of this
        // layout, which is why the findViewById calls below can find the input and label.
        view = mInflater.inflate(R.layout.yappasdk_input_label_field, this, true)
        // With a default style attribute and resource of 0, only values given in XML or resolved
        // through the theme are read.
        val attributes = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.IxsarelInputLabelField, 0, 0
        )
        input = findViewById(R.id.yappasdk_input)
        // The input type falls back to 1 when the attribute is absent, and without a label
        // attribute the input's id falls back to 0.
        with(input) {
            inputType =
                attributes.getInt(R.styleable.IxsarelInputLabelField_android_inputType, 1)
            setText(attributes.getString(R.styleable.IxsarelInputLabelField_android_text))
            hint = attributes.getString(R.styleable.IxsarelInputLabelField_hint)
            typeface = Typeface.DEFAULT
            // The input's id is derived from its label so each field gets its own id
            id = attributes.getString(R.styleable.IxsarelInputLabelField_label)?.hashCode() ?: 0
        }
        with(findViewById<TextView>(R.id.yappasdk_input_label)) {
            text = attributes.getString(R.styleable.IxsarelInputLabelField_label)
        }
        // Both paddings are read in pixels and default to 0 when not set.
        val innerLeftPadding = attributes.getDimensionPixelSize(
            R.styleable.IxsarelInputLabelField_innerLeftPadding, 0
        )
        val innerRightPadding = attributes.getDimensionPixelSize(
            R.styleable.IxsarelInputLabelField_innerRightPadding, 0
        )
        val density = context.resources.displayMetrics.density

        // The custom padding is applied only when both sides are positive. Top and bottom are then
        // fixed at 6dp, so a density of 2.0 gives 12px. Otherwise the layout's own padding stays.
        if (innerLeftPadding > 0 && innerRightPadding > 0) {
            input.setPadding(
                innerLeftPadding,
                (6 * density).toInt(),
                innerRightPadding,
                (6 * density).toInt()
            )
        }
    }

    /**
     * A null text is ignored, so the current text is kept rather than cleared.
     */
    fun setText(text: String?) {
        if (text != null) {
            input.setText(text)
        }
    }

    /**
     * A non-null error fills the message view and makes it visible, while null is handled exactly
     * like clearError.
     */
    fun setError(error: String?) {
        if (error != null) {
            with(view.findViewById<TextView>(R.id.yappasdk_error_message)) {
                this.text = error
            }
            with(view.findViewById<TextView>(R.id.yappasdk_error_message)) {
                visibility = View.VISIBLE
            }
        } else {
            clearError()
        }
    }

    /**
     * GONE, rather than INVISIBLE, removes the message from layout so it takes no space.
     */
    fun clearError() {
        with(findViewById<TextView>(R.id.yappasdk_error_message)) {
            text = ""
        }
        with(findViewById<TextView>(R.id.yappasdk_error_message)) {
            visibility = View.GONE
        }
    }

    /**
     * The callback receives the whole current content as a String after each change, not just the
     * changed part.
     */
    fun addTextChangedListener(onChanged: (String) -> Unit) {
        input.textChanged { onChanged.invoke(it.toString()) }
    }
}
