/*
 * Wraps a flow of login responses and emits one NetResult per response on collection. Each result
 * is built by the parse extension with the flag true and a lambda that reads the x-ixsarel-jwt
 * header.
 */
package com.ixsarel.sdk.business.user

import com.google.gson.JsonObject
import com.ixsarel.sdk.common.extensions.getHeader
import com.ixsarel.sdk.common.extensions.parse
import com.ixsarel.sdk.common.model.NetResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Maps each login response to a result holding the JWT from the response header.
 */
internal class UserRepositoryLoginInlinedMapClosure(
    private val upstream: Flow<Response<JsonObject>>
) : Flow<NetResult<out String>> {

    override suspend fun collect(collector: FlowCollector<NetResult<out String>>) {
        // Upstream is cold, so each collect call re-runs it.
        upstream.collect { response ->
            val result: NetResult<String> = response.parse(true)
            {
                response.getHeader("x-ixsarel-jwt")
            }
            // Emitting inside upstream's collect keeps response order, one result each.
            collector.emit(result)
        }
    }
}
