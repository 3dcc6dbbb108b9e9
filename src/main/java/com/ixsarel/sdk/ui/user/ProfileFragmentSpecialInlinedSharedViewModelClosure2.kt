/*
 * Resolves the UserViewModel through Koin's shared view-model lookup, wrapped as a no-argument
 * function so the lookup runs when called rather than at construction.
 */
package com.ixsarel.sdk.ui.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.ixsarel.sdk.business.user.UserViewModel

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ProfileFragmentSpecialInlinedSharedViewModelClosure2(
        private val fragment: Fragment, private val qualifier: Qualifier?,
        private val from: Function0<ViewModelStoreOwner>, private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Each call repeats the lookup against the owner that from supplies, passing qualifier and
        // parameters through unchanged.
        return fragment.getSharedViewModel(UserViewModel::class, qualifier, from, parameters)
    }
}
