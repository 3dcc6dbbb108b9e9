/*
 * Builds directory paths for reader content under two roots: a temporary root, which is the app
 * cache dir by default, and a persistent root, which is the app files dir by default. Pages and
 * editions map to root/publication/edition/. Whether the content is bookmarked or downloaded
 * chooses the root. Either root can be replaced through its setter, and every path built
 * afterwards uses the new root.
 */
package com.sollario.reader_sdk.component.content;

import android.app.Application;
import android.text.TextUtils;

import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

public class PSPathManager implements IPathManager
{
    /**
     * Read only by the constructor, through the two default-dir helpers.
     */
    private final Application mApplication;

    //Default Cache Dirs
    private String mPersistentPath; //App files dir by default
    private String mTempPath; //App cache dir by default

    public PSPathManager(Application application)
    {
        mApplication = application;

        mTempPath = getDefaultCacheDir();
        mPersistentPath = getDefaultFilesDir();
    }

    private String getDefaultCacheDir() {
        return mApplication.getCacheDir().getAbsolutePath();
    }

    private String getDefaultFilesDir() {
        return mApplication.getFilesDir().getAbsolutePath();
    }

    /**
     * Temp Paths / Files
     */
    public String getTempCacheDir() {
        return mTempPath;
    }

    /**
     * Example: with the temp root "/cache" and parts ("pub", "ed"), this returns "/cache/pub/ed/".
     */
    public String getTempDirFor(String...parts) {
        return buildPath(getTempCacheDir(), parts);
    }

    /**
     * Persistent Paths / Files
     */
    public String getPersistentCacheDir() {
        return mPersistentPath;
    }

    public String getPersistentDirFor(String...parts) {
        return buildPath(getPersistentCacheDir(), parts);
    }

    /**
     * Build & Return path folder
     */
    public String buildPath(String basePath, String ... parts){

        // basePath is used as given. Null or empty parts are skipped, so no double separators
        // appear, and a trailing "/" is always added. Example: base "/files" with parts ("p1", "",
        // "e7") gives "/files/p1/e7/", and with no parts gives "/files/".
        StringBuilder builder = new StringBuilder(basePath);

        for (String part : parts){ //Loop all parts
            if (!TextUtils.isEmpty(part)){ //If not empty
                builder.append("/"); //Append sep
                builder.append(part); //Append part
            }
        }
        return builder.append("/").toString(); //Return built path
    }

    /**
     * Persistent cache dir setter
     */
    public void setPersistentPath(String directoryString) {
        // Stored without any check; only paths built after this call use the new root.
        mPersistentPath = directoryString;
    }

    /**
     * Temp cache dir setter
     */
    public void setTempPath(String directoryString) {
        mTempPath = directoryString;
    }

    /**
     * Getting content / edition path
     */
    public String getCurrentPathForContent(IContent content){
        String path = null;
        try {
            // Bookmarked or downloaded content resolves under the persistent root, and everything
            // else under the temp root. Types other than page or edition give null, as does any
            // exception, which is only printed.
            if (content instanceof BaseReaderPage) {
                path = getPathForPage((BaseReaderPage) content, (content.isBookmarked() || content.isDownloaded())); //Get path for page
            } else if (content instanceof ReaderEdition) {
                path = getPathForEdition((ReaderEdition) content, (content.isBookmarked() || content.isDownloaded())); //Get path for edition
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public String getPathForPage(BaseReaderPage page, boolean isPersistent) {
        if (isPersistent) { //If we have content to persist
            return getPersistentDirFor(page.getPubGuid(), page.getEditionGuid()); //Return persistent
        } else {
            return getTempDirFor(page.getPubGuid(), page.getEditionGuid()); //Return temp
        }
    }

    public String getPathForEdition(ReaderEdition edition, boolean isPersistent) {
        if (isPersistent) {
            return getPersistentDirFor(edition.getPublicationId(), edition.getEditionGuid());
        } else {
            return getTempDirFor(edition.getPublicationId(), edition.getEditionGuid());
        }
    }

    /**
     * Inverts the test used by getCurrentPathForContent. Content that is neither bookmarked nor
     * downloaded maps to the persistent root, and bookmarked or downloaded content maps to the
     * temp root, giving the other location for the same content.
     */
    public String getUpdatedPathForContent(IContent content){
        String path = null;
        try {
            if (content instanceof BaseReaderPage) {
                path = getPathForPage((BaseReaderPage) content, (!content.isBookmarked() && !content.isDownloaded()));
            } else if (content instanceof ReaderEdition) {
                path = getPathForEdition((ReaderEdition) content, (!content.isBookmarked() && !content.isDownloaded()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
}
