/*
 * Generic-view variant of the shared config parser. getResult supplies a PSConfigGenericView.
 * parseSettings reads the settings object directly instead of using a separate parser, converting
 * each colour string to an int through IStylingManager.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.component.object.config.PSConfigGenericView;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.styling.IStylingManager;

import org.json.JSONObject;

public class ConfigGenericViewParser extends ConfigBasicParser<PSConfigGenericView, PSConfigGenericViewSettings>
{
    @Override
    protected PSConfigGenericView getResult()
    {
        return new PSConfigGenericView();
    }

    @Override
    public PSConfigGenericViewSettings parseSettings(JSONObject aData)
    {
        if (aData != null)
        {
            try
            {
                PSConfigGenericViewSettings settings = new PSConfigGenericViewSettings();

                // Missing keys fall back to false for exists and to 0 for columns and
                // bkgCornerRadius.
                settings.exists = aData.optBoolean("exists");
                settings.columns = aData.optInt("columns");
                settings.bkgCornerRadius = aData.optInt("bkgCornerRadius", 0);

                // An absent colour key passes an empty string to the converter, so the field gets
                // whatever the converter returns for that input.
                settings.textColor = IStylingManager.colorHexStringToColorIntOrInvalid(aData.optString("textColor", ""));
                settings.backgroundColor = IStylingManager.colorHexStringToColorIntOrInvalid(aData.optString(
                        "backgroundColor",
                        ""));
                settings.buttonColor = IStylingManager.colorHexStringToColorIntOrInvalid(aData.optString("buttonColor",
                        ""));
                settings.buttonTextColor = IStylingManager.colorHexStringToColorIntOrInvalid(aData.optString(
                        "buttonTextColor",
                        ""));
                // The JSON key is spelled "selectionColor" while the field is selectionColour.
                settings.selectionColour = IStylingManager.colorHexStringToColorIntOrInvalid(aData.optString(
                        "selectionColor",
                        ""));

                return settings;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        // Null input, or any error while reading, gives null.
        return null;
    }
}
