/*
 * A menu made of an item list, settings, and header and footer bars. getCachableImages
 * concatenates the image URLs of those four parts, and PSConfigFloatingMenu extends it with one
 * extra item.
 */
package com.sollario.reader_sdk.component.object.config;

import java.util.ArrayList;

public class PSConfigMenu {
    public PSConfigMenuItems getItems() {
        return items;
    }

    public void setItems(PSConfigMenuItems items) {
        this.items = items;
    }

    public PSConfigMenuSettings getSettings() {
        return settings;
    }

    public void setSettings(PSConfigMenuSettings settings) {
        this.settings = settings;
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

    public PSConfigMenuItems items;
    public PSConfigMenuSettings settings;
    public PSConfigNavigationBar header;
    public PSConfigNavigationBar footer;

    /**
     * Order is items, settings, header, footer, and null parts or null lists are skipped. The
     * result is never null: with nothing set it is an empty list. There is no catch here, so an
     * exception from a part propagates to the caller; PSConfigGenericView catches it.
     */
    public ArrayList<String> getCachableImages() {
        ArrayList<String> urls = new ArrayList<>();

        if (getItems() != null) {
            ArrayList<String> itemsUrls = getItems().getCachableImages();
            if (itemsUrls != null) {
                urls.addAll(itemsUrls);
            }
        }

        if (getSettings() != null) {
            ArrayList<String> itemsUrls = getSettings().getCachableImages();
            if (itemsUrls != null) {
                urls.addAll(itemsUrls);
            }
        }

        if (getHeader() != null) {
            ArrayList<String> itemsUrls = getHeader().getCachableImages();
            if (itemsUrls != null) {
                urls.addAll(itemsUrls);
            }
        }

        if (getFooter() != null) {
            ArrayList<String> itemsUrls = getFooter().getCachableImages();
            if (itemsUrls != null) {
                urls.addAll(itemsUrls);
            }
        }

        urls.trimToSize();
        return urls;
    }
}
