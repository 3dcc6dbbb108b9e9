/*
 * Suspend lambda that collects the repository's following flow for a name, sharing the followers
 * loading flag with the followers request.
 */
package com.ixsarel.sdk.business.user

class UserViewModelGetFollowingClosure(internal val viewModel: UserViewModel,
                                       private val name: String) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.userRepository.getFollowing(name)
                .collect(FollowingCollector(viewModel.loadingFollowers, this))
    }
}
