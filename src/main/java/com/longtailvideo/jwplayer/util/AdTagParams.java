package com.longtailvideo.jwplayer.util;

import com.google.ads.interactivemedia.v3.api.AdsRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Appends or inserts pairs into the cust_params value of the ad tag URL already stored on the
 * request.
 */
public final class AdTagParams {

    private static String CUSTPARAMS = "cust_params=";

    /**
     * Adds custom parameters to [cust_params] ad tag parameter.
     * Each key and value is joined with an encoded equals sign (%3D) and
     * the pairs are separated with an encoded ampersand (%26).
     *
     * @param request Request object containing ad tag URL
     * @param params Parameters to be added to the ad tag URL
     *
     */
    public static void addCustomParams(AdsRequest request, Map<String, String> params) {
        if (request == null || params == null || params.isEmpty()) {
            return;
        }
        String adTagUrl = request.getAdTagUrl();
        // With no cust_params present, a new one is appended to the end, led by an ampersand.
        if(!adTagUrl.contains(CUSTPARAMS)) {
            StringBuilder builder = new StringBuilder();
            builder.append("&");
            builder.append(CUSTPARAMS);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(entry.getKey()).append("%3D").append(encodeValue(entry.getValue()))
                        .append("%26");
            }
            // Params is non-empty, so at least one pair ends in "%26"; this strips that last
            // three-character separator.
            builder.delete(builder.length()-3, builder.length());
            request.setAdTagUrl(adTagUrl + builder.toString());
        } else {
            int customParamIndex = adTagUrl.indexOf(CUSTPARAMS) + CUSTPARAMS.length();
            StringBuilder builder = new StringBuilder(adTagUrl);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String toInsert = entry.getKey().concat("%3D").concat(encodeValue(entry.getValue())).concat("%26");
                // Every pair is inserted at the same index, so pairs end up in reverse iteration
                // order, and each trailing %26 separates it from the existing value.
                builder.insert(customParamIndex, toInsert);
            }
            request.setAdTagUrl(builder.toString());
        }
    }

    private static String encodeValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Encoded twice; for example "a b" becomes "a+b", then "a%2Bb".
            return URLEncoder.encode(URLEncoder.encode(value, "UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
