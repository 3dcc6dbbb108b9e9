/*
 * Gson request body that serializes one url string under key "url".
 */
package com.ixsarel.sdk.remote

import com.google.gson.annotations.SerializedName

class URLBody (@SerializedName("url") val url: String)
