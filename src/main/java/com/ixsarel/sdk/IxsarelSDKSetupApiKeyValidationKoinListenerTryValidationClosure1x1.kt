/*
 * Retrofit callback for the API-key validation request. A non-null body stores its isValid flag in
 * preferences and, when the flag is true, marks the key authorized and runs onInitListener. A null
 * body or a failed call stores false and schedules listener.tryValidation after 1000 ms.
 */
package com.ixsarel.sdk

import com.google.gson.JsonObject
import com.ixsarel.sdk.utils.extensions.putBoolean
import com.ixsarel.sdk.utils.extensions.runDelayed
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IxsarelSDKSetupApiKeyValidationKoinListenerTryValidationClosure1x1 internal constructor(private val listener: IxsarelSDKSetupApiKeyValidationKoinListenerClosure): Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val body = response.body()
        if (body != null) {
            val isValid = body["isValid"].asBoolean
            listener.preferences.putBoolean("yappasdk_validated_apikey", isValid)
            // A false isValid is stored but starts no retry, and onInitListener is not called.
            if (isValid) {
                IxsarelSDK.isAuthorizedApiKey = true
                IxsarelSDK.onInitListener()
            }
        } else {
            listener.preferences.putBoolean("yappasdk_validated_apikey", false)
            // Retry the validation after a short delay
            runDelayed(1000L) {
                listener.tryValidation()
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        listener.preferences.putBoolean("yappasdk_validated_apikey", false)
        runDelayed(1000L) {
            listener.tryValidation()
        }
    }
}
