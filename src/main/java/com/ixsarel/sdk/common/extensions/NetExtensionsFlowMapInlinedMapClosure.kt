/*
 * Turns a flow of Retrofit responses into a flow of NetResult by handing each response to parse
 * together with the fatal-error flag, the default value and parseMethod.
 */
package com.ixsarel.sdk.common.extensions

import com.ixsarel.sdk.common.model.NetResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class NetExtensionsFlowMapInlinedMapClosure<T, R>(
    private val upstream: Flow<Response<T>>,
    private val ignoreFatalError: Boolean,
    private val defaultValue: T?,
    private val parseMethod: (T) -> R
    ): Flow<NetResult<R>> {

    // Maps every upstream response to its parsed result
    override suspend fun collect(collector: FlowCollector<NetResult<R>>){
        // The flow is cold, so nothing runs until collect is called, and each call collects
        // upstream again.
        upstream.collect { value ->
            val result = value.parse(
                ignoreFatalError,
                defaultValue
            ) { parseMethod(it) }

            // One result is emitted per response, in upstream order.
            collector.emit(result)
        }
    }
}
