package com.flurry.sdk.marketing;

import android.content.Context;

import com.flurry.sdk.cy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParsingUtil {
    /**
     * Read a asset config file into a Json object.
     *
     * @param filePath
     *     the path of the file, relative to 'asset' directory.
     *
     * @return the config Json object
     */
    public static JSONObject readAssetJson(String filePath, Context context) throws JSONException {
        InputStream is = null;
        BufferedReader bf = null;
        StringBuilder data = null;

        try {
            is = context.getApplicationContext().getAssets().open(filePath);
            bf = new BufferedReader(new InputStreamReader(is));
            String line;
            data = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                data.append(line);
            }

        } catch (IOException e) {
            cy.a(5, "ParsingUtil", "File not found");
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bf != null) {
                    bf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (data == null) {
            return null;
        }
        return new JSONObject(data.toString());
    }

    public static JSONObject mapToJson(Map<String, String> extras) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                json.put(key, new JSONArray(entry.getValue()));
            } catch (JSONException e1) {
                try {
                    json.put(key, new JSONObject(value));
                } catch (JSONException e2) { // If it's not a json object put it as-is
                    json.put(key, value);
                }
            }
        }
        return json;
    }
}
