/*
 * No-op callback that accepts a nullable mutable string map and ignores it.
 */
package com.ixsarel.sdk

internal object IxsarelSDKSaveExtrasClosure: (MutableMap<String, String>?) -> Unit {
    override fun invoke(map: MutableMap<String, String>?) {}
}
