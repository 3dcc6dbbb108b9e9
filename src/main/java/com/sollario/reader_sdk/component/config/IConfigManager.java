/*
 * Declares the configuration accessors reader components call: the whole PSConfig, its reader and
 * article sections with their settings, navigation bars, footer, floating menus and menu, plus
 * settable flags for right-to-left, magazine mode, navbar overlay, nav bar auto-hide and
 * screenshots. EditionState reaches an implementation through ReaderManager to fetch the reader
 * nav bar items and the menu when its callers pass none.
 */
package com.sollario.reader_sdk.component.config;

import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;

import java.util.List;

public interface IConfigManager {

    PSConfig getConfig();

    void setConfig(PSConfig mConfig);

    PSConfigGenericReader getReader();

    PSConfigGenericReaderSettings getReaderSettings();

    String getReaderBackgroundColor();

    PSConfigFloatingMenu getReaderFloatingMenu();

    PSConfigNavigationBar getReaderFooter();



    String getUniqueId();

    boolean isRightToLeft();

    void setIsRightToLeft(boolean isRightToLeft);

    boolean getReaderMagazineMode();

    void setReaderMagazineMode(boolean readerMagazineMode);
    void setReaderAutoHideNavBars(int autoHide);
    int getReaderAutoHideNavBars();

    boolean getReaderNavbarOverlayMode();

    void setReaderNavbarOverlayMode(boolean readerNavbarOverlayMode);

    PSConfigNavigationBar getReaderNavBarConfig();

    /**
     * EditionState's short updateNavBarStates uses this list set for both the reader bar and the
     * footer arrays.
     */
    PSConfigNavigationBarItems getReaderNavBarItems();

    PSConfigNavigationBar getArticleNavBarConfig();

    PSConfigNavigationBarItems getArticleNavBarItems();

    PSConfigGenericReader getArticles();

    PSConfigNavigationBar getArticlesNavigationBar();

    PSConfigGenericReaderSettings getArticleSettings();

    PSConfigFloatingMenu getArticlesFloatingMenu();

    /**
     * EditionState's short updateMenuStates reads this result's items field directly, so a null
     * return there throws.
     */
    PSConfigMenu getMenu();

    List<PSConfigItem> getMenuItems();

    PSConfigItemState getDefaultConfigItemState();

    /**
     * Holds the per-index item states for the reader bar, footer and menu that the views consult.
     */
    EditionState getEditionState();

    void setDefaultConfigItemState(PSConfigItemState psConfigItemState);

    boolean allowScreenshots();

    void setAllowScreenshots(boolean allowScreenshots);

    boolean shouldShowSearchSuggestions();
}
