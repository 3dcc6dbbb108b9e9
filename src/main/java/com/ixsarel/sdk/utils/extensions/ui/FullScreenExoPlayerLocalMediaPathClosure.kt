/*
 * Zero-argument function object that always returns null.
 */
package com.ixsarel.sdk.utils.extensions.ui


internal object FullScreenExoPlayerLocalMediaPathClosure : Function0<String?> {
    override fun invoke(): String? = null
}
