/*
 * Interface with read-only accessors for an item's id, key, URL, directory, full path, file name,
 * names and types, and status flags, plus addContent for adding another IContent.
 */
package com.sollario.reader_sdk.component.object.content;

public interface IContent {

    String getId();

    String getUrl();

    String getContentDir();

    String getFullPath();

    String getFileName();

    boolean isEncrypted();

    boolean isFromCache();

    boolean isFromZip();

    boolean hasContent();

    String getDisplayName();

    String getContentType();

    String getPageType();

    boolean addContent(IContent content);

    boolean isBookmarked ();

    boolean isDownloaded();

    String getKey();
}
