// Views of the layout yappasdk_register_details by id, as the kotlin-android-extensions plugin (gone from Kotlin 2) gave them.
package kotlinx.android.synthetic.main.yappasdk_register_details

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.hbb20.CountryCodePicker
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField
import com.ixsarel.sdk.R

/**
 * Looked up through requireView on each access, so these work only while the fragment has a view.
 * Several names repeat ones in the profile and register packages.
 */
internal val Fragment.yappasdk_ccp: CountryCodePicker
    get() = requireView().findViewById(R.id.yappasdk_ccp)

/**
 * Typed IxsarelInputField here but IxsarelInputLabelField in the profile package. The import
 * chosen sets the cast, and a mismatch throws ClassCastException.
 */
internal val Fragment.yappasdk_phone: IxsarelInputField
    get() = requireView().findViewById(R.id.yappasdk_phone)

internal val Fragment.yappasdk_first_name: IxsarelInputField
    get() = requireView().findViewById(R.id.yappasdk_first_name)

internal val Fragment.yappasdk_last_name: IxsarelInputField
    get() = requireView().findViewById(R.id.yappasdk_last_name)

/**
 * Same name and type as the register package's back button, so either import gives the same
 * lookup.
 */
internal val Fragment.yappasdk_back_button: MaterialButton
    get() = requireView().findViewById(R.id.yappasdk_back_button)

internal val Fragment.yappasdk_skip_step: TextView
    get() = requireView().findViewById(R.id.yappasdk_skip_step)

internal val Fragment.yappasdk_finish: MaterialButton
    get() = requireView().findViewById(R.id.yappasdk_finish)

internal val Fragment.yappasdk_country_selector: ImageView
    get() = requireView().findViewById(R.id.yappasdk_country_selector)
