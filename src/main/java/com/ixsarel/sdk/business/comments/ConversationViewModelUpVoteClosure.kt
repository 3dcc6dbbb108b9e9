/*
 * Suspending action that sends an up vote for one comment through the comments repository and
 * reports failures to the view model.
 */
package com.ixsarel.sdk.business.comments

import com.ixsarel.sdk.common.model.NetResult
import kotlinx.coroutines.flow.collect

internal class ConversationViewModelUpVoteClosure(
    private val viewModel: ConversationViewModel,
    private val commentId: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.commentsRepository.vote("up", commentId).collect {
            when (it) {
                is NetResult.Success -> {
                }
                is NetResult.Error -> {
                    // Only errors are surfaced, and postValue lets this run off the main thread.
                    viewModel._voteError.postValue(it.message)
                }
                else -> {}
            }
        }
    }
}
