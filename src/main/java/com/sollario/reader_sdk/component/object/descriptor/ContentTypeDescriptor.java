/*
 * Names the content type strings for pdf, image, html, feed and media object, and groups them
 * under a source-retained @ContentTypeDef so lint checks annotated String values; the instance
 * stores an int that this class never reads.
 */
package com.sollario.reader_sdk.component.object.descriptor;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ContentTypeDescriptor
{
    final private int contentType;

    public ContentTypeDescriptor(int type) {this.contentType = type;}

    @StringDef(
    value = {
            PDF
            , IMAGE
            , HTML
            , FEED
            , MEDIA_OBJ
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentTypeDef {}

    public static final String PDF = "pdf";
    public static final String IMAGE = "image";
    public static final String HTML = "html";
    public static final String FEED = "feed";
    public static final String MEDIA_OBJ = "media_object";
}
