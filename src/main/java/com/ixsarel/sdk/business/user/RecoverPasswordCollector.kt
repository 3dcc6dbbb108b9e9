/*
 * Forwards the results of the password-recovery request to the view model: start and stop markers
 * switch the shared loading flag on and off, the returned string is posted to the recover data,
 * and an error message goes to the error data.
 */
package com.ixsarel.sdk.business.user

import androidx.lifecycle.MutableLiveData

import com.ixsarel.sdk.common.model.NetResult

import kotlinx.coroutines.flow.FlowCollector

class RecoverPasswordCollector(private val load: MutableLiveData<Boolean>,
                               private val closure: UserViewModelRecoverPasswordClosure) : FlowCollector<NetResult<String>> {
    override suspend fun emit(resource: NetResult<String>) {
        when (resource) {
            is NetResult.StartLoading -> {
                println("Starting to load")
                load.value = true
            }
            is NetResult.StopLoading -> {
                println("Finished loading..")
                load.value = false
            }
            is NetResult.Success -> closure.viewModel._recover.postValue(resource.data)
            is NetResult.Error -> closure.viewModel._error.postValue(resource.message)
        }
    }
}
