/*
 * Reader-screen variant of the shared config parser. It supplies a PSConfigGenericReader as the
 * result and delegates settings to ConfigGenericReaderSettingsParser. After the common sections
 * are read, it copies "pubGuid" into the reader's uniqueId.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;

import org.json.JSONObject;

public class ConfigGenericReaderParser extends ConfigBasicParser<PSConfigGenericReader, PSConfigGenericReaderSettings>
{
    @Override
    protected PSConfigGenericReader getResult()
    {
        return new PSConfigGenericReader();
    }

    @Override
    public PSConfigGenericReader parse(Object aData)
    {
        super.parse(aData);

        // Skips the id when no result object was created.
        if(mResult != null)
            mResult.uniqueId = mRootJson.optString("pubGuid");
        return mResult;
    }

    @Override
    public PSConfigGenericReaderSettings parseSettings(JSONObject aData)
    {

        if (aData != null)
        {
            try
            {
                Object result = mParserManager.parse(new ConfigGenericReaderSettingsParser(), aData, null);
                // A settings result of any other type, or null, falls through to a null return.
                if (result instanceof PSConfigGenericReaderSettings)
                    return (PSConfigGenericReaderSettings) result;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        return null;
    }
}
