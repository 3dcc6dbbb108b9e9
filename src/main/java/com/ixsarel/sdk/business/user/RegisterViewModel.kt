/*
 * Drives a multi-step sign-up flow around one mutable RegisterUser draft. saveRegisterUser stores
 * the credentials, completeRegistration adds personal details and sends the whole draft, and
 * renewCode asks for a new verification code for the draft's email. If completeRegistration runs
 * before saveRegisterUser, the initial draft of three empty strings is sent. Name, email and code
 * checks are handed to closure objects passed to onLaunch. The repository calls collect a
 * NetResult flow, turn the loading flag on and off, post results, and copy any failure message
 * into error.
 */
package com.ixsarel.sdk.business.user

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.RegisterUser
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.utils.base.BaseViewModel
import com.ixsarel.sdk.utils.extensions.onLaunch
import com.ixsarel.sdk.utils.extensions.putString
import com.ixsarel.sdk.utils.extensions.removeUnwantedChars
import com.ixsarel.sdk.utils.livedata.SingleLiveEvent
import kotlinx.coroutines.flow.collect
import org.koin.core.inject

class RegisterViewModel(internal val userRepository: UserRepository) :
    BaseViewModel() {

    /**
     * Injected through Koin; validateTyc stores the returned token here.
     */
    internal val preferences: SharedPreferences by inject()
    private val _displayName = SingleLiveEvent<String>()
    val displayName: LiveData<String>
        get() = _displayName
    private val _displayEmail = SingleLiveEvent<String>()
    val displayEmail: LiveData<String>
        get() = _displayEmail
    /**
     * These internal fields can be reached by other classes in the same module, unlike the private
     * backing fields above.
     */
    internal val _availableName = SingleLiveEvent(true)
    internal val loadingAvailability = SingleLiveEvent(false)
    val isLoadingAvailability: LiveData<Boolean>
        get() = loadingAvailability
    internal val _availableEmail = SingleLiveEvent(true)
    internal val loadingEmailAvailability = SingleLiveEvent(false)
    val isLoadingEmailAvailability: LiveData<Boolean>
        get() = loadingEmailAvailability
    val availableName: LiveData<Boolean>
        get() = _availableName
    val availableEmail: LiveData<Boolean>
        get() = _availableEmail
    /**
     * validatedUser reads this field on each access, so an observer attached before
     * saveRegisterUser replaces it stays on the old event.
     */
    internal var _validatedUser = SingleLiveEvent<User>()
    internal val _registeredMessage = SingleLiveEvent("")
    internal val _renewedCode = SingleLiveEvent("")
    internal val _loading = MutableLiveData(false)
    internal val _error = MutableLiveData("")
    internal val _tycValidated = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading
    val error: LiveData<String>
        get() = _error
    val validatedUser: LiveData<User>
        get() = _validatedUser
    val registeredMessage: LiveData<String>
        get() = _registeredMessage

    val renewedCode: LiveData<String>
        get() = _renewedCode

    val tycValidated: LiveData<Boolean>
        get() = _tycValidated

    /**
     * This draft is filled by saveRegisterUser, extended by completeRegistration, and its email
     * may be overwritten by renewCode.
     */
    var registerUser = RegisterUser("", "", "")

    /**
     * An empty name makes no request: it is reported as available and not loading. The name is set
     * through value, which LiveData allows only on the main thread.
     */
    fun verifyAvailability(username: String) {
        _displayName.value = username
        if (username.isEmpty()) {
            _availableName.postValue(true)
            loadingAvailability.postValue(false)
        } else {
            onLaunch(RegisterViewModelVerifyAvailabilityClosure(this, username))
        }
    }

    /**
     * This mirrors verifyAvailability: an empty email is reported as available without any
     * request.
     */
    fun verifyEmailAvailability(email: String) {
        _displayEmail.value = email
        if (email.isEmpty()) {
            _availableEmail.postValue(true)
            loadingEmailAvailability.postValue(false)
        } else {
            onLaunch(RegisterViewModelVerifyEmailAvailabilityClosure(this, email))
        }
    }

    fun verifyCode(code: String) {
        // Clearing the error first means a stale message is not shown while the new check runs.
        _error.postValue("")
        onLaunch(RegisterViewModelVerifyCodeClosure(this, code))
    }

    fun saveRegisterUser(email: String, username: String, password: String) {
        // Only the username is passed through removeUnwantedChars; the email and password are
        // stored exactly as given.
        val safeUsername = username.removeUnwantedChars()
        registerUser = RegisterUser(safeUsername, email, password)
        // Fresh event so a previously validated user is not delivered again
        _validatedUser = SingleLiveEvent()
    }

    fun clearError() {
        _error.value = ""
    }

    fun validateTyc() {
        _error.postValue("")
        onLaunch {
            userRepository.validateTyc().collect {
                when (it) {
                    is NetResult.StartLoading -> {
                        println("Starting to load")
                        // Loading uses value while results use postValue, so this branch depends
                        // on the flow being collected on the main thread.
                        _loading.value = true
                    }
                    is NetResult.Success -> {
                        // The success payload is saved under this preferences key before
                        // tycValidated is raised.
                        preferences.putString(
                            "x-ixsarel-jwt",
                            it.data
                        )
                        _tycValidated.postValue(true)
                    }
                    is NetResult.StopLoading -> {
                        println("Finished loading..")
                        _loading.value = false
                    }
                    is NetResult.Error -> {
                        _error.postValue(it.message)
                    }
                }
            }
        }
    }

    fun completeRegistration(
        firstName: String?,
        lastName: String?,
        countryPrefix: String?,
        phone: String?
    ) {
        _error.postValue("")
        // The draft is changed in place, so these details stay on registerUser for later calls.
        registerUser.firstName = firstName
        registerUser.lastName = lastName
        registerUser.countryPrefix = countryPrefix
        // Dashes are removed, so "555-12-34" becomes "5551234"; a null phone stays null.
        registerUser.phone = phone?.replace("-", "")
        onLaunch {
            userRepository.registerUser(registerUser).collect {
                when (it) {
                    is NetResult.StartLoading -> {
                        println("Starting to load")
                        _loading.value = true
                    }
                    is NetResult.Success -> {
                        _registeredMessage.postValue(it.data)
                        // The analytics event is logged only after a successful registration
                        // response.
                        FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.android_auth_register_success)
                    }
                    is NetResult.StopLoading -> {
                        println("Finished loading..")
                        _loading.value = false
                    }
                    is NetResult.Error -> {
                        _error.postValue(it.message)
                    }
                }
            }
        }
    }

    fun renewCode(email: String? = null) {
        _error.postValue("")
        email?.let { registerUser.email = it.trim() }
        onLaunch {
            userRepository.renewVerificationCode(registerUser.email).collect {
                when (it) {
                    is NetResult.StartLoading -> {
                        println("Starting to load")
                        _loading.value = true
                    }
                    is NetResult.Success -> {
                        // The response string is passed to observers through the renewedCode
                        // event.
                        _renewedCode.postValue(it.data)
                    }
                    is NetResult.StopLoading -> {
                        println("Finished loading..")
                        _loading.value = false
                    }
                    is NetResult.Error -> {
                        _error.postValue(it.message)
                    }
                }
            }
        }
    }

}
