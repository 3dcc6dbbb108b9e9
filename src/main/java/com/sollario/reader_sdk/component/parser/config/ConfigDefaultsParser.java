/*
 * Builds PSConfigDefaults by reading "defaultItemState" as a string and handing it to
 * ConfigItemStateParser through the parser manager. Errors are printed and the partly filled
 * object is returned.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.component.object.config.PSConfigDefaults;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.IParserManager;

public class ConfigDefaultsParser extends BasicParser<PSConfigDefaults>
{
    @Override
    public PSConfigDefaults parse(Object aData)
    {
        super.parse(aData);

        try
        {
            mResult = new PSConfigDefaults();

            IParserManager parserManager = getParserManager();

            //DEFAULT ITEM STATE

            String defaultItemSub = mRootJson.optString("defaultItemState");
            if (defaultItemSub != null)
            {
                // The raw string, not a JSON object, is passed on. The state is stored only when
                // the parser returns a PSConfigItemState; otherwise defaultsItemState keeps its
                // initial value.
                Object result = parserManager.parse(new ConfigItemStateParser(),
                        defaultItemSub, null);
                if (result instanceof PSConfigItemState)
                {
                    mResult.defaultsItemState = (PSConfigItemState) result;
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
