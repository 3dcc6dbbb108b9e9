package com.ixsarel.sdk.common.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class NetExtensionsFlowMapInlinedMapClosure(
    private val upstream: Flow<Any?>,
    private val ignoreFatalError: Boolean,
    private val defaultValue: Any?,
    private val parseMethod: (Any?) -> Any?
    ): Flow<Any?> {

    // Maps every upstream response to its parsed result
    override suspend fun collect(collector: FlowCollector<Any?>){
        upstream.collect { value ->
            val result = (value as Response<*>).parse(
                ignoreFatalError,
                defaultValue
            ) { parseMethod(it) }

            collector.emit(result)
        }
    }
}
