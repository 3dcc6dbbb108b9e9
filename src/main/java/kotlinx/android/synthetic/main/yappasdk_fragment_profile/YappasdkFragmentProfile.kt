// Views of the layout yappasdk_fragment_profile by id, as the kotlin-android-extensions plugin (gone from Kotlin 2) gave them.
package kotlinx.android.synthetic.main.yappasdk_fragment_profile

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.hbb20.CountryCodePicker
import com.ixsarel.sdk.lib.avatarview.views.AvatarView
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputLabelField
import com.ixsarel.sdk.R

/**
 * These getters go through requireView, which throws IllegalStateException before the fragment's
 * view exists or after it is destroyed. Use them only while the view is alive; each access repeats
 * the findViewById search.
 */
internal val Fragment.yappasdk_ccp: CountryCodePicker
    get() = requireView().findViewById(R.id.yappasdk_ccp)

/**
 * The register-details package also declares yappasdk_phone, typed IxsarelInputField there. The
 * imported package therefore decides the cast, and a mismatch with the layout's view throws
 * ClassCastException.
 */
internal val Fragment.yappasdk_phone: IxsarelInputLabelField
    get() = requireView().findViewById(R.id.yappasdk_phone)

internal val Fragment.yappasdk_save_profile: MaterialButton
    get() = requireView().findViewById(R.id.yappasdk_save_profile)

internal val Fragment.yappasdk_take_photo: MaterialButton
    get() = requireView().findViewById(R.id.yappasdk_take_photo)

/**
 * The register package's yappasdk_username has the same name but the type IxsarelInputField.
 */
internal val Fragment.yappasdk_username: IxsarelInputLabelField
    get() = requireView().findViewById(R.id.yappasdk_username)

internal val Fragment.yappasdk_first_name: IxsarelInputLabelField
    get() = requireView().findViewById(R.id.yappasdk_first_name)

internal val Fragment.yappasdk_last_name: IxsarelInputLabelField
    get() = requireView().findViewById(R.id.yappasdk_last_name)

internal val Fragment.yappasdk_country_selector: ImageView
    get() = requireView().findViewById(R.id.yappasdk_country_selector)

internal val Fragment.yappasdk_displayName: TextView
    get() = requireView().findViewById(R.id.yappasdk_displayName)

/**
 * yappasdk_userAvatar also exists as View extensions for the comment and notification item
 * layouts. Those search a given view, while this one searches the fragment's view.
 */
internal val Fragment.yappasdk_userAvatar: AvatarView
    get() = requireView().findViewById(R.id.yappasdk_userAvatar)

internal val Fragment.yappasdk_loader_container: ConstraintLayout
    get() = requireView().findViewById(R.id.yappasdk_loader_container)
