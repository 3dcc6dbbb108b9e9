/*
 * Contract for joining a base path with segments, setting and reading temp and persistent roots,
 * and giving edition, page and general content paths, the latter as a current and an updated path.
 */
package com.sollario.reader_sdk.component.content;

import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

public interface IPathManager {
    String buildPath(String basePath, String... paths);

    void setTempPath(String path);

    void setPersistentPath(String path);

    String getTempCacheDir();

    String getTempDirFor(String... paths);

    String getPersistentCacheDir();

    String getPersistentDirFor(String... paths);

    String getPathForEdition(ReaderEdition edition, boolean isTemp);

    String getPathForPage(BaseReaderPage page, boolean isTemp);

    String getCurrentPathForContent(IContent content);

    String getUpdatedPathForContent(IContent content);
}
