/*
 * Wraps a flow of raw-body responses and emits one NetResult per response when collected. It
 * matches the login mapper except that it also passes defaultResponse() to parse alongside the
 * flag true and the header lambda.
 */
package com.ixsarel.sdk.business.user

import com.ixsarel.sdk.common.extensions.defaultResponse
import com.ixsarel.sdk.common.extensions.getHeader
import com.ixsarel.sdk.common.extensions.parse
import com.ixsarel.sdk.common.model.NetResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Maps each terms-acceptance response to a result holding the JWT from the response header.
 */
internal class UserRepositoryValidateTycInlinedMapClosure(
    private val upstream: Flow<Response<ResponseBody>>
) : Flow<NetResult<out String>> {

    override suspend fun collect(collector: FlowCollector<NetResult<out String>>) {
        // Each collect runs the cold upstream again.
        upstream.collect { response ->
            val result: NetResult<String> = response.parse(true, defaultResponse())
            {
                response.getHeader("x-ixsarel-jwt")
            }
            // Emitting from within upstream's collect lets the collector's cancellation reach the
            // upstream flow directly.
            collector.emit(result)
        }
    }
}
