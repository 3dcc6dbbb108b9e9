/*
 * Resolves a ManualUpload from the given Koin scope, passing along the optional qualifier and
 * parameters. Each invoke calls scope.get again, so whether callers share one instance depends on
 * how ManualUpload is registered.
 */
package com.ixsarel.sdk.ui.home.conversations

import com.ixsarel.sdk.business.comments.ManualUpload
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class NewConversationViewHolderSpecialInlinedInjectClosure(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> ManualUpload {
    override fun invoke(): ManualUpload =
        scope.get<ManualUpload>(ManualUpload::class, qualifier, parameters)
}
