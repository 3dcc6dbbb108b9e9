/*
 * Collects NetResult values, setting the LiveData flag true on StartLoading and false on
 * StopLoading and passing every other value to the action.
 */
package com.ixsarel.sdk.common.extensions

import androidx.lifecycle.MutableLiveData
import com.ixsarel.sdk.common.model.NetResult
import kotlinx.coroutines.flow.FlowCollector

class NetExtensionsClosure<T>(
    private val load: MutableLiveData<Boolean>,
    private val action: suspend (T)-> Unit): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a NetResult throws ClassCastException here.
        when (value as NetResult<*>) {
            is NetResult.StartLoading ->{
                println("Starting to load")
                // LiveData.setValue must run on the main thread.
                load.value = true
            }
            is NetResult.StopLoading ->{
                println("Finished loading..")
                load.value = false
            }
            else -> action(value)
        }
    }
}
