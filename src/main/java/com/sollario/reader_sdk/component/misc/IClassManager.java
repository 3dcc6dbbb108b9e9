/*
 * Declares seven pairs of getters and setters that let callers read and replace the Class used for
 * each role: archive, downloads, popup, saved popups, search, page browser and popups.
 */
package com.sollario.reader_sdk.component.misc;

public interface IClassManager {

    Class getArchiveClass();

    void setArchiveClass(Class mArchiveClass);

    Class getDownloadsClass();

    void setDownloadsClass(Class mDownloadsClass);

    Class getPopupClass();

    void setPopupClass(Class mPopupClass);

    Class getSavedPopupsClass();

    void setSavedPopupsClass(Class mSavedPopupsClass);

    Class getSearchClass();

    void setSearchClass(Class mSearchClass);

    Class getPageBrowserClass();

    void setPageBrowserClass(Class mPageBrowserClass);

    Class getPopupsClass();

    void setPopupsClass(Class mPopupsClass);
}
