/*
 * Runs a second flow only when a source flow succeeds. Used as a flow-builder block, it collects
 * the source and, for each result, either replays the second flow into the same collector or
 * forwards the error.
 */
package com.ixsarel.sdk.common.extensions

import com.ixsarel.sdk.common.model.NetResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NetExtensionsCombineIfSuccessClosure2<T>(
    private val source: Flow<NetResult<*>>,
    private val flow: Flow<NetResult<T>>
) : suspend (FlowCollector<NetResult<T>>) -> Unit {

    // On success the second flow is forwarded downstream; errors are passed on unchanged
    override suspend fun invoke(downstream: FlowCollector<NetResult<T>>) {
        // Every Success starts a full collection of the second flow, so two successes emit its
        // items twice; StartLoading and StopLoading reach the else branch and are dropped.
        source.collect { result ->
            when(result){
                is NetResult.Success -> {
                    // The source stays suspended until the second flow completes.
                    flow.collect(downstream)
                }
                is NetResult.Error -> downstream.emit(result)
                else -> {}
            }
        }
    }
}
