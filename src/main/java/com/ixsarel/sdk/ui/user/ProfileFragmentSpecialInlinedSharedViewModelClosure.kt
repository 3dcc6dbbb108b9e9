package com.ixsarel.sdk.ui.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the hosting activity as the owner of the shared view model store.
class ProfileFragmentSpecialInlinedSharedViewModelClosure(private val fragment: Fragment)
    : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return fragment.activity as ViewModelStoreOwner
    }
}
