package com.ixsarel.sdk.utils.extensions

/**
 * Adapts a Kotlin function to a Runnable.
 */
internal class ViewExtensionsKtSamJavaLangRunnable0 internal constructor(private val function : () -> Unit) : Runnable {
    override fun run() {
        this.function.invoke()
    }
}
