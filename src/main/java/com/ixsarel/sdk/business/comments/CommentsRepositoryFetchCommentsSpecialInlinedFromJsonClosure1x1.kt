/*
 * Gson TypeToken subclass that keeps List<Int> available at runtime.
 */
package com.ixsarel.sdk.business.comments

import com.google.gson.reflect.TypeToken

class CommentsRepositoryFetchCommentsSpecialInlinedFromJsonClosure1x1 : TypeToken<List<Int>>()
