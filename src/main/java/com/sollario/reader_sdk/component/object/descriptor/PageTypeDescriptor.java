/*
 * Defines the page type strings normal, advert and popup, grouped under a source-retained
 * @PageTypeDef for lint checks; the constructor stores an int this class never reads.
 */
package com.sollario.reader_sdk.component.object.descriptor;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PageTypeDescriptor
{
    final private int pageType;

    public PageTypeDescriptor(int type) {this.pageType = type;}

    @StringDef(
    value = {
               NORMAL
            , ADVERT
            , POPUP
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageTypeDef {}

    public static final String NORMAL = "normal";
    public static final String ADVERT = "advert";
    public static final String POPUP = "popup";
}
