/*
 * Singleton () -> Unit callback whose invoke returns without doing anything.
 */
package com.ixsarel.sdk.ui.home

/**
 * No-op callback.
 */
internal object HomeFragmentWhenLoginClosure : () -> Unit {
    override fun invoke() {
    }
}
