/*
 * Deferred lookup of IxsarelAPI: each invocation asks the captured Koin scope for it with the
 * stored qualifier and parameters, so resolution waits until first use.
 */
package com.ixsarel.sdk

import com.ixsarel.sdk.remote.IxsarelAPI
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class IxsarelSDKSetupApiKeyValidationKoinListenerSpecialInlinedInjectClosure1x1(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> IxsarelAPI {

    override fun invoke(): IxsarelAPI {
        return scope.get(IxsarelAPI::class, qualifier, parameters)
    }
}
