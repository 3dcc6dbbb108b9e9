/*
 * No-op listener taking no arguments, usable as an empty default.
 */
package com.ixsarel.sdk

internal object IxsarelSDKOnCreatedListenerClosure: () -> Unit {
    override fun invoke() {}
}
