/*
 * Deferred lookup of SharedPreferences: each invocation asks the captured Koin scope for it with
 * the stored qualifier and parameters, so resolution happens only when called.
 */
package com.ixsarel.sdk

import android.content.SharedPreferences
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class IxsarelSDKSetupApiKeyValidationKoinListenerSpecialInlinedInjectClosure1x2(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> SharedPreferences {

    override fun invoke(): SharedPreferences {
        return scope.get(SharedPreferences::class, qualifier, parameters)
    }
}
