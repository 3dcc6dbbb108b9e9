/*
 * Models the states a network call reports: loading markers, success with data and response
 * headers, and an error with a code and flags.
 */
package com.ixsarel.sdk.common.model

import android.util.Log
import okhttp3.Headers

sealed class NetResult<out T> {
    object StartLoading : NetResult<Nothing>()
    object StopLoading : NetResult<Nothing>()
    data class Success<T>(val data: T, val headers: Headers) : NetResult<T>()
    data class Error(
        val error: Throwable,
        val code: Int,
        val printable: Boolean = true,
        val unauthorized: Boolean = false
    ) : NetResult<Nothing>() {

        /**
         * This runs in the constructor, so every Error built with printable true is logged,
         * including one made through copy.
         */
        init {
            if(printable) Log.e("IxsarelSDK", "NETWORK ERROR: $error")
        }

        /**
         * This is an empty string when the throwable has no message.
         */
        val message: String get() = error.message  ?: ""
    }
}
