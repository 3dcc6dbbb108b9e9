/*
 * Parses a floating menu in two steps. ConfigMenuParser first reads the common menu parts into
 * mResult. They are then copied onto a new PSConfigFloatingMenu, and the optional "fab" item is
 * added. Any exception after the menu parse makes parse return null.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;

import org.json.JSONObject;

public class ConfigFloatingMenuParser extends ConfigMenuParser<PSConfigFloatingMenu>
{
    @Override
    public PSConfigFloatingMenu parse(Object aData)
    {
        super.parse(aData);

        try
        {
            PSConfigFloatingMenu fab = new PSConfigFloatingMenu();
            // The copy shares field references with the object in mResult, but mResult itself is
            // not replaced; the caller gets the new instance.
            fab.settings = ((PSConfigMenu) mResult).settings;
            fab.items = ((PSConfigMenu) mResult).items;
            fab.header = ((PSConfigMenu) mResult).header;
            fab.footer = ((PSConfigMenu) mResult).footer;

            JSONObject fabObj = mRootJson.optJSONObject("fab");
            if(fabObj != null)
                fab.fab = parseFab(fabObj);

            return fab;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    protected PSConfigItem parseFab(JSONObject aData)
    {
        try
        {
            // The fab is parsed as an ordinary config item; a non-item result or an error gives
            // null.
            Object fabResult = getParserManager().parse(new ConfigItemParser(), aData, null);
            if (fabResult instanceof PSConfigItem)
                return (PSConfigItem) fabResult;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
