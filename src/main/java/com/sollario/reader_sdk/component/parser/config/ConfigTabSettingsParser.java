/*
 * Reads the hairline, selected-tab text and tab text colours from a JSON object into a
 * PSConfigTabBarSettings, for the "tabSettings" section handled by ConfigNavigationBarParser.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.component.object.config.PSConfigTabBarSettings;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.styling.IStylingManager;

public class ConfigTabSettingsParser extends BasicParser<PSConfigTabBarSettings> {

    @SuppressWarnings("UndefinedEquals")
    @Override
    public PSConfigTabBarSettings parse(Object rootObject)
    {
        //Part of BasicParser
        super.parse(rootObject);

        try {
            //START
            if(mRootJson != null)
            {
                mResult = new PSConfigTabBarSettings();

                // A missing key passes an empty string to the OrInvalid converter instead of a
                // fixed hex default; the JSON key is spelled "hairLineColor".
                mResult.mHairlineColor = IStylingManager.colorHexStringToColorIntOrInvalid(mRootJson.optString("hairLineColor", ""));
                mResult.mSelectedTabTextColor = IStylingManager.colorHexStringToColorIntOrInvalid(mRootJson.optString("selectedTabTextColor", ""));
                mResult.mTabTextColor = IStylingManager.colorHexStringToColorIntOrInvalid(mRootJson.optString("tabTextColor", ""));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mResult;
    }
}
