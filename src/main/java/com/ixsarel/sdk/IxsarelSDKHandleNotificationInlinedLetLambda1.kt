/*
 * Handles a notification payload that carries a notificationType. It copies originalUrl and
 * contentId into the shared AtomicReferences and the SDK, optionally reposts the bundle, and calls
 * navCallback. It then preselects a comment or arms a one-shot profile navigation. Any Exception
 * is logged and ends the handling early. Either way, the notificationType key is then removed from
 * the bundle and onStartListener is reset to an empty lambda.
 */
package com.ixsarel.sdk

import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.ixsarel.sdk.model.SmallUser
import java.util.concurrent.atomic.AtomicReference

internal class IxsarelSDKHandleNotificationInlinedLetLambda1(
    private val data: Map<String, String>,
    private val bundle: Bundle,
    private val siteUrl: AtomicReference<String?>,
    private val contentId: AtomicReference<String?>,
    private val fromNotifCenter: Boolean
    ): () -> Unit {
    override fun invoke() {
        try {
            if (data.isNotEmpty()) {
                if (data.containsKey("notificationType")) {
                    if (data.containsKey("originalUrl")) {
                        siteUrl.set(data["originalUrl"]!!)
                        Log.d("SDK", "setContentUrl with: ${siteUrl.get()}")
                        // The URL stays in siteUrl for navCallback either way, but it is only
                        // handed to setContentUrl when the SDK is not in content-id mode.
                        if(!IxsarelSDK.usingContentId) {
                            IxsarelSDK.setContentUrl(siteUrl.get() as String)
                        }
                    }
                    if(data.containsKey("contentId")) {
                        contentId.set(data["contentId"]!!)
                        Log.d("SDK", "setContentId with: ${contentId.get()}")
                        IxsarelSDK.setContentId(contentId.get() as String)
                    }
                    if(fromNotifCenter) {
                        IxsarelSDK.postNotification(
                            IxsarelSDK.context!!,
                            "IxsarelAndroidNotif",
                            IxsarelSDK.mapBundle(bundle) as HashMap<String, String>
                        ) // Post to notification center
                    }
                    // Both references are cast to non-null String, so if either still holds null
                    // here the cast throws, the catch logs it and the per-type handling below is
                    // skipped.
                    IxsarelSDK.navCallback(siteUrl.get() as String, contentId.get() as String)
                    when (data["notificationType"]) {
                        "comment_replied", "comment_created" -> {
                            val mainCommentId = data["mainCommentId"]!!
                            // The literal text "null" marks a top-level comment and becomes -1;
                            // any other value must parse as an Int, or toInt throws into the
                            // catch.
                            val mainCommentIdInt = if (mainCommentId == "null") -1 else data["mainCommentId"]!!.toInt()
                            val commentId = data["commentId"]!!.toInt()
                            val user = data["user"]
                            Log.d("SDK", "mainCommentId ${mainCommentIdInt}")
                            Log.d("SDK", "commentId ${commentId}")
                            IxsarelSDK.homeFragment?.apply {
                                // Example: mainCommentId "null" with commentId "42" gives
                                // preSelectedMainCommentId 42; mainCommentId "7" gives 7, while
                                // preSelectedCommentId stays 42.
                                preSelectedMainCommentId = if (mainCommentIdInt == -1) commentId else mainCommentIdInt
                                preSelectedCommentId = commentId
                                commentToSearch = commentId
                                if(data.containsKey("user")) {
                                    // The user is parsed as SmallUser JSON only when the key
                                    // exists, so a missing key leaves userNotifToSearch unchanged.
                                    userNotifToSearch = Gson().fromJson(user, SmallUser::class.java)
                                }
                            }
                        }
                        "new_follower" -> {
                            // Open the profile tab once the user is logged in, then reset the listener
                            IxsarelSDK.onCreatedListener = {
                                IxsarelSDK.homeFragment?.apply {
                                    whenLogin {
                                        // The selectedTab extra of 1 is written to the hosting
                                        // activity's intent before navigating; with no activity or
                                        // intent, the safe calls skip it.
                                        IxsarelSDK.homeFragment?.activity?.intent?.putExtra("selectedTab", 1)
                                        navigateTo(R.id.action_homeFragment_to_profileFragment)

                                    }
                                }
                                IxsarelSDK.onCreatedListener = {}
                            }
                        }
                    }

                }
            }
        } catch (ex:Exception) {
            Log.e("SDK", "Exception: ${ex.stackTrace}")
            Log.e("Ixsarel", "${ex.stackTrace}")
        }
        // Remove the notification type from the bundle
        bundle.remove("notificationType")
        IxsarelSDK.onStartListener = {}
    }
}
