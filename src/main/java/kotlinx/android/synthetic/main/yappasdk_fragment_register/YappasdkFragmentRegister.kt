// Views of the layout yappasdk_fragment_register by id, as the kotlin-android-extensions plugin (gone from Kotlin 2) gave them.
package kotlinx.android.synthetic.main.yappasdk_fragment_register

import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField
import com.ixsarel.sdk.R

/**
 * requireView throws IllegalStateException when the fragment has no view, so these work only while
 * it has one. Each access repeats findViewById.
 */
internal val Fragment.yappasdk_back_button: MaterialButton
    get() = requireView().findViewById(R.id.yappasdk_back_button)

internal val Fragment.yappasdk_login: TextView
    get() = requireView().findViewById(R.id.yappasdk_login)

internal val Fragment.yappasdk_register: MaterialButton
    get() = requireView().findViewById(R.id.yappasdk_register)

internal val Fragment.yappasdk_email: IxsarelInputField
    get() = requireView().findViewById(R.id.yappasdk_email)

internal val Fragment.yappasdk_google: MaterialButton
    get() = requireView().findViewById(R.id.yappasdk_google)

internal val Fragment.yappasdk_facebook: MaterialButton
    get() = requireView().findViewById(R.id.yappasdk_facebook)

/**
 * Same name as the profile package's yappasdk_username, which is typed IxsarelInputLabelField; the
 * import chosen fixes the cast.
 */
internal val Fragment.yappasdk_username: IxsarelInputField
    get() = requireView().findViewById(R.id.yappasdk_username)

internal val Fragment.yappasdk_password: IxsarelInputField
    get() = requireView().findViewById(R.id.yappasdk_password)

internal val Fragment.yappasdk_confirm_password: IxsarelInputField
    get() = requireView().findViewById(R.id.yappasdk_confirm_password)

internal val Fragment.yappasdk_tycTextView: TextView
    get() = requireView().findViewById(R.id.yappasdk_tycTextView)

/**
 * Typed as CheckBox, so isChecked can be read without a cast.
 */
internal val Fragment.yappasdk_tycCheckBox: CheckBox
    get() = requireView().findViewById(R.id.yappasdk_tycCheckBox)

/**
 * The only name here without the yappasdk_ prefix. Like the others it searches the whole fragment
 * view, so the first view with this id anywhere in it, included layouts too, is the one returned.
 */
internal val Fragment.error_text: TextView
    get() = requireView().findViewById(R.id.error_text)
