/*
 * Builds a PSConfigItemState from a JSON object, starting from a clone of mDefault when one is
 * set, else from a new state, and overwriting only the fields the JSON supplies. Hex color strings
 * become ints through IStylingManager, and font style names map to Typeface constants. A nested
 * "action" object goes to ConfigActionParser through the parser manager. Margins are scaled by
 * screen density. Any exception is printed and mResult is returned as it stands at that point.
 */
package com.sollario.reader_sdk.component.parser.config;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.object.config.PSConfigAction;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.IParserManager;
import com.sollario.reader_sdk.component.styling.IStylingManager;
import com.sollario.utilities.DeviceUtils;

import org.json.JSONObject;

public class ConfigItemStateParser extends BasicParser<PSConfigItemState>
{
    @Override
    public PSConfigItemState parse(Object aData)
    {
        // The base call runs before any read of mRootJson below.
        super.parse(aData);

        try
        {
            IParserManager parserManager = getParserManager();

            //START FROM A CLONE OF THE DEFAULT STATE, IF ANY

            if (mDefault != null)
            {
                // The overrides below are written to the clone, not to mDefault itself, and every
                // field the JSON omits keeps the default's value.
                mResult = mDefault.clone();
            }
            else
            {
                mResult = new PSConfigItemState();
            }

            // The has() check leaves the inherited value alone when the key is absent; the true
            // fallback applies only when the value is present but not a boolean.
            if(mRootJson.has("enabled"))
                mResult.enabled = mRootJson.optBoolean("enabled", true);

            if(mRootJson.has("phoneDOO"))
            {
                String phoneDOO = mRootJson.optString("phoneDOO", "");
                mResult.phoneDOO = PSConfigItemState.getDisplayOrientationOption(phoneDOO);
            }

            if(mRootJson.has("tabletDOO"))
            {
                String tabletDOO = mRootJson.optString("tabletDOO", "");
                mResult.tabletDOO = PSConfigItemState.getDisplayOrientationOption(tabletDOO);
            }


            //LOGO URL
            String logoURL = mRootJson.optString("logoURL", "");
            // A missing key and an empty string are treated alike, so the JSON cannot clear an
            // inherited URL to empty.
            if (!TextUtils.isEmpty(logoURL))
                mResult.url = logoURL;

            //LOGO TINT COLOR
            String tintColor = mRootJson.optString("tintColor", "");
            if (!TextUtils.isEmpty(tintColor))
                mResult.tintColor = IStylingManager.colorHexStringToColorIntOrInvalid(tintColor);

            //TEXT COLOR
            String textColor = mRootJson.optString("textColor", "");
            if (!TextUtils.isEmpty(textColor))
                mResult.textColor = IStylingManager.colorHexStringToColorIntOrInvalid(textColor);

            //BACKGROUND COLOR
            int clearResult = IStylingManager.colorHexStringToColorIntOrInvalid("#00000000");
            String bkgColor = mRootJson.optString("backgroundColor", "");
            // An empty or missing backgroundColor keeps the inherited color, unless the state
            // still holds -999, which is replaced with fully transparent "#00000000".
            if (!TextUtils.isEmpty(bkgColor))
                mResult.backgroundColor = IStylingManager.colorHexStringToColorIntOrInvalid(bkgColor);
            else if(mResult.backgroundColor == -999)
                mResult.backgroundColor = clearResult;

            int heightPercent = mRootJson.optInt("heightPercent", -1);
            // -1 marks the key as absent, so an explicit -1 in the JSON also leaves the inherited
            // value; fontSize, priority, size and minWidth follow the same rule.
            if(heightPercent != -1)
                mResult.heightPercentage = heightPercent;

            if(mRootJson.has("isSquare"))
                mResult.isSquare = mRootJson.optBoolean("isSquare", false);

             String label = mRootJson.optString("label", "");
			if(!TextUtils.isEmpty(label))
				mResult.label = label;

            String font = mRootJson.optString("font", "");
            if (!TextUtils.isEmpty(font))
                mResult.font = font;

            int fontSize = mRootJson.optInt("fontSize", -1);
            if(fontSize != -1)
                mResult.fontSize = fontSize;

            if(mRootJson.has("fontStyle"))
            {
                String fontStyle = mRootJson.optString("fontStyle", "normal");
                // The match ignores case, so "BoldItalic" gives BOLD_ITALIC, and an unrecognised
                // name such as "heavy" falls back to NORMAL.
                int result = Typeface.NORMAL;
                if(fontStyle.equalsIgnoreCase("italic"))
                    result = Typeface.ITALIC;
                else if(fontStyle.equalsIgnoreCase("bold"))
                    result = Typeface.BOLD;
                else if(fontStyle.equalsIgnoreCase("bolditalic"))
                    result = Typeface.BOLD_ITALIC;
                mResult.fontStyle = result;
            }

            int priority = mRootJson.optInt("priority", -1);
			if(priority != -1)
                mResult.priority = priority;

            if(mRootJson.has("overflow"))
                mResult.overflow = mRootJson.optBoolean("overflow", false);

            if(mRootJson.has("hidden"))
                mResult.hidden = mRootJson.optBoolean("hidden", false);

            if(mRootJson.has("clickable"))
                mResult.clickable = mRootJson.optBoolean("clickable", true);

			int size = mRootJson.optInt("size", -1);
			if(size != -1)
                mResult.size = size;

			int minWidth = mRootJson.optInt("minWidth", -1);
			if(minWidth != -1)
                mResult.minWidth = minWidth;

            // ACTION
            JSONObject actionObj = mRootJson.optJSONObject("action");
            if (actionObj != null)
            {
                Object action = parserManager.parse(new ConfigActionParser(), actionObj, null);
                // The instanceof test leaves any inherited action in place when the sub-parser
                // returns null or another type.
                if (action instanceof PSConfigAction)
                    mResult.action = (PSConfigAction) action;
            }

            // With no fallback given, optString returns an empty string for a missing key, which
            // the isEmpty check skips.
            String textAlignment = mRootJson.optString("textAlign");
            if (!TextUtils.isEmpty(textAlignment))
                mResult.mTextAlignment = textAlignment;


            JSONObject marginObj = mRootJson.optJSONObject("margin");

            // Margin values are multiplied by this scale and rounded: a margin of 8 at density 2.0
            // gives 16, and 5 at 0.75 gives 3.75, which rounds to 4.
            float screenDensity = DeviceUtils.getScreenDensityScale(mReaderManager.getApplicationContext());
            int defaultMargin = mReaderManager.getApplicationContext().getResources().getInteger(R.integer.itemConfig_defaultMargin);


            if (marginObj != null)
            {
                // A single "margin" key sets all four sides and takes precedence over the per-side
                // keys.
                if(marginObj.has("margin"))
                {
                    int margin = Math.round(marginObj.optInt("margin", defaultMargin) * screenDensity);
                    mResult.mMarginLeft = margin;
                    mResult.mMarginRight = margin;
                    mResult.mMarginTop = margin;
                    mResult.mMarginBottom = margin;
                }
                else
                {
                    // Each side missing from the object falls back to the resource default margin,
                    // scaled by density.
                    mResult.mMarginLeft =  Math.round(marginObj.optInt("marginLeft", defaultMargin) * screenDensity);
                    mResult.mMarginRight =  Math.round(marginObj.optInt("marginRight", defaultMargin) * screenDensity);
                    mResult.mMarginTop =  Math.round(marginObj.optInt("marginTop", defaultMargin) * screenDensity);
                    mResult.mMarginBottom =  Math.round(marginObj.optInt("marginBottom", defaultMargin) * screenDensity);
                }
            }
            else
            {
                // With no margin object, all four sides are reset to the scaled default,
                // overwriting any margins cloned from mDefault.
                int margin = Math.round(defaultMargin * screenDensity);
                mResult.mMarginLeft = margin;
                mResult.mMarginRight = margin;
                mResult.mMarginTop = margin;
                mResult.mMarginBottom = margin;
            }
        }
        catch (Exception e)
        {
            // Parsing stops at the first exception, so fields after the failing step keep their
            // cloned or initial values.
            e.printStackTrace();
        }

        return mResult;
    }
}
