/*
 * Suspending block that checks whether a username is free by collecting the repository flow into a
 * VerifyAvailabilityCollector.
 */
package com.ixsarel.sdk.business.user

import androidx.lifecycle.MutableLiveData

internal class RegisterViewModelVerifyAvailabilityClosure(
    private val viewModel: RegisterViewModel,
    private val username: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // collect suspends until the flow ends, and the cast throws if loadingAvailability is not
        // a MutableLiveData.
        viewModel.userRepository.verifyAvailability(username).collect(
            VerifyAvailabilityCollector(viewModel.loadingAvailability as MutableLiveData<Boolean>, viewModel)
        )
    }
}
