/*
 * Suspend lambda that collects the repository's password-recovery flow for an email, using the
 * general loading flag to show progress.
 */
package com.ixsarel.sdk.business.user

class UserViewModelRecoverPasswordClosure(internal val viewModel: UserViewModel,
                                          private val email: String) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.userRepository.recoverPassword(email)
                .collect(RecoverPasswordCollector(viewModel.loading, this))
    }
}
