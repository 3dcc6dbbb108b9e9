/*
 * Adapts ADM intents to the shared NotificationBase flow. parseMessage turns an Intent's string
 * extras into a JSONObject, with JSON-looking values expanded by ParsingUtil.mapToJson. The
 * lifecycle callbacks are sealed as final pass-throughs to the superclass. Token refreshes are
 * also forwarded to NotificationUtil, tagged with the ADM provider.
 */
package com.flurry.sdk.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.flurry.sdk.cy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdmNotificationBase extends NotificationBase {
    /**
     * Extract ADM intent message into Json
     *
     * @param message the input ADM intent
     * @return a JSONObject for parsing, or null if the intent has no extras or can not be parsed
     */
    @Override
    final JSONObject parseMessage(Object message) {
        // The argument must be an Intent; any other type throws ClassCastException here.
        Intent intent = (Intent)message;
        return parseIntent(intent);
    }

    /**
     * These final overrides only delegate to NotificationBase, so subclasses such as
     * AdmNotificationImpl cannot change how the callbacks behave.
     */
    @Override
    public final String extractKey(NotificationFilter filter) {
        return super.extractKey(filter);
    }

    @Override
    public final void onMessageReceived(String s, NotificationPayload payload) {
        super.onMessageReceived(s, payload);
    }

    @Override
    public final void onError(String s) {
        super.onError(s);
    }

    @Override
    public final void onUnregistered(String s) {
        super.onUnregistered(s);
    }

    @Override
    public final void onTokenRefreshed(String token) {
        super.onTokenRefreshed(token);
        cy.c("FlurryADMNotificationImpl", "ADM token is refreshed: " + token);
        // After the superclass handles the token, it is forwarded with the ADM provider;
        // NotificationEventDispatcher.dispatchToken has a case only for FCM, so this value updates
        // no settings there.
        NotificationUtil.notifyTokenSet(NotificationUtil.PushProvider.ADM, token);

    }

    private static JSONObject parseIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // An intent without extras yields null rather than an empty JSON object.
        if (extras == null) {
            cy.a(Log.WARN, "FlurryADMNotificationImpl", "ADM message doesn't contain extra");
            return null;
        }
        try {
            // Any JSONException raised during the conversion is turned into null below.
            return ParsingUtil.mapToJson(extrasToMap(extras));
        } catch (JSONException e) {
            cy.b("FlurryADMNotificationImpl", "Can not parse ADM message");
            return null;
        }
    }

    /**
     * Collects the extras that have a non-null string value.
     */
    private static Map<String, String> extrasToMap(Bundle extras) {
        Map<String, String> map = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Bundle.getString returns null for values that are not strings, so numeric or
                // boolean extras are dropped; for example extras {title="Hi", count=3} produce
                // {title=Hi}.
                if (extras.getString(key) != null) {
                    map.put(key, extras.getString(key));
                }
            }
        }
        return map;
    }

}
