/*
 * Runs as a suspend function object that switches the given notification types on or off through
 * the view model's repository, reflecting each emitted network result in the view model's state.
 * Start and stop loading events set the loading flag to true and then false. A success stores the
 * returned settings as JSON in preferences, and an error posts its message to the view model's
 * error holder.
 */
package com.ixsarel.sdk.business.notifications

import com.google.gson.Gson
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.utils.Constants
import com.ixsarel.sdk.utils.extensions.putString
import kotlinx.coroutines.flow.collect

internal class NotificationViewModelToggleNotificationsClosure(
    private val viewModel: NotificationViewModel,
    private val notificationTypes: List<Constants.NotificationTypes>,
    private val enabled: Boolean
) : suspend () -> Unit {

    /**
     * Suspends until the repository flow completes, handling each emission in the order it
     * arrives.
     */
    override suspend fun invoke() {
        viewModel.notificationRepository.toggleNotification(notificationTypes, enabled)
            .collect { result ->
                when (result) {
                    is NetResult.StartLoading -> {
                        println("Starting to load")
                        viewModel._loading.value = true
                    }

                    is NetResult.StopLoading -> {
                        println("Finished loading..")
                        viewModel._loading.value = false
                    }

                    is NetResult.Success -> {
                        // Persist the returned notification settings as JSON
                        viewModel.preferences.putString(
                            "yappasdk_notification_settings", Gson().toJson(result.data)
                        )
                    }

                    is NetResult.Error -> {
                        viewModel._error.postValue(result.message)
                        println("Error fetching notifications")
                    }
                }
            }
    }
}
