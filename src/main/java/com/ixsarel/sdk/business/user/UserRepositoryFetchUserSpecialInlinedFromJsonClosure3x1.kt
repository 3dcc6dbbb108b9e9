/*
 * Gson type token whose superclass argument keeps User for parsing.
 */
package com.ixsarel.sdk.business.user

import com.google.gson.reflect.TypeToken
import com.ixsarel.sdk.model.User

internal class UserRepositoryFetchUserSpecialInlinedFromJsonClosure3x1 : TypeToken<User>()
