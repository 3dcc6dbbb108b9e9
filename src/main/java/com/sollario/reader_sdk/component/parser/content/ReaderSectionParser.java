/*
 * Converts a JSON array of sections into a list of ReaderSection objects. Each item's "target"
 * doubles as its numeric start page.
 */
package com.sollario.reader_sdk.component.parser.content;

import android.text.TextUtils;

import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.component.parser.BasicParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReaderSectionParser extends BasicParser<List<ReaderSection>> {
    @Override
    public List<ReaderSection> parse(Object result) {
        super.parse(result);
        try {
            // If mRootArray is null, the exception is caught and mResult is returned as it stood.
            // A non-object element makes parseReaderSectionItem throw on null, which ends the loop
            // and keeps the sections added so far.
            int size = this.mRootArray.length();
            mResult = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                ReaderSection section = parseReaderSectionItem(mRootArray.optJSONObject(i));
                if (section != null) {
                    mResult.add(section);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResult;
    }

    public ReaderSection parseReaderSectionItem(JSONObject jSection) {
        ReaderSection section = new ReaderSection();
        try {
            section.name = jSection.optString("sectionName");
            section.target = jSection.optString("target");
            // A target of "12" gives startPage 12. A target of "abc" throws NumberFormatException,
            // which is caught, so the section keeps its name and target while startPage stays
            // unset. An empty target skips parsing entirely.
            if (!TextUtils.isEmpty(section.target))
                section.startPage = Integer.parseInt(section.target);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return section;
    }
}
