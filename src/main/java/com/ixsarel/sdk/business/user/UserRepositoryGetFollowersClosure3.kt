/*
 * Turns a followers JSON object into users by parsing its records element with Gson.
 */
package com.ixsarel.sdk.business.user

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ixsarel.sdk.model.User

internal object UserRepositoryGetFollowersClosure3 : (JsonObject) -> List<User> {
    override fun invoke(it: JsonObject): List<User> =
        Gson().fromJson(it["records"], object : TypeToken<List<User>>() {}.type)
}
