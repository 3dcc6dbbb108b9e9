/*
 * Pulls the notificationTypes field out of a JSON object and turns it into a list of
 * NotificationSetting with Gson.
 */
package com.ixsarel.sdk.business.notifications

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ixsarel.sdk.model.NotificationSetting

internal object NotificationRepositoryGetNotificationSettingsClosure2 : (JsonObject) -> List<NotificationSetting> {

    override fun invoke(json: JsonObject): List<NotificationSetting> {
        val element: JsonElement = json.get("notificationTypes")
        // The anonymous TypeToken keeps the generic list element type at runtime.
        return Gson().fromJson(element, object : TypeToken<List<NotificationSetting>>() {}.type)
    }
}
