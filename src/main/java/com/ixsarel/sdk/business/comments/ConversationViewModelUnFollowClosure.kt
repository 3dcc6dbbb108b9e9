/*
 * Suspending action that unfollows one user through the view model's comments repository and
 * collects the resulting flow.
 */
package com.ixsarel.sdk.business.comments

internal class ConversationViewModelUnFollowClosure(
    internal val viewModel: ConversationViewModel,
    private val userId: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.commentsRepository.unFollow(userId).collect(
            ConversationViewModelUnFollowInvokeSuspendInlinedCollectClosure1x1(this))
    }
}
