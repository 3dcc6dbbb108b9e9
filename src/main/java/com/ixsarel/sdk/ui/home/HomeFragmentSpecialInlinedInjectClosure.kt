/*
 * Resolves a SharedPreferences instance from Koin's root scope each time it is invoked, passing
 * the qualifier and optional parameter factory through unchanged.
 */
package com.ixsarel.sdk.ui.home

import android.content.ComponentCallbacks
import android.content.SharedPreferences
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/** Loads an instance from the DI container when invoke. */
class HomeFragmentSpecialInlinedInjectClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<SharedPreferences> {
    /**
     * No reference is kept, so every call performs a new lookup.
     */
    override operator fun invoke(): SharedPreferences {
        return callbacks.getKoin().rootScope.get(SharedPreferences::class, qualifier, parameters)
    }
}
