/*
 * A single shared no-op action with type () -> Unit.
 */
package com.ixsarel.sdk.ui.home.conversations

internal object NewConversationViewHolderOnCameraOpenedClosure: () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
