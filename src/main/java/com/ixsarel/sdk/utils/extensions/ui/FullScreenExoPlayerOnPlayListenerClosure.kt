/*
 * Zero-argument function object whose invocation does nothing.
 */
package com.ixsarel.sdk.utils.extensions.ui


internal object FullScreenExoPlayerOnPlayListenerClosure : Function0<Unit> {
    override operator fun invoke() {
    }
}
