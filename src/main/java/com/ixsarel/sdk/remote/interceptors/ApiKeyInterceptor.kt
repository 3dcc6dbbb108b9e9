/*
 * An OkHttp interceptor that adds the stored JWT as a Bearer Authorization header to each request,
 * and lets requests through unchanged when no JWT is stored.
 */
package com.ixsarel.sdk.remote.interceptors

import android.content.SharedPreferences
import com.ixsarel.sdk.IxsarelConfig
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.get

class ApiKeyInterceptor : Interceptor, KoinComponent {

    /**
     * Resolved lazily from IxsarelConfig.koin through getKoin, so that Koin must be started before
     * the first request.
     */
    private val preferences: SharedPreferences by lazy {
        get ()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // A missing key and a null value both become empty, and an empty value skips the header.
        val jwt: String = (preferences.getString("x-ixsarel-jwt", "")
            ?: "")

        val request = chain.request().newBuilder()
        if (jwt.isNotEmpty()) request.addHeader(AUTH, jwt.buildAuthKey())

        return chain.proceed(request.build())


    }

    companion object {
        private const val AUTH = "Authorization"
    }

    private fun String.buildAuthKey(): String {
        return "Bearer $this"
    }

    override fun getKoin(): Koin {
       return IxsarelConfig.koin
    }
}
