/*
 * Reads the isEmailAvailable field of a JSON object as a Boolean.
 */
package com.ixsarel.sdk.business.user

import com.google.gson.JsonObject

internal object UserRepositoryVerifyEmailAvailabilityClosure3 : (JsonObject) -> Boolean {
	override fun invoke(json: JsonObject) = json.get("isEmailAvailable").asBoolean
}
