/*
 * Fills a PSConfigGenericReaderSettings from flat JSON flags, using per-key defaults for anything
 * missing. It also sets the global Consts.isDebug flag when a "debug" value is present.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.util.Consts;

import org.json.JSONException;

public class ConfigGenericReaderSettingsParser extends BasicParser<PSConfigGenericReaderSettings>
{
    @Override
    public PSConfigGenericReaderSettings parse(Object aData)
    {
        super.parse(aData);

        try
        {
            mResult = new PSConfigGenericReaderSettings();

            mResult.uniqueId = mRootJson.optString("pubGuid");
            // Plain optBoolean calls give false for a missing or non-boolean key; the calls below
            // that pass true make those options on by default.
            mResult.exists = mRootJson.optBoolean("exists");
            mResult.dpsOnLaunch = mRootJson.optBoolean("dpsOnLaunch");
            mResult.broadsheet = mRootJson.optBoolean("broadsheet");
            mResult.magazineMode = mRootJson.optBoolean("magazineMode");

            mResult.navbarOverlayMode = mRootJson.optBoolean("navbarOverlayMode");
            // An absent or non-numeric "autoHideNavBars" becomes -999 rather than 0.
            mResult.autoHideNavBars = mRootJson.optInt("autoHideNavBars", -999);
            mResult.displayNavBarOnLaunch = mRootJson.optBoolean("displayNavBarOnLaunch", true);

            // A missing colour defaults to "#ffffff" and stays a string here, whereas
            // ConfigGenericViewParser converts its colours to ints.
            mResult.backgroundColor = mRootJson.optString("backgroundColor", "#ffffff");

            mResult.showSearchSuggestions = mRootJson.optBoolean("showSearchSuggestions");

            mResult.showTutorial = mRootJson.optBoolean("showTutorial");
            mResult.alwaysShowTutorial = mRootJson.optBoolean("alwaysShowTutorial");
            mResult.showPrevNextBtns = mRootJson.optBoolean("showPrevNextBtns", true);

            mResult.pageBrowserOnLaunch = mRootJson.optBoolean("pageBrowserOnLaunch", true);

            try
            {
                // getBoolean throws when "debug" is absent, and the empty catch then leaves the
                // previous global value in place; the flag is static and outlives this parse.
                Consts.isDebug = mRootJson.getBoolean("debug");
            }
            catch (JSONException e)
            {
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return mResult;
    }
}
