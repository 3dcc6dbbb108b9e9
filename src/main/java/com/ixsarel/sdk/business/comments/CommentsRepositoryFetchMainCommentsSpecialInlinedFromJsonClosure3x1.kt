/*
 * TypeToken subclass fixing List<Int> as a runtime type for Gson.
 */
package com.ixsarel.sdk.business.comments

import com.google.gson.reflect.TypeToken

class CommentsRepositoryFetchMainCommentsSpecialInlinedFromJsonClosure3x1 : TypeToken<List<Int>>()
