/*
 * Resolves a CommentsViewModel from Koin's root scope on each invoke, not through a
 * ViewModelStoreOwner.
 */
package com.ixsarel.sdk.ui.home

import android.content.ComponentCallbacks
import com.ixsarel.sdk.business.comments.CommentsViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/** Loads an instance from the DI container when invoke. */
internal class HomeFragmentSpecialInlinedInjectClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<CommentsViewModel> {
    /**
     * Nothing is cached here, so whether calls share an instance depends on the Koin definition.
     */
    override operator fun invoke(): CommentsViewModel {
        return callbacks.getKoin().rootScope.get(CommentsViewModel::class, qualifier, parameters)
    }
}
