/*
 * Wraps IxsarelAPI calls for user accounts in cold Flows of NetResult, building each request body
 * as a Gson JsonObject. Each method wraps the call in flow { emit(...) } and maps it with flowMap
 * or a mapper class; every method except logout then applies loading(). The SharedPreferences
 * cache holds the logged-in User. fetchUser stores the parsed user there, and the profile-picture
 * and profile-update mappers rewrite fields of the stored copy. verifyCode joins its flow with
 * fetchUser through combineIfSuccess, and fetchUser runs alongside
 * notificationsRepository.registerDevice through inParallel.
 */
package com.ixsarel.sdk.business.user

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixsarel.sdk.IxsarelConfig
import com.ixsarel.sdk.business.notifications.NotificationRepository
import com.ixsarel.sdk.common.extensions.combineIfSuccess
import com.ixsarel.sdk.common.extensions.defaultResponse
import com.ixsarel.sdk.common.extensions.flowMap
import com.ixsarel.sdk.common.extensions.inParallel
import com.ixsarel.sdk.common.extensions.loading
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.RegisterUser
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.model.Vote
import com.ixsarel.sdk.remote.URLBody
import com.ixsarel.sdk.remote.IxsarelAPI
import com.ixsarel.sdk.utils.base.BaseRepository
import com.ixsarel.sdk.utils.extensions.loadUser
import com.ixsarel.sdk.utils.extensions.saveUser
import com.ixsarel.sdk.utils.extensions.getDeviceId
import com.ixsarel.sdk.utils.extensions.removeUnwantedChars
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Shared base behaviour comes from BaseRepository; preferences is internal, so other code in the
 * module can reach the same cached user.
 */
