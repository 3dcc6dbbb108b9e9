/*
 * Runs as a suspend function object that asks the repository to mark the given notifications as
 * read, posting only error messages to the view model and ignoring every other result.
 */
package com.ixsarel.sdk.business.notifications

import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.Notification
import kotlinx.coroutines.flow.collect

internal class NotificationViewModelUpdateReadNotificationsClosure(
    private val viewModel: NotificationViewModel,
    private val notifications: List<Notification>
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.notificationRepository.updateReadNotifications(notifications)
            .collect { data ->
                when (data) {
                    is NetResult.Error -> {
                        viewModel._error.postValue(data.message)
                    }

                    else -> {}
                }
            }
    }
}
