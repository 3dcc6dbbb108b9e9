package com.ixsarel.sdk.common.extensions

import androidx.lifecycle.MutableLiveData
import com.ixsarel.sdk.common.model.NetResult
import kotlinx.coroutines.flow.FlowCollector

// Tracks loading state in the live data and hands every other result to the action.
class NetExtensionsClosure10<T>(
    private val load: MutableLiveData<Boolean>,
    private val action: suspend (T) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is NetResult.StartLoading) {
            println("Starting to load")
            load.value = true
        } else if (value is NetResult.StopLoading) {
            println("Finished loading..")
            load.value = false
        } else {
            action(value)
        }
    }
}
