/*
 * Handles each NetResult from the code verification flow, where loading events toggle the given
 * flag, a verified user goes to _validatedUser and an error message goes to _error.
 */
package com.ixsarel.sdk.business.user

import androidx.lifecycle.MutableLiveData

import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.User

import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeCollector(private val load: MutableLiveData<Boolean>, private val viewModel: RegisterViewModel) :
    FlowCollector<NetResult<User>> {
    override suspend fun emit(value: NetResult<User>) {
        when (value) {
            is NetResult.StartLoading -> {
                println("Starting to load")
                // Setting value instead of calling postValue changes the flag before the next
                // emission is handled, and this needs the main thread.
                load.value = true
            }
            is NetResult.StopLoading -> {
                println("Finished loading..")
                load.value = false
            }
            is NetResult.Success -> {
                // postValue may merge results that arrive close together, so observers see only
                // the last one.
                viewModel._validatedUser.postValue(value.data)
            }
            is NetResult.Error -> {
                viewModel._error.postValue(value.message)
            }
        }
    }

}
