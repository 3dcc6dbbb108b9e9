/*
 * Deferred action that passes the captured token to IxsarelSDK.config, skipped while config is
 * null.
 */
package com.ixsarel.sdk

internal class IxsarelSDKSetFCMTokenClosure(private val token: String): () -> Unit {
    override fun invoke() {
        IxsarelSDK.config?.setFCMToken(token)
    }
}
