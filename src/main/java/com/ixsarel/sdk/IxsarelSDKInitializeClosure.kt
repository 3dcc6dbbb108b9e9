/*
 * Builds the Koin start-up block: run against the KoinApplication it receives, it binds the stored
 * application context through androidContext and then registers fetchDetailsModule and
 * networkModule.
 */
package com.ixsarel.sdk

import android.content.Context
import com.ixsarel.sdk.business.fetchDetailsModule
import com.ixsarel.sdk.remote.networkModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Sets the Android context and loads the SDK's Koin modules.
 */
internal class IxsarelSDKInitializeClosure(
    private val appContext: Context
): (KoinApplication) -> Unit {
    override fun invoke(koinApp: KoinApplication) {
        koinApp.run {
            androidContext(appContext)
            modules(
                listOf(
                    fetchDetailsModule,
                    networkModule
                )
            )
        }
    }
}
