package com.ixsarel.sdk.business.notifications

import android.content.SharedPreferences
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsarel.sdk.IxsarelConfig
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.NetworkListing
import com.ixsarel.sdk.model.Notification
import com.ixsarel.sdk.model.NotificationSetting
import com.ixsarel.sdk.utils.Constants
import com.ixsarel.sdk.utils.base.BaseViewModel
import com.ixsarel.sdk.utils.extensions.getString
import com.ixsarel.sdk.utils.extensions.putString
import com.ixsarel.sdk.utils.extensions.onLaunch
import com.ixsarel.sdk.utils.livedata.SingleLiveEvent
import org.koin.core.inject

class NotificationViewModel(
    internal val notificationRepository: NotificationRepository,
    ) : BaseViewModel(), LifecycleObserver {

    internal val preferences: SharedPreferences by inject()

    internal val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    internal val _error: SingleLiveEvent<String> = SingleLiveEvent("")
    val error: LiveData<String> = _error

    private val _notifications: MutableLiveData<NetworkListing<Notification>> = MutableLiveData()
    val notifications: LiveData<NetworkListing<Notification>> = _notifications

    private val _notificationSettings: MutableLiveData<List<NotificationSetting>> = MutableLiveData()
    val notificationSettings: LiveData<List<NotificationSetting>> = _notificationSettings

    private val _notificationCount: MutableLiveData<String> = MutableLiveData("0")
    val notificationCount: LiveData<String> = _notificationCount

    private val _notificationDeleted: MutableLiveData<Boolean> = MutableLiveData(false)
    val notificationDeleted: LiveData<Boolean> = _notificationDeleted

    @JvmName("getNotificationSettings_2")
    fun getNotificationSettings() {
        onLaunch {
            // Show the cached settings first, then refresh them from the repository
            val settingsJson = preferences.getString("yappasdk_notification_settings")
            if (settingsJson != null) {
                val settings: List<NotificationSetting>? = Gson().fromJson(
                    settingsJson,
                    object : TypeToken<List<NotificationSetting>>() {}.type
                )
                if (settings != null) {
                    _notificationSettings.value = settings
                }
            }
            val response = notificationRepository.getNotificationSettings()
            response.collect {
                when(it) {
                    is NetResult.StartLoading -> {
                        println("Starting to load")
                        _loading.value = true
                    }
                    is NetResult.StopLoading -> {
                        println("Finished loading..")
                        _loading.value = false
                    }
                    is NetResult.Success -> {
                        _notificationSettings.postValue(it.data)
                        preferences.putString("yappasdk_notification_settings",
                            Gson().toJson(it.data)
                        )
                    }
                    is NetResult.Error -> {
                        _error.postValue(it.message)
                        println("Error fetching notification settings")
                    }
                    else -> {}
                }
            }
        }
    }

    fun toggleNotifications(notificationTypes: List<Constants.NotificationTypes>, enabled: Boolean) {
        baseScope(NotificationViewModelToggleNotificationsClosure(this, notificationTypes, enabled))
    }

    fun deleteNotification(id: Int) {
        baseScope {
            val response = notificationRepository.deleteNotification(id)
            response.collect {
                when(it) {
                    is NetResult.Success -> {
                        _notificationDeleted.postValue(true)
                    }
                    is NetResult.Error -> {
                        _error.postValue(it.message)
                        println("Error deleting notification")
                    }
                    else -> {}
                }
            }
        }
    }

    fun getNotifications(startRow: Int) {
        onLaunch {
            notificationRepository.getNotifications(startRow).collect {
                if (it is NetResult.Success) {
                    _notifications.postValue(it.data)
                } else if (it is NetResult.Error) {
                    _error.postValue(it.message)
                }
            }
        }
    }

    fun updateReadNotifications(notifications: List<Notification>) {
        if (notifications.isNotEmpty()) {
            onLaunch(NotificationViewModelUpdateReadNotificationsClosure(this, notifications))
        }
    }


    @JvmName("getNotificationCount_2")
    fun getNotificationCount() {
        if (IxsarelConfig.isLoggedIn()) {
            onLaunch {
                notificationRepository.getCount().collect {
                    if (it is NetResult.Success) {
                        val count = it.data.countOfNotifications
                        if (count >= 100) {
                            _notificationCount.postValue("99+")
                        } else {
                            if (count == 0) {
                                _notificationCount.postValue("0")
                            } else {
                                _notificationCount.postValue(count.toString())
                            }
                        }
                    }

                }
            }
        }
    }

}
