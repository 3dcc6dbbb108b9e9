/*
 * Stateless helpers called from many places; no state is kept between calls, and each JSON call
 * builds a fresh Gson.
 */
package com.ixsarel.sdk.utils

import android.content.Context
import android.net.Uri
import android.text.InputFilter
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.ixsarel.sdk.IxsarelSDK
import com.ixsarel.sdk.model.SmallUser
import com.ixsarel.sdk.utils.extensions.allowOnlyNumbers
import com.ixsarel.sdk.utils.extensions.removeSpecialChars
import java.io.File

object Utils {

    /**
     * A reified T with an anonymous TypeToken keeps generic arguments, so List<SmallUser> parses
     * into SmallUser objects rather than maps.
     */
    inline fun <reified T> fromJson(json: JsonElement): T =
        Gson().fromJson(json, object : TypeToken<T>() {}.type)

    inline fun <reified T> fromJson(json: String): T =
        Gson().fromJson(json, object : TypeToken<T>() {}.type)

    fun toJson(any: Any): String = Gson().toJson(any)

    /**
     * If the resolver returns no stream, nothing is written; both streams are closed even when
     * copying throws.
     */
    fun copyFileFromUri(uri: Uri, file: File, context: Context) {
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
    }

    /**
     * True from xxhdpi (480 dpi) upward, read from the SDK's stored context.
     */
    fun isHighDensity(): Boolean =
        IxsarelSDK.getContext().resources.displayMetrics.densityDpi >= DisplayMetrics.DENSITY_XXHIGH

    // The verified badge (and the blank that balances it) only for verified users
    fun setupVerifyIcon(verifyIconLayout: ConstraintLayout, verifyIconEmpty: ImageView, user: SmallUser, context: Context) {
        // Only verified equal to 1 shows both views; any other value hides them.
        val visibility = if (user.verified == 1) View.VISIBLE else View.GONE
        verifyIconLayout.visibility = visibility
        verifyIconEmpty.visibility = visibility
    }

    /**
     * Returning null accepts the typed text unchanged; otherwise the cleaned text replaces what
     * was typed.
     */
    fun nameFilter(): InputFilter = InputFilter { source, _, _, _, _, _ ->
        source.toString().removeSpecialChars().let { if (it == source.toString()) null else it }
    }

    fun lengthFilter(max: Int): InputFilter = InputFilter.LengthFilter(max)

    fun numberFilter(): InputFilter = InputFilter { source, _, _, _, _, _ ->
        source.toString().allowOnlyNumbers().let { if (it == source.toString()) null else it }
    }
}
