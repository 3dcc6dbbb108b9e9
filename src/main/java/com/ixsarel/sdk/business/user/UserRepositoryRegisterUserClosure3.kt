/*
 * Reads the registration response's email field as a string; absent keys throw.
 */
package com.ixsarel.sdk.business.user

import com.google.gson.JsonObject

internal object UserRepositoryRegisterUserClosure3 : (JsonObject) -> String {
    override fun invoke(res: JsonObject): String = res["email"].asString
}
