/*
 * Shows the screen after a completed registration. The continue button goes to the home
 * destination, and otherwise the screen pops itself off the back stack once runDelayed(5000)
 * fires.
 */
package com.ixsarel.sdk.ui.login

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.ixsarel.sdk.R
import com.ixsarel.sdk.databinding.YappasdkFragmentRegisterSuccessBinding
import com.ixsarel.sdk.utils.base.DataBindingFragment
import com.ixsarel.sdk.utils.extensions.runDelayed
import kotlinx.android.synthetic.main.yappasdk_fragment_register_success.*

class RegisterSuccessFragment : DataBindingFragment<YappasdkFragmentRegisterSuccessBinding>() {

    override fun layoutId(): Int {
        return R.layout.yappasdk_fragment_register_success
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        yappasdk_continue.setOnClickListener {
            findSafeNavController().navigate(R.id.action_registerSuccessFragment_to_homeFragment)
        }

        // The isVisible check skips the pop if the user has already navigated away or the fragment
        // is hidden, so a later screen is not popped by mistake.
        runDelayed(5000) {
            if (isVisible) findNavController().popBackStack()
        }
    }
}
