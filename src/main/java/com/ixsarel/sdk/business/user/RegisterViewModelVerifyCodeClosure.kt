/*
 * Suspending block that sends a verification code for the view model's registered email and passes
 * each result to VerifyCodeCollector.
 */
package com.ixsarel.sdk.business.user

internal class RegisterViewModelVerifyCodeClosure(
    private val viewModel: RegisterViewModel,
    private val code: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.userRepository.verifyCode(
            viewModel.registerUser.email,
            code
        ).collect(
            VerifyCodeCollector(viewModel._loading, viewModel)
        )
    }
}
