/*
 * Fetches the NotificationViewModel through Koin's getSharedViewModel on each invoke, scoped to
 * the owner that from returns. When from yields the activity, as
 * HomeFragmentSpecialInlinedSharedViewModelClosure does, fragments of that activity share one
 * instance.
 */
package com.ixsarel.sdk.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.ixsarel.sdk.business.notifications.NotificationViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Retrieves the current Fragment/ Activity bound NotificationViewModel when
 * invoke.
 */
class HomeFragmentSpecialInlinedSharedViewModelClosure4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val from: () -> ViewModelStoreOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<NotificationViewModel> {
    override operator fun invoke(): NotificationViewModel {
        // A null qualifier or parameters factory is passed through as is.
        return fragment.getSharedViewModel(
            NotificationViewModel::class,
            qualifier,
            from,
            parameters
        )
    }
}
