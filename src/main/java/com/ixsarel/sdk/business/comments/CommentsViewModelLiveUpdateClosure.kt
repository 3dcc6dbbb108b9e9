package com.ixsarel.sdk.business.comments

internal class CommentsViewModelLiveUpdateClosure(
    internal val viewModel: CommentsViewModel
) : suspend () -> Unit {

    // Collects live updates of the comments made since the view model's last update.
    override suspend fun invoke() {
        viewModel.commentsRepository.liveUpdate(viewModel.lastUpdate)
            .collect(CommentsViewModelLiveUpdateInvokeSuspendInlinedCollectClosure1x1(this))
    }
}
