package app.sdk.data;

import android.content.Context;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppUtils;

/**
 * Turns the OneTrust mobile data ("culture" with DomainData and CommonData, "domain") into what the SDK serves:
 * the UI data, the banner and preference-centre data, the vendors, default consents and the consent-log payload.
 */
public class OttDataFormatter {

    public final Context context;
    public final ConsentStatusStore handler;

    public OttDataFormatter(Context context) {
        this.context = context;
        this.handler = new ConsentStatusStore(context);
    }

    public JSONArray extractGroups(JSONObject data) throws JSONException {
        JSONArray groups = domainData(data).optJSONArray("Groups");
        return groups == null ? new JSONArray() : groups;
    }

    /** Gives each group without a saved consent its default: given when the group is active or always active. */
    public void storeCustomGroups(JSONObject data) throws JSONException {
        JSONObject status = new JSONObject(handler.sharedPreferences.getString("OTT_CONSENT_STATUS", "{}"));
        JSONArray groups = extractGroups(data);
        for (int i = 0; i < groups.length(); i++) {
            String id = groups.getJSONObject(i).getString("CustomGroupId");
            if (!status.has(id)) {
                status.put(id, Arrays.asList("active", "always active")
                        .contains(groups.getJSONObject(i).optString("Status")) ? 1 : 0);
            }
        }
        AppUtils.putString(handler.sharedPreferences, "OTT_CONSENT_STATUS", status.toString());
    }

    /** Keeps the domain's vendors (id to {id, name, purposes}) for the vendor list. */
    public void storeVendors(JSONObject data) throws JSONException {
        JSONObject vendors = domainData(data).optJSONObject("Vendors");
        if (vendors != null) {
            AppUtils.putString(handler.sharedPreferences, "OTT_VENDOR_LIST", vendors.toString());
        }
    }

    /** The consent-log payload to start from: each group with its current consent. */
    public void saveConsentLog(JSONObject data, JSONArray groups) throws JSONException {
        JSONObject status = new JSONObject(handler.sharedPreferences.getString("OTT_CONSENT_STATUS", "{}"));
        JSONArray purposes = new JSONArray();
        for (int i = 0; i < groups.length(); i++) {
            String id = groups.getJSONObject(i).getString("CustomGroupId");
            purposes.put(new JSONObject().put("Id", id).put("Consent", status.optInt(id, 0)));
        }
        AppUtils.putString(handler.sharedPreferences, "OT_CL_DEFAULT_PAYLOAD",
                new JSONObject().put("purposes", purposes).toString());
    }

    /** The UI data: the common data (colours) with the domain data (texts, flags, groups) over it. */
    public JSONObject formatData(JSONObject data) throws JSONException {
        JSONObject common = data.getJSONObject("culture").optJSONObject("CommonData");
        JSONObject formatted = new JSONObject(common == null ? "{}" : common.toString());
        JSONObject domain = domainData(data);
        for (Iterator<String> keys = domain.keys(); keys.hasNext(); ) {
            String key = keys.next();
            formatted.put(key, domain.get(key));
        }
        return formatted;
    }

    /** The banner's data: the UI data without the groups. */
    public String getBannerData() {
        JSONObject banner = formattedData();
        banner.remove("Groups");
        return banner.toString();
    }

    public String getPcData() {
        return formattedData().toString();
    }

    private JSONObject formattedData() {
        try {
            return new JSONObject(handler.sharedPreferences.getString("OTT_FORMATTED_DATA_TO_RETURN", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static JSONObject domainData(JSONObject data) throws JSONException {
        return data.getJSONObject("culture").getJSONObject("DomainData");
    }
}
