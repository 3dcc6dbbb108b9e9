/*
 * Retrofit callback that takes a string payload, stores it and parts of it in shared preferences,
 * and reports the outcome to an OTCallback. A transport failure is reported as an OTError with
 * code 3 and an empty body with code 2. With no callback set, both methods only log. A non-empty
 * body is saved whole and then parsed twice: once to save the culture and domain sections, and
 * once to set the IAB2 template flag, start a vendor list load, and store groups, vendors, the
 * consent log and formatted data. Banner data, PC data and valid group ids are then stored, the
 * loader may reload, and onSuccess fires. After that, the custom group consent status and the
 * store version are updated.
 */
package app.sdk.network;

import consent.sdk.internal.core.common.StringUtils;
import app.sdk.data.ConsentStatusStore;
import app.sdk.data.OttDataFormatter;
import app.common.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.DataModel.OTGeolocationModel;
import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import com.onetrust.otpublishers.headless.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OttResponseCallback implements Callback<String> {

    /**
     * Supplies the Android context, the store and reload(). It is not the loader that fetches the
     * vendor list URL further down.
     */
    public final VendorListLoader handler;
    /**
     * Receives the outcome. May be null, in which case results are only logged.
     */
    public final OTCallback callback;

    public OttResponseCallback(VendorListLoader handler, OTCallback callback) {
        this.handler = handler;
        this.callback = callback;

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The Throwable message is logged. If a callback exists, the failure is reported with code
        // 3 and a localized failure string.
        OTLogger.c("NetworkRequestHandler",
                AppUtils.buildMessage(" network call response error out = ").append(t.getMessage()).toString());
        if (callback != null) {
            callback.onFailure(new OTResponse("OTError", 3, handler.context.getResources().getString(R.string.err_ott_callback_failure)));
        }
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String ottResponse = response.body();
        OTLogger.d("NetworkRequestHandler", " OTT response? = " + ottResponse);
        // Without a callback, nothing is parsed or stored. The method logs and returns before any
        // preference is touched.
        if (callback == null) {
            OTLogger.c("NetworkRequestHandler", "error while fetching OT banner data");
            return;
        }
        // An empty body is reported with code 2, which differs from the transport failure code 3
        // used in onFailure.
        if (StringUtils.isEmpty(ottResponse)) {
            callback.onFailure(new OTResponse("OTError", 2, handler.context.getResources().getString(R.string.err_ott_callback_failure)));
            return;
        }
        Context cntxt = handler.context;
        // The raw body is saved under OTT_API_WHOLE_PAYLOAD before any parsing, so it is kept even
        // if the JSON below is malformed.
        OttDataFormatter ottDataFormatter = new OttDataFormatter(cntxt);
        // applying whole response to share prefs.
        AppUtils.putString(ottDataFormatter.handler.sharedPreferences, "OTT_API_WHOLE_PAYLOAD", ottResponse);

        // First pass: each section that is present is written under its own key. Sections missing
        // from the payload are skipped, which leaves previously stored values in place.
        try {
            SharedPreferences sharedPreferences = ottDataFormatter.handler.sharedPreferences;
            JSONObject data = new JSONObject(ottResponse);
            // saving culture data in shared prefrences
            if (data.has("culture")) {
                OTLogger.a("OTTData", "parsing and saving OTT data");
                JSONObject culture = data.getJSONObject("culture");
                if (culture.has("DomainData")) {
                    JSONObject domainData = culture.getJSONObject("DomainData");
                    OTLogger.a("OTTData", "culture data : "+ domainData);
                    sharedPreferences.edit()
                            .putString("OTT_CULTURE_DOMAIN_DATA", domainData.toString()).apply();
                }
                if (culture.has("CommonData")) {
                    JSONObject commonData = culture.getJSONObject("CommonData");
                    sharedPreferences.edit()
                            .putString("OTT_CULTURE_COMMON_DATA", commonData.toString()).apply();
                    OTLogger.a("OTTData", "common data : " + commonData.toString());
                }
            }
            // saving domain level data in shared prefrences
            if (data.has("domain")) {
                JSONObject domain = data.getJSONObject("domain");
                sharedPreferences.edit().putString("OTT_DOMAIN_DATA", domain.toString()).apply();
                OTLogger.a("OTTData", "domain info : " + data.getJSONObject("domain"));

                if (domain.has("SyncGroupId")) {
                    String grp = domain.getString("SyncGroupId");
                    OTLogger.a("OTTData", "Sync groupID : " + grp);
                    sharedPreferences.edit().putString("OT_SYNC_GROUP_ID", grp).apply();
                }
                if (domain.has("ScriptType")) {
                    String scriptType = domain.getString("ScriptType");
                    SharedPreferences.Editor editor = ottDataFormatter.handler.sharedPreferences.edit();
                    editor.putString("OT_SCRIPT_TYPE", scriptType).apply();
                    OTLogger.a("OTTData", "SCRIPT_TYPE" + scriptType);

                }
            }
        } catch (Exception e) {
        	// Any exception in the first pass, such as culture or domain not being an object, is
        	// only logged. Processing continues with the second pass.
        	AppUtils.logException(e, 
                 AppUtils.buildMessage("error while parsing ott data "), "OTTData");
        }

        // Second pass: the body is parsed again. Everything inside runs only when
        // culture.DomainData exists; otherwise no template flag, groups or formatted data are
        // written.
        try {
            JSONObject jsonObject = new JSONObject(ottResponse);

            if(jsonObject.has("culture")){

                JSONObject cultureDataContainer = jsonObject.getJSONObject("culture");
                if(cultureDataContainer.has("DomainData")){

                    JSONObject domainData = cultureDataContainer.getJSONObject("DomainData");

                    // The previous template flag is read before it is overwritten below, so the
                    // consent-logging branch can detect a switch between IAB2 and non-IAB2.
                    boolean IsIAB2Template = ottDataFormatter.handler.sharedPreferences.getBoolean("IS_IAB2_TEMPLATE",false);
                    // optString gives an empty string when IabType is absent, so a missing key
                    // takes the non-IAB2 branch. For IAB2, domain.IabV2Data.globalVendorListUrl
                    // must exist; otherwise getJSONObject or getString throws, and the rest of
                    // this pass is skipped, including the flag write.
                    if(domainData.optString("IabType").equals("IAB2")){
                        JSONObject iabV2Data = jsonObject.getJSONObject("domain").getJSONObject("IabV2Data");
                        String globalVendorListUrl =  iabV2Data.getString("globalVendorListUrl");
                        // A separate loader built from the formatter's context fetches the global
                        // vendor list. The flag is set to true only after load returns.
                        VendorListLoader vendorListLoader = new VendorListLoader(ottDataFormatter.context);
                        vendorListLoader.load(globalVendorListUrl);
                        ottDataFormatter.handler.sharedPreferences.edit().putBoolean("IS_IAB2_TEMPLATE", true).apply();
                    }else{
                        ottDataFormatter.handler.sharedPreferences.edit().putBoolean("IS_IAB2_TEMPLATE", false).apply();
                    }

                    // Groups are extracted before consent logging because saveConsentLog takes
                    // them as an argument.
                    JSONArray groups = ottDataFormatter.extractGroups(jsonObject);
                    ottDataFormatter.storeCustomGroups(jsonObject);
                    ottDataFormatter.storeVendors(jsonObject);

                    // optBoolean gives false when the key is absent, so consent logging is skipped
                    // unless it is explicitly enabled.
                    if(domainData.optBoolean("IsConsentLoggingEnabled")){
                        // Failures here are caught locally, so the formatted data below is still
                        // built and stored.
                        try {
                            // template type changed: clear the stored consent payloads
                            if (IsIAB2Template != ottDataFormatter.handler.sharedPreferences.getBoolean("IS_IAB2_TEMPLATE", false)) {
                                ottDataFormatter.context.getSharedPreferences("com.onetrust.otpublishers.headless.preference"
                                        + "OTT_DEFAULT_USER", Context.MODE_PRIVATE).edit()
                                        .putString("consentPayload","").apply();
                                ottDataFormatter.context.getSharedPreferences("com.onetrust.otpublishers.headless.preference"
                                        + "OTT_DEFAULT_USER", Context.MODE_PRIVATE).edit()
                                        .putString("OT_CL_DEFAULT_PAYLOAD","").apply();
                            }
                            ottDataFormatter.saveConsentLog(jsonObject,groups);
                        } catch (Exception e) {
                            OTLogger.c("OTTData", "could not parse consent logging data");
                        }
                    }else  {
                        OTLogger.e("OTTData", "Consent Logging not enabled");
                    }
                    // The formatted result is stored under OTT_FORMATTED_DATA_TO_RETURN.
                    JSONObject formattedData = ottDataFormatter.formatData(jsonObject);
                    SharedPreferences sharedPreferences = ottDataFormatter.handler.sharedPreferences;
                    sharedPreferences.edit()
                            .putString("OTT_FORMATTED_DATA_TO_RETURN", formattedData.toString())
                            .apply();
                }
            }

        } catch (JSONException e) {
        	// Only JSONException is caught here. The banner, PC data and success reporting below
        	// still run afterwards.
        	AppUtils.logException(e,  
                    AppUtils.buildMessage("error in formatting ott data with err = "), "OTTData");
        }
        // store banner data
        Context context = handler.context;
        SharedPreferences sharedPreferences = ottDataFormatter.handler.sharedPreferences;
        // Banner and PC data are built by new formatter instances and stored even when the parsing
        // above failed.
        String bannerData = new OttDataFormatter(ottDataFormatter.context).getBannerData();
        sharedPreferences.edit().putString("OTT_BANNER_DATA", bannerData).apply();

        // store PC data
        String pcData = new OttDataFormatter(ottDataFormatter.context).getPcData();
        sharedPreferences = ottDataFormatter.handler.sharedPreferences;
        sharedPreferences.edit().putString("OTT_PC_DATA", pcData).apply();

        // Collects each non-empty CustomGroupId in the PC data Groups array as a lower-cased key
        // mapped to -1. For example, Groups [{"CustomGroupId":"AB1"},{"CustomGroupId":""}] gives
        // {"ab1":-1}.
        JSONObject validServerGroupIdsJsonObject = new JSONObject();
        try {
            JSONObject pcDataJsonObject = new JSONObject(pcData);
            JSONArray groupArray = pcDataJsonObject.getJSONArray("Groups");
            for(int index = 0 ; index < groupArray.length() ; index ++){
                JSONObject group = groupArray.getJSONObject(index);
                if(group.has("CustomGroupId")){
                    String serverGrpId = group.getString("CustomGroupId");
                    if(!StringUtils.isEmpty(serverGrpId)){
                        validServerGroupIdsJsonObject.put(serverGrpId.toLowerCase(),-1);
                    }
                }
            }
        } catch (JSONException e) {
        	// If pcData is not valid JSON or lacks Groups, the ids collected so far are kept, and
        	// the object is still saved even if it is empty.
        	OTLogger.d("OTTData",  
                     AppUtils.buildMessage("Error in saveValidUIGroups , message = ").append(e.getMessage()).toString());
        }

        ottDataFormatter.handler.sharedPreferences.edit().putString("OT_UI_VALID_GROUP_IDS", validServerGroupIdsJsonObject.toString()).apply();
        // build response with some response text.
        OTResponse otResponse = new OTResponse("OTSuccess", 1, "OT data fetch successful.");

        OTPublishersHeadlessSDK otPublishersHeadlessSDK = new OTPublishersHeadlessSDK(handler.context);

        // Consent counts as given only when OTT_USER_CONSENT_STATUS is exactly 1. The default of
        // -1 when the value is unset means not given.
        boolean consentGiven = AppUtils.getPrefs("com.onetrust.otpublishers.headless.preference","OTT_DEFAULT_USER",handler.context,Context.MODE_PRIVATE).getInt(
                "OTT_USER_CONSENT_STATUS", -1) == 1;

		// The loader reloads unless consent was given and the banner need not be shown. In that
		// case only the user's location is logged.
		if (consentGiven && !otPublishersHeadlessSDK.shouldShowBanner()) {
            if (otPublishersHeadlessSDK.getUserLocation() != null) {
                OTGeolocationModel geolocationModel = otPublishersHeadlessSDK.getUserLocation();
                if (geolocationModel != null) {
					OTLogger.d("OneTrust", AppUtils.buildMessage(
                            "Consent given Geolocation - country ").append(geolocationModel.country).append(" region: ")
                            .append(geolocationModel.state).toString());
                }
            }
        } else {
            handler.reload();
        }
        // Success is reported after the reload call but before the custom group status and version
        // updates below, so those updates run only after the callback returns.
        this.callback.onSuccess(otResponse);

        ConsentStatusStore consentStatusStore = new ConsentStatusStore(handler.context);
        String customGroup = consentStatusStore.getGroupId();
        if (!StringUtils.isEmpty(customGroup)) {
            JSONObject customGroupValue = null;
            int viewValue = -1;
            try {
                // The stored consent status is parsed as a JSON object of group ids to integers.
                // Both the status and the group id are lower-cased so the lookup ignores case.
                // Example: status {"AB1":1} with group "ab1" gives viewValue 1, so saveStatus
                // receives true.
                String consentStatus = context.getSharedPreferences("com.onetrust.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                        Context.MODE_PRIVATE).getString("OTT_CONSENT_STATUS", "");
                if (!StringUtils.isEmpty(consentStatus)) {
                    customGroup = customGroup.toLowerCase();
                    customGroupValue = new JSONObject(consentStatus.toLowerCase());
                    if (customGroupValue.has(customGroup)) {
                        viewValue = customGroupValue.getInt(customGroup);
                    }
                } else {
                    OTLogger.d("CustomGroupDetails", "customGroup Value not set.");
                }
            } catch (JSONException e) {
                // On a parse error, viewValue stays -1, so the status is saved as false.
                OTLogger.d("CustomGroupDetails", "error in json parsing for customGroup Value = " + customGroupValue);
            }
            // Any value other than 1, including an absent key or an empty status, saves false. The
            // second argument is always false here.
            consentStatusStore.saveStatus(viewValue == 1 ? true : false,false);
        }

        VendorSDKStore vendorSDKStore = handler.store;
        // A store version below 1 is set to 0, so a negative version becomes 0 and a version of 0
        // is rewritten unchanged.
        if (vendorSDKStore.getVersion(handler.context) < 1) {
            vendorSDKStore = handler.store;
            vendorSDKStore.setVersion(handler.context, 0);
        }
    }
}
