/*
 * A menu with one extra item, fab, whose state image URLs are appended after those of the menu
 * itself.
 */
package com.sollario.reader_sdk.component.object.config;

import java.util.ArrayList;

public class PSConfigFloatingMenu extends PSConfigMenu {
    public PSConfigItem getFab() {
        return fab;
    }

    public void setFab(PSConfigItem fab) {
        this.fab = fab;
    }

    public PSConfigItem fab;

    @Override
    public ArrayList<String> getCachableImages() {
        // Called outside the try, so an exception from the parent's collection reaches the caller.
        ArrayList<String> urls = super.getCachableImages();
        try {
            // When fab is null this call throws, the catch logs it, and the menu's own list is
            // returned unchanged.
            ArrayList<String> fabUrls = getFab().getCachableImages();
            if (fabUrls != null) {
                if (urls == null) urls = new ArrayList<>(fabUrls);
                else urls.addAll(fabUrls);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return urls;
    }
}
