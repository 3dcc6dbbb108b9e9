/*
 * Holds the top-level reader configuration: one view config per screen, a defaults holder and two
 * display flags. getCachableImages walks each screen config in a fixed order and concatenates the
 * image URLs it reports. Each screen config in turn collects URLs from its menus, floating menu,
 * header and footer, down to the individual item states.
 */
package com.sollario.reader_sdk.component.object.config;

import com.sollario.reader_sdk.component.object.content.BaseContent;

import java.util.ArrayList;

public class PSConfig extends BaseContent {

    public PSConfigDefaults defaults;
    public PSConfigGenericReader reader;
    public PSConfigGenericView search;
    public PSConfigGenericView downloads;
    /**
     * Public, and also reachable through isRightToLeft and setRightToLeft, so writes by either
     * route are seen by both.
     */
    public boolean isRightToLeft;
    public boolean allowScreenshots;

    public PSConfigGenericReader getArticles() {
        return articles;
    }

    /**
     * Typed as a reader config, unlike archive or bookmarks, so its settings are read as reader
     * settings.
     */
    public PSConfigGenericReader articles;

    public PSConfigGenericView getArchive() {
        return archive;
    }

    public PSConfigGenericView archive;

    public PSConfigGenericView getBookmarks() {
        return bookmarks;
    }

    public PSConfigGenericView bookmarks;

    public PSConfigGenericView getDownloads() {
        return downloads;
    }

    public PSConfigDefaults getDefaults() {
        return defaults;
    }

    public PSConfigGenericView getPageBrowser() {
        return pageBrowser;
    }

    public PSConfigGenericView pageBrowser;

    public PSConfigGenericReader getReader() {
        return reader;
    }

    public PSConfigGenericView getSearch() {
        return search;
    }

    public boolean isRightToLeft() {
        return isRightToLeft;
    }

    public void setRightToLeft(boolean rightToLeft) {
        isRightToLeft = rightToLeft;
    }

    /**
     * Reads the allowScreenshots field; the getter has no "is" prefix, unlike isRightToLeft.
     */
    public boolean allowScreenshots() {
        return allowScreenshots;
    }
    public void setAllowScreenshots(boolean b) {
        allowScreenshots = b;
    }

    /**
     * Order of the result is archive, articles, bookmarks, downloads, pageBrowser, reader, then
     * search. Duplicate URLs across screens are kept. A screen whose config is null or whose list
     * is null adds nothing. Any exception here makes the whole result null rather than a partial
     * list.
     */
    public ArrayList<String> getCachableImages() {
        try {
            ArrayList<String> urls = new ArrayList<>();

            if (getArchive() != null) {
                ArrayList<String> list = listImages(getArchive());
                if (list != null) {
                    urls.addAll(list);
                }
            }

            if (getArticles() != null) {
                ArrayList<String> list = listImages(getArticles());
                if (list != null) {
                    urls.addAll(list);
                }
            }

            if (getBookmarks() != null) {
                ArrayList<String> list = listImages(getBookmarks());
                if (list != null) {
                    urls.addAll(list);
                }
            }

            if (getDownloads() != null) {
                ArrayList<String> list = listImages(getDownloads());
                if (list != null) {
                    urls.addAll(list);
                }
            }

            if (getPageBrowser() != null) {
                ArrayList<String> list = listImages(getPageBrowser());
                if (list != null) {
                    urls.addAll(list);
                }
            }

            if (getReader() != null) {
                ArrayList<String> list = listImages(getReader());
                if (list != null) {
                    urls.addAll(list);
                }
            }

            if (getSearch() != null) {
                ArrayList<String> list = listImages(getSearch());
                if (list != null) {
                    urls.addAll(list);
                }
            }

            // The returned defaults are not read, so they add no URLs.
            getDefaults();

            urls.trimToSize();
            return urls;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Accepts reader configs too, since PSConfigGenericReader extends PSConfigGenericView. Returns
     * null for a null view or when the view's own collection throws.
     */
    protected ArrayList<String> listImages(PSConfigGenericView view) {
        if (view != null) {
            try {
                return view.getCachableImages();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
