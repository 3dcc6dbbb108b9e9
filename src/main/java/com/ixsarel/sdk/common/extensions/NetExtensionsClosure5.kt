/*
 * Collects a flow of NetResult values, turning StartLoading and StopLoading markers into true and
 * false on the load LiveData and passing every other result to action.
 */
package com.ixsarel.sdk.common.extensions

import androidx.lifecycle.MutableLiveData

import com.ixsarel.sdk.common.model.NetResult

import kotlinx.coroutines.flow.FlowCollector

class NetExtensionsClosure5(
    private val load: MutableLiveData<Boolean>,
    private val action: suspend (NetResult<*>) -> Unit
) : FlowCollector<NetResult<*>> {
    override suspend fun emit(value: NetResult<*>) {
        when (value) {
            is NetResult.StartLoading -> {
                println("Starting to load")
                // Assigning value rather than calling postValue means emit must run on the main
                // thread.
                load.value = true
            }
            is NetResult.StopLoading -> {
                println("Finished loading..")
                load.value = false
            }
            else -> action(value)
        }
    }

}
