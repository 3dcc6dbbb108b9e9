/*
 * Gson type token that carries Boolean as its generic superclass argument.
 */
package com.ixsarel.sdk.business.user

import com.google.gson.reflect.TypeToken

internal class UserRepositoryFetchUserSpecialInlinedFromJsonClosure3x2 : TypeToken<Boolean>()
