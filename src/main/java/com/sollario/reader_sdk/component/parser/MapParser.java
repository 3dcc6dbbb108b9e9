/*
 * Turns a JSON object into a map from its keys to values built by one item parser through the
 * parser manager. A "default" entry is parsed first and handed to the item parser before the other
 * keys are read.
 */
package com.sollario.reader_sdk.component.parser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class MapParser<V> extends BasicParser<Map<String, V>> {


    private IParser<V> mItemParser;

    public MapParser(IParser<V> itemParser) {
        mItemParser = itemParser;
    }


    @Override
    public Map<String, V> parse(Object input)
    {
        super.parse(input);
        try
        {
            IParserManager parserManager = getParserManager();

            int size = mRootJson.length();
            // Sized to the key count, which includes any default entry.
            mResult = new HashMap<>(size);

            JSONObject defaultJson = mRootJson.optJSONObject("default");
            if (defaultJson != null)
            {
                V def = (V) parserManager.parse(mItemParser, defaultJson, null);
                if (def != null)
                {
                    mResult.put("default", def);
                    // Set before the loop, so every later entry is parsed after the item parser
                    // has received the default.
                    mItemParser.setDefault(def);
                }
            }

            for (Iterator<String> iterator = mRootJson.keys(); iterator.hasNext(); )
            {
                String key = iterator.next();
                // Matched ignoring case, so a key such as "DEFAULT" is also skipped and never
                // stored.
                if ("default".equalsIgnoreCase(key))
                {
                    continue;
                }
                Object j = mRootJson.opt(key);
                // Values that are not JSON objects, such as strings or arrays, are left out.
                if (j instanceof JSONObject)
                {
                    JSONObject item = (JSONObject) j;
                    V v = (V) parserManager.parse(mItemParser, item, null);
                    // Entries whose parse gives null are dropped.
                    if (v != null)
                    {
                        mResult.put(key, v);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any exception ends parsing, and the result as built so far is returned.
            e.printStackTrace();
        }
        return mResult;
    }

    @Override
    public void setDefault(Map<String, V> stringVMap) {
    }
}
