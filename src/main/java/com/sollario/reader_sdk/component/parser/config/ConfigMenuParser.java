/*
 * Builds a PSConfigMenu from a JSON object whose optional "settings", "items", "header" and
 * "footer" sections are each handed to a helper when present. Menu entries and the overflow header
 * go through the shared parser manager with ConfigItemParser. Header and footer go through
 * ConfigNavigationBarParser, so they share the navigation bar's JSON format. An absent section
 * leaves its field unset, and a failure part way through still returns what was filled so far.
 */
package com.sollario.reader_sdk.component.parser.config;

import android.text.TextUtils;

import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuItems;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.ListParser;
import com.sollario.reader_sdk.component.styling.IStylingManager;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigMenuParser<T extends PSConfigMenu> extends BasicParser<PSConfigMenu> {

    /**
     * super.parse must run first because the body reads mRootJson; optJSONObject and optJSONArray
     * return null both for a missing key and for a value of the wrong type, so either case skips
     * that section.
     */
    @SuppressWarnings({"UndefinedEquals", "unchecked"})
    @Override
    public PSConfigMenu parse(Object rootObject)
    {
        //Part of BasicParser
        super.parse(rootObject);

        // Any exception in here is printed and swallowed, and mResult is returned with whichever
        // sections were assigned before the failure.
        try {
            //START
            mResult = new PSConfigMenu();

            //SECTIONS
            JSONObject jsonSettings = mRootJson.optJSONObject("settings");
            if(jsonSettings != null)
            {
                mResult.settings = parseSettings(jsonSettings);
            }
            JSONArray jsonItems = mRootJson.optJSONArray("items");
            if(jsonItems != null)
            {
                mResult.items = parseMenuItems(jsonItems);
            }
            JSONObject jsonHeader = mRootJson.optJSONObject("header");
            if(jsonHeader != null)
            {
                mResult.header = parseToolbar(jsonHeader);
            }
            JSONObject jsonFooter = mRootJson.optJSONObject("footer");
            if(jsonFooter != null)
            {
                mResult.footer = parseToolbar(jsonFooter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mResult;
    }

    /**
     * Returns null for a null input, for a parse failure, or for a result that is not a
     * PSConfigNavigationBar, so header and footer may stay null.
     */
    public PSConfigNavigationBar parseToolbar(JSONObject rootObject)
    {
        if (rootObject != null) {
            try
            {
                Object resultParsed = mParserManager.parse(new ConfigNavigationBarParser(), rootObject, null);
                if(resultParsed instanceof PSConfigNavigationBar)
                {
                    return (PSConfigNavigationBar)resultParsed;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Never returns null: each array element goes through ConfigItemParser inside a ListParser,
     * and any non-List result is replaced by a new empty ArrayList.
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
     * Always returns a new container, but with a null array its items field is left unassigned
     * rather than set to an empty list.
     */
    public PSConfigMenuItems parseMenuItems(JSONArray rootObject)
    {
        PSConfigMenuItems items = new PSConfigMenuItems();

        if(rootObject != null)
        {
            items.items = parseItems(rootObject);
        }

        PSUtils.isDebug();

        return items;
    }

    public PSConfigMenuSettings parseSettings(JSONObject rootObject)
    {
        PSConfigMenuSettings settings = new PSConfigMenuSettings();

        // optBoolean without a fallback gives false for a missing key, and optString gives an
        // empty string, so "exists" defaults to false and "originates" to "".
        settings.exists = rootObject.optBoolean("exists");
        settings.originates = rootObject.optString("originates");
        settings.backgroundColor =IStylingManager.colorHexStringToColorInt(rootObject.optString("backgroundColor", "#FFFFFF"));
        settings.dividerColor = IStylingManager.colorHexStringToColorInt(rootObject.optString("dividerColor", "#000000"));
        settings.autoCloseOnItemClick = rootObject.optBoolean("autoCloseOnItemClick", true);
        settings.shouldBlockOutsideTouch = rootObject.optBoolean("shouldBlockOutsideTouch", true);
        settings.shouldRevealBackground = rootObject.optBoolean("shouldRevealBackground", false);
        settings.menuWidth = rootObject.optInt("menuWidth", 0);
        settings.menuHeight = rootObject.optInt("menuHeight", 0);

        // optString yields "" for a missing key, so the colour is converted only when a value is
        // present; otherwise 0 is stored directly instead of going through a hex default like the
        // colours above.
        String blockTouchBackgroundColour = rootObject.optString("blockTouchBackgroundColour");
        settings.blockTouchBackgroundColour = !TextUtils.isEmpty(blockTouchBackgroundColour) ? IStylingManager.colorHexStringToColorInt(blockTouchBackgroundColour) : 0;

        // The overflow header uses the same item format as menu entries; a result that is not a
        // PSConfigItem leaves the field unset.
        JSONObject jsonOverflowHeader = rootObject.optJSONObject("overflowHeader");
        if(jsonOverflowHeader != null)
        {
            Object result = getParserManager().parse(new ConfigItemParser(), jsonOverflowHeader, null);
            if(result instanceof PSConfigItem)
            {
                settings.overflowHeader = (PSConfigItem)result;
            }
        }

        return settings;
    }

}
