/*
 * Reads the isUserNameAvailable flag from an availability-check response as a Boolean.
 */
package com.ixsarel.sdk.business.user

import com.google.gson.JsonObject

internal object UserRepositoryVerifyAvailabilityClosure3 : (JsonObject) -> Boolean {
    override fun invoke(it: JsonObject): Boolean =
        it["isUserNameAvailable"].asBoolean
}
