/*
 * Wraps the comment endpoints of IxsarelAPI in cold flows of NetResult, passing each raw response
 * through flowMap with a mapper object, and adding loading() to the main-comment and post-comment
 * flows. A domain list, serialized as JSON in SharedPreferences under "yappasdk_domain_list", is
 * the shared state: fetchMainComments can refresh it from the metadata endpoint, and
 * fetchComments, postComment and liveUpdate read it to scope their requests. Requests also use the
 * contentUrl, contentId and appHash from IxsarelConfig. Until the metadata path has stored a
 * domain list, readers fall back to an empty list.
 */
package com.ixsarel.sdk.business.comments

import android.content.SharedPreferences
import com.google.gson.JsonObject
import com.ixsarel.sdk.IxsarelConfig
import com.ixsarel.sdk.common.extensions.combineIfSuccess
import com.ixsarel.sdk.common.extensions.defaultResponse
import com.ixsarel.sdk.common.extensions.flowMap
import com.ixsarel.sdk.common.extensions.loading
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.LiveUpdate
import com.ixsarel.sdk.model.MainCommentResult
import com.ixsarel.sdk.model.NewCommentConversation
import com.ixsarel.sdk.model.PlayCount
import com.ixsarel.sdk.model.UserInfo
import com.ixsarel.sdk.remote.IxsarelAPI
import com.ixsarel.sdk.utils.Utils
import com.ixsarel.sdk.utils.extensions.getString
import com.ixsarel.sdk.utils.extensions.getMediaType
import com.ixsarel.sdk.utils.extensions.putString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType
import okhttp3.RequestBody

class CommentsRepository(private val ixsarelAPI: IxsarelAPI, private val preferences: SharedPreferences) {

    /**
     * With fetchMetadata false, only the comment request runs; with true, the metadata request
     * runs first and the comment flow is joined to it through combineIfSuccess.
     */
    suspend fun fetchMainComments(page: Int,
                                  hash: String,
                                  currentViewAction: String,
                                  fetchMetadata: Boolean): Flow<NetResult<MainCommentResult>> =
        if (!fetchMetadata) {
            fetchComments(page, hash, currentViewAction).loading()
        } else {
            // The metadata call caches the domain list used by the comment requests
                flow {
                    emit(ixsarelAPI.metadata(IxsarelConfig.contentUrl, IxsarelConfig.contentId))
                }.flowMap {
                    // The "domainList" field of the metadata response is parsed to List<Int> and
                    // written back as JSON, so readers decode it the same way.
                    val domainList = Utils.fromJson<List<Int>>(it.get("domainList"))
                    preferences.putString("yappasdk_domain_list", Utils.toJson(domainList), true)
                }.combineIfSuccess(
                fetchComments(page, hash, currentViewAction)
            ).loading()
        }

    private fun fetchComments(page: Int,
                              hash: String,
                              currentViewAction: String): Flow<NetResult<MainCommentResult>> =
        flow {
            // The domain list is read inside the flow builder, so it is taken when the flow is
            // collected, not when fetchComments is called; a list stored by the metadata step
            // before this flow is collected is the one sent.
            val domainList: List<Int> =
                preferences.getString("yappasdk_domain_list")?.let { Utils.fromJson<List<Int>>(it) } ?: emptyList()
            emit(
                if (hash.isNotEmpty()) {
                    ixsarelAPI.fetchHashedMainComments(
                        page,
                        IxsarelConfig.contentUrl,
                        hash,
                        currentViewAction,
                        domainList,
                        IxsarelConfig.contentId
                    )
                } else {
                    ixsarelAPI.fetchMainComments(page, IxsarelConfig.contentUrl, currentViewAction, domainList, IxsarelConfig.contentId)
                }
            )
        }.flowMap(mapper = CommentsRepositoryFetchCommentsClosure2)

    suspend fun fetchConversationComments(commentId: Int): Flow<NetResult<List<CommentConversation>>> =
        flow {
            emit(ixsarelAPI.fetchConversations(commentId))
        }.flowMap(mapper = CommentsRepositoryFetchConversationCommentsClosure3)

    suspend fun unFollow(userId: Int): Flow<NetResult<UserInfo>> =
        flow {
            emit(ixsarelAPI.unFollow(userId))
        }
            .flowMap(mapper = CommentsRepositoryUnFollowClosure3)

