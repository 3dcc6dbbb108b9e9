/*
 * Runs the sign-in screen: email and password login through the shared user view model, plus
 * Google and Facebook OAuth pages opened in a Custom Tab. Text listeners check both fields on
 * every change and enable the login button only when both pass. Pressing login raises a flag, and
 * the logged-user observer uses it to notify HomeFragment and pop back. A pending-verification
 * signal instead asks for a new code and moves to the code screen, and the two text links lead to
 * password recovery and registration.
 */
package com.ixsarel.sdk.ui.login

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.user.RegisterViewModel
import com.ixsarel.sdk.business.user.UserViewModel
import com.ixsarel.sdk.databinding.YappasdkFragmentLoginBinding
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.ui.home.HomeFragment
import com.ixsarel.sdk.utils.base.DataBindingFragment
import com.ixsarel.sdk.utils.extensions.hideKeyboard
import com.ixsarel.sdk.utils.extensions.isEmailValid
import com.ixsarel.sdk.utils.extensions.isPasswordCorrectFormat
import com.ixsarel.sdk.utils.extensions.isPasswordValid
import com.ixsarel.sdk.utils.extensions.observe
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginFragment : DataBindingFragment<YappasdkFragmentLoginBinding>() {

    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so other screens in
     * that activity see the same logged user and verification state.
     */
    private val userViewModel by sharedViewModel<UserViewModel>()
    private val registerViewModel by sharedViewModel<RegisterViewModel>()

    override fun layoutId() = R.layout.yappasdk_fragment_login
    /**
     * Set only by the login button and cleared by the logged-user observer, so a user who is
     * already present when this screen opens does not cause a pop back.
     */
    private var loggingIn = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        vb.userViewModel = userViewModel

        // Clears any error the shared view model still holds from an earlier attempt before this
        // screen starts showing state.
        userViewModel.clearError()

        val google = requireView().findViewById<MaterialButton>(R.id.yappasdk_google)
        // The state parameter is not part of this URL; setupLoginButton appends it each time the
        // button is tapped.
        setupLoginButton(
            google,
            "https://accounts.google.com/o/oauth2/v2/auth/identifier?response_type=code&redirect_uri=https://comments.sdk-backend.example/auth/mobile/callback/google&scope=profile%20email%20openid&client_id=YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com&flowName=GeneralOAuthFlow"
        )

        val facebook = requireView().findViewById<MaterialButton>(R.id.yappasdk_facebook)
        setupLoginButton(
            facebook,
            "https://www.facebook.com/v3.2/dialog/oauth?" +
                    "response_type=code&redirect_uri=https://comments.sdk-backend.example/auth/mobile/callback/facebook&scope=email&client_id=YOUR_FACEBOOK_APP_ID"
        )

        val forgotPassword = requireView().findViewById<TextView>(R.id.yappasdk_forgot_password)
        forgotPassword.setOnClickListener {
            findSafeNavController().navigate(R.id.action_loginFragment_to_recoverPasswordFragment)
        }

        val createAccount = requireView().findViewById<TextView>(R.id.yappasdk_create_account)
        createAccount.setOnClickListener {
            findSafeNavController().navigate(R.id.action_loginFragment_to_registerFragment)
        }

        val back = requireView().findViewById<MaterialButton>(R.id.yappasdk_back_button)
        back.setOnClickListener {
            findNavController().popBackStack()
        }

        val login = requireView().findViewById< MaterialButton >(R.id.yappasdk_login)
            login.setOnClickListener {
                FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.android_auth_ixsarel_login_btn)
                loggingIn = true
                // Nothing is returned here; the outcome reaches the loggedUser and
                // pendingVerification observers registered below.
                userViewModel.loginUser(
                    requireView().findViewById< IxsarelInputField >(R.id.yappasdk_email).text,
                    requireView().findViewById< IxsarelInputField >(R.id.yappasdk_password).text
                )
                val temp = requireView().findViewById<MaterialButton>(R.id.yappasdk_login)
                temp.hideKeyboard()
            }

        setupValidators()

        observe(userViewModel.loggedUser()) { _: User? ->
            Log.d("SDK", "Already logged")
            // The observer can fire with a user who was already logged in, as the log line notes,
            // so it only acts after this screen's own login press.
            if (loggingIn) {
                loggingIn = false
                // Sets HomeFragment's shared flag before popping, so the home screen can tell it
                // was reached straight after a login.
                HomeFragment.justLoggedIn = true
                findNavController().popBackStack()
            }
        }

        observe(userViewModel.pendingVerification) {
            // Only a true value acts: a code is renewed for the email currently typed, and then
            // the code-entry screen opens.
            if (it) {
                registerViewModel.renewCode(
                    requireView().findViewById<IxsarelInputField>(R.id.yappasdk_email).text
                )
                findSafeNavController().navigate(R.id.action_loginFragment_to_sendCodeFragment)
            }
        }
    }

    // The host app's package name is sent as the OAuth state parameter.
    private fun getStateParam() = "&state=${activity?.packageName}"
    
    private fun setupValidators() {
        requireView().findViewById< IxsarelInputField >(R.id.yappasdk_email).addTextChangedListener { text ->
            if (text.isNotEmpty()) {
                requireView().findViewById< IxsarelInputField >(R.id.yappasdk_email).setError(
                    if (text.trim().isEmailValid()) {
                        null
                    } else {
                        getString(R.string.yappasdk_invalid_email)
                    }
                )
            }
            val temp = requireView().findViewById<MaterialButton>(R.id.yappasdk_login)
            temp.isEnabled = canLogin()

        }

        requireView().findViewById< IxsarelInputField >(R.id.yappasdk_password).addTextChangedListener { text ->
            if (text.isNotEmpty()) {
                // Length is checked before format, so a password that fails both shows only the
                // length message.
                if (!text.isPasswordValid()) {
                    requireView().findViewById< IxsarelInputField >(R.id.yappasdk_password).setError(getString(R.string.yappasdk_invalid_length))
                } else if (!text.isPasswordCorrectFormat()) {
                    requireView().findViewById< IxsarelInputField >(R.id.yappasdk_password).setError(getString(R.string.yappasdk_invalid_format))
                } else {
                    requireView().findViewById< IxsarelInputField >(R.id.yappasdk_password).setError(null)
                }
            }
            val temp = requireView().findViewById<MaterialButton>(R.id.yappasdk_login)
            temp.isEnabled = canLogin()
        }
    }

    private fun canLogin(): Boolean {
        // All three checks must pass. Spaces around the email are ignored for the check, but the
        // password is checked exactly as typed.
        return requireView().findViewById< IxsarelInputField >(R.id.yappasdk_email).text.trim().isEmailValid() &&
                requireView().findViewById< IxsarelInputField >(R.id.yappasdk_password).text.isPasswordValid() &&
                requireView().findViewById< IxsarelInputField >(R.id.yappasdk_password).text.isPasswordCorrectFormat()
    }

    private fun setupLoginButton(button: Button, url: String) {
        button.setOnClickListener {
            // Compares the button with the Google button found in the view; any other button
            // passed in logs the Facebook event.
            if (button == requireView().findViewById<MaterialButton>(R.id.yappasdk_google)) {
                FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.android_auth_google_login_btn)
            } else {
                FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.android_auth_facebookS_login_btn)
            }

            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            // If the fragment has no context, nothing opens. Otherwise the page opened is the
            // given URL followed by the state suffix from getStateParam.
            context?.let { customTabsIntent.launchUrl(it, Uri.parse("$url${getStateParam()}")) }
        }
    }
}
