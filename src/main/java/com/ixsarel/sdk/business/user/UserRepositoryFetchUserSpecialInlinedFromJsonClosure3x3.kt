/*
 * Gson type token that keeps List<Vote> despite generic erasure.
 */
package com.ixsarel.sdk.business.user

import com.google.gson.reflect.TypeToken
import com.ixsarel.sdk.model.Vote

internal class UserRepositoryFetchUserSpecialInlinedFromJsonClosure3x3 : TypeToken<List<Vote>>()
