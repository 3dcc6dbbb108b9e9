/*
 * Bookmarks screen that reuses the inherited container behaviour but supplies its own layout and
 * reads header, footer and view settings from the bookmarks section of the configuration.
 */
package com.sollario.psreadersdk.activity.bookmarks;

import com.sollario.psreadersdk.R;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;

public class PSBookmarksContainerActivity extends BookmarksContainerActivity {

    @Override
    public int getLayout() {
        return R.layout.psbookmarks_container_activity;
    }

    @Override
    protected PSConfigNavigationBar getConfigNavBar() {
        // Each config getter reads the same bookmarks section, so subclasses override all three to
        // switch sections together.
        return getConfig().getBookmarks().getHeader();
    }

    @Override
    protected PSConfigNavigationBar getConfigFooterNavBar() {
        return getConfig().getBookmarks().getFooter();
    }

    @Override
    protected PSConfigGenericViewSettings getConfigSettings() {
        return getConfig().getBookmarks().getSettings();
    }
}
