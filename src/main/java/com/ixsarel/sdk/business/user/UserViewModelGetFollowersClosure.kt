/*
 * Suspend lambda that asks the repository for the followers of the given name and collects the
 * resulting flow, handing the collector the followers loading flag.
 */
package com.ixsarel.sdk.business.user

class UserViewModelGetFollowersClosure(internal val viewModel: UserViewModel,
                                       private val name: String) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.userRepository.getFollowers(name)
                .collect(UserViewModelGetFollowersInvokeSuspendInlinedCollectWithLoadingClosure1x1(viewModel.loadingFollowers, this))
    }
}
