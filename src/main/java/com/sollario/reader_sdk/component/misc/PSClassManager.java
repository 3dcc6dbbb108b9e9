/*
 * Keeps one mutable Class per role, each starting at a default class from the reader packages, and
 * hands it out through the IClassManager getters. Setters store whatever they are given without
 * any check, so a null passed in comes back from the matching getter. The popups slot is the
 * exception: it falls back to its default on read. A bookmarks slot exists only on this class and
 * not on the interface, so callers holding an IClassManager cannot reach it.
 */
package com.sollario.reader_sdk.component.misc;

import com.sollario.psreadersdk.activity.archive.PSArchiveActivity;
import com.sollario.psreadersdk.activity.bookmarks.PSBookmarksContainerActivity;
import com.sollario.psreadersdk.activity.bookmarks.PSDownloadsContainerActivity;
import com.sollario.psreadersdk.activity.pagebrowser.PSPageBrowserActivity;
import com.sollario.psreadersdk.activity.search.PSSearchActivity;
import com.sollario.reader_sdk.activity.popups.PSPopupContainerActivity;
import com.sollario.reader_sdk.fragment.reader.PSPopupsReader;

public class PSClassManager implements IClassManager {

    private Class mArchiveClass = PSArchiveActivity.class;
    private Class mBookmarksClass = PSBookmarksContainerActivity.class;
    private Class mDownloadsClass = PSDownloadsContainerActivity.class;
    private Class mPopupClass = PSPopupContainerActivity.class;
    /**
     * No initializer: getPopupsClass supplies the default on first read.
     */
    private Class mPopupsClass;
    /**
     * Starts as the same class as mBookmarksClass, but the two slots are independent, so setting
     * one leaves the other unchanged.
     */
    private Class mSavedPopupsClass = PSBookmarksContainerActivity.class;
    private Class mSearchClass = PSSearchActivity.class;
    private Class mPageBrowserClass = PSPageBrowserActivity.class;

    @Override
    public Class getArchiveClass(){
        return mArchiveClass;
    }

    @Override
    public void setArchiveClass(Class mArchiveClass){
        this.mArchiveClass = mArchiveClass;
    }

    public Class getBookmarksClass() {
        return mBookmarksClass;
    }

    public void setBookmarksClass(Class mBookmarksClass) {
        this.mBookmarksClass = mBookmarksClass;
    }

    @Override
    public Class getDownloadsClass() {
        return mDownloadsClass;
    }

    @Override
    public void setDownloadsClass(Class mDownloadsClass) {
        this.mDownloadsClass = mDownloadsClass;
    }

    @Override
    public Class getPopupClass(){
        return mPopupClass;
    }

    @Override
    public void setPopupClass(Class mPopupClass){
        this.mPopupClass = mPopupClass;
    }

    @Override
    public Class getSavedPopupsClass(){
        return mSavedPopupsClass;
    }

    @Override
    public void setSavedPopupsClass(Class mSavedPopupsClass){
        this.mSavedPopupsClass = mSavedPopupsClass;
    }

    @Override
    public Class getSearchClass(){
        return mSearchClass;
    }

    @Override
    public void setSearchClass(Class mSearchClass){
        this.mSearchClass = mSearchClass;
    }

    @Override
    public Class getPageBrowserClass(){
        return mPageBrowserClass;
    }

    @Override
    public void setPageBrowserClass(Class mPageBrowserClass){
        this.mPageBrowserClass = mPageBrowserClass;
    }

    @Override
    public Class getPopupsClass() {
        // Null both before the first read and after setPopupsClass(null), so this getter never
        // returns null.
        if (mPopupsClass == null){
            mPopupsClass = PSPopupsReader.class;
        }
        return mPopupsClass;
    }

    @Override
    public void setPopupsClass(Class mPopupsClass) {
        // Passing null here resets the slot to its default at the next getPopupsClass call.
        this.mPopupsClass = mPopupsClass;
    }

}
