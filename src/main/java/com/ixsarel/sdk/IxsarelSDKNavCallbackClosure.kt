/*
 * Default navigation callback that ignores the site URL and content id.
 */
package com.ixsarel.sdk

internal object IxsarelSDKNavCallbackClosure: (String, String) -> Unit {
    override fun invoke(siteUrl: String, contentId: String) {}
}
