/*
 * Adds reader-specific flags and values to the common view settings.
 */
package com.sollario.reader_sdk.component.object.config;

public class PSConfigGenericReaderSettings extends PSConfigGenericViewSettings {
    public boolean showSearchSuggestions;
    public boolean showPrevNextBtns;
    public boolean pageBrowserOnLaunch;
    public boolean broadsheet;
    /**
     * Starts true, so the nav bar is shown at launch unless the config sets it to false.
     */
    public boolean displayNavBarOnLaunch = true;
    public boolean dpsOnLaunch;
    public boolean navbarOverlayMode;
    public boolean alwaysShowTutorial;
    /**
     * This String field hides the superclass's int backgroundColor; the static type of the
     * reference decides which one is read.
     */
    public String backgroundColor;
    public boolean showTutorial;
    public String uniqueId;
    public int autoHideNavBars = -999;
    public boolean magazineMode;
}
