/*
 * Shows a password-recovery screen that sends the entered e-mail address to a user view model
 * shared with the hosting activity and shows each reported result as a toast. The back button and
 * the back-to-login link both pop the navigation back stack, and the recover button is disabled
 * until the e-mail field holds a valid address.
 */
package com.ixsarel.sdk.ui.login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.user.UserViewModel
import com.ixsarel.sdk.databinding.YappasdkFragmentRecoverPasswordBinding
import com.ixsarel.sdk.utils.base.DataBindingFragment
import com.ixsarel.sdk.utils.extensions.hideKeyboard
import com.ixsarel.sdk.utils.extensions.isEmailValid
import com.ixsarel.sdk.utils.extensions.showGlobalToast
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class RecoverPasswordFragment :
    DataBindingFragment<YappasdkFragmentRecoverPasswordBinding>() {
    override fun layoutId(): Int = R.layout.yappasdk_fragment_recover_password

    /**
     * Scoped to the activity rather than this fragment, so other fragments on the same activity
     * receive this same UserViewModel instance and its recover data.
     */
    private val userViewModel: UserViewModel by sharedViewModel(from = { activity as ViewModelStoreOwner })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exposes the view model to the layout's binding expressions.
        vb.userViewModel = userViewModel

        requireView().findViewById<MaterialButton>(R.id.yappasdk_back_button).setOnClickListener {
            findNavController().popBackStack()
        }

        requireView().findViewById<TextView>(R.id.yappasdk_back_login).setOnClickListener {
            findNavController().popBackStack()
        }

        requireView().findViewById<MaterialButton>(R.id.yappasdk_recover).setOnClickListener {
            // Leading and trailing whitespace is trimmed before the address is sent.
            userViewModel.recoverPassword(
                requireView().findViewById<IxsarelInputField>(R.id.yappasdk_mail).text.trim().toString()
            )
            requireView().findViewById<MaterialButton>(R.id.yappasdk_recover).hideKeyboard()
        }

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and is
        // not added twice when the view is recreated.
        userViewModel.recover.observe(this.viewLifecycleOwner) {
            context?.showGlobalToast(it, "success")
        }

        // Only allow recovery once a non-blank, valid e-mail address is entered
        requireView().findViewById<IxsarelInputField>(R.id.yappasdk_mail)?.addTextChangedListener {

            requireView().findViewById<MaterialButton>(R.id.yappasdk_recover).isEnabled =
                it.trim().toString().isNotEmpty() && it.trim().toString().isEmailValid()
        }

        // The button stays off until the listener above sees text that passes both checks.
        requireView().findViewById<MaterialButton>(R.id.yappasdk_recover).isEnabled = false
    }
}
