/*
 * Handles each NetResult from the username availability flow, where loading events toggle the
 * given flag and outcomes are posted to the view model's _availableName.
 */
package com.ixsarel.sdk.business.user

import androidx.lifecycle.MutableLiveData

import com.ixsarel.sdk.common.model.NetResult

import kotlinx.coroutines.flow.FlowCollector

class VerifyAvailabilityCollector(
    private val load: MutableLiveData<Boolean>,
    private val viewModel: RegisterViewModel
) :
    FlowCollector<NetResult<Boolean>> {
    override suspend fun emit(value: NetResult<Boolean>) {
        when (value) {
            is NetResult.StartLoading -> {
                println("Starting to load")
                // Setting value rather than posting applies the flag at once, but it must run on
                // the main thread.
                load.value = true
            }
            is NetResult.StopLoading -> {
                println("Finished loading..")
                load.value = false
            }
            is NetResult.Success -> {
                viewModel._availableName.postValue(value.data)
            }
            is NetResult.Error -> {
                // Any error is shown as false, the same as a name that is already taken.
                viewModel._availableName.postValue(false)
            }
        }
    }

}