class UserRepository(
    private val ixsarelApi: IxsarelAPI,
    internal val preferences: SharedPreferences,
    private val notificationsRepository: NotificationRepository
) : BaseRepository() {

    suspend fun verifyAvailability(username: String): Flow<NetResult<Boolean>> {
        val requestBody = JsonObject()
        requestBody.addProperty("name", username)
        // The request goes out only when the returned flow is collected, not when this suspend
        // function is called, because the flow builder is cold.
        return flow { emit(ixsarelApi.verifyAvailability(requestBody)) }
            .flowMap(mapper = UserRepositoryVerifyAvailabilityClosure3)
            .loading()
    }

    suspend fun verifyEmailAvailability(email: String): Flow<NetResult<Boolean>> {
        // Unlike verifyAvailability, the email goes to the API as a plain argument rather than
        // inside a JSON body.
        return flow { emit(ixsarelApi.verifyEmailAvailability(email)) }
            .flowMap(mapper = UserRepositoryVerifyEmailAvailabilityClosure3)
            .loading()
    }

    suspend fun fetchUser(): Flow<NetResult<User>> {
        // The mapper expects top-level keys loggedUser, isPublisher, commentsVotes,
        // countOfFollowers and countOfFollows, plus an optional domainRole. It enriches the User
        // parsed from loggedUser with those values, caches it and returns it.
        return flow { emit(ixsarelApi.fetchUser(URLBody(IxsarelConfig.contentUrl))) }.flowMap(true, mapper = {
                val loggedUser =
                    Gson().fromJson<User>(
                        it.get("loggedUser"),
                        UserRepositoryFetchUserSpecialInlinedFromJsonClosure3x1().type
                    )
                val isPublisher =
                    Gson().fromJson<Boolean>(
                        it.get("isPublisher"),
                        UserRepositoryFetchUserSpecialInlinedFromJsonClosure3x2().type
                    )
                val commentsVotes =
                    Gson().fromJson<List<Vote>>(
                        it.get("commentsVotes"),
                        UserRepositoryFetchUserSpecialInlinedFromJsonClosure3x3().type
                    )
                loggedUser.apply {
                    this.isPublisher = isPublisher
                    this.commentsVotes = commentsVotes
                    // numberOfYaps is read from inside the loggedUser object, while the follower
                    // counts come from the top level of the response.
                    yaps = it.get("loggedUser").asJsonObject.get("numberOfYaps").asInt
                    followers = it.get("countOfFollowers").asInt
                    following = it.get("countOfFollows").asInt
                    // domainRole becomes null both when the key is absent and when it is JSON
                    // null, because calling asString on a JsonNull would throw.
                    domainRole = if (it.has("domainRole") && !it.get("domainRole").isJsonNull) {
                        it.get("domainRole").asString
                    } else {
                        null
                    }
                    // Saving happens last inside apply, so the cached copy already carries every
                    // field set above.
                    preferences.saveUser(loggedUser)
                }
            }).loading().inParallel(
            notificationsRepository.registerDevice()
        )
    }

    suspend fun login(username: String, password: String): Flow<NetResult<String>> {
        val credentials = JsonObject()
        // The trimmed username is sent under the "email" key, while the password is sent
        // untrimmed.
        credentials.addProperty("email", username.trim())
        credentials.addProperty("password", password)
        return UserRepositoryLoginInlinedMapClosure(flow { emit(ixsarelApi.login(credentials)) }).loading()

    }

    suspend fun recoverPassword(email: String): Flow<NetResult<String>> {
        val credentials = JsonObject()
        credentials.addProperty("email", email)
        return flow { emit(ixsarelApi.resetPassword(credentials)) }
            .flowMap(mapper = UserRepositoryRecoverPasswordClosure3).loading()
    }

    suspend fun renewVerificationCode(email: String): Flow<NetResult<String>> {
        val requestBody = JsonObject()
        requestBody.addProperty("email", email)
        return flow { emit(ixsarelApi.renewVerificationCode(requestBody)) }
            .flowMap(true, mapper = UserRepositoryRenewVerificationCodeClosure3).loading()
    }

    suspend fun validateTyc(): Flow<NetResult<String>> {
        return UserRepositoryValidateTycInlinedMapClosure(flow { emit(ixsarelApi.validateTyc()) })
            .loading()
    }

    suspend fun registerUser(user: RegisterUser): Flow<NetResult<String>> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("username", user.username)
        jsonObject.addProperty("email", user.email)
        jsonObject.addProperty("password", user.password)
        jsonObject.addProperty("firstName", user.firstName)
        jsonObject.addProperty("lastName", user.lastName)
        jsonObject.addProperty("countryPrefix", user.countryPrefix)
        jsonObject.addProperty("phone", user.phone)
        // The agreement flag is sent as true no matter what the RegisterUser holds.
        jsonObject.addProperty("legalAgreementAccepted", true)
        jsonObject.addProperty("recaptchaToken", "APP-SDK")
        return flow { emit(ixsarelApi.register(jsonObject)) }
            .flowMap(true, mapper = UserRepositoryRegisterUserClosure3).loading()

    }


    suspend fun verifyCode(email: String, code: String): Flow<NetResult<User>> {

        val requestBody = JsonObject()
        requestBody.addProperty("code", code)
        requestBody.addProperty("email", email)

        val verifyCode =
            UserRepositoryVerifyCodeInlinedMapClosure(flow { emit(ixsarelApi.verifyCode(requestBody)) }, this)

        // Calling fetchUser here only builds its flow; no request is made until the combined flow
        // is collected.
        val fetchUser = fetchUser()

        // combineIfSuccess joins the verification flow with the user flow, so the caller receives
        // the User type that fetchUser produces.
        return verifyCode.combineIfSuccess(fetchUser).loading()

    }


    suspend fun uploadProfilePicture(encodedImage: String): Flow<NetResult<String>> {
        val jsonObject = JsonObject()
        // The extension is fixed to jpeg, and encodedImage is passed through unchanged.
        jsonObject.addProperty("ext", "jpeg")
        jsonObject.addProperty("image", encodedImage)
        // The mapper reads "link" from the response, stores it as the cached user's avatar, then
        // returns it to the caller.
        return flow { emit(ixsarelApi.uploadProfilePicture(jsonObject)) }.flowMap(true, mapper = {
            val link = it.get("link").asString
            updateAvatar(link)
            link
        }).loading()
    }

    suspend fun logout(): Flow<NetResult<Boolean>> {
        val jsonObject = JsonObject()
        val platform = JsonObject()
        platform.addProperty("appId", IxsarelConfig.appId)
        // The logout body identifies this installation by the configured appId and the local
        // device id.
        platform.addProperty("deviceId", getDeviceId())
        jsonObject.add("platform", platform)
        jsonObject.addProperty("origin", "SDK")
        // This is the only method here that returns its flow without loading(), and it passes
        // defaultResponse() to flowMap.
        return flow { emit(ixsarelApi.logout(jsonObject)) }
            .flowMap(true, defaultResponse(), mapper = UserRepositoryLogoutClosure3)
    }

    suspend fun updateProfile(
        username: String,
        firstName: String,
        lastName: String,
        phone: String,
        countryPrefix: String
    ): Flow<NetResult<String>> {

        val requestBody = JsonObject()
        // countryPrefix is the only field sent without removeUnwantedChars.
        requestBody.addProperty("name", username.removeUnwantedChars())
        requestBody.addProperty("firstName", firstName.removeUnwantedChars())
        requestBody.addProperty("lastName", lastName.removeUnwantedChars())
        requestBody.addProperty("countryPrefix", countryPrefix)
        requestBody.addProperty("phone", phone.removeUnwantedChars())

        // The mapper caches and returns username as passed in, not the filtered value that was
        // sent in the request body.
        return flow { emit(ixsarelApi.updateProfile(requestBody)) }.flowMap(true, JsonObject(), mapper = {
            updateUserName(username)
            username

        }).loading()

    }

    /**
     * This does nothing when no user is cached; otherwise it loads the whole User, changes the
     * name and writes the whole object back.
     */
    private fun updateUserName(name: String) {
        val loadedUser: User? = preferences.loadUser()
        if (loadedUser != null) {
            loadedUser.name = name
            preferences.saveUser(loadedUser)
        }
    }

    /**
     * Like updateUserName, this is a no-op without a cached user and otherwise rewrites the full
     * stored User with the new profilePic.
     */
    private fun updateAvatar(newLink: String) {
        val loadedUser: User? = preferences.loadUser()
        if (loadedUser != null) {
            loadedUser.profilePic = newLink
            preferences.saveUser(loadedUser)
        }
    }

    suspend fun getFollowers(name: String = ""): Flow<NetResult<List<User>>> {
        // A non-empty name stripped down to nothing still searches by name instead of listing all
        val treatedName = name.removeUnwantedChars().ifEmpty {
            if (name.isEmpty()) "" else "@@@@@@@@"
        }
        return flow {
            // treatedName is empty only when name itself is empty. For example, "" calls
            // followers(), while any non-empty input calls followersName, either with its filtered
            // text or with the placeholder.
            emit(if (treatedName.isEmpty()) ixsarelApi.followers() else ixsarelApi.followersName(treatedName))
        }.flowMap(mapper = UserRepositoryGetFollowersClosure3).loading()
    }


    suspend fun getFollowing(name: String = ""): Flow<NetResult<List<User>>> {
        // A non-empty name stripped down to nothing still searches by name instead of listing all
        val treatedName = name.removeUnwantedChars().ifEmpty {
            if (name.isEmpty()) "" else "@@@@@@@@"
        }
        return flow {
            // The choice between following() and followingName follows the same rule as
            // getFollowers, so only an empty name lists everyone followed.
            emit(if (treatedName.isEmpty()) ixsarelApi.following() else ixsarelApi.followingName(treatedName))
        }.flowMap(mapper = UserRepositoryGetFollowingClosure3).loading()
    }
}
