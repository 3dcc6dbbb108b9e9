/*
 * Handles the results of the login request. Start and stop markers switch the shared loading flag.
 * A non-empty token is saved to preferences, then the user is fetched and a success event is
 * logged with the email and device id. An empty token flags pending verification, and errors go to
 * the view model's error data.
 */
package com.ixsarel.sdk.business.user

import android.provider.Settings

import androidx.lifecycle.MutableLiveData

import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.IxsarelSDK
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.utils.extensions.putString

import java.util.HashMap

import kotlinx.coroutines.flow.FlowCollector

class LoginUserCollector(private val load: MutableLiveData<Boolean>,
                         private val closure: UserViewModelLoginUserClosure) : FlowCollector<NetResult<String>> {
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
                // An empty token means the account still has to be verified
                if (resource.data.isNotEmpty()) {
                    // The token is saved before fetchUser runs, so it is already in preferences
                    // when that call starts.
                    closure.viewModel.preferences.putString("x-ixsarel-jwt", resource.data)
                    closure.viewModel.fetchUser()
                    val params = HashMap<String, String>()
                    params["email"] = closure.username
                    // The device's ANDROID_ID is read through the SDK's stored context, which must
                    // already be set when a login succeeds.
                    params["uuid"] = Settings.Secure.getString(IxsarelSDK.context!!.contentResolver, Settings.Secure.ANDROID_ID)
                    FlurryAnalytics.logEventParameter(FlurryAnalytics.IxsarelFlurryEvents.android_auth_login_success, params)
                } else {
                    closure.viewModel._pendingVerification.postValue(true)
                }
            }
            is NetResult.Error -> closure.viewModel._error.postValue(resource.message)
        }
    }
}
