/*
 * Suspend lambda that runs the repository login with the given credentials; username is internal
 * because the collector reads it for the analytics event.
 */
package com.ixsarel.sdk.business.user

class UserViewModelLoginUserClosure(internal val viewModel: UserViewModel,
                                    internal val username: String,
                                    private val password: String) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.userRepository.login(username, password)
                .collect(LoginUserCollector(viewModel.loading, this))
    }
}
