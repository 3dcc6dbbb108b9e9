/*
 * Gson TypeToken subclass capturing List<Int> for use at runtime.
 */
package com.ixsarel.sdk.business.comments

import com.google.gson.reflect.TypeToken

class CommentsRepositorySpecialInlinedFromJsonClosure : TypeToken<List<Int>>()
