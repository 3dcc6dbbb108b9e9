/*
 * Keeps the signed-in user and the user-related screen state, with read-only LiveData views over
 * mutable backing fields that the repository flows update. The session lives in SharedPreferences:
 * setLoggedUser both saves and posts the user, so restoring from storage and refreshing from the
 * server share one path. Each action resets its one-shot result events before it launches work, so
 * observers see only the new outcome. Followers, following, password recovery, login and profile
 * saving are handed to closure objects that receive this view model, while changeAvatar collects
 * its upload flow here.
 */
package com.ixsarel.sdk.business.user

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.common.RealTimeUI
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.utils.base.BaseViewModel
import com.ixsarel.sdk.utils.extensions.clearKey
import com.ixsarel.sdk.utils.extensions.loadUser
import com.ixsarel.sdk.utils.extensions.saveUser
import com.ixsarel.sdk.utils.extensions.onLaunch
import com.ixsarel.sdk.utils.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import org.koin.core.inject

class UserViewModel(internal val userRepository: UserRepository) : BaseViewModel()  {

    /**
     * Resolved lazily through Koin on first access.
     */
    internal val preferences: SharedPreferences by inject()

    internal val _loggedUser = MutableLiveData<User>()
    /**
     * Null after clearUser succeeds or fails.
     */
    fun loggedUser(): LiveData<User> {
        return _loggedUser
    }

    internal val loading = MutableLiveData(false)
    internal val loadingUsername = MutableLiveData(false)
    internal val loadingFollowers = MutableLiveData(false)
    internal val _error = SingleLiveEvent("")
    internal val _pendingVerification = SingleLiveEvent(false)
    internal val _username = SingleLiveEvent(false)
    internal val _avatar = SingleLiveEvent(false)
    internal val _recover = SingleLiveEvent("")
    internal val _followers = MutableLiveData<List<User>>()
    internal val _following = MutableLiveData<List<User>>()

    val error: LiveData<String>
        get() = _error

    val isLoading: LiveData<Boolean>
        get() = loading

    val isLoadingUsername: LiveData<Boolean>
        get() = loadingUsername

    val isLoadingFollowers: LiveData<Boolean>
        get() = loadingFollowers

    val pendingVerification: LiveData<Boolean>
        get() = _pendingVerification

    val avatar: LiveData<Boolean>
        get() = _avatar

    val recover: LiveData<String>
        get() = _recover

    val username: LiveData<Boolean>
        get() = _username

    val followers: LiveData<List<User>>
        get() = _followers

    val following: LiveData<List<User>>
        get() = _following

    fun setLoggedUser(user: User) {
        // Saved before posting, so storage already holds the user even though postValue reaches
        // observers later.
        preferences.saveUser(user)
        _loggedUser.postValue(user)
    }

    fun loadUser() {
        val loadedUser = preferences.loadUser()
        // With nothing stored, nothing is posted and the current value stays.
        loadedUser?.let { setLoggedUser(it) }
    }

    fun clearUser() {
        viewModelScope.launch {
            userRepository.logout().collect {
                // The local session is dropped whether or not the server logout succeeded
                if (it is NetResult.Success || it is NetResult.Error) {
                    // Runs only on a final result; StartLoading and StopLoading emissions pass
                    // through untouched.
                    preferences.clearKey("yappasdk_pref_user", true)
                    preferences.clearKey("x-ixsarel-jwt", true)
                    RealTimeUI.clear()
                    // Setting value directly relies on viewModelScope collecting on the main
                    // thread.
                    _loggedUser.value = null
                }
            }
        }
    }

    fun fetchUser() {
        onLaunch {
            userRepository.fetchUser().collect {
                // Only success updates the user, so a failed refresh keeps the cached one.
                if (it is NetResult.Success<User>){
                    setLoggedUser(it.data)
                }
            }
        }
    }

    fun getFollowers(name: String = "") {
        baseScope(UserViewModelGetFollowersClosure(this, name))
    }

    fun getFollowing(name: String = "") {
        // Unlike getFollowers, the loading flag is raised here before the work is handed off.
        loadingFollowers.postValue(true)
        baseScope(UserViewModelGetFollowingClosure(this, name))
    }

    fun recoverPassword(email: String) {
        // Clears any earlier failure message so it does not show during the new request.
        _error.value = ""
        onLaunch(UserViewModelRecoverPasswordClosure(this, email))
    }

    fun loginUser(username: String, password: String) {
        // Both the verification flag and the error are reset so that a retried login starts clean.
        _pendingVerification.value = false
        _error.value = ""
        onLaunch(UserViewModelLoginUserClosure(this, username, password))
    }

    fun clearError() {
        _error.value = ""
    }

    fun saveProfile(
        username: String,
        firstName: String,
        lastName: String,
        phone: String,
        countryPrefix: String
    ) {
        // Reset so a later true event marks this save only.
        _username.value = false
        onLaunch(
            UserViewModelSaveProfileClosure(
                this,
                username,
                firstName,
                lastName,
                phone,
                countryPrefix
            )
        )
    }

    fun changeAvatar(encodedAvatar: String) {
        _avatar.value = false
        onLaunch {
            val flow = userRepository.uploadProfilePicture(encodedAvatar)
            // Uses the general loading flag, not loadingUsername or loadingFollowers.
            val data = loading
            flow.collect {
                if (it is NetResult.StartLoading) {
                    println("Starting to load")
                    data.value = true
                } else if (it is NetResult.StopLoading) {
                    println("Finished loading..")
                    data.value = false
                } else if (it is NetResult.Success<*>) {
                    _avatar.postValue(true)
                    FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.android_profile_avatar_changed)
                } else if (it is NetResult.Error) {
                    _error.postValue(it.message)
                }
            }
        }
    }
}
