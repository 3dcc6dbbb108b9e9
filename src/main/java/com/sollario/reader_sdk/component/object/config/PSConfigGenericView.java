/*
 * Describes one screen: its menu, floating menu, header and footer bars, and its settings.
 * getCachableImages gathers image URLs from those four parts in that order. PSConfig calls it once
 * for each screen, and PSConfigGenericReader narrows the settings type.
 */
package com.sollario.reader_sdk.component.object.config;

import java.util.ArrayList;

public class PSConfigGenericView  {
    public PSConfigMenu getMenu() {
        return menu;
    }

    public void setMenu(PSConfigMenu menu) {
        this.menu = menu;
    }

    public PSConfigFloatingMenu getFloatingMenu() {
        return floatingMenu;
    }

    public void setFloatingMenu(PSConfigFloatingMenu floatingMenu) {
        this.floatingMenu = floatingMenu;
    }

    public PSConfigNavigationBar getFooter() {
        return footer;
    }

    public void setFooter(PSConfigNavigationBar footer) {
        this.footer = footer;
    }

    public PSConfigNavigationBar getHeader() {
        return header;
    }

    public void setHeader(PSConfigNavigationBar header) {
        this.header = header;
    }

    public PSConfigFloatingMenu floatingMenu;
    public PSConfigNavigationBar header;
    public PSConfigNavigationBar footer;
    /**
     * May hold a PSConfigGenericReaderSettings, which is what PSConfigGenericReader.getSettings
     * casts to.
     */
    public PSConfigGenericViewSettings settings;
    public PSConfigMenu menu;

    public PSConfigGenericViewSettings getSettings() {
        return settings;
    }

    public void setSettings(PSConfigGenericViewSettings settings) {
        this.settings = settings;
    }

    /**
     * Parts that are null, or that return a null list, are skipped. An exception from any part,
     * including one propagated unchecked by PSConfigMenu, discards what was collected and returns
     * null; PSConfig then treats that screen as adding nothing.
     */
    public ArrayList<String> getCachableImages() {
        try {
            ArrayList<String> urls = new ArrayList<>();
            if (getMenu() != null) {
                ArrayList<String> menuUrls = getMenu().getCachableImages();
                if (menuUrls != null) {
                    urls.addAll(menuUrls);
                }
            }

            // Goes through PSConfigFloatingMenu's override, so fab URLs follow the floating menu's
            // own.
            if (getFloatingMenu() != null) {
                ArrayList<String> floatingMenuUrls = getFloatingMenu().getCachableImages();
                if (floatingMenuUrls != null) {
                    urls.addAll(floatingMenuUrls);
                }
            }

            if (getHeader() != null) {
                ArrayList<String> headerUrls = getHeader().getCachableImages();
                if (headerUrls != null) {
                    urls.addAll(headerUrls);
                }
            }

            if (getFooter() != null) {
                ArrayList<String> footerUrls = getFooter().getCachableImages();
                if (footerUrls != null) {
                    urls.addAll(footerUrls);
                }
            }

            urls.trimToSize();
            return urls;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
