/*
 * Runs the sign-up form, checking the username, email, both passwords and the terms checkbox on
 * each edit, and enabling the register button only when all of them pass. Each username edit asks
 * the view model to check availability, and the availableName result comes back to update errors
 * and the button state. Pressing register starts an email availability check. When availableEmail
 * reports true for a well-formed email, canSignIn saves the entered user and moves to the details
 * step. The view model comes from the host activity's scope through Koin's sharedViewModel, so
 * other fragments of that activity get the same instance.
 */
package com.ixsarel.sdk.ui.login

import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.user.RegisterViewModel
import com.ixsarel.sdk.databinding.YappasdkFragmentRegisterBinding
import com.ixsarel.sdk.utils.base.DataBindingFragment
import com.ixsarel.sdk.utils.extensions.hideKeyboard
import com.ixsarel.sdk.utils.extensions.isEmailValid
import com.ixsarel.sdk.utils.extensions.isPasswordCorrectFormat
import com.ixsarel.sdk.utils.extensions.isPasswordValid
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField
import kotlinx.android.synthetic.main.yappasdk_fragment_register.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterFragment : DataBindingFragment<YappasdkFragmentRegisterBinding>() {

    private val registerViewModel by sharedViewModel<RegisterViewModel>()

    /**
     * Starts true so canRegister does not block the button before the first availability result
     * arrives.
     */
    private var availableName = true
    private var availableEmail = true

    override fun layoutId(): Int {
        return R.layout.yappasdk_fragment_register
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.registerViewModel = registerViewModel
        yappasdk_back_button.setOnClickListener {
            findNavController().popBackStack()
        }
        yappasdk_login.setOnClickListener {
            findNavController().popBackStack()
        }
        registerViewModel.clearError()
        // The button does not register directly; it only starts the email check, and the flow
        // continues in the availableEmail observer.
        yappasdk_register.setOnClickListener {
            registerViewModel.verifyEmailAvailability(yappasdk_email.text)
        }

        // Any registeredMessage emission also moves to the details screen, whatever the value.
        registerViewModel.registeredMessage.observe(viewLifecycleOwner, Observer {
            findSafeNavController().navigate(R.id.action_registerFragment_to_registerDetailsFragment)
        })

        setupValidators()

        setupLoginButton(
            yappasdk_google,
            "https://accounts.google.com/o/oauth2/v2/auth/identifier?response_type=code&redirect_uri=https://comments.host.example/auth/mobile/callback/google&scope=profile%20email%20openid&client_id=YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com&flowName=GeneralOAuthFlow"
        )
        setupLoginButton(
            yappasdk_facebook,
            "https://www.facebook.com/v3.2/dialog/oauth?response_type=code&redirect_uri=https://comments.host.example/auth/mobile/callback/facebook&scope=email&client_id=YOUR_FACEBOOK_APP_ID"
        )
    }

    /**
     * Called only from the availableEmail observer after the trimmed email has passed
     * isEmailValid; the !! throws if the field's text is null. Navigation happens before the
     * keyboard is hidden.
     */
    private fun canSignIn() {
        registerViewModel.saveRegisterUser(yappasdk_email.text!!.trim(), yappasdk_username.text, yappasdk_password.text)
        findSafeNavController().navigate(R.id.action_registerFragment_to_registerDetailsFragment)
        yappasdk_register.hideKeyboard()
    }

    private fun setupValidators() {

        yappasdk_tycTextView.movementMethod = LinkMovementMethod.getInstance()

        // Sets the error from the result first, then checks again: an empty name replaces the
        // taken message with the empty message, and only an available, non-empty name recalculates
        // the button state.
        registerViewModel.availableName.observe(viewLifecycleOwner, Observer {
            yappasdk_username.setError(
                if (it) null else getString(R.string.yappasdk_username_already_exists)
            )
            availableName = it
            if (validUserName()) {
                if (!it) {
                    yappasdk_username.setError(getString(R.string.yappasdk_username_already_exists))
                } else {
                    canRegister()
                    yappasdk_username.setError(null)
                }
            } else yappasdk_username.setError(getString(R.string.yappasdk_username_empty))
        })

        // A taken email is shown in the separate error_text view, not on the field, so it has to
        // be made visible here; an invalid email goes on the field itself.
        registerViewModel.availableEmail.observe(viewLifecycleOwner, Observer {
            error_text.text = if (it) null else getString(R.string.yappasdk_email_already_exists)
            availableEmail = it
            if (yappasdk_email.text!!.trim().isEmailValid()) {
                if (!it) {
                    error_text.text = getString(R.string.yappasdk_email_already_exists)
                    error_text.visibility = View.VISIBLE
                } else {
                    canSignIn()
                    yappasdk_email.setError(null)
                }
            } else
                yappasdk_email.setError(getString(R.string.yappasdk_invalid_email))
        })

        // Every keystroke sends an availability request, and the answer arrives later through
        // availableName.
        yappasdk_username.addTextChangedListener {
            registerViewModel.verifyAvailability(it)
            if (!validUserName()) yappasdk_username.setError(getString(R.string.yappasdk_username_empty))
            canRegister()
        }
        yappasdk_email.addTextChangedListener {
            yappasdk_email.setError(if (it.trim().isEmailValid()) null else getString(R.string.yappasdk_invalid_email))
            // Hides the taken message because the edited address may differ from the one that was
            // checked.
            error_text.visibility = View.GONE
            canRegister()
        }
        yappasdk_password.addTextChangedListener {
            // Only the edited field gets an error here; the other field's stale error is cleared
            // by canRegister once everything passes.
            checkPasswords(it, yappasdk_password)
            canRegister()
        }
        yappasdk_confirm_password.addTextChangedListener {
            checkPasswords(it, yappasdk_confirm_password)
            canRegister()
        }

        yappasdk_tycCheckBox.setOnCheckedChangeListener { _, _ ->
            canRegister()
        }
    }

    private fun setupLoginButton(buttonLogin: Button, url: String) {
        buttonLogin.setOnClickListener {
            val builder = CustomTabsIntent.Builder().build()
            context?.let {
                builder.launchUrl(it, Uri.parse(url))
            }
        }
    }

    /**
     * Checks in order: length, then format, then match, so a short password shows only the length
     * error. The mismatch error needs both fields non-empty, so typing the first password does not
     * flag a mismatch with an empty confirmation.
     */
    private fun checkPasswords(password: String, inputField: IxsarelInputField) {
        when {
            !password.isPasswordValid() -> inputField.setError(getString(R.string.yappasdk_invalid_length))
            !password.isPasswordCorrectFormat() -> inputField.setError(getString(R.string.yappasdk_invalid_format))
            else -> {
                if (!passwordsMatch() && !yappasdk_password.text.isNullOrEmpty() && !yappasdk_confirm_password.text.isNullOrEmpty()) {
                    inputField.setError(getString(R.string.yappasdk_passwords_dont_match))
                } else {
                    inputField.setError(null)
                }
            }
        }
    }

    /**
     * Needs matching, valid, non-empty passwords, a non-empty name and the last availableName
     * result. Example: all of these pass but the checkbox is unchecked, so the errors are cleared
     * but the button stays disabled.
     */
    private fun canRegister(): Boolean {
        val canRegister =
            passwordsMatch() && validUserName() && passwordsValid(yappasdk_password) && passwordsValid(
                yappasdk_confirm_password
            ) && availableName && !yappasdk_password.text.isNullOrEmpty() && !yappasdk_confirm_password.text.isNullOrEmpty()
        yappasdk_register.isEnabled = (canRegister && yappasdk_tycCheckBox.isChecked)
        // Clears both fields because an earlier mismatch error may still sit on the field that was
        // not edited last.
        if (canRegister) {
            yappasdk_password.setError(null)
            yappasdk_confirm_password.setError(null)
        }

        return canRegister && yappasdk_tycCheckBox.isChecked

    }

    private fun passwordsValid(field: IxsarelInputField): Boolean {
        return field.text.isPasswordValid() && field.text.isPasswordCorrectFormat()
    }

    private fun passwordsMatch(): Boolean {
        // Kotlin == compares string content. Two null texts count as matching, which is why
        // canRegister also checks that both are non-empty.
        return (yappasdk_password.text == yappasdk_confirm_password.text)
    }

    private fun validUserName(): Boolean {
        return !yappasdk_username.text.isNullOrEmpty()
    }

}
