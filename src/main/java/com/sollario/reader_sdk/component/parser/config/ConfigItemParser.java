/*
 * Builds a PSConfigItem with a type, a fresh random id and a map of visual states keyed by
 * ITEM_STATE. States come from a "states" object parsed entry by entry through MapParser. When
 * that key is absent, the item object itself is read as one DEFAULT state. Both paths end in a
 * string-keyed map, which is then converted to enum keys.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.MapParser;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class ConfigItemParser extends BasicParser<PSConfigItem>
{
    @Override
    public PSConfigItem parse(Object aData)
    {
        return parse(aData, -1);
    }

    @Override
    public PSConfigItem parse(Object aData, int aIndex)
    {
        super.parse(aData, aIndex);

        try
        {
            mResult = new PSConfigItem();

            mResult.type = mRootJson.optString("type", "image");
            // A new UUID on each call means parsing the same JSON twice gives two items with
            // different ids.
            mResult.mGuid = UUID.randomUUID().toString();

            //STATE ITEMS
            Map<String, PSConfigItemState> stateItems = null;
            //Check if state key exists
            JSONObject itemsObj = mRootJson.optJSONObject("states");
            if (itemsObj != null)
            {
                //MULTI STATE
                Object result = mParserManager.parse(new MapParser<PSConfigItemState>(new ConfigItemStateParser()),
                        itemsObj, null);
                // If MapParser returns anything but a HashMap, the item ends up with no states.
                if (result instanceof HashMap<?, ?>)
                    stateItems = (HashMap<String, PSConfigItemState>) result;
                else
                    stateItems = new HashMap<String, PSConfigItemState>();
            }
            else //SINGLE STATE
            {
                stateItems = new HashMap<String, PSConfigItemState>();
                Object result = mParserManager.parse(new ConfigItemStateParser(), mRootJson, null);
                if(result instanceof PSConfigItemState)
                    stateItems.put(PSConfigItemState.ITEM_STATE.DEFAULT.name(), (PSConfigItemState)result);
            }

            for (String key : stateItems.keySet())
            {
                try
                {
                    // Keys are upper-cased before the enum lookup, so "default" and "DEFAULT" both
                    // map to DEFAULT. A key with no matching constant throws here and is skipped,
                    // and the other states are kept.
                    PSConfigItemState.ITEM_STATE state = PSConfigItemState.ITEM_STATE.valueOf(key.toUpperCase());
                    PSConfigItemState value = stateItems.get(key);

                    mResult.getStates().put(state, value);
                }
                catch (IllegalArgumentException ex)
                {
                    ex.printStackTrace();
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return mResult;
    }
}