    suspend fun follow(userId: Int): Flow<NetResult<UserInfo>> =
        flow {
            emit(ixsarelAPI.follow(userId))
        }
            .flowMap(mapper = CommentsRepositoryFollowClosure3)

    suspend fun report(commentId: Int): Flow<NetResult<Boolean>> =
        flow {
            emit(ixsarelAPI.reportYap(commentId))
        }.flowMap(defaultValue = defaultResponse(), mapper = CommentsRepositoryReportClosure3)

    suspend fun deleteYap(commentId: Int): Flow<NetResult<Boolean>> =
        flow {
            // The delete endpoint takes a list of ids, so a single id is sent as a one-element
            // list.
            val ids = listOf(commentId)
            emit(ixsarelAPI.deleteYap(ids))
        }.flowMap(defaultValue = defaultResponse(), mapper = CommentsRepositoryDeleteYapClosure3)

    /**
     * Unlike the other request methods this is not suspend, and every request part plus the domain
     * list is built eagerly at call time, before the flow is collected.
     */
    fun postComment(newCommentConversation: NewCommentConversation): Flow<NetResult<CommentConversation>> {
        val domainList: List<Int> =
            preferences.getString("yappasdk_domain_list")?.let { Utils.fromJson<List<Int>>(it) } ?: emptyList()
        // A null file or postType throws NullPointerException right here, from the call itself
        // rather than inside the flow.
        val file = newCommentConversation.file!!
        val filePart = RequestBody.create(MediaType.parse(file.getMediaType()), file)
        val commentId = RequestBody.create(
            MediaType.parse("text/plain"),
            newCommentConversation.mainCommentId?.toString() ?: "null"
        )
        val postType = RequestBody.create(MediaType.parse("text/plain"), newCommentConversation.postType!!)
        val uploadedFromDisk = RequestBody.create(MediaType.parse("text/plain"), "false")
        val durationPart = RequestBody.create(MediaType.parse("text/plain"), newCommentConversation.duration.toString())
        // uploadedFromDisk and size are fixed values, "false" and "-1", whatever the new comment
        // holds.
        val size = RequestBody.create(MediaType.parse("text/plain"), "-1")
        val contentId = RequestBody.create(MediaType.parse("text/plain"), IxsarelConfig.contentId)
        val contentUrl = RequestBody.create(MediaType.parse("text/plain"), IxsarelConfig.contentUrl)
        // The domain list is sent as comma-joined text: [3, 7] becomes "3,7", and an empty list
        // becomes an empty string.
        val domainListR = RequestBody.create(MediaType.parse("text/plain"), domainList.joinToString(separator = ","))
        val appHash = RequestBody.create(MediaType.parse("text/plain"), IxsarelConfig.appHash)

        return flow {
            emit(
                ixsarelAPI.postComment(
                    filePart, commentId, postType, uploadedFromDisk, durationPart, size, contentUrl, contentId, domainListR, appHash
                )
            )
        }.flowMap(true, mapper = CommentsRepositoryPostCommentClosure2).loading()
    }

    suspend fun vote(action: String, commentId: Int): Flow<NetResult<Boolean>> {
        // The vote body is a JSON object with url, action and commentId, and action is passed
        // through as given.
        val data = JsonObject()
        data.addProperty("url", IxsarelConfig.contentUrl)
        data.addProperty("action", action)
        data.addProperty("commentId", commentId)

        return flow {
            emit(ixsarelAPI.vote(data))
        }.flowMap(defaultValue = defaultResponse(), mapper = CommentsRepositoryVoteClosure3)
    }

    suspend fun liveUpdate(lastUpdate: Long): Flow<NetResult<LiveUpdate>> {
        // Here the domain list is read when liveUpdate is called, not when its flow is collected,
        // so a list stored between the call and the collection is not seen.
        val domainList: List<Int> =
            preferences.getString("yappasdk_domain_list")?.let { Utils.fromJson<List<Int>>(it) } ?: emptyList()

        return flow {
            emit(ixsarelAPI.liveUpdate(lastUpdate, IxsarelConfig.contentUrl, domainList, IxsarelConfig.contentId))
        }.flowMap(mapper = CommentsRepositoryLiveUpdateClosure3)
    }

    suspend fun updatePlays(commentId: Int): Flow<NetResult<PlayCount>> =
        flow {
            emit(ixsarelAPI.updatePlays(commentId))
        }
            .flowMap(true, mapper = CommentsRepositoryUpdatePlaysClosure3)
}
