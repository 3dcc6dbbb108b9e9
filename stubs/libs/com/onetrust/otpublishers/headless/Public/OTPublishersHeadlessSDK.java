package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;

import com.onetrust.otpublishers.headless.Public.DataModel.OTGeolocationModel;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.consent.core.VendorList;

/**
 * Stand-in for OneTrust's OTPublishersHeadlessSDK. It serves the banner, preference-centre and vendor data that
 * OttResponseCallback stored in the SDK's SharedPreferences, keeps the user's pending choices per group and per
 * vendor, and saves them as the consent per group (OTT_CONSENT_STATUS) and per vendor (OTT_VENDOR_CONSENT).
 * OneTrust's tenant licence (starting the SDK with a domain id) is not rebuilt.
 */
public class OTPublishersHeadlessSDK {

    private final SharedPreferences preferences;
    private final JSONObject groupConsent;
    private final JSONObject vendorConsent;

    public OTPublishersHeadlessSDK(Context context) {
        preferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                Context.MODE_PRIVATE);
        groupConsent = read("OTT_CONSENT_STATUS");
        vendorConsent = read("OTT_VENDOR_CONSENT");
    }

    /** The banner's texts, colours and flags, or null before any data was fetched. */
    public JSONObject getBannerData() throws JSONException {
        String data = preferences.getString("OTT_BANNER_DATA", null);
        return data == null ? null : new JSONObject(data);
    }

    /** The preference centre's texts, colours and groups, or null before any data was fetched. */
    public JSONObject getPreferenceCenterData() throws JSONException {
        String data = preferences.getString("OTT_PC_DATA", null);
        return data == null ? null : new JSONObject(data);
    }

    /** Every vendor of the data (id, name, purposes as group ids). */
    public VendorList getVendorArray() {
        VendorList vendors = new VendorList();
        JSONObject byId = read("OTT_VENDOR_LIST");
        for (Iterator<String> ids = byId.keys(); ids.hasNext(); ) {
            vendors.add(byId.optJSONObject(ids.next()));
        }
        return vendors;
    }

    /** Saves the pending choices; "... Allow All" and "... Reject All" first set every group and vendor. */
    public void saveConsent(String interactionType) {
        if (interactionType.endsWith("Allow All") || interactionType.endsWith("Reject All")) {
            int consent = interactionType.endsWith("Allow All") ? 1 : 0;
            JSONArray groups = read("OTT_PC_DATA").optJSONArray("Groups");
            for (int i = 0; groups != null && i < groups.length(); i++) {
                JSONObject group = groups.optJSONObject(i);
                put(groupConsent, group.optString("CustomGroupId"),
                        "always active".equals(group.optString("Status")) ? 1 : consent);
            }
            updateAllVendorsConsentLocal(consent == 1);
        }
        preferences.edit()
                .putString("OTT_CONSENT_STATUS", groupConsent.toString())
                .putString("OTT_VENDOR_CONSENT", vendorConsent.toString())
                .putInt("OTT_USER_CONSENT_STATUS", 1)
                .apply();
    }

    /** The banner is due until the user has saved a choice. */
    public boolean shouldShowBanner() {
        return preferences.getInt("OTT_USER_CONSENT_STATUS", -1) != 1;
    }

    /** The location the consent data was served for, or null when it names none. */
    public OTGeolocationModel getUserLocation() {
        JSONObject location = read("OTT_API_WHOLE_PAYLOAD").optJSONObject("geolocation");
        if (location == null) {
            return null;
        }
        OTGeolocationModel model = new OTGeolocationModel();
        model.country = location.optString("country");
        model.state = location.optString("state");
        return model;
    }

    public int getPurposeConsentLocal(String groupId) {
        return groupConsent.optInt(groupId, 0);
    }

    public void updatePurposeConsentLocal(String groupId, int consent) {
        put(groupConsent, groupId, consent);
    }

    public int getVendorConsentLocal(String vendorId) {
        return vendorConsent.optInt(vendorId, 0);
    }

    public void updateVendorConsentLocal(String vendorId, int consent) {
        put(vendorConsent, vendorId, consent);
    }

    public void updateAllVendorsConsentLocal(boolean consent) {
        for (JSONObject vendor : getVendorArray()) {
            updateVendorConsentLocal(vendor.optString("id"), consent ? 1 : 0);
        }
    }

    private static void put(JSONObject consents, String id, int consent) {
        try {
            consents.put(id, consent);
        } catch (JSONException e) {
            throw new IllegalArgumentException(id, e);
        }
    }

    private JSONObject read(String key) {
        try {
            return new JSONObject(preferences.getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
