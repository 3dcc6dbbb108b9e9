/*
 * Base for content objects that carry a single typed payload, mContent, on top of BaseContent's
 * fields. It can be built empty, from a Parcel, or from a CachedObject whose location and cache
 * flags it copies. Equality and hashing are driven by the payload when it is set.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.text.TextUtils;

import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;

/**
 * Stub class that is used to return the main content for said feed. Generalized over 'content'
 * type.
 */

public abstract class SimpleContent<T> extends BaseContent {

    protected T mContent;

    public SimpleContent(){}

    public SimpleContent(Parcel in){
        super(in);
    }

    public SimpleContent(CachedObject cachedObject){
        setUrl(cachedObject.getUrl());
        setContentDir(cachedObject.getDirPath());
        setFileName(cachedObject.getFilename());
        setKey(cachedObject.getKey());
        setIsFromCache(cachedObject.isFromCache());
        setIsFromZip(cachedObject.isFromZip());
    }

    @Override
    public boolean equals(Object object){
        // A Feed counts as equal when its non-empty content string equals this payload; otherwise
        // the base equality decides.
        if(object instanceof Feed) {
            String feedContent = ((Feed)object).getContent();

            if(!TextUtils.isEmpty(feedContent) && feedContent.equals(mContent)) {
                return true;
            }
        }

        return super.equals(object);
    }

    @Override
    public int hashCode(){
        // With a payload, the hash is the payload's own hash; without one, the base hash is used.
        if(mContent != null) {
            return mContent.hashCode();
        }

        return super.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public T getContent() {
        return mContent;
    }

    public void setContent(T content) {
        this.mContent = content;
    }
}
