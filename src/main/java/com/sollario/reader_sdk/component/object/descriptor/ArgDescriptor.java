/*
 * Declares the string keys used in argument bundles across the reader, grouped under a source-only
 * annotation so lint can check that an annotated String holds one of them. An instance wraps one
 * key but offers no way to read it back.
 */
package com.sollario.reader_sdk.component.object.descriptor;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ArgDescriptor
{
    /**
     * The key given at construction; it is final and nothing in this class reads it.
     */
    final private String arg;

    public ArgDescriptor(String arg) {this.arg = arg;}

    @StringDef(
    value = {
            ARG_CONTENT
            , ARG_CONTENT_ID
            , ARG_CONTENT_OPTIONS
            , ARG_USE_JSON
            , ARG_LOADED_FROM_READER
            , ARG_USE_PAGES
            , ARG_EDITION
            , ARG_EDITION_ID
            , ARG_PAGE_ID
            , ARG_LAYOUTID
            , ARG_POPUPS
            , ARG_POPUP
            , ARG_PAGE_TYPE
            , ARG_MANUAL_LOAD
            , ARG_PAGENUM
            , ARG_READER_FRAG
            , ARG_FRAGMENT_TYPE
            , PAGEBROWSER_SECTIONS
            , PAGEBROWSER_PAGES
            , PAGEBROWSER_SELECTED_PAGE
            , PAGEBROWSER_START_PAGE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArgDef {}

    public static final String ARG_CONTENT = "arg_content";
    public static final String ARG_CONTENT_ID = "arg_contentId";
    public static final String ARG_CONTENT_OPTIONS = "arg_content_options";
    public static final String ARG_USE_JSON = "arg_use_json";
    public static final String ARG_LOADED_FROM_READER = "arg_loadedFromReader";
    public static final String ARG_USE_PAGES = "arg_use_pages";
    public static final String ARG_EDITION = "arg_edition";
    public static final String ARG_EDITION_ID = "arg_edition_id";
    public static final String ARG_PAGE_ID = "arg_pageId";
    /**
     * The string value differs from the constant's name, so code that writes this key and code
     * that reads it must both use the constant rather than a literal.
     */
    public static final String ARG_LAYOUTID = "arg_viewId";
    public static final String ARG_POPUP = "arg_popup";
    public static final String ARG_POPUPS = "arg_popups";
    public static final String ARG_PAGE_TYPE = "arg_page_type";
    public static final String ARG_MANUAL_LOAD = "arg_manual_load";
    public static final String ARG_PAGENUM = "arg_pagenum";
    public static final String ARG_READER_FRAG = "arg_reader_fragment";
    public static final String ARG_FRAGMENT_TYPE = "arg_fragment_type";
    public static final String PAGEBROWSER_SECTIONS = "pageBrowserSections";
    public static final String PAGEBROWSER_PAGES = "pageBrowserPages";
    public static final String PAGEBROWSER_SELECTED_PAGE = "pageBrowserSelectedPage";
    public static final String PAGEBROWSER_START_PAGE = "pageBrowserStartPage";
}
