/*
 * Builds a PSConfigAction from a JSON object. The "name" string is copied directly, and parseArgs
 * turns the optional "args" object into a map of raw JSON values. Errors are printed, and whatever
 * was filled in so far is returned.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.component.object.config.PSConfigAction;
import com.sollario.reader_sdk.component.parser.BasicParser;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigActionParser extends BasicParser<PSConfigAction>
{
    @Override
    public PSConfigAction parse(Object aData)
    {
        super.parse(aData);

        try
        {
            mResult = new PSConfigAction();
            // A missing "name" gives an empty string rather than null.
            mResult.name = mRootJson.optString("name");

            JSONObject argsObj = mRootJson.optJSONObject("args");
            if(argsObj != null)
                mResult.args = parseArgs(argsObj);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return mResult;
    }

    public HashMap<String, Object> parseArgs(JSONObject aArgObj)
    {
        HashMap<String, Object> args = new HashMap<String, Object>(aArgObj.length());
        Iterator<String> iter = aArgObj.keys();
        while (iter.hasNext())
        {
            try
            {
                String key = iter.next();
                // Values are stored exactly as org.json returns them (nested JSONObject,
                // JSONArray, String, Number, Boolean or JSONObject.NULL), with no conversion.
                args.put(key, aArgObj.get(key));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return args;
    }
}
