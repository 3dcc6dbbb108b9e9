/*
 * Supplies the fragment's hosting activity as the ViewModelStoreOwner for shared view models.
 */
package com.ixsarel.sdk.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/** Gets an instance of ViewModelStoreOwner when invoke. */
class HomeFragmentSpecialInlinedSharedViewModelClosure(private val fragment: Fragment) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        // Must run while the fragment is attached, because a null activity makes the cast throw.
        return fragment.activity as ViewModelStoreOwner
    }
}
