/*
 * Turns a flow of raw Retrofit responses into a flow of parsed NetResult values, one for each
 * response, in upstream order. Nothing is collected upstream until a collector calls collect.
 */
package com.ixsarel.sdk.business.notifications

import com.ixsarel.sdk.common.extensions.parse
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.NotificationCount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Flow wrapper that parses notification count response.
 */
class NotificationRepositoryGetCountInlinedMapClosure(private val upstream: Flow<Response<NotificationCount>>) :
    Flow<NetResult<NotificationCount>> {

    override suspend fun collect(collector: FlowCollector<NetResult<NotificationCount>>) {
        upstream.collect { response ->
            val result: NetResult<NotificationCount> =
                response.parse<NotificationCount, NotificationCount> { it }
            collector.emit(result)
        }
    }
}
