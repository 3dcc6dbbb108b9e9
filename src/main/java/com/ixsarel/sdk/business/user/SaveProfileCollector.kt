/*
 * Reports the results of the profile-save request: start and stop markers drive the username
 * loading flag, success posts true to the username data and logs a profile-saved analytics event,
 * and an error message goes to the error data.
 */
package com.ixsarel.sdk.business.user

import androidx.lifecycle.MutableLiveData

import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.common.model.NetResult

import kotlinx.coroutines.flow.FlowCollector

class SaveProfileCollector(private val load: MutableLiveData<Boolean>,
                           private val closure: UserViewModelSaveProfileClosure) : FlowCollector<NetResult<String>> {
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
            is NetResult.Success -> {
                // Only a true flag is posted; the string carried by the success result is not
                // used.
                closure.viewModel._username.postValue(true)
                FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.android_profile_profile_saved)
            }
            is NetResult.Error -> closure.viewModel._error.postValue(resource.message)
        }
    }
}
