/*
 * Adapts a flow of raw Gson Retrofit responses into a flow of NetResult<String>, one result for
 * each response.
 */
package com.ixsarel.sdk.business.user

import com.ixsarel.sdk.common.model.NetResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserRepositoryVerifyCodeInlinedMapClosure(
	private val source: Flow<retrofit2.Response<com.google.gson.JsonObject>>,
	internal val repository: UserRepository,
) : Flow<NetResult<String>> {
	override suspend fun collect(collector: FlowCollector<NetResult<String>>) {
		// Each collection collects the source again, mapping values through a new collector bound
		// to this closure.
		source.collect(UserRepositoryVerifyCodeMapCollector(collector, this))
	}
}
