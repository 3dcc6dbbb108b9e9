package com.ixsarel.sdk.utils.extensions.ui

import kotlin.jvm.functions.Function0

internal object FullScreenExoPlayerLocalMediaPathClosure : Function0<Void?> {
    override fun invoke(): Void? = null
}
