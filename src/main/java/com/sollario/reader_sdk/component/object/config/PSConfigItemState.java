/*
 * Holds the look and behaviour settings of one configurable item, such as colours, font, margins,
 * label, url and action, plus separate phone and tablet orientation rules. isEnabled and
 * hasDisplayChanged both use DeviceUtils.isPhone to choose which orientation rule applies, then
 * compare it with the orientation in the current resource configuration.
 * getDisplayOrientationOption turns a text value into one of those rules. The copy constructor,
 * clone and equals each list every field by hand, so a new field has to be added to all three.
 */
package com.sollario.reader_sdk.component.object.config;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.sollario.utilities.DeviceUtils;

import java.util.Objects;

public class PSConfigItemState {

    public enum ITEM_STATE {
        DEFAULT,
        ACTIVE,
        INACTIVE,
        REMOVED
    }

    /**
     * Only clickable gets the initial true here; enabled starts false, so a new item reports
     * disabled until enabled is set.
     */
    public boolean enabled, clickable = true;
    public String url;
    public int tintColor;
    public int textColor;
    public int backgroundColor = -999;
    public int fontSize = -1;
    public int fontStyle = Typeface.NORMAL;
    public int heightPercentage = -1;

    public String mTextAlignment;

    public enum DisplayOrientationOption {
        BOTH,
        NEITHER,
        LANDSCAPEONLY,
        PORTRAITONLY
    }

    public boolean isSquare;
    public String label, font;
    public boolean overflow, hidden;
    /**
     * Both rules start at BOTH, so orientation cannot hide an item until one of them is changed.
     */
    public DisplayOrientationOption tabletDOO = DisplayOrientationOption.BOTH;
    public DisplayOrientationOption phoneDOO = DisplayOrientationOption.BOTH;
    public PSConfigAction action;
    public int priority = -1;
    public int size  = -1;
    public int minWidth  = -1;
    public int mMarginLeft = 0, mMarginRight = 0, mMarginTop = 0, mMarginBottom = 0;

    public PSConfigItemState() {
    }

    /**
     * The action reference is shared with the source rather than duplicated as clone does, so
     * changing the action through one object also changes it for the other; a null argument
     * throws.
     */
    public PSConfigItemState(PSConfigItemState itemState) {
        enabled = itemState.enabled;
        url = itemState.url;
        tintColor = itemState.tintColor;
        textColor = itemState.textColor;
        backgroundColor = itemState.backgroundColor;
        heightPercentage = itemState.heightPercentage;
        isSquare = itemState.isSquare;
        label = itemState.label;
        font = itemState.font;
        fontSize = itemState.fontSize;
        fontStyle = itemState.fontStyle;
        priority = itemState.priority;
        overflow = itemState.overflow;
        hidden = itemState.hidden;
        clickable = itemState.clickable;
        tabletDOO = itemState.tabletDOO;
        phoneDOO = itemState.phoneDOO;
        action = itemState.action;
        size = itemState.size;
        minWidth = itemState.minWidth;
        mTextAlignment = itemState.mTextAlignment;
        mMarginLeft = itemState.mMarginLeft;
        mMarginRight = itemState.mMarginRight;
        mMarginTop = itemState.mMarginTop;
        mMarginBottom = itemState.mMarginBottom;
    }

