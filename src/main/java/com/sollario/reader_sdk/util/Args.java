/*
 * String constants used as keys; page and edition each have a plain key and a GUID key.
 */
package com.sollario.reader_sdk.util;

public class Args {

    public static final String PAGE = "page";
    public static final String PAGE_GUID = "page_guid";
    public static final String EDITION = "edition";
    public static final String EDITION_GUID = "edition_guid";

}
