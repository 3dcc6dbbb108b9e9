/*
 * Suspending block that checks whether an email address is free, collecting the repository flow
 * into a VerifyEmailAvailabilityCollector tied to the email loading flag.
 */
package com.ixsarel.sdk.business.user

import androidx.lifecycle.MutableLiveData

internal class RegisterViewModelVerifyEmailAvailabilityClosure(
    private val viewModel: RegisterViewModel,
    private val email: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The cast throws at runtime if loadingEmailAvailability is not mutable.
        viewModel.userRepository.verifyEmailAvailability(email).collect(
            VerifyEmailAvailabilityCollector(viewModel.loadingEmailAvailability as MutableLiveData<Boolean>, viewModel)
        )
    }
}
