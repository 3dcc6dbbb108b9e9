/*
 * Maps a parsed JSON response to a MainCommentResult, taking comments from mainComments.records
 * and the hash and lastUpdate values via Utils.fromJson.
 */
package com.ixsarel.sdk.business.comments

import com.google.gson.JsonObject
import com.ixsarel.sdk.model.MainComment
import com.ixsarel.sdk.model.MainCommentResult
import com.ixsarel.sdk.utils.Utils

internal object CommentsRepositoryFetchCommentsClosure2 : Function1<JsonObject, MainCommentResult> {
    override fun invoke(it: JsonObject): MainCommentResult {
        // A missing or non-object mainComments makes this throw.
        return MainCommentResult(
            Utils
            .fromJson<List<MainComment>>(it.get("mainComments").asJsonObject.get("records")),
            Utils.fromJson<String>(it.get("hash")),
            Utils.fromJson<Long>(it.get("lastUpdate"))
        )
    }
}
