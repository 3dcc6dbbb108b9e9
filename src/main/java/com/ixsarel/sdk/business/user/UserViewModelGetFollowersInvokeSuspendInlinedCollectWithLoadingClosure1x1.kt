/*
 * Collects the followers flow for the view model. Start and stop markers set load, a successful
 * list is posted to the view model's _followers, and an error is only printed, so the earlier list
 * stays in place.
 */
package com.ixsarel.sdk.business.user

import androidx.lifecycle.MutableLiveData
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.User
import kotlinx.coroutines.flow.FlowCollector

class UserViewModelGetFollowersInvokeSuspendInlinedCollectWithLoadingClosure1x1(
    private val load: MutableLiveData<Boolean>,
    private val closure: UserViewModelGetFollowersClosure
) :
    FlowCollector<NetResult<List<User>>> {

    override suspend fun emit(value: NetResult<List<User>>) {
        if (value is NetResult.StartLoading) {
            println("Starting to load")
            // Set directly, so emit must run on the main thread.
            load.value = true
        } else if (value is NetResult.StopLoading) {
            println("Finished loading..")
            load.value = false
        } else if (value is NetResult.Success<List<User>>) {
            closure.viewModel._followers.postValue(value.data)
        } else if (value is NetResult.Error) {
            println("Error fetching followers. ${value.message}")
        }
    }
}
