/*
 * Builds a PSConfigNavigationBar from JSON with a "settings" object and an "items" object holding
 * "left", "middle" and "right" arrays. Item arrays go through ListParser with ConfigItemParser,
 * while the toggle item and the tab settings are delegated through the parser manager to
 * ConfigItemParser and ConfigTabSettingsParser. ConfigMenuParser also uses this parser for menu
 * headers and footers.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigTabBarSettings;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.ListParser;
import com.sollario.reader_sdk.component.styling.IStylingManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigNavigationBarParser extends BasicParser<PSConfigNavigationBar> {

    @SuppressWarnings({"UndefinedEquals", "unchecked"})
    @Override
    public PSConfigNavigationBar parse(Object rootObject)
    {
        //Part of BasicParser
        super.parse(rootObject);

        // Settings are parsed before items; if a later step throws, the exception is printed and
        // mResult is returned with settings already set.
        try {
            //START
            mResult = new PSConfigNavigationBar();

            //SETTINGS
            JSONObject jsonSettings = mRootJson.optJSONObject("settings");
            if(jsonSettings != null)
            {
                mResult.settings = parseSettings(jsonSettings);
            }

            //ITEMS
            JSONObject jsonItems = mRootJson.optJSONObject("items");
            // The items object is passed on without a null check, and parseNavigationBarItems
            // calls optJSONArray on it, so when "items" is missing control reaches the catch
            // below.
            mResult.items = parseNavigationBarItems(jsonItems);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mResult;
    }

    /**
     * Never returns null: elements go through ConfigItemParser inside a ListParser, and a non-List
     * result becomes a new empty ArrayList.
     */
    public List<PSConfigItem> parseItems(JSONArray rootObject)
    {
        Object resultParsed = getParserManager().parse(new ListParser(new ConfigItemParser()), rootObject, null);
        if(resultParsed instanceof List)
        {
            return (List<PSConfigItem>)resultParsed;
        }

        return new ArrayList<PSConfigItem>();
    }

    /**
     * Needs a non-null rootObject. Each side list is assigned only when its array is present, so a
     * missing side stays unassigned rather than empty.
     */
    public PSConfigNavigationBarItems parseNavigationBarItems(JSONObject rootObject)
    {
        PSConfigNavigationBarItems items = new PSConfigNavigationBarItems();

        JSONArray jsonLeft = rootObject.optJSONArray("left");
        if (jsonLeft != null) {
            items.left = parseItems(jsonLeft);
        }

        JSONArray jsonMiddle = rootObject.optJSONArray("middle");
        if (jsonMiddle != null) {
            items.middle = parseItems(jsonMiddle);
        }

        JSONArray jsonRight = rootObject.optJSONArray("right");
        if (jsonRight != null) {
            items.right = parseItems(jsonRight);
        }

        return items;
    }

    public PSConfigNavigationBarSettings parseSettings(JSONObject rootObject)
    {
        PSConfigNavigationBarSettings settings = new PSConfigNavigationBarSettings();

        // A bar counts as a header unless "isHeader" is false; the other flags default to false,
        // the background to "#FFFFFF" and the corner radius to 0.
        settings.exists = rootObject.optBoolean("exists", false);
        settings.showsOnLaunch = rootObject.optBoolean("showsOnLaunch", false);
        settings.isHeader = rootObject.optBoolean("isHeader", true);
        settings.requiresShadow = rootObject.optBoolean("requiresShadow", false);
        settings.backgroundColor = IStylingManager.colorHexStringToColorInt(rootObject.optString("backgroundColor", "#FFFFFF"));
        settings.bkgCornerRadius = rootObject.optInt("bkgCornerRadius", 0);


        // The toggle uses the shared item format; a result that is not a PSConfigItem leaves
        // toolbarToggle unset.
        JSONObject jsonToggle = rootObject.optJSONObject("toggle");
        if(jsonToggle != null)
        {
            Object result = getParserManager().parse(new ConfigItemParser(), jsonToggle, null);
            if(result instanceof PSConfigItem)
            {
                settings.toolbarToggle = (PSConfigItem)result;
            }
        }

        // Kept only when ConfigTabSettingsParser returns a PSConfigTabBarSettings, so a parse that
        // assigns nothing leaves tabBarSettings unset.
        JSONObject jsonTabSettings = rootObject.optJSONObject("tabSettings");
        if(jsonTabSettings != null)
        {
            Object result = getParserManager().parse(new ConfigTabSettingsParser(), jsonTabSettings, null);
            if(result instanceof PSConfigTabBarSettings)
            {
                settings.tabBarSettings = (PSConfigTabBarSettings)result;
            }
        }

        return settings;
    }

}
