package com.ixsarel.sdk.business.user

import com.ixsarel.sdk.common.extensions.parse
import com.ixsarel.sdk.common.model.NetResult
import kotlinx.coroutines.flow.FlowCollector

internal class UserRepositoryVerifyCodeMapCollector(
	private val downstream: FlowCollector<NetResult<String>>,
	private val outer: UserRepositoryVerifyCodeInlinedMapClosure,
) : FlowCollector<retrofit2.Response<Map<String, String>>> {
	override suspend fun emit(value: retrofit2.Response<Map<String, String>>) {
		val result = value.parse(parseErrors = true, transform = UserRepositoryVerifyCodeInlinedMapLambda1x2x1(value, this))
		downstream.emit(result)
	}
}
