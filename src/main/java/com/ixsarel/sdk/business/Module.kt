/*
 * Registers the SDK's view models in a Koin module, each built with one constructor argument
 * resolved by type from the container. It also adds a shared ManualUpload and the app's default
 * SharedPreferences.
 */
package com.ixsarel.sdk.business

import android.content.Context

import androidx.preference.PreferenceManager

import com.ixsarel.sdk.business.comments.CommentsViewModel
import com.ixsarel.sdk.business.comments.ConversationViewModel
import com.ixsarel.sdk.business.comments.ManualUpload
import com.ixsarel.sdk.business.discovery.DiscoveryViewModel
import com.ixsarel.sdk.business.notifications.NotificationViewModel
import com.ixsarel.sdk.business.user.RegisterViewModel
import com.ixsarel.sdk.business.user.UserViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val fetchDetailsModule = module {
    viewModel { CommentsViewModel(get()) }
    viewModel { NotificationViewModel(get()) }
    viewModel { UserViewModel(get()) }
    viewModel { RegisterViewModel(get()) }
    viewModel { ConversationViewModel(get()) }
    viewModel { DiscoveryViewModel(get()) }
    single { ManualUpload() }
    // Needs a Context already registered in Koin, otherwise resolving SharedPreferences fails when
    // it is first requested.
    single { PreferenceManager.getDefaultSharedPreferences(get<Context>()) }
}
