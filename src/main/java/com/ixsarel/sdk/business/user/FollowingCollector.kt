/*
 * Turns each state of the following-list request into view-model updates: the start and stop
 * markers switch the loading flag on and off, a successful list is posted to the view model's
 * following data, and an error is only printed.
 */
package com.ixsarel.sdk.business.user

import androidx.lifecycle.MutableLiveData

import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.User

import kotlinx.coroutines.flow.FlowCollector

class FollowingCollector(private val load: MutableLiveData<Boolean>,
                         private val closure: UserViewModelGetFollowingClosure) : FlowCollector<NetResult<List<User>>> {
    override suspend fun emit(resource: NetResult<List<User>>) {
        when (resource) {
            is NetResult.StartLoading -> {
                println("Starting to load")
                // setValue changes the flag at once and must run on the main thread, while the
                // Success branch queues its update with postValue.
                load.value = true
            }
            is NetResult.StopLoading -> {
                println("Finished loading..")
                load.value = false
            }
            is NetResult.Success -> closure.viewModel._following.postValue(resource.data)
            is NetResult.Error -> println("Error fetching following. ${resource.message}")
        }
    }
}
