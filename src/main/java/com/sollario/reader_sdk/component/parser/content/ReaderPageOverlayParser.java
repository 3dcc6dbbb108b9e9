/*
 * Turns a JSON array of overlay entries into a list of MediaObject instances, one for each array
 * element that is a JSON object. After calling the base parse, it reads mRootArray and copies each
 * entry's type, position, size, colour, alpha, border, tracking, target and file values onto a new
 * MediaObject. It returns null when the array is absent or empty, or when any entry throws during
 * parsing.
 */
package com.sollario.reader_sdk.component.parser.content;

import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.parser.BasicParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReaderPageOverlayParser extends BasicParser<List<MediaObject>> {
    @Override
    public List<MediaObject> parse(Object result) {
        super.parse(result);

        try {
            int items;
            // The length is stored only when the array exists, and an empty array falls through to
            // the null return rather than producing an empty list.
            if (mRootArray != null && (items = mRootArray.length()) > 0) {

                mResult = new ArrayList<MediaObject>(); //List of mediaObject

                for (int i = 0; i < items; i++) {
                    JSONObject jMedia = mRootArray.optJSONObject(i);
                    // Elements that are not JSON objects are skipped without notice, so the list
                    // can be shorter than the array.
                    if (jMedia != null) {
                        MediaObject mediaObject = new MediaObject();
                        mediaObject.setMediaType(jMedia.optString("type"));
                        // Position and size are read as strings and then parsed, so a missing key
                        // gives 0.0, while a non-numeric value such as "abc" throws
                        // NumberFormatException; the catch then returns null for the whole array
                        // and drops entries already built.
                        mediaObject.setX(Double.parseDouble(jMedia.optString("xpos", "0")));
                        mediaObject.setY(Double.parseDouble(jMedia.optString("ypos", "0")));
                        mediaObject.setWidth(Double.parseDouble(jMedia.optString("width", "0")));
                        mediaObject.setHeight(Double.parseDouble(jMedia.optString("height", "0")));
                        mediaObject.setBgAlpha(jMedia.optString("bgAlpha"));
                        mediaObject.setBgColour(jMedia.optString("bgColour"));
                        mediaObject.setBorderAlpha(jMedia.optString("borderAlpha"));
                        mediaObject.setBorderColour(jMedia.optString("borderColour"));
                        // Only a case-insensitive "true" turns the border on; a missing key, "1"
                        // or any other text gives false.
                        mediaObject.setBorder("true".equalsIgnoreCase(jMedia.optString("border")));
                        mediaObject.setTracking(jMedia.optString("tracking"));
                        mediaObject.setTarget(jMedia.optString("target"));
                        mediaObject.setFile(jMedia.optString("file"));
                        //Add mediaObject to the list
                        ((List<MediaObject>)mResult).add(mediaObject);
                    }
                }
                ((ArrayList) mResult).trimToSize();
                return (List<MediaObject>) mResult;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }

        return null;
    }
}
