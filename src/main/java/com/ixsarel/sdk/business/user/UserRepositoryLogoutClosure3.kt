/*
 * Maps any logout response body to true without reading its content.
 */
package com.ixsarel.sdk.business.user

import okhttp3.ResponseBody

internal object UserRepositoryLogoutClosure3 : (ResponseBody) -> Boolean {
    override fun invoke(it: ResponseBody): Boolean {
        return true
    }
}
