/*
 * Validates the configured app hash once per key. checkApiKey reuses a validated flag saved in
 * shared preferences, or calls tryValidation, which enqueues an API request with the app id and
 * hash. Both injected fields resolve through the Koin instance held in IxsarelConfig.
 */
package com.ixsarel.sdk

import android.content.SharedPreferences

import com.google.gson.JsonObject
import com.ixsarel.sdk.remote.IxsarelAPI
import com.ixsarel.sdk.utils.extensions.getString
import com.ixsarel.sdk.utils.extensions.putBoolean
import com.ixsarel.sdk.utils.extensions.putString

import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject

class IxsarelSDKSetupApiKeyValidationKoinListenerClosure internal constructor() : KoinComponent {

    val ixsarelApi: IxsarelAPI by inject()
    val preferences: SharedPreferences by inject()

    var retriesRemaining = 3

    override fun getKoin(): Koin = IxsarelConfig.koinInstance!!

    internal fun tryValidation() {
        val body = JsonObject().apply {
            addProperty("appId", IxsarelConfig.appId)
            addProperty("hash", IxsarelConfig.appHash)
        }

        // The counter is decremented before the test, so from 3 the first call sends a request
        // with 2 left, the second sends with 1 left, and the third reaches 0 and sends nothing: at
        // most two requests go out.
        if (--retriesRemaining != 0) {
            ixsarelApi.validateApiKey(body).enqueue(IxsarelSDKSetupApiKeyValidationKoinListenerTryValidationClosure1x1(this))
        }
    }

    /**
     * Stores the configured api key in shared preferences and validates it unless it is already validated
     */
    fun checkApiKey() {
        val currentKey = preferences.getString("yappasdk_current_apikey")

        // A changed hash clears the validated flag, so a new key is never taken as validated from
        // an earlier run.
        if (currentKey != IxsarelConfig.appHash) {
            preferences.putString("yappasdk_current_apikey", IxsarelConfig.appHash)
            preferences.putBoolean("yappasdk_validated_apikey", false)
        }

        if (preferences.getBoolean("yappasdk_validated_apikey", false)) {
            IxsarelSDK.isAuthorizedApiKey = true
            IxsarelSDK.onInitListener.invoke()
        } else {
            tryValidation()
        }
    }

}
