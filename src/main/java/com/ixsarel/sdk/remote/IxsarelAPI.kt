/*
 * Declares the Retrofit service for the backend, where each function maps to one HTTP request.
 * Suspend functions return Response, so callers check the status code and body themselves.
 * validateApiKey alone returns a Call, which sends nothing until it is executed or enqueued. Most
 * request bodies are Gson JsonObjects that callers assemble, and many replies are JsonObject too,
 * so field names are checked only at runtime. Every path starts with "/", so Retrofit resolves it
 * against the host root of the base URL and drops any path in that base.
 */
package com.ixsarel.sdk.remote

import com.google.gson.JsonObject
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.LiveUpdate
import com.ixsarel.sdk.model.NetworkListing
import com.ixsarel.sdk.model.Notification
import com.ixsarel.sdk.model.NotificationCount
import com.ixsarel.sdk.model.PlayCount
import com.ixsarel.sdk.model.SmallUser
import com.ixsarel.sdk.model.SmallUserTwo
import com.ixsarel.sdk.model.UserInfo
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface IxsarelAPI {

    @POST("/auth/login")
    suspend fun login(@Body requestData: JsonObject): Response<JsonObject>

    @POST("/auth/register")
    suspend fun register(@Body requestData: JsonObject): Response<JsonObject>

    @POST("/auth/verify-user-code")
    suspend fun verifyCode(@Body requestData: JsonObject): Response<JsonObject>

    @POST("/auth/renew-user-verification-code")
    suspend fun renewVerificationCode(@Body requestData: JsonObject): Response<JsonObject>

    @POST("/auth/get-user-profile")
    suspend fun fetchUser(@Body url: URLBody): Response<JsonObject>

    @POST("/secure/vote")
    suspend fun vote(@Body requestData: JsonObject): Response<ResponseBody>

    /**
     * PATCH with no body: the id fills the path, so 42 gives /comments/42/plays-sdk, and the reply
     * is parsed as PlayCount.
     */
    @PATCH("/comments/{commentId}/plays-sdk")
    suspend fun updatePlays(@Path("commentId") commentId: Int): Response<PlayCount>

    @POST("/auth/user-legal-agreements")
    suspend fun validateTyc(): Response<ResponseBody>

    @GET("/conversations/{commentId}")
    suspend fun fetchConversations(@Path("commentId") commentId: Int): Response<List<CommentConversation>>

    /**
     * Same endpoint as fetchMainComments plus a hash query. A List value repeats the parameter
     * once per element, so listOf(3, 7) sends domainList[]=3 and domainList[]=7.
     */
    @GET("/comments")
    suspend fun fetchHashedMainComments(
        @Query("page") page: Int,
        @Query("url") url: String,
        @Query("hash") hash: String,
        @Query("view") view: String,
        @Query("domainList[]") domainList: List<Int>,
        @Query("contentId") contentId: String
    ): Response<JsonObject>

    @GET("/comments")
    suspend fun fetchMainComments(
        @Query("page") page: Int,
        @Query("url") url: String,
        @Query("view") view: String,
        @Query("domainList[]") domainList: List<Int>,
        @Query("contentId") contentId: String
    ): Response<JsonObject>

    @GET("/friendship/followers")
    suspend fun followers(): Response<JsonObject>

    @GET("/friendship/following")
    suspend fun following(): Response<JsonObject>

    /**
     * Shares its path with followers and adds only the name query parameter.
     */
    @GET("/friendship/followers")
    suspend fun followersName(@Query("name") name: String): Response<JsonObject>

    @GET("/friendship/following")
    suspend fun followingName(@Query("name") name: String): Response<JsonObject>

    @POST("/comments/{id}/flag")
    suspend fun reportYap(@Path("id") id: Int): Response<ResponseBody>

    @Streaming
    @Multipart
    @POST("/comments")
    suspend fun postComment(
        @Part("file\"; filename=\"video.mp4\" ") file: RequestBody,
        @Part("commentId") commentId: RequestBody,
        @Part("type") type: RequestBody,
        @Part("uploadedFromDisk") uploadedFromDisk: RequestBody,
        @Part("duration") duration: RequestBody,
        @Part("size") size: RequestBody,
        @Part("url") url: RequestBody,
        @Part("contentId") contentID: RequestBody,
        @Part("domainList") domainList: RequestBody,
        @Part("appHash") appHash: RequestBody,
    ): Response<JsonObject>

    @POST("/profile/check-user-name-availability")
    suspend fun verifyAvailability(@Body requestData: JsonObject): Response<JsonObject>

    @POST("/users/upload-profile-picture")
    suspend fun uploadProfilePicture(@Body requestData: JsonObject): Response<JsonObject>

    /**
     * Overloads getRecommended through the extra name argument, and calls a different path with a
     * different item type. domainIds has no brackets, so listOf(1, 2) sends
     * domainIds=1&domainIds=2.
     */
    @GET("/users/discovery")
    suspend fun getRecommended(
        @Query("startRow") startRow: Int,
        @Query("endRow") endRow: Int,
        @Query("domainIds") domainList: List<Int>,
        @Query("name") name: String,
    ): Response<NetworkListing<SmallUserTwo>>

    @GET("/users/discovery/recommended")
    suspend fun getRecommended(
        @Query("startRow") startRow: Int,
        @Query("endRow") endRow: Int,
        @Query("domainIds") domainList: List<Int>,
    ): Response<NetworkListing<SmallUser>>

    @POST("/friendship/{id}/follow")
    suspend fun follow(@Path("id") id: Int): Response<UserInfo>

    @POST("/friendship/{id}/unfollow")
    suspend fun unFollow(@Path("id") id: Int): Response<UserInfo>

    /**
     * Deletes several comments in one request: listOf(5, 9) sends ids[]=5&ids[]=9.
     */
    @DELETE("/comments")
    suspend fun deleteYap(@Query("ids[]") ids: List<Int>): Response<ResponseBody>

    @PATCH("/profile")
    suspend fun updateProfile(@Body requestData: JsonObject): Response<JsonObject>

    @POST("/auth/logout")
    suspend fun logout(@Body requestData: JsonObject): Response<ResponseBody>

    @GET("/live-updates/sdk")
    suspend fun liveUpdate(
        @Query("lastUpdate") lastUpdate: Long,
        @Query("url") url: String,
        @Query("domainList[]") domainList: List<Int>,
        @Query("contentId") contentId: String
    ): Response<LiveUpdate>

    @GET("/notifications")
    suspend fun getNotifications(
        @Query("startRow") startRow: Int,
        @Query("endRow") endRow: Int,
    ): Response<NetworkListing<Notification>>

    /**
     * The fixed optimize=true query is part of the path string, so Retrofit sends it on every
     * call.
     */
    @PATCH("/notifications/bulk?optimize=true")
    suspend fun updateReadNotifications(@Body requestData: JsonObject): Response<ResponseBody>

    @DELETE("/notifications/{id}")
    suspend fun deleteNotification(@Path("id") id: Int): Response<ResponseBody>

    @GET("/profile/check-email-availability")
    suspend fun verifyEmailAvailability(@Query("email") email: String): Response<JsonObject>

    @POST("/auth/reset-password")
    suspend fun resetPassword(@Body requestData: JsonObject): Response<JsonObject>

    /**
     * The same settings path is read by GET here, written by POST in registerDevice and changed by
     * PATCH in toggleNotification, each keyed by appId and deviceIdentifier.
     */
    @GET("/notifications/setting/{appId}/{deviceIdentifier}")
    suspend fun notificationsSettings(
        @Path("appId") appId: Int,
        @Path("deviceIdentifier") deviceIdentifier: String
    ): Response<JsonObject>

    @POST("/notifications/setting/{appId}/{deviceIdentifier}")
    suspend fun registerDevice(
        @Path("appId") appId: Int,
        @Path("deviceIdentifier") deviceIdentifier: String,
        @Body requestData: JsonObject
    ): Response<ResponseBody>

    @PATCH("/notifications/setting/{appId}/{deviceIdentifier}")
    suspend fun toggleNotification(
        @Path("appId") appId: Int,
        @Path("deviceIdentifier") deviceIdentifier: String,
        @Body requestData: JsonObject
    ): Response<ResponseBody>

    /**
     * read=false is fixed in the path, so only the unread count is requested.
     */
    @GET("/notifications/count?read=false")
    suspend fun getNotificationCount(): Response<NotificationCount>

    @GET("/urls/metadata")
    suspend fun metadata(
        @Query("url") url: String,
        @Query("contentId") contentId: String,
    ): Response<JsonObject>

    /**
     * Not a suspend function: the caller runs the returned Call with execute() on a background
     * thread or with enqueue() and a callback.
     */
    @POST("/app-mobile/validate")
    fun validateApiKey(
        @Body requestData: JsonObject
    ): Call<JsonObject>

}
