/*
 * A ConstraintLayout that inflates an input-field layout and configures its EditText from XML
 * attributes: input type, hint, typeface, id and optional inner padding. It exposes the EditText
 * directly and its content as a String, and forwards text changes as strings. It also shows or
 * hides an error line; setError with null delegates to clearError, so both calls hide the message
 * the same way.
 */
package com.ixsarel.sdk.utils.extensions.ui

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.afollestad.materialdialogs.utils.MDUtil.textChanged
import com.ixsarel.sdk.R
import com.ixsarel.sdk.utils.extensions.toText

internal class IxsarelInputField(ctx: Context, attributeSet: AttributeSet) :
    ConstraintLayout(ctx, attributeSet) {

    private val mInflater: LayoutInflater
    private val view: View
    private val input: EditText

    init {
        mInflater = LayoutInflater.from(context)
        view = mInflater.inflate(R.layout.yappasdk_input_field, this, true)

        val attributes = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.IxsarelInputField,
            0,
            0,
        )

        input = findViewById(R.id.yappasdk_input)

        // Falls back to plain text when android:inputType is absent.
        input.inputType = attributes.getInt(
            R.styleable.IxsarelInputField_android_inputType,
            InputType.TYPE_CLASS_TEXT,
        )

        input.hint = attributes.getString(R.styleable.IxsarelInputField_hint)
        input.typeface = Typeface.DEFAULT

        // The id comes from the hint string's hashCode, so fields with equal hints get equal ids.
        // Without a hint, the id is 0.
        input.id = attributes.getString(R.styleable.IxsarelInputField_hint)?.hashCode() ?: 0

        val innerLeftPadding = attributes.getDimensionPixelSize(
            R.styleable.IxsarelInputField_innerLeftPadding,
            0,
        )
        val innerRightPadding = attributes.getDimensionPixelSize(
            R.styleable.IxsarelInputField_innerRightPadding,
            0,
        )

        // Vertical padding is a fixed 10dp truncated to pixels, for example 26 px at density
        // 2.625. It is applied only when both inner paddings are positive; otherwise the layout's
        // own padding stays.
        val dpValue = 10
        val density = context.resources.displayMetrics.density
        val pixelValue = (dpValue * density).toInt()

        if (innerLeftPadding > 0 && innerRightPadding > 0) {
            input.setPadding(
                innerLeftPadding,
                pixelValue,
                innerRightPadding,
                pixelValue,
            )
        }
    }

    val editText get() = input

    /**
     * Reading goes through the toText extension. Setting replaces the whole content of the input.
     */
    var text: String
        get() = input.toText()
        set(value) {
            input.setText(value)
        }

    fun setError(error: String?) {
        if (error != null) {
            // The message gets an asterisk and a space in front, so "Required" shows as "*
            // Required".
            view.findViewById<TextView>(R.id.yappasdk_error_message).text = "* $error"
            view.findViewById<TextView>(R.id.yappasdk_error_message).visibility = View.VISIBLE
        } else {
            clearError()
        }
    }

    /**
     * Each call registers a listener through textChanged, which receives the current text
     * converted to a String.
     */
    fun addTextChangedListener(onChanged: (text: String) -> Unit) {
        input.textChanged {
            onChanged(it.toString())
        }
    }

    /**
     * Empties the error text and collapses its view with GONE, so it takes no space in the layout.
     */
    fun clearError() {
        findViewById<TextView>(R.id.yappasdk_error_message).text = ""
        findViewById<TextView>(R.id.yappasdk_error_message).visibility = View.GONE
    }
}
