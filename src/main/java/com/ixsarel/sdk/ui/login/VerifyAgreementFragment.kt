/*
 * Shows a terms-acceptance screen opened with a token in the launching intent's data. The token is
 * saved to shared preferences, and the continue button stays disabled until the checkbox is
 * ticked. Clicking it asks the activity-scoped RegisterViewModel to validate. When tycValidated
 * emits true, the screen records acceptance, logs an analytics event, flags
 * HomeFragment.loggedBySocial, refreshes the user and pops itself. If the fragment is destroyed
 * without that, the stored token is removed.
 */
package com.ixsarel.sdk.ui.login

import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.user.RegisterViewModel
import com.ixsarel.sdk.business.user.UserViewModel
import com.ixsarel.sdk.databinding.YappasdkFragmentVerifyAgreementBinding
import com.ixsarel.sdk.ui.home.HomeFragment
import com.ixsarel.sdk.utils.base.DataBindingFragment
import com.ixsarel.sdk.utils.extensions.clearKey
import com.ixsarel.sdk.utils.extensions.observe
import com.ixsarel.sdk.utils.extensions.putString

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class VerifyAgreementFragment : DataBindingFragment<YappasdkFragmentVerifyAgreementBinding>() {
    /**
     * Set only after successful validation; onDestroy reads it to decide whether the saved token
     * survives.
     */
    private var accepted = false
    private val preferences: SharedPreferences by lazy { getKoin().get<SharedPreferences>() }
    private val registerViewModel: RegisterViewModel by lazy {
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity.
        getSharedViewModel<RegisterViewModel>(from = { activity as ViewModelStoreOwner })
    }
    private val userViewModel: UserViewModel by lazy {
        getSharedViewModel<UserViewModel>(from = { activity as ViewModelStoreOwner })
    }

    override fun layoutId() = R.layout.yappasdk_fragment_verify_agreement

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.registerViewModel = registerViewModel
        // The view model is shared, so an error from an earlier screen would otherwise still show
        // here.
        registerViewModel.clearError()
        // Take the token from the launching intent's data, then consume the data
        val token = activity?.intent?.data?.getQueryParameter("token")
        // Nulling the data stops a later read of this intent from picking up the same token again.
        activity?.intent?.data = null

        val button = requireView().findViewById<MaterialButton>(R.id.yappasdk_continue)
        // Only the checkbox listener enables it.
        button.isEnabled = false

        // With no token in the data, any previously stored value is left unchanged.
        token?.let { preferences.putString("x-ixsarel-jwt", it) }
        setupListeners()
        // A false value does nothing, so the user stays on this screen.
        observe(registerViewModel.tycValidated) { validated ->
            if (validated) {
                accepted = true
                FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.android_auth_accepted_legal_agreement)
                HomeFragment.loggedBySocial = true
                userViewModel.fetchUser()
                findNavController().popBackStack()
            }
        }

        val tycTextView = requireView().findViewById<TextView>(R.id.yappasdk_tycTextView)
        // Without this movement method, links in the text would not respond to taps.
        tycTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupListeners() {
        requireView().findViewById<MaterialButton>(R.id.yappasdk_continue).setOnClickListener {
            registerViewModel.validateTyc()
        }
        requireView().findViewById<CheckBox>(R.id.yappasdk_tycCheckBox).setOnCheckedChangeListener { _, isChecked ->
            val button = requireView().findViewById<MaterialButton>(R.id.yappasdk_continue)
            button.isEnabled = isChecked
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!accepted) {
            // Leaving without accepting discards the token saved in onViewCreated.
            preferences.clearKey("x-ixsarel-jwt")
        }
    }
}
