/*
 * Holds the metadata of one piece of reader content (id, display name, URL, file name, content
 * directory, types, key) plus status flags, and moves it between components by Android Parcel or
 * Java serialization. An instance starts empty and is filled through setters, copied field by
 * field, or rebuilt from a Parcel whose field order must match writeToParcel. combineWith and
 * addContent merge another record's storage details and flags into this one. hasContent and
 * getFullPath read those same storage fields to report whether key, file name and directory are
 * all set and to build the file's path. equals and hashCode cover every field, so a merge changes
 * the identity of an object already stored in a hash-based collection.
 */
package com.sollario.reader_sdk.component.object.content;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BaseContent implements IContent, Parcelable, Serializable {
    /**
     * Protected so that BaseReaderPage's getPageId and setPageId read and write the same value as
     * getId and setId.
     */
    protected String mId;
    private String mDisplayName;
    private String mUrl;
    private String mFileName;
    private String mContentDir;
    private String mContentType;
    private String mPageType;
    private boolean mIsBookmarked;
    private boolean mIsDownloaded;
    private String mKey;
    private boolean mIsFromCache;
    private boolean mIsFromZip;
    private boolean mIsEncrypted;

    public BaseContent() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and each boolean travels as
     * one byte where any non-zero value means true. Subclasses read their own fields after this
     * constructor returns, so the base layout always comes first in the Parcel.
     */
    public BaseContent(Parcel in) {
        try {
            mId = in.readString();
            mDisplayName = in.readString();
            mUrl = in.readString();
            mFileName = in.readString();
            mContentDir = in.readString();
            mContentType = in.readString();
            mPageType = in.readString();
            mIsBookmarked = in.readByte() != 0;
            mIsDownloaded = in.readByte() != 0;
            mKey = in.readString();
            mIsFromCache = in.readByte() != 0;
            mIsFromZip = in.readByte() != 0;
            mIsEncrypted = in.readByte() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copy constructor
     *
     * @param from
     */
    public BaseContent(BaseContent from) {
        // Copies every field, the flags included, and from must be non-null. The strings are
        // shared references, which is harmless because String is immutable.
        mId = from.getId();
        mUrl = from.getUrl();
        mContentDir = from.getContentDir();
        mDisplayName = from.getDisplayName();
        mFileName = from.getFileName();
        mContentType = from.getContentType();
        mPageType = from.getPageType();
        mIsBookmarked = from.isBookmarked();
        mIsDownloaded = from.isDownloaded();
        mKey = from.getKey();
        mIsFromCache = from.isFromCache();
        mIsFromZip = from.isFromZip();
        mIsEncrypted = from.isEncrypted();
    }

    /**
     * Takes over only storage state from other: the content directory when other's is non-empty,
     * and the bookmarked, downloaded, cache, zip and encrypted flags without condition, so false
     * values in other clear flags set here. Id, names, URL, file name and key stay as they are,
     * and a null other leaves the object untouched.
     */
    public void combineWith(BaseContent other) {
        if (other != null) {
            String contentDir = other.getContentDir();
            if (contentDir != null && !TextUtils.isEmpty(contentDir)) {
                mContentDir = contentDir;
            }
            mIsBookmarked = other.isBookmarked();
            mIsDownloaded = other.isDownloaded();
            mIsFromCache = other.isFromCache();
            mIsFromZip = other.isFromZip();
            mIsEncrypted = other.isEncrypted();
        }
    }

    /**
     * Parcelable requires this static field; the framework uses it to rebuild BaseContent
     * instances and arrays from a Parcel.
     */
    public static final Creator<BaseContent> CREATOR = new Creator<BaseContent>() {
        @Override
        public BaseContent createFromParcel(Parcel in) {
            return new BaseContent(in);
        }

        @Override
        public BaseContent[] newArray(int size) {
            return new BaseContent[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing exact classes means a BaseContent never equals a subclass instance such as
        // BaseReaderPage, even when the base fields match, which keeps equals symmetric with the
        // subclass override.
        if (o == null || getClass() != o.getClass())
            return false;

        BaseContent that = (BaseContent) o;

        return new EqualsBuilder()
                .append(mIsBookmarked, that.mIsBookmarked)
                .append(mIsDownloaded, that.mIsDownloaded)
                .append(mId, that.mId)
                .append(mContentDir, that.mContentDir)
                .append(mContentType, that.mContentType)
                .append(mFileName, that.mFileName)
                .append(mPageType, that.mPageType)
                .append(mUrl, that.mUrl)
                .append(mKey, that.mKey)
                .append(mDisplayName, that.mDisplayName)
                .append(mIsFromCache, that.isFromCache())
                .append(mIsFromZip, that.isFromZip())
                .append(mIsEncrypted, that.isEncrypted())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, so equal objects hash alike.
        // Changing any of them through a setter or a merge changes the hash of an object already
        // used as a HashMap key or HashSet element.
        return new HashCodeBuilder(17, 37)
                .append(mId)
                .append(mContentDir)
                .append(mContentType)
                .append(mFileName)
                .append(mIsBookmarked)
                .append(mIsDownloaded)
                .append(mPageType)
                .append(mUrl)
                .append(mKey)
                .append(mDisplayName)
                .append(mIsFromCache)
                .append(mIsFromZip)
                .append(mIsEncrypted)
                .toHashCode();
    }

    @Override
    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    @Override
    public String getContentDir() {
        return mContentDir;
    }

    public void setContentDir(String mContentDir) {
        this.mContentDir = mContentDir;
    }

    @Override
    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String mContentType) {
        this.mContentType = mContentType;
    }

    @Override
    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    @Override
    public String getPageType() {
        return mPageType;
    }

    public void setPageType(String mPageType) {
        this.mPageType = mPageType;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    public boolean isBookmarked() {
        return mIsBookmarked;
    }

    public void setIsBookmarked(boolean mIsBookmarked) {
        this.mIsBookmarked = mIsBookmarked;
    }

    @Override
    public boolean isDownloaded() {
        return mIsDownloaded;
    }

    public void setIsDownloaded(boolean mIsDownloaded) {
        this.mIsDownloaded = mIsDownloaded;
    }

    @Override
    public String getKey() {
        return mKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    @Override
    public boolean isFromCache() {
        return mIsFromCache;
    }

    public void setIsFromCache(boolean mIsFromCache) {
        this.mIsFromCache = mIsFromCache;
    }

    @Override
    public boolean isFromZip() {
        return mIsFromZip;
    }

    public void setIsFromZip(boolean mIsFromZip) {
        this.mIsFromZip = mIsFromZip;
    }

    @Override
    public boolean isEncrypted() {
        return mIsEncrypted;
    }

    public void setIsEncrypted(boolean mIsEncrypted) {
        this.mIsEncrypted = mIsEncrypted;
    }

    @Override
    public boolean hasContent() {
        // Yields true only when key, file name and content directory are all non-null and
        // non-empty, since TextUtils.isEmpty treats null and "" alike. Every branch sets false, so
        // the order of the checks does not change the result.
        boolean result = true;
        if (TextUtils.isEmpty(getKey())) {
            result = false;
        } else if (TextUtils.isEmpty(getFileName())) {
            result = false;
        } else if (TextUtils.isEmpty(getContentDir())) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean addContent(IContent other) {
        // Copies each of key, file name and content directory from other when other's value is
        // non-empty and differs from ours, and returns whether any of the three changed. Empty
        // values in other never erase ours, other must be non-null, and the encrypted, bookmarked
        // and downloaded flags are left alone.
        boolean updateFromCacheAndFromZip = false;
        boolean needsUpdate = false;

        // Key
        String key = other.getKey();
        if (!TextUtils.isEmpty(key) && !key.equals(getKey())) {
            setKey(key);
            needsUpdate = true;
        }

        // FileName
        String fileName = other.getFileName();
        if (!TextUtils.isEmpty(fileName) && !fileName.equals(getFileName())) {
            setFileName(fileName);
            needsUpdate = true;
        }

        // ContentDir
        String contentDir = other.getContentDir();
        if (!TextUtils.isEmpty(contentDir) && !contentDir.equals(getContentDir())) {
            setContentDir(contentDir);
            needsUpdate = true;
        }

        // Take the other's cache/zip flags if key, name or dir changed, or if the other has them set
        if (needsUpdate || other.isFromCache())
            setIsFromCache(other.isFromCache());

        // Example: if only the directory differs, needsUpdate is true and both flags are copied
        // even when other's are false; if nothing differs and other.isFromZip() is false, our zip
        // flag is kept.
        if (needsUpdate || other.isFromZip())
            setIsFromZip(other.isFromZip());

        return needsUpdate;
    }

    @Override
    public String getFullPath() {
        return Uri.parse(mContentDir).buildUpon().appendPath(mFileName).toString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This field order is the wire format: it must stay in step with BaseContent(Parcel), and
        // subclasses append their fields after calling this.
        dest.writeString(mId);
        dest.writeString(mDisplayName);
        dest.writeString(mUrl);
        dest.writeString(mFileName);
        dest.writeString(mContentDir);
        dest.writeString(mContentType);
        dest.writeString(mPageType);
        dest.writeByte((byte) (mIsBookmarked ? 1 : 0));
        dest.writeByte((byte) (mIsDownloaded ? 1 : 0));
        dest.writeString(mKey);
        dest.writeByte((byte) (mIsFromCache ? 1 : 0));
        dest.writeByte((byte) (mIsFromZip ? 1 : 0));
        dest.writeByte((byte) (mIsEncrypted ? 1 : 0));
    }

    @NonNull
    @Override
    protected Object clone() {
        // Always builds a plain BaseContent with only id, URL, content directory, key and display
        // name set; file name, types and all flags keep their defaults, whereas the copy
        // constructor carries every field.
        BaseContent clone = new BaseContent();
        clone.setId(this.mId);
        clone.setUrl(this.mUrl);
        clone.setContentDir(this.mContentDir);
        clone.setKey(this.mKey);
        clone.setDisplayName(this.mDisplayName);
        return clone;
    }
}
