package com.ixsarel.sdk.business.user

import com.google.gson.JsonObject
import com.ixsarel.sdk.utils.extensions.putString
import retrofit2.Response

/**
 * Reads the JWT header (empty when missing) and stores it in the preferences.
 */
internal class UserRepositoryVerifyCodeInlinedMapLambda1x2x1(
    private val res: Response<*>,
    private val owner: UserRepositoryVerifyCodeMapCollector
) : (JsonObject) -> String {
    override fun invoke(it: JsonObject): String =
        res.headers().get("x-ixsarel-jwt").orEmpty().also { jwt ->
            owner.outer.repository.preferences.putString("x-ixsarel-jwt", jwt)
        }
}
