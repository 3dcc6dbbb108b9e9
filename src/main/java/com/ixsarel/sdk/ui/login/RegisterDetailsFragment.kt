/*
 * Collects an optional first name, last name and phone number during registration and hands them
 * to a RegisterViewModel shared with the hosting activity. The view binds that ViewModel to the
 * layout, installs input filters and listeners, and recomputes whether the finish button is
 * enabled after every name edit, phone edit or phone validity change. A country code picker is
 * tied to the phone field so that it can judge the full number. Finish and skip both call
 * completeRegistration, and each emission of registeredMessage moves on to the code-sending
 * screen.
 */
package com.ixsarel.sdk.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

import com.afollestad.materialdialogs.utils.MDUtil.textChanged
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.user.RegisterViewModel
import com.ixsarel.sdk.databinding.YappasdkRegisterDetailsBinding
import com.ixsarel.sdk.utils.Utils
import com.ixsarel.sdk.utils.base.DataBindingFragment
import com.ixsarel.sdk.utils.extensions.hideKeyboard
import com.ixsarel.sdk.utils.extensions.observe
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField

import kotlinx.android.synthetic.main.yappasdk_register_details.*

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterDetailsFragment : DataBindingFragment<YappasdkRegisterDetailsBinding>() {

    /**
     * Scoped to the activity's ViewModelStoreOwner, so every fragment of that activity gets this
     * same instance and its state.
     */
    private val registerViewModel: RegisterViewModel by sharedViewModel(
        from = { activity as ViewModelStoreOwner }
    )

    /**
     * Serves as the input length filter, the too-long check and the upper bound in isValidText.
     */
    private val MAX_NAME_CHARS = 20
    override fun layoutId(): Int = R.layout.yappasdk_register_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.registerViewModel = registerViewModel
        // Clears any error held by the shared ViewModel before the listeners and observer are
        // attached.
        registerViewModel.clearError()

        setupListeners()

        observe(registerViewModel.registeredMessage) {
            findSafeNavController().navigate(R.id.action_registerDetailsFragment_to_sendCodeFragment2)
        }

        // The country code picker is opened through the separate selector icon only
        val holder = yappasdk_ccp.holder
        // Makes the picker's own click area non-clickable while leaving it enabled, so tapping the
        // picker itself does not open the dialog.
        val clickConsumer = holder.findViewById<RelativeLayout>(R.id.rlClickConsumer)
        clickConsumer.isClickable = false
        clickConsumer.isEnabled = true

        // Links the phone field to the picker, which is what isValidFullNumber and the validity
        // listener below evaluate.
        yappasdk_ccp.registerCarrierNumberEditText(yappasdk_phone.editText)
        yappasdk_phone.editText.addTextChangedListener(object : TextWatcher {
            // Strips a trailing '-' left behind by the number formatting
            override fun afterTextChanged(string: Editable?) {
                if (string != null && string.isNotEmpty() && string.last() == '-') {
                    // The watcher is detached around setText, because setText fires
                    // afterTextChanged again and would re-enter this block. For "555-" the text
                    // becomes "555" and the cursor goes to 3, since string keeps the old length of
                    // 4.
                    yappasdk_phone.editText.removeTextChangedListener(this)
                    yappasdk_phone.editText.setText(string.toString().substring(0, string.length - 1))
                    yappasdk_phone.editText.setSelection(string.length -1)
                    yappasdk_phone.editText.addTextChangedListener(this)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setupListeners() {

        // Both name fields accept only what Utils.nameFilter allows and at most MAX_NAME_CHARS
        // characters.
        yappasdk_first_name.editText.filters = arrayOf(Utils.nameFilter(), Utils.lengthFilter(MAX_NAME_CHARS))
        yappasdk_last_name.editText.filters = arrayOf(Utils.nameFilter(), Utils.lengthFilter(MAX_NAME_CHARS))
        yappasdk_phone.editText.filters = arrayOf(Utils.numberFilter())

        yappasdk_back_button.setOnClickListener { findNavController().popBackStack() }

        yappasdk_skip_step.setOnClickListener {
            yappasdk_finish.hideKeyboard()
            // Skipping sends four empty strings instead of the field values.
            this.registerViewModel.completeRegistration("", "", "", "")
        }

        yappasdk_finish.setOnClickListener {
            yappasdk_finish.hideKeyboard()
            this.registerViewModel.completeRegistration(
                    yappasdk_first_name.text,
                yappasdk_last_name.text,
                yappasdk_ccp.selectedCountryCodeWithPlus,
                yappasdk_phone.text
            )
        }

        yappasdk_first_name.addTextChangedListener {
            if (it.length > MAX_NAME_CHARS) {
                yappasdk_first_name.setError(getString(R.string.yappasdk_firstname_too_long))
            } else {
                yappasdk_first_name.clearError()
            }
            yappasdk_finish.isEnabled = canFinish()
        }

        yappasdk_last_name.addTextChangedListener {
            if (it.length > MAX_NAME_CHARS) {
                yappasdk_last_name.setError(getString(R.string.yappasdk_lastname_too_long))
            } else {
                yappasdk_last_name.clearError()
            }
            yappasdk_finish.isEnabled = canFinish()
        }

        yappasdk_country_selector.setOnClickListener {
            yappasdk_ccp.launchCountrySelectionDialog()
        }

        yappasdk_ccp.setPhoneNumberValidityChangeListener {
            if (it) {
                yappasdk_phone.clearError()
            } else {
                // The validity listener only reports an invalid number once at least four
                // characters are present.
                if (yappasdk_phone.text.length >= 4) {
                    yappasdk_phone.setError(getString(R.string.yappasdk_phone_incorrect))
                }
            }
            yappasdk_finish.isEnabled = canFinish()
        }

        yappasdk_phone.editText.textChanged {
            yappasdk_finish.isEnabled = canFinish()
            // An empty phone field has its error cleared with null, so an empty number is never
            // shown as incorrect.
            if (!yappasdk_ccp.isValidFullNumber && it.isNotEmpty()) {
                yappasdk_phone.setError(getString(R.string.yappasdk_phone_incorrect))
            } else if(it.isEmpty()) {
                yappasdk_phone.setError(null)
            }
        }
    }

    private fun isValidText(field: IxsarelInputField): Boolean {
        // Valid means 1 to MAX_NAME_CHARS characters, e.g. "" fails, "Ana" passes and 21
        // characters fail.
        return field.text.length > 0 && field.text.length <= MAX_NAME_CHARS
    }

    // A valid number is enough; otherwise a valid name is needed and the phone field must be empty
    private fun canFinish(): Boolean {
        // Example with an invalid number: first name "Ana" and an empty phone field gives true,
        // the same name with phone "12" gives false, and both names empty gives false.
        return if (yappasdk_ccp.isValidFullNumber) {
            true
        } else if (!(isValidText(yappasdk_first_name) || isValidText(yappasdk_last_name))) {
            false
        } else if (!yappasdk_ccp.isValidFullNumber && yappasdk_phone.text.isNotEmpty()) {
            false
        } else true
    }
}
