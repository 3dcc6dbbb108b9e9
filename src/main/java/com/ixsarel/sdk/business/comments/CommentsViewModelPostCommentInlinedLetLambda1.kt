/*
 * Posts a new comment through the view model's repository and collects the resulting flow, sending
 * each success's data to `_postedComment` and each error's message to `_error`.
 */
package com.ixsarel.sdk.business.comments

import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.NewCommentConversation

import kotlinx.coroutines.flow.FlowCollector

internal class CommentsViewModelPostCommentInlinedLetLambda1(
    private val viewModel: CommentsViewModel,
    private val conversation: NewCommentConversation
) : suspend () -> Unit {

    override suspend fun invoke() {
        // `collect` suspends until the flow completes, handling each emission in order.
        viewModel.commentsRepository.postComment(conversation).collect(object : FlowCollector<NetResult<CommentConversation>> {

            override suspend fun emit(value: NetResult<CommentConversation>) {
                // A result that is neither Success nor Error is ignored.
                if (value is NetResult.Success) {
                    viewModel._postedComment.postValue(value.data)
                } else if (value is NetResult.Error) {
                    viewModel._error.postValue(value.message)
                }
            }
        })
    }
}
