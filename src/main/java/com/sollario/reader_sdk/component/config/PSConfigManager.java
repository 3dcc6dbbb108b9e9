/*
 * Holds one reader configuration object and answers lookups on it, handing back fallback objects
 * or values when parts of it are absent. setConfig stores a new configuration and then fills in
 * every unset field of each item state in the reader header, menu and floating menu lists. It
 * fills the DEFAULT state first from the configuration's own defaults, then from
 * mDefaultConfigItemState, and then fills the item's other states from that completed DEFAULT.
 * Because this fill runs only inside setConfig, setDefaultConfigItemState must be called before
 * setConfig to affect it. Some getters create mConfig lazily through getConfig, while others test
 * mConfig directly and return a throwaway object or false.
 */
package com.sollario.reader_sdk.component.config;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigDefaults;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState.ITEM_STATE;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PSConfigManager implements IConfigManager {
    private static final String TAG = "PS_" + PSConfigManager.class.getSimpleName();

    /**
     * SDK-level fallback that tryFixStates applies last. It is read only while setConfig runs, so
     * replacing it afterwards leaves states that were already filled unchanged.
     */
    private PSConfigItemState mDefaultConfigItemState = new PSConfigItemState();

    /**
     * Stays null until setConfig, getConfig, setIsRightToLeft or setAllowScreenshots assigns it;
     * getters that read it directly treat null as "no configuration".
     */
    private PSConfig mConfig;
    private EditionState mEditionState = new EditionState();

    public PSConfig getConfig() {
        if (mConfig == null) {
            mConfig = new PSConfig();
        }
        return mConfig;
    }

    /**
     * A null argument is ignored and the previous configuration is kept. The item states in the
     * passed object are completed in place.
     */
    public void setConfig(PSConfig mConfig) {
        if (mConfig != null) {
            this.mConfig = mConfig;

            // Stays null when the configuration has no defaults block, in which case tryFixStates
            // skips that layer and uses only the SDK defaults.
            PSConfigDefaults defaultsPreference = null;
            if (this.mConfig.defaults != null) {
                defaultsPreference = this.mConfig.defaults;
            }

            // The left, middle and right header lists are each filled independently, and any one
            // of them may be absent.
            if (this.mConfig.reader != null && this.mConfig.reader.header != null && this.mConfig.reader.header.items != null) {
                if (this.mConfig.reader.header.items.left != null) {
                    tryFixStates(this.mConfig.reader.header.items.left, defaultsPreference);
                }

                if (this.mConfig.reader.header.items.middle != null) {
                    tryFixStates(this.mConfig.reader.header.items.middle, defaultsPreference);
                }
                if (this.mConfig.reader.header.items.right != null) {
                    tryFixStates(this.mConfig.reader.header.items.right, defaultsPreference);
                }
            }

            if (this.mConfig.reader != null && this.mConfig.reader.menu != null && this.mConfig.reader.menu.items != null && this.mConfig.reader.menu.items.items != null) {
                tryFixStates(this.mConfig.reader.menu.items.items, defaultsPreference);
            }

            if (this.mConfig.reader != null && this.mConfig.reader.floatingMenu != null && this.mConfig.reader.floatingMenu.items != null && this.mConfig.reader.floatingMenu.items.items != null) {
                tryFixStates(this.mConfig.reader.floatingMenu.items.items, defaultsPreference);
            }
        }
    }

    /**
     * Goes through getConfig, so an empty configuration is created if none exists. The fallback
     * reader is not stored on the configuration, so each call made without a reader gets a new
     * one.
     */
    public PSConfigGenericReader getReader() {
        PSConfig config = getConfig();

        if (config != null) {
            if (config.reader != null)
                return config.reader;
        }
        return new PSConfigGenericReader();
    }

    public PSConfigGenericReaderSettings getReaderSettings() {
        PSConfigGenericReader reader = getReader();
        try {
            if (reader.settings == null) {
                reader.settings = new PSConfigGenericReaderSettings();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return (PSConfigGenericReaderSettings) reader.settings;
    }

    /**
     * Color.parseColor serves only as a validator. If it throws, for example for a null or
     * malformed string such as "banana", "#000000" is returned; a valid string such as "#FF0000"
     * is returned unchanged.
     */
    public String getReaderBackgroundColor() {
        String backgroundColor  = "#000000"; //Absolute default

        try
        {
            PSConfigGenericReaderSettings oSettings = getReaderSettings();
            Color.parseColor(oSettings.backgroundColor);
            backgroundColor = oSettings.backgroundColor;

        } catch(Exception ex)
        {
            Log.e(TAG, "getReaderBackgroundColor: invalid color - reader background, defaulting to " + backgroundColor);
        }
        return backgroundColor;
    }

    public PSConfigFloatingMenu getReaderFloatingMenu() {
        PSConfigGenericReader oReader = getReader();
        if (oReader != null) {
            return oReader.getFloatingMenu();
        }
        return new PSConfigFloatingMenu();
    }

    public PSConfigNavigationBar getReaderFooter() {
        PSConfigGenericReader reader = getReader();

        if (reader != null) {
            return reader.getFooter();
        }

        return new PSConfigNavigationBar();
    }

    /**
     * The reader's own uniqueId takes precedence over the one in its settings. Empty strings count
     * as unset, and null is returned when neither is set.
     */
    public String getUniqueId() {
        PSConfigGenericReader reader = getReader();

        if (reader != null) {
            String uniqueId = reader.uniqueId;
            if (!TextUtils.isEmpty(uniqueId)) {
                return uniqueId;
            }

            PSConfigGenericReaderSettings settings = reader.getSettings();
            if (settings != null && !TextUtils.isEmpty(settings.uniqueId)) {
                return settings.uniqueId;
            }
        }

        return null;
    }

    /**
     * Unlike getConfig, this does not create a configuration and reports false when none exists.
     */
    public boolean isRightToLeft() {
        if (mConfig != null) {
            return mConfig.isRightToLeft();
        }

        return false;
    }

    public void setIsRightToLeft(boolean isRightToLeft) {
        if (mConfig == null) {
            mConfig = new PSConfig();
        }
        mConfig.isRightToLeft = isRightToLeft;
    }

    /**
     * Reads through mConfig.getReader().getSettings() rather than getReaderSettings. If that chain
     * throws, the error is logged and false is returned.
     */
    public boolean getReaderMagazineMode() {
        boolean isMagazineMode = false;
        try {
            if (mConfig != null) {
                isMagazineMode = mConfig.getReader().getSettings().magazineMode;
            }
        } catch (Exception e) {
            logConfigError("reader magazine mode", String.valueOf(isMagazineMode));
            isMagazineMode = false;
        }
        return isMagazineMode;
    }

    public void setReaderMagazineMode(boolean isMagazineMode) {
        getReaderSettings().magazineMode = isMagazineMode;
    }

    public boolean getReaderNavbarOverlayMode() {
        boolean isNavBarOverlayMode = false;
        try {
            isNavBarOverlayMode = getReaderSettings().navbarOverlayMode;
        } catch (Exception e) {
            logConfigError("reader navbar overlay mode", String.valueOf(isNavBarOverlayMode));
            isNavBarOverlayMode = false;
        }
        return isNavBarOverlayMode;
    }

    public void setReaderAutoHideNavBars(int autoHideNavBarSec) {
        getReaderSettings().autoHideNavBars = autoHideNavBarSec;
    }

    /**
     * -999 serves as the result when reading the setting throws, so callers can tell a failed read
     * from a configured number of seconds.
     */
    public int getReaderAutoHideNavBars() {
        int autoHideNavBarSec = -999;
        try {
            autoHideNavBarSec = getReaderSettings().autoHideNavBars;
        } catch (Exception e) {
            logConfigError("reader navbar overlay mode", "false");
            autoHideNavBarSec = -999;
        }
        return autoHideNavBarSec;
    }

    public void setReaderNavbarOverlayMode(boolean readerNavbarOverlayMode) {
        getReaderSettings().navbarOverlayMode = readerNavbarOverlayMode;
    }

    /**
     * Returns null when a reader exists but has no header, which is why getReaderNavBarItems
     * checks for null.
     */
    public PSConfigNavigationBar getReaderNavBarConfig() {
        if (mConfig != null && mConfig.reader != null) {
            return mConfig.reader.header;
        } else {
            return new PSConfigNavigationBar();
        }
    }

    public void setAllowScreenshots(boolean allowScreenshots) {
        if (mConfig == null) {
            mConfig = new PSConfig();
        }
        mConfig.allowScreenshots = allowScreenshots;
    }

    /**
     * Reports false when no configuration exists, without creating one.
     */
    public boolean allowScreenshots() {
        if (mConfig != null) {
            return mConfig.allowScreenshots();
        }
        return false;
    }

    public PSConfigNavigationBarItems getReaderNavBarItems() {
        PSConfigNavigationBar oNavBar = getReaderNavBarConfig();
        

        if (oNavBar != null) {
            return oNavBar.items;
        } else {
            return new PSConfigNavigationBarItems();
        }
    }
    

    /**
     * getArticles can return null when the configuration has no articles section, so the null
     * branch here is reachable.
     */
    public PSConfigNavigationBar getArticleNavBarConfig() {
        PSConfigGenericReader oArticles = getArticles();
        if (oArticles != null) {
            return oArticles.header;
        } else {
            return new PSConfigNavigationBar();
        }
    }

    public PSConfigNavigationBarItems getArticleNavBarItems() {
        PSConfigNavigationBar oNavBar = getArticleNavBarConfig();


        if (oNavBar != null) {
            return oNavBar.items;
        } else {
            return new PSConfigNavigationBarItems();
        }
    }

    /**
     * Returns a new empty reader only when there is no configuration at all. When a configuration
     * exists but articles is unset, this returns null.
     */
    public PSConfigGenericReader getArticles() {
        if (mConfig != null) {
            return mConfig.articles;
        } else {
            return new PSConfigGenericReader();
        }
    }

    /**
     * A new settings object is returned, and not stored, when the articles section or its settings
     * are missing.
     */
    public PSConfigGenericReaderSettings getArticleSettings() {
        PSConfigGenericReader oArticles = getArticles();
        if (oArticles != null && oArticles.settings != null) {
            return oArticles.getSettings();
        }
        return new PSConfigGenericReaderSettings();
    }

    public PSConfigFloatingMenu getArticlesFloatingMenu() {
        PSConfigGenericReader oArticles = getArticles();
        if (oArticles != null) {
            return oArticles.floatingMenu;
        }
        return new PSConfigFloatingMenu();
    }

    /**
     * The fallback is a PSConfigFloatingMenu, which this return type accepts as a PSConfigMenu.
     * The result is null when a reader exists but has no menu.
     */
    public PSConfigMenu getMenu() {
        if (mConfig != null && mConfig.reader != null) {
            return mConfig.reader.menu;
        } else {
            return new PSConfigFloatingMenu();
        }
    }

    /**
     * Guards against a null menu and a null items holder, but still returns null when the inner
     * items list itself is unset.
     */
    public List<PSConfigItem> getMenuItems() {
        PSConfigMenu oMenu = getMenu();
        if (oMenu != null && oMenu.items != null) {
            return oMenu.items.items;
        }
        return new ArrayList<PSConfigItem>();
    }

    /**
     * Unlike getArticleNavBarConfig, this reads articles via mConfig.getArticles() and never
     * returns null, falling back to a new bar when the header is missing.
     */
    public PSConfigNavigationBar getArticlesNavigationBar() {
        if (mConfig != null) {
            PSConfigGenericReader oArticles = mConfig.getArticles();

            if (oArticles != null && oArticles.header != null) {
                return oArticles.header;
            }
        }
        return new PSConfigNavigationBar();
    }

    public PSConfigItemState getDefaultConfigItemState() {
        return mDefaultConfigItemState;
    }

    public void setDefaultConfigItemState(PSConfigItemState mDefaultConfigItemState) {
        this.mDefaultConfigItemState = mDefaultConfigItemState;
    }

    public EditionState getEditionState() {
        return mEditionState;
    }


    /**
     * Returns false unless the configuration, its reader and the reader settings all exist.
     */
    @Override
    public boolean shouldShowSearchSuggestions() {
        if (mConfig != null)
        {
            if (mConfig.getReader() != null)
            {
                if (mConfig.getReader().getSettings() != null)
                {
                    return mConfig.getReader().getSettings().showSearchSuggestions;
                }
            }
        }

        return false;
    }

    //Fills each unset field of state from defaultState
    private void fixState(PSConfigItemState state, PSConfigItemState defaultState) {
        if (state.backgroundColor == 0) {
            state.backgroundColor = defaultState.backgroundColor;
        }

        if (state.textColor == 0) {
            state.textColor = defaultState.textColor;
        }

        if (state.tintColor == 0) {
            state.tintColor = defaultState.tintColor;
        }

        if (state.font == null) {
            state.font = defaultState.font;
        }

        if (state.fontSize == -1) {
            state.fontSize = defaultState.fontSize;
        }

        if (state.fontStyle == -1) {
            state.fontStyle = defaultState.fontStyle;
        }

        if (state.priority == -1) {
            state.priority = defaultState.priority;
        }

        if (state.size == -1) {
            state.size = defaultState.size;
        }

        if (state.minWidth == -1) {
            state.minWidth = defaultState.minWidth;
        }

        if (state.heightPercentage == -1) {
            state.heightPercentage = defaultState.heightPercentage;
        }

        if (state.action == null) {
            state.action = defaultState.action;
        }

        if (state.url == null) {
            state.url = defaultState.url;
        }
    }

    /**
     * Because fixState fills only unset fields, the earlier layer wins. If DEFAULT has no
     * textColor, the configuration defaults supply X and the SDK defaults supply Y, DEFAULT ends
     * with X. A non-default state with fontSize -1 then inherits DEFAULT's final fontSize. Items
     * whose state map is null are skipped.
     */
    private void tryFixStates(List<PSConfigItem> processList, PSConfigDefaults defaultsPreference) {
        HashMap<ITEM_STATE, PSConfigItemState> stateHashMap;
        ITEM_STATE defaultItemState;
        PSConfigItemState defaultState, currentState;
        ArrayList<ITEM_STATE> remainingItemStates;

        for (PSConfigItem item : processList) {
            stateHashMap = item.getStates();
            if (stateHashMap != null) {
                defaultItemState = ITEM_STATE.DEFAULT;
                // The key list is copied before DEFAULT may be added to the map, and DEFAULT is
                // removed from it, so the final loop visits only the other states and never fills
                // DEFAULT from itself.
                remainingItemStates = new ArrayList<ITEM_STATE>(stateHashMap.keySet());
                remainingItemStates.remove(defaultItemState);

                defaultState = stateHashMap.get(defaultItemState);

                if (defaultState == null) {
                    defaultState = new PSConfigItemState();
                    // Putting the empty state into the map lets the layered defaults give the item
                    // a complete DEFAULT state, which the other states then inherit from.
                    stateHashMap.put(defaultItemState, defaultState); //In case no default set, add empty state
                }

                //If set, apply config defaults
                if (defaultsPreference != null && defaultsPreference.defaultsItemState != null) {
                    fixState(defaultState, defaultsPreference.defaultsItemState);
                }

                //Finally apply SDK defaults
                fixState(defaultState, getDefaultConfigItemState());

                //Now apply defaults from default
                for (ITEM_STATE state : remainingItemStates) {
                    // HashMap permits a null key, so a null entry from the key set is skipped
                    // rather than looked up.
                    if (state != null) {
                        currentState = stateHashMap.get(state);
                        if (currentState != null) {
                            fixState(currentState, defaultState);
                        }
                    }
                }
            }
        }
    }


    /**
     * Logs at error level in the form "Missing config - <key>: defaulting to <value>" under the
     * class tag.
     */
    private void logConfigError(String key, String defaultValue) {
        Log.e(TAG, "Missing config - " + key + ": defaulting to " + defaultValue);
    }

}
