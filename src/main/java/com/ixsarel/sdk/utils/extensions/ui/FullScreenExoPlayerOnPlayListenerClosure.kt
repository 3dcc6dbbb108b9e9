package com.ixsarel.sdk.utils.extensions.ui

import kotlin.jvm.functions.Function0

internal object FullScreenExoPlayerOnPlayListenerClosure : Function0<Void?> {
    override operator fun invoke(): Void? {
        return null
    }
}
