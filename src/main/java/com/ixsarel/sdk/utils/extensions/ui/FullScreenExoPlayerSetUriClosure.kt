/*
 * Zero-argument function object typed () -> String? that returns an empty string, not null.
 */
package com.ixsarel.sdk.utils.extensions.ui

internal object FullScreenExoPlayerSetUriClosure : (() -> String?) {
    override fun invoke() = ""
}
