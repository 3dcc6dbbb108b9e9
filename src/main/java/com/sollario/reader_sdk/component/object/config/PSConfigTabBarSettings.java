/*
 * Holds three int colours, for tab text, selected tab text and the hairline, as public fields.
 */
package com.sollario.reader_sdk.component.object.config;

public class PSConfigTabBarSettings {
    public int mTabTextColor;
    public int mSelectedTabTextColor;
    public int mHairlineColor;
}
