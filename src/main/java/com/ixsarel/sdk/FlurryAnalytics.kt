package com.ixsarel.sdk

import android.content.Context
import android.util.Log
import com.flurry.android.FlurryAgent
import java.util.HashMap

object FlurryAnalytics {

    private const val userId = "";

    private const val flurryKey = "YOUR_FLURRY_API_KEY"

    // Flurry events List
    enum class IxsarelFlurryEvents{

        // Auth Events
        android_sdk_initialized,
        android_auth_register_success,
        android_auth_ixsarel_login_btn,
        android_auth_google_login_btn,
        android_auth_facebookS_login_btn,
        android_auth_login_success,
        android_auth_accepted_legal_agreement,
        android_auth_code_verify_success,

        // Yapps Events
        yapps_new_yapp_btn,
        yapps_reply_yapp_btn,
        yapps_new_yapp_posted,
        yapps_delete_yapp,
        yapps_download_yapp,
        yapps_follow_user,
        yapps_unfollow_user,
        yapps_up_vote_user,
        yapps_down_vote_user,
        yapps_pause_tapped,
        yapps_play_tapped,

        // Profile Events
        android_profile_avatar_changed,
        android_profile_profile_saved
    }

    /**
     * Initialize the Flurry analytics
     * @param context
     */
    fun initialize(context: Context) {
        FlurryAgent.Builder()
            .withLogEnabled(true)
            .build(context, flurryKey)
    }

    /**
     * Support tracking of events based on Enums
     * @param event the event to be tracked
     */
    fun logEvent(event: IxsarelFlurryEvents) {
        Log.d("SDK", "Flurry event sended: $event")
        FlurryAgent.logEvent(event.name)
    }

    /**
     * Log event along with parameters
     * @param event
     * @param params
     */
    fun logEventParameter(event: IxsarelFlurryEvents, params: HashMap<String, String>) {

        if(FlurryAgent.isSessionActive()) {
            params["sessionId"] = sessionId;
        }

        FlurryAgent.logEvent(event.name, params)
    }

    val sessionId : String get() {
        return FlurryAgent.getSessionId()
    }
}
