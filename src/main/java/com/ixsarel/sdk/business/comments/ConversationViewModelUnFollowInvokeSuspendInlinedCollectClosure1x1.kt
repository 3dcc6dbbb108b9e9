/*
 * Turns each unfollow result into a view model update: success posts an empty string to the shared
 * action channel, and an error posts its message to the unfollow error channel.
 */
package com.ixsarel.sdk.business.comments

import com.ixsarel.sdk.common.model.NetResult

import kotlinx.coroutines.flow.FlowCollector

// Collects the unfollow results and forwards them to the owning view model.
internal class ConversationViewModelUnFollowInvokeSuspendInlinedCollectClosure1x1(
    private val unFollowClosure: ConversationViewModelUnFollowClosure
) : FlowCollector<NetResult<*>> {

    override suspend fun emit(value: NetResult<*>) {
        val viewModel = unFollowClosure.viewModel
        // Any other result type posts nothing.
        if (value is NetResult.Success) {
            viewModel._actionCompleted.postValue("")
        } else if (value is NetResult.Error) {
            viewModel._unFollowError.postValue(value.message)
        }
    }
}
