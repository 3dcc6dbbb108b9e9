package app.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.AppUtils;

/**
 * The consent SDK's preferences, and the consent of the sync group (the group that allows syncing consent).
 */
public class ConsentStatusStore {

    public final SharedPreferences sharedPreferences;

    public ConsentStatusStore(Context context) {
        sharedPreferences = AppUtils.getSharedPreferences("com.onetrust.otpublishers.headless.preference",
                "OTT_DEFAULT_USER", context, Context.MODE_PRIVATE);
    }

    public String getGroupId() {
        return sharedPreferences.getString("OT_SYNC_GROUP_ID", "");
    }

    public void saveStatus(boolean syncAllowed, boolean synced) {
        sharedPreferences.edit().putBoolean("OT_SYNC_ALLOWED", syncAllowed).putBoolean("OT_SYNCED", synced).apply();
    }
}
