/*
 * A no-op callback object that does nothing when invoked.
 */
package com.ixsarel.sdk.ui.home

internal object HomeFragmentLoginCallbackClosure : () -> Unit {
    override fun invoke() {}
}
