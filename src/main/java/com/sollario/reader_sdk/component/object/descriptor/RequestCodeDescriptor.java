/*
 * Holds the integer request codes for the page browser, search, archive, bookmarks and downloads
 * screens, grouped under @RequestCodeDef so lint checks annotated int values.
 */
package com.sollario.reader_sdk.component.object.descriptor;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RequestCodeDescriptor
{
    final private int requestCode;

    public RequestCodeDescriptor(int requestCode) {this.requestCode = requestCode;}

    /**
     * With flag = true, lint also accepts these values when they are combined with bitwise
     * operators, not only when they are used one at a time.
     */
    @IntDef(flag = true
            , value = {
            REQUEST_PAGEBROWSER
            , REQUEST_SEARCH
            , REQUEST_ARCHIVE
            , REQUEST_BOOKMARKS
            , REQUEST_DOWNLOADS
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestCodeDef {}


    public static final int REQUEST_SEARCH = 10007;
    public static final int REQUEST_ARCHIVE = 10008;
    public static final int REQUEST_BOOKMARKS = 10009;
    public static final int REQUEST_DOWNLOADS = 10010;
    public static final int REQUEST_PAGEBROWSER = 10011;
}