    /**
     * The enabled flag only decides the result after the orientation rule for this device type has
     * passed.
     */
    public boolean isEnabled(Context context) {
        Configuration config = context.getResources().getConfiguration();

        // The tablet rule is the default and is replaced only when the device counts as a phone.
        PSConfigItemState.DisplayOrientationOption displayOrientationOption = tabletDOO;
        if (DeviceUtils.isPhone(context)) {
            displayOrientationOption = phoneDOO;
        }

        // The test is "not landscape" rather than "is portrait", so an undefined orientation fails
        // both single-orientation rules. For example, a phone in portrait with phoneDOO set to
        // LANDSCAPEONLY returns false whatever enabled holds.
        if (!(config.orientation == Configuration.ORIENTATION_LANDSCAPE) && displayOrientationOption == PSConfigItemState.DisplayOrientationOption.LANDSCAPEONLY) {
            return false;
        } else if (!(config.orientation == Configuration.ORIENTATION_PORTRAIT) && displayOrientationOption == PSConfigItemState.DisplayOrientationOption.PORTRAITONLY) {
            return false;
        } else if (displayOrientationOption == PSConfigItemState.DisplayOrientationOption.NEITHER) {
            return false;
        } else {
            // Reached for BOTH, or when a single-orientation rule matches the current orientation.
            return enabled;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        try {
            // Comparing exact classes means an instance of a subclass never equals a plain
            // PSConfigItemState.
            if (this.getClass() != o.getClass()) return false;

            final PSConfigItemState state = (PSConfigItemState) o;

            // Objects.equals boxes the primitive fields, and the null-safe form lets string fields
            // and action be null on both sides; action itself is compared through its own equals.
            return java.util.Objects.equals(state.action, this.action) &&
                    java.util.Objects.equals(state.backgroundColor, backgroundColor) &&
                    java.util.Objects.equals(state.enabled, enabled) &&
                    java.util.Objects.equals(state.font, font) &&
                    java.util.Objects.equals(state.fontSize, fontSize) &&
                    java.util.Objects.equals(state.fontStyle, fontStyle) &&
                    java.util.Objects.equals(state.heightPercentage, heightPercentage) &&
                    java.util.Objects.equals(state.isSquare, isSquare) &&
                    java.util.Objects.equals(state.label, label) &&
                    java.util.Objects.equals(state.overflow, overflow) &&
                    java.util.Objects.equals(state.hidden, hidden) &&
                    java.util.Objects.equals(state.clickable, clickable) &&
                    java.util.Objects.equals(state.tabletDOO, tabletDOO) &&
                    java.util.Objects.equals(state.phoneDOO, phoneDOO) &&
                    java.util.Objects.equals(state.priority, priority) &&
                    java.util.Objects.equals(state.size, size) &&
                    java.util.Objects.equals(state.minWidth, minWidth) &&
                    java.util.Objects.equals(state.textColor, textColor) &&
                    java.util.Objects.equals(state.tintColor, tintColor) &&
                    java.util.Objects.equals(state.url, url) &&
                    java.util.Objects.equals(state.mTextAlignment, mTextAlignment) &&
                    java.util.Objects.equals(state.mMarginLeft, mMarginLeft) &&
                    java.util.Objects.equals(state.mMarginRight, mMarginRight) &&
                    java.util.Objects.equals(state.mMarginTop, mMarginTop) &&
                    java.util.Objects.equals(state.mMarginBottom, mMarginBottom);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only if the comparison above throws, and then falls back to the identity test
        // from Object.
        return super.equals(o);
    }

    @Override
    public PSConfigItemState clone() {
        try {
            PSConfigItemState clone = new PSConfigItemState();
            clone.action = action != null ? action.clone() : null;
            clone.backgroundColor = backgroundColor;
            clone.enabled = enabled;
            clone.font = font;
            clone.fontSize = fontSize;
            clone.fontStyle = fontStyle;
            clone.heightPercentage = heightPercentage;
            clone.isSquare = isSquare;
            clone.label = label;
            clone.overflow = overflow;
            clone.hidden = hidden;
            clone.clickable = clickable;
            clone.tabletDOO = tabletDOO;
            clone.phoneDOO = phoneDOO;
            clone.priority = priority;
            clone.size = size;
            clone.minWidth = minWidth;
            clone.textColor = textColor;
            clone.tintColor = tintColor;
            clone.url = url;
            clone.mTextAlignment = mTextAlignment;
            clone.mMarginLeft = mMarginLeft;
            clone.mMarginRight = mMarginRight;
            clone.mMarginTop = mMarginTop;
            clone.mMarginBottom = mMarginBottom;

            return clone;
        } catch (Exception ex) { ex.printStackTrace(); }
        // Null comes back only when something in the try block throws, such as action.clone, so
        // callers may receive null.
        return null;
    }

    /**
     * Matching ignores case, so "PortraitOnly" gives PORTRAITONLY. Null, empty text and any other
     * word, such as "landscape", all give BOTH.
     */
    public static DisplayOrientationOption getDisplayOrientationOption(String rawString) {
        try {
            if (!TextUtils.isEmpty(rawString)) {
                if (rawString.equalsIgnoreCase("neither")) {
                    return PSConfigItemState.DisplayOrientationOption.NEITHER;
                } else if (rawString.equalsIgnoreCase("portraitonly")) {
                    return PSConfigItemState.DisplayOrientationOption.PORTRAITONLY;
                } else if (rawString.equalsIgnoreCase("landscapeonly")) {
                    return PSConfigItemState.DisplayOrientationOption.LANDSCAPEONLY;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return PSConfigItemState.DisplayOrientationOption.BOTH;
    }

    /**
     * The result is true only when the current orientation differs from the one passed in and the
     * item is limited to a single orientation. For example, if the value passed was portrait and
     * the device is now in landscape, a tablet item with PORTRAITONLY gives true. BOTH and NEITHER
     * give false because an orientation change cannot alter their visibility.
     */
    public static boolean hasDisplayChanged(Context context, int orientation, PSConfigItemState itemState) {
        try {
            int currentOrientation = context.getResources().getConfiguration().orientation;

            if (currentOrientation != orientation) {
                PSConfigItemState.DisplayOrientationOption displayOrientationOption = itemState.tabletDOO;
                if (DeviceUtils.isPhone(context)) {
                    displayOrientationOption = itemState.phoneDOO;
                }

                if (displayOrientationOption == PSConfigItemState.DisplayOrientationOption.LANDSCAPEONLY ||
                        displayOrientationOption == PSConfigItemState.DisplayOrientationOption.PORTRAITONLY) {
                    return true;
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a null itemState, is logged and reported as no change.
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the url field as it is, which may be null.
     */
    public String getCachableImage() {
        return url;
    }
}
