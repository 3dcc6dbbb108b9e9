/*
 * Shared parsing path for config screens. parse asks the subclass for an empty result through
 * getResult, then fills its settings, menu, floating menu, header and footer from the matching
 * optional JSON objects. The subclass handles settings through parseSettings, and the other
 * sections go to dedicated parsers run through mParserManager. Each section helper catches its own
 * errors and returns null, so one bad section does not stop the others from being read.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericView;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.parser.BasicParser;

import org.json.JSONObject;

public abstract class ConfigBasicParser<T extends PSConfigGenericView, S extends PSConfigGenericViewSettings>
        extends BasicParser<T>
{
    @Override
    public T parse(Object aData)
    {
        super.parse(aData);

        try
        {
            // getResult must return a fresh instance; any section whose key is absent keeps
            // whatever value that instance starts with.
            mResult = getResult();

            JSONObject settingsObj = mRootJson.optJSONObject("settings");
            if(settingsObj != null)
            {
                mResult.settings = parseSettings(settingsObj);
            }

            JSONObject menuObj = mRootJson.optJSONObject("menu");
            if(menuObj != null)
            {
                mResult.menu = parseMenu(menuObj);
            }

            JSONObject fabObj = mRootJson.optJSONObject("floatingMenu");
            if(fabObj != null)
            {
                mResult.floatingMenu = parseFloatingMenu(fabObj);
            }

            // The JSON key is "navigationBar" but it fills the header field; header and footer
            // both go through parseToolbar and ConfigNavigationBarParser.
            JSONObject navbarObj = mRootJson.optJSONObject("navigationBar");
            if(navbarObj != null)
            {
                mResult.header = parseToolbar(navbarObj);
            }

            JSONObject footerObj = mRootJson.optJSONObject("footer");
            if(footerObj != null)
            {
                mResult.footer = parseToolbar(footerObj);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return mResult;
    }

    /**
     * Supplies the concrete object that parse fills; it is called once per parse call, before any
     * section is read.
     */
    protected abstract T getResult();

    protected abstract S parseSettings(JSONObject aData);

    public PSConfigMenu parseMenu(JSONObject aData)
    {
        if (aData != null)
        {
            try
            {
                // A new ConfigMenuParser is made on each call; the instanceof check turns a null
                // or unexpected result into a null return, the same as a thrown exception.
                Object result = mParserManager.parse(new ConfigMenuParser(), aData, null);
                if (result instanceof PSConfigMenu)
                    return (PSConfigMenu) result;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }


    public PSConfigFloatingMenu parseFloatingMenu(JSONObject aData)
    {

        if (aData != null)
        {
            try
            {
                Object result = mParserManager.parse(new ConfigFloatingMenuParser(), aData, null);
                if (result instanceof PSConfigFloatingMenu)
                    return (PSConfigFloatingMenu) result;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        return null;
    }

    public PSConfigNavigationBar parseToolbar(JSONObject aData)
    {
        if (aData != null)
        {
            try
            {
                Object result = mParserManager.parse(new ConfigNavigationBarParser(), aData, null);
                if (result instanceof PSConfigNavigationBar)
                    return (PSConfigNavigationBar) result;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }
}
