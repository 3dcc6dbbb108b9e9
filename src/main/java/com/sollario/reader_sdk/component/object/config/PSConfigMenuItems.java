/*
 * Holds the ordered list of items in a menu and concatenates their state image URLs.
 */
package com.sollario.reader_sdk.component.object.config;

import java.util.ArrayList;
import java.util.List;

public class PSConfigMenuItems {
    public List<PSConfigItem> getItems() {
        return items;
    }

    public void setItems(List<PSConfigItem> items) {
        this.items = items;
    }

    public List<PSConfigItem> items;

    /**
     * Returns null, not an empty list, when the list is null or empty, so callers must check for
     * null. A null element makes the loop throw; the catch then discards every URL and returns
     * null. Items without states contribute nothing.
     */
    public ArrayList<String> getCachableImages() {
        try {
            List<PSConfigItem> items = getItems();
            if (items != null && items.size() > 0) {
                ArrayList<String> urls = new ArrayList<>();
                for (PSConfigItem item : items) {
                    ArrayList<String> list = item.getCachableImages();
                    if (list != null) {
                        urls.addAll(list);
                    }
                }
                urls.trimToSize();
                return urls;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
