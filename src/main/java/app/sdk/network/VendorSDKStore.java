/*
 * Reads and writes the fetched vendor-list version as an int under one key in the default-user
 * preferences file, opening that file through AppUtils.getPrefs on each call.
 */
package app.sdk.network;

import android.content.Context;

import app.common.AppUtils;

/**
 * The version of the vendor list that was last fetched, -1 before any.
 */
public class VendorSDKStore {

    public int getVersion(Context context) {
        return AppUtils.getPrefs("com.onetrust.otpublishers.headless.preference", "OTT_DEFAULT_USER", context,
                Context.MODE_PRIVATE).getInt("OT_VENDOR_LIST_VERSION", -1);
    }

    /**
     * apply() updates the in-memory value at once, so a following getVersion already sees it.
     */
    public void setVersion(Context context, int version) {
        AppUtils.getPrefs("com.onetrust.otpublishers.headless.preference", "OTT_DEFAULT_USER", context,
                Context.MODE_PRIVATE).edit().putInt("OT_VENDOR_LIST_VERSION", version).apply();
    }
}
