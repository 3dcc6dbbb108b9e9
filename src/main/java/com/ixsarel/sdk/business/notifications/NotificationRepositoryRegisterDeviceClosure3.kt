/*
 * Maps any response body to true without reading it, so every body counts as success.
 */
package com.ixsarel.sdk.business.notifications

import okhttp3.ResponseBody

internal object NotificationRepositoryRegisterDeviceClosure3 : (ResponseBody) -> Boolean {

    override fun invoke(ignored: ResponseBody): Boolean {
        return true
    }
}
