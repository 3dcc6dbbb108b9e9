/*
 * Creates a lazy delegate without locking, for values used from a single thread.
 */
package com.ixsarel.sdk.utils.extensions

inline fun <T> lazyN(noinline initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)
