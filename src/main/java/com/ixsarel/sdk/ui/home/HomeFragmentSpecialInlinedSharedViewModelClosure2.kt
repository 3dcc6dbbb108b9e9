/*
 * Fetches the UserViewModel through Koin's getSharedViewModel on each invoke. The store owner
 * comes from the from lambda, so callers given the same owner get the same view model.
 */
package com.ixsarel.sdk.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.ixsarel.sdk.business.user.UserViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/** Retrieves the current Fragment/ Activity bound UserViewModel when invoke. */
class HomeFragmentSpecialInlinedSharedViewModelClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val from: () -> ViewModelStoreOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<UserViewModel> {
    override operator fun invoke(): UserViewModel {
        // All four values are forwarded unchanged, and qualifier and parameters may be null.
        return fragment.getSharedViewModel(UserViewModel::class, qualifier, from, parameters)
    }
}
