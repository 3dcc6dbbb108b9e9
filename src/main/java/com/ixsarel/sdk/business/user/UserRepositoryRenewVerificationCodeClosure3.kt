/*
 * Returns the message field of a verification-code renewal response as a string.
 */
package com.ixsarel.sdk.business.user

import com.google.gson.JsonObject

internal object UserRepositoryRenewVerificationCodeClosure3 : (JsonObject) -> String {
    override fun invoke(res: JsonObject): String = res["message"].asString
}
