/*
 * Holds per-app SDK settings and exposes them statically through a companion that points at the
 * most recently constructed instance. Constructing an IxsarelConfig registers it as that instance,
 * and most companion getters force-unwrap it, so they throw until one exists; isOpen instead falls
 * back to false. Preferences are resolved lazily through koinInstance, which must be set before
 * any preference read or write.
 */
package com.ixsarel.sdk

import android.content.SharedPreferences
import com.ixsarel.sdk.utils.extensions.getString
import com.ixsarel.sdk.utils.extensions.putString
import org.koin.core.Koin
import org.koin.core.KoinComponent

class IxsarelConfig(appHash: String) : KoinComponent {

	val appHash : String
    var isOpen: Boolean = false

	var contentUrl: String = ""
	var contentId: String = ""
	var appId = -1
	private val preferences: SharedPreferences by getKoin().rootScope.inject()

	init {
		this.appHash = appHash
		instance = this
	}

    companion object {
        var koinInstance: Koin? = null

        private var instance : IxsarelConfig? = null
        val appHash get() = instance!!.appHash
        val isOpen get() = instance?.isOpen ?: false
        val koin get() = koinInstance!!
        val contentUrl get() = instance!!.contentUrl
        val appId get() = instance!!.appId
        val appIcon get() = IxsarelSDK.context!!.applicationInfo.icon
        val contentId get() = instance!!.contentId
        fun getFCMToken(): String = instance!!.preferences.getString("yappasdk_fcmtoken", "")!!
        /**
         * Logged-in status only checks that the user key exists, whatever value it holds.
         */
        fun isLoggedIn() = instance!!.preferences.contains("yappasdk_pref_user")
    }

    // Koin is resolved through the instance held by the SDK rather than the global context
    override fun getKoin(): Koin = IxsarelConfig.koin

    fun setFCMToken(token : String){
        preferences.putString("yappasdk_fcmtoken", token)
    }

    fun setLastUsedUrl(url : String){
        // Empty values are skipped, so the last non-empty URL stays stored.
        if(url.length > 0) {
            preferences.putString("yappasdk_last_url", url)
        }
    }

    fun getLastUsedUrl() : String{
        return preferences.getString("yappasdk_last_url")!!
    }


    fun setLastUsedContentId(id : String){
        if(id.length > 0) {
            preferences.putString("yappasdk_last_content_id", id)
        }
    }

    fun getLastUsedContentId() : String{
        return preferences.getString("yappasdk_last_content_id")!!
    }

}
