/*
 * Supplies a flow body that reports device registration as successful without any network call,
 * carrying true and empty headers.
 */
package com.ixsarel.sdk.business.notifications

import com.ixsarel.sdk.common.model.NetResult
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Headers

/**
 * Flow block that immediately reports a successful device registration.
 */
internal class NotificationRepositoryRegisterDeviceClosure :
    suspend (FlowCollector<NetResult<Boolean>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NetResult<Boolean>>) {
        // The block emits exactly one value and then returns.
        collector.emit(
            NetResult.Success(
                true,
                Headers.Builder().build()
            )
        )
    }
}
