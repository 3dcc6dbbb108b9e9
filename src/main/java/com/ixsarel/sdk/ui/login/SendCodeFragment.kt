/*
 * Runs the code-entry step of sign-up. The verify button hides the keyboard and sends the typed
 * code to the activity-shared RegisterViewModel, and the resend text asks it for a new code. Two
 * observers handle the results: a validated user is stored in the shared UserViewModel, an
 * analytics event is logged and the screen moves to the success destination, while a non-empty
 * renewed-code message is shown as a toast.
 */
package com.ixsarel.sdk.ui.login

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelStoreOwner

import com.google.android.material.button.MaterialButton
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.user.RegisterViewModel
import com.ixsarel.sdk.business.user.UserViewModel
import com.ixsarel.sdk.databinding.YappasdkFragmentSendCodeBinding
import com.ixsarel.sdk.utils.base.DataBindingFragment
import com.ixsarel.sdk.utils.extensions.hideKeyboard
import com.ixsarel.sdk.utils.extensions.observe
import com.ixsarel.sdk.utils.extensions.showGlobalToast
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class SendCodeFragment : DataBindingFragment<YappasdkFragmentSendCodeBinding>() {

    /**
     * Resolved lazily from the host activity's store, so other fragments of the same activity get
     * this same instance; the cast fails if the fragment is not attached when first read.
     */
    private val userViewModel: UserViewModel by lazy {
        getSharedViewModel<UserViewModel>(from = { activity as ViewModelStoreOwner })
    }

    private val registerViewModel: RegisterViewModel by lazy {
        getSharedViewModel<RegisterViewModel>(from = { activity as ViewModelStoreOwner })
    }

    override fun layoutId() = R.layout.yappasdk_fragment_send_code

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's data-binding expressions access to the register view model's state.
        vb.registerViewModel = registerViewModel
        requireView().findViewById<MaterialButton>(R.id.yappasdk_verify_code).setOnClickListener {
            val inputField = requireView().findViewById<IxsarelInputField>(R.id.yappasdk_code)
            inputField.hideKeyboard()
            // The field's text is read when the button is clicked, so the latest entry is
            // verified.
            registerViewModel.verifyCode(requireView().findViewById<IxsarelInputField>(R.id.yappasdk_code).text)
        }

        requireView().findViewById<TextView>(R.id.yappasdk_resend).setOnClickListener {
            registerViewModel.renewCode()
        }

        observe(registerViewModel.validatedUser) {
            userViewModel.setLoggedUser(it)
            FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.android_auth_code_verify_success)
            findSafeNavController().navigate(R.id.action_sendCodeFragment_to_registerSuccessFragment)
        }

        observe(registerViewModel.renewedCode) {
            // Empty messages are skipped so no blank toast appears.
            if (it.isNotEmpty()) {
                context?.showGlobalToast(it, "info")
            }
        }
    }
}
