/*
 * Builds Kotlin flows that call IxsarelAPI to read and toggle notification settings, register the
 * device for push, list, count, delete and mark notifications read. Most methods wrap one suspend
 * API call in a cold flow builder, map its response with a mapper object through flowMap, and
 * finish with loading(). Device-scoped calls also send IxsarelConfig.appId and getDeviceId().
 * toggleNotification chains its toggle call with a fresh settings flow through combineIfSuccess.
 * Request bodies are built eagerly, but every API call runs only when its flow is collected.
 */
package com.ixsarel.sdk.business.notifications

import android.content.SharedPreferences
import android.os.Build
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixsarel.sdk.IxsarelConfig
import com.ixsarel.sdk.common.extensions.combineIfSuccess
import com.ixsarel.sdk.common.extensions.defaultResponse
import com.ixsarel.sdk.common.extensions.flowMap
import com.ixsarel.sdk.common.extensions.loading
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.NetworkListing
import com.ixsarel.sdk.model.Notification
import com.ixsarel.sdk.model.NotificationCount
import com.ixsarel.sdk.model.NotificationSetting
import com.ixsarel.sdk.remote.IxsarelAPI
import com.ixsarel.sdk.utils.Constants
import com.ixsarel.sdk.utils.base.BaseRepository
import com.ixsarel.sdk.utils.extensions.getDeviceId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A class that handles the notification network operations for ixsarel.
 * See [IxsarelAPI].
 */
@Suppress("HardCodedStringLiteral")
class NotificationRepository
constructor(
    private val ixsarelApi: IxsarelAPI,
    private val preferences: SharedPreferences,
) : BaseRepository() {

    /**
     * Get the notification settings of this device.
     */
    fun getNotificationSettings(): Flow<NetResult<List<NotificationSetting>>> {

        // The builder is cold, so every collection sends a new request and reads appId and
        // getDeviceId() at that moment.
        val flow = flow {
            emit(
                ixsarelApi.notificationsSettings(
                    appId = IxsarelConfig.appId,
                    deviceIdentifier = getDeviceId()
                )
            )
        }.flowMap(mapper = NotificationRepositoryGetNotificationSettingsClosure2)

        return flow.loading()
    }

    /**
     * Register this device with its FCM token for push notifications.
     * Without an FCM token no registration request is sent.
     */
    fun registerDevice(): Flow<NetResult<Boolean>> {
        val fcmToken = IxsarelConfig.getFCMToken()
        // An empty token returns early with a flow built from
        // NotificationRepositoryRegisterDeviceClosure, so no body is built and no request is made.
        if (fcmToken.isEmpty()) return flow(NotificationRepositoryRegisterDeviceClosure())

        // The device id is read once, when registerDevice is called, rather than on each
        // collection as in getNotificationSettings.
        val deviceId = getDeviceId()

        // Produces {"platform":"Android","model":Build.MODEL,"brand":Build.MANUFACTURER}, which is
        // nested under "device" in the body below.
        val deviceJson = JsonObject().apply {
            addProperty("platform", "Android")
            addProperty("model", Build.MODEL)
            addProperty("brand", Build.MANUFACTURER)
        }

        val body = JsonObject().apply {
            addProperty("token", fcmToken)
            addProperty("loginSource", "SDK")
            add("device", deviceJson)
        }

        // defaultResponse() is passed to flowMap as the fallback value for this Boolean result.
        val flow = flow {
            emit(
                ixsarelApi.registerDevice(
                    appId = IxsarelConfig.appId,
                    deviceIdentifier = deviceId,
                    requestData = body
                )
            )
        }.flowMap(mapper = NotificationRepositoryRegisterDeviceClosure3, defaultValue = defaultResponse())

        return flow.loading()
    }

    /**
     * Delete a notification sent to the device.
     * @param id The notification id.
     */
    fun deleteNotification(id: Int): Flow<NetResult<Boolean>> {
        val flow = flow {
            // Only the id is sent, with no app id or device identifier.
            emit(ixsarelApi.deleteNotification(id = id))
        }.flowMap(mapper = NotificationRepositoryDeleteNotificationClosure2, defaultValue = defaultResponse())

        return flow.loading()
    }

    /**
     * Mark the given notifications as read.
     * @param notifications The notification list to update.
     */
    fun updateReadNotifications(notifications: List<Notification>): Flow<NetResult<Boolean>> {
        // One shared update object applies read=true to every id listed in the same request.
        val update = JsonObject().apply {
            addProperty("read", true)
        }

        // For notifications with ids 3 and 7 this yields [{"id":3},{"id":7}], and an empty list
        // yields an empty array.
        val notificationIds = notifications.map {
            JsonObject().apply {
                addProperty("id", it.id)
            }
        }

        val body = JsonObject().apply {
            // Gson.toJsonTree turns the List<JsonObject> into a JsonArray so it can be added as a
            // property.
            add("notifications", Gson().toJsonTree(notificationIds))
            add("update", update)
        }

        val flow = flow {
            emit(ixsarelApi.updateReadNotifications(requestData = body))
        }.flowMap(mapper = NotificationRepositoryUpdateReadNotificationsClosure2, defaultValue = defaultResponse())

        // This flow is returned without loading(), unlike the other methods.
        return flow
    }

    /**
     * Disable/Enable a specific notification, then reload the notification settings.
     * @param notificationTypes The notifications to toggle.
     * @param enabled Toggle state.
     */
    suspend fun toggleNotification(
        notificationTypes: List<Constants.NotificationTypes>,
        enabled: Boolean
    ): Flow<NetResult<List<NotificationSetting>>> {
        // Only the first notification type is sent.
        val body = JsonObject().apply {
            // first() throws NoSuchElementException for an empty list, and it does so when
            // toggleNotification is called, before any flow exists.
            addProperty("notificationName", notificationTypes.first().value)
            addProperty("isEnabled", enabled)
        }

        val toggleNotificationFlow =
            flow {
                emit(
                    ixsarelApi.toggleNotification(
                        appId = IxsarelConfig.appId,
                        deviceIdentifier = getDeviceId(),
                        requestData = body
                    )
                )
            }.flowMap(mapper = NotificationRepositoryToggleNotificationClosure3, defaultValue = defaultResponse())

        // This is a separate settings request, so the returned settings reflect state after the
        // toggle only if it is collected after the toggle call.
        val notificationSettingsFlow =
            getNotificationSettings()

        // The combined flow carries the settings list type, and loading() wraps the combination
        // rather than either flow alone.
        return toggleNotificationFlow.combineIfSuccess(notificationSettingsFlow).loading()
    }

    /**
     * Get user notification messages, 10 rows per page.
     * @param startRow The first row of the page to load.
     */
    fun getNotifications(startRow: Int): Flow<NetResult<NetworkListing<Notification>>> {
        // endRow is always startRow + 10; for example startRow 0 gives 0 to 10, and startRow 10
        // gives 10 to 20.
        val flow = flow {
            emit(
                ixsarelApi.getNotifications(
                    startRow = startRow,
                    endRow = startRow + 10
                )
            )
        }.flowMap(mapper = NotificationRepositoryGetNotificationsClosure2)

        return flow.loading()
    }

    /**
     * Get user notifications count.
     */
    suspend fun getCount(): Flow<NetResult<NotificationCount>> {
        val flow = flow {
            emit(ixsarelApi.getNotificationCount())
        }

        // The raw API flow is passed to NotificationRepositoryGetCountInlinedMapClosure instead of
        // flowMap, so no default value is supplied.
        return NotificationRepositoryGetCountInlinedMapClosure(flow).loading()
    }
}
