/*
 * Turns each Retrofit response into a NetResult<String> by parsing it with a lambda, then passes
 * each result, in order, to the wrapped downstream collector.
 */
package com.ixsarel.sdk.business.user

import com.ixsarel.sdk.common.extensions.parse
import com.ixsarel.sdk.common.model.NetResult
import kotlinx.coroutines.flow.FlowCollector

internal class UserRepositoryVerifyCodeMapCollector(
	private val downstream: FlowCollector<NetResult<String>>,
	internal val outer: UserRepositoryVerifyCodeInlinedMapClosure,
) : FlowCollector<retrofit2.Response<com.google.gson.JsonObject>> {
	override suspend fun emit(value: retrofit2.Response<com.google.gson.JsonObject>) {
		// The lambda receives both the response and this collector, so it can reach outer and its
		// repository.
		val result = value.parse(ignoreFatalError = true, parseMethod = UserRepositoryVerifyCodeInlinedMapLambda1x2x1(value, this))
		downstream.emit(result)
	}
}
