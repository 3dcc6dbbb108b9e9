/*
 * Maps every response body to true without reading its content.
 */
package com.ixsarel.sdk.business.comments

import okhttp3.ResponseBody

internal object CommentsRepositoryReportClosure3 : Function1<ResponseBody, Boolean> {
    override fun invoke(it: ResponseBody): Boolean {
        return true
    }
}
