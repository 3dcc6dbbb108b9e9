/*
 * Collects the live update flow. Successes are posted to _liveUpdate and may advance lastUpdate,
 * while errors are only printed.
 */
package com.ixsarel.sdk.business.comments

import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.LiveUpdate
import kotlinx.coroutines.flow.FlowCollector

// Publishes each live update result to the owning view model.
internal class CommentsViewModelLiveUpdateInvokeSuspendInlinedCollectClosure1x1(
    private val lambda: CommentsViewModelLiveUpdateClosure
) : FlowCollector<NetResult<LiveUpdate>> {

    override suspend fun emit(value: NetResult<LiveUpdate>) {
        if (value is NetResult.Success) {
            val data = value.data
            lambda.viewModel._liveUpdate.postValue(data)

            // Posting comes before the timestamp update, and older timestamps leave lastUpdate
            // unchanged.
            lambda.viewModel.setLastUpdate(data.lastUpdate)
        } else if (value is NetResult.Error) {
            println("Error fetching live update.")
        }
    }
}
