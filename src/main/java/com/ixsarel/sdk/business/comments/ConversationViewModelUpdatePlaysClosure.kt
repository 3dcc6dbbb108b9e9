/*
 * Suspending action that records a play for one comment and publishes the returned play count on
 * the view model.
 */
package com.ixsarel.sdk.business.comments

import com.ixsarel.sdk.common.model.NetResult
import kotlinx.coroutines.flow.collect

internal class ConversationViewModelUpdatePlaysClosure(
    private val viewModel: ConversationViewModel,
    private val commentId: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.commentsRepository.updatePlays(commentId).collect {
            when (it) {
                is NetResult.Success -> {
                    // Success data becomes the new play count, while error results leave it
                    // unchanged.
                    viewModel._playCount.postValue(it.data)
                }
                is NetResult.Error -> {}
                else -> {}
            }
        }
    }
}
