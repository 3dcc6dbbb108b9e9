/*
 * Holds the options that pick which reader container and edition reader to open, which page or
 * item to request, how to cache and save it, and the download labels, and carries them between
 * Android components as a Parcelable. Callers build an instance with defaults, copy another, or
 * seed one from ImageOptions, then set the public fields directly. writeToParcel and the Parcel
 * constructor must walk the fields in the same order with the same encodings, since a Parcel is
 * read back purely by position. equals and hashCode cover the same fields so that equal options
 * hash alike.
 */
package com.sollario.reader_sdk.component.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.activity.reader.ReaderContainerActivity;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.fragment.reader.IEditionReader;
import com.sollario.reader_sdk.fragment.reader.PSEditionReader;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ContentOptions implements Parcelable {
    /**
     * Written in place of a null class so the reader still finds one string per class slot; the
     * read side skips it, compared ignoring case, and also skips an empty string.
     */
    private static final String NULL_CLASS = "[nullClass]";

    public enum CacheStrategy {
        CACHE_ONLY,
        NETWORK_ONLY,
        PREFER_CACHE,
        PREFER_NETWORK
    }

    public Class<? extends ReaderContainerActivity> activityClass;

    public Class<? extends IEditionReader> fragmentClass;
    public boolean addToBackStack;
    public int layoutId;

    public String uniqueId;
    public int pageNum;
    public String pageId;
    public String pageType;
    /**
     * Also set here so that the copy constructor given null, which sets no field, still leaves
     * count at -1 and not 0.
     */
    public int count = -1;

    /**
     * Tri-state values where null means unknown; in the Parcel they become byte 2, with 1 for true
     * and 0 for false.
     */
    public Boolean bookmarked;
    public Boolean downloaded;

    public String additionalUrl;
    public String requestedPath;
    public String date;

    public CacheStrategy cacheStrategy;
    public boolean isGonnaBeBig;
    public boolean shouldSaveRecord;
    public boolean shouldWriteFile;
    public int timeout;

    public boolean forceMove;
    public boolean wasLoadedFromReader;

    public String downloadTitle;
    public String downloadDescription;

    public String apiKey;

    /**
     * requestedPath is set here because init leaves it alone.
     */
    public ContentOptions() {
        requestedPath = "";
        init();
    }

    /**
     * A null argument leaves every field at its Java default (nulls, zeros, false) except count,
     * which keeps its initializer of -1; init is not called on this path.
     */
    public ContentOptions(ContentOptions options){
        if(options != null){
            activityClass = options.activityClass;
            fragmentClass = options.fragmentClass;
            addToBackStack = options.addToBackStack;
            layoutId = options.layoutId;
            pageNum = options.pageNum;
            uniqueId = options.uniqueId;
            pageId = options.pageId;
            pageType = options.pageType;
            bookmarked = options.bookmarked;
            downloaded = options.downloaded;
            additionalUrl = options.additionalUrl;
            cacheStrategy = options.cacheStrategy;
            isGonnaBeBig = options.isGonnaBeBig;
            shouldSaveRecord = options.shouldSaveRecord;
            shouldWriteFile = options.shouldWriteFile;
            timeout = options.timeout;
            requestedPath = options.requestedPath;
            forceMove = options.forceMove;
            wasLoadedFromReader = options.wasLoadedFromReader;
            date = options.date;
            count = options.count;
            downloadTitle = options.downloadTitle;
            downloadDescription = options.downloadDescription;
            apiKey = options.apiKey;
        }
    }

    /**
     * Only requestedPath is taken from the image options; init runs after it and does not touch
     * that field, so the value survives while everything else gets defaults.
     */
    public ContentOptions(ImageOptions options){
        requestedPath = options.requestedPath;
        init();

    }

    /**
     * Defaults shared by the no-argument and ImageOptions constructors, for example PREFER_CACHE,
     * a timeout of 3000, pageType "normal" and both tri-state flags null.
     */
    private void init() {
        activityClass = PSReaderContainerActivity.class;
        fragmentClass = PSEditionReader.class;
        addToBackStack = true;
        layoutId = -1;
        uniqueId = "";
        pageNum = 0;
        pageId = "";
        pageType = "normal";
        bookmarked = null;
        downloaded = null;
        additionalUrl = "";
        cacheStrategy = CacheStrategy.PREFER_CACHE;
        isGonnaBeBig = false;
        shouldSaveRecord = true;
        shouldWriteFile = true;
        timeout = 3000;
        forceMove = false;
        wasLoadedFromReader = false;
        date = "";
        count = -1;
        downloadTitle = null;
        downloadDescription = null;
        apiKey = "";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any reordering on one side
     * shifts every later value.
     */
    protected ContentOptions(Parcel in) {
        try {
            // Both class names are read before either lookup, so a ClassNotFoundException still
            // leaves the Parcel positioned at the next field.
            String readActivityClass = in.readString();
            String readFragmentClass = in.readString();
            if(!TextUtils.isEmpty(readActivityClass) && !readActivityClass.equalsIgnoreCase(ContentOptions.NULL_CLASS)){
                // If this lookup throws, the fragment lookup is skipped too and both class fields
                // stay null.
                activityClass = (Class<? extends ReaderContainerActivity>) Class.forName(readActivityClass);
            }
            if(!TextUtils.isEmpty(readFragmentClass) && !readFragmentClass.equalsIgnoreCase(ContentOptions.NULL_CLASS)){
                fragmentClass = (Class<? extends IEditionReader>) Class.forName(readFragmentClass);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        byte tmpAddToBackStack = in.readByte();
        addToBackStack = tmpAddToBackStack == 2 ? null : tmpAddToBackStack != 0;
        layoutId = in.readInt();
        uniqueId = in.readString();
        pageNum = in.readInt();
        pageId = in.readString();
        pageType = in.readString();
        byte tmpBookmarked = in.readByte();
        // Example: byte 2 gives null, 1 gives true, 0 gives false.
        bookmarked = tmpBookmarked == 2 ? null : tmpBookmarked != 0;
        byte tmpDownloaded = in.readByte();
        downloaded = tmpDownloaded == 2 ? null : tmpDownloaded != 0;
        additionalUrl = in.readString();
        // The strategy travels by enum name, so writing needs a non-null cacheStrategy and reading
        // needs a name that still exists in CacheStrategy.
        cacheStrategy = CacheStrategy.valueOf(in.readString());
        isGonnaBeBig = in.readByte() != 0;
        shouldSaveRecord = in.readByte() != 0;
        shouldWriteFile = in.readByte() != 0;
        timeout = in.readInt();
        requestedPath = in.readString();
        forceMove = in.readByte() != 0;
        wasLoadedFromReader = in.readByte() != 0;
        date = in.readString();
        count = in.readInt();
        downloadTitle = in.readString();
        downloadDescription = in.readString();
        apiKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing runtime classes means a subclass instance is never equal to a plain
        // ContentOptions, even with the same field values.
        if (obj == null || getClass() != obj.getClass()) return false;

        ContentOptions that = (ContentOptions) obj;

        // Compares the same fields hashCode feeds in, keeping equal objects on equal hashes.
        return new EqualsBuilder()
                .append(activityClass, that.activityClass)
                .append(fragmentClass, that.fragmentClass)
                .append(addToBackStack, that.addToBackStack)
                .append(layoutId, that.layoutId)
                .append(uniqueId, that.uniqueId)
                .append(pageNum, that.pageNum)
                .append(pageId, that.pageId)
                .append(pageType, that.pageType)
                .append(bookmarked, that.bookmarked)
                .append(downloaded, that.downloaded)
                .append(additionalUrl, that.additionalUrl)
                .append(cacheStrategy, that.cacheStrategy)
                .append(isGonnaBeBig, that.isGonnaBeBig)
                .append(shouldSaveRecord, that.shouldSaveRecord)
                .append(shouldWriteFile, that.shouldWriteFile)
                .append(timeout, that.timeout)
                .append(requestedPath, that.requestedPath)
                .append(forceMove, that.forceMove)
                .append(wasLoadedFromReader, that.wasLoadedFromReader)
                .append(date, that.date)
                .append(count, that.count)
                .append(downloadTitle, that.downloadTitle)
                .append(downloadDescription, that.downloadDescription)
                .append(apiKey, that.apiKey)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // 17 and 37 are the seed and multiplier HashCodeBuilder folds each field into; changing
        // them alters every hash but not equality.
        return new HashCodeBuilder(17, 37)
                .append(activityClass)
                .append(fragmentClass)
                .append(addToBackStack)
                .append(layoutId)
                .append(uniqueId)
                .append(pageNum)
                .append(pageId)
                .append(pageType)
                .append(bookmarked)
                .append(downloaded)
                .append(additionalUrl)
                .append(cacheStrategy)
                .append(isGonnaBeBig)
                .append(shouldSaveRecord)
                .append(shouldWriteFile)
                .append(timeout)
                .append(requestedPath)
                .append(forceMove)
                .append(wasLoadedFromReader)
                .append(date)
                .append(count)
                .append(downloadTitle)
                .append(downloadDescription)
                .append(apiKey).toHashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(activityClass != null){
            // getCanonicalName is the name the read side passes to Class.forName.
            dest.writeString(activityClass.getCanonicalName());
        }else{
            dest.writeString(ContentOptions.NULL_CLASS);
        }
        if(fragmentClass != null){
            dest.writeString(fragmentClass.getCanonicalName());
        }else{
            dest.writeString(ContentOptions.NULL_CLASS);
        }

        // Written as 1 or 0 only, never the null marker 2.
        dest.writeByte((byte) (addToBackStack ? 1 : 0));
        dest.writeInt(layoutId);
        dest.writeString(uniqueId);
        dest.writeInt(pageNum);
        dest.writeString(pageId);
        dest.writeString(pageType);
        // Null is written as 2 so the read side can restore null instead of false.
        if(bookmarked == null){
            dest.writeByte((byte) (2));
        }else {
            dest.writeByte((byte) (bookmarked ? 1 : 0));
        }
        if(downloaded == null){
            dest.writeByte((byte) (2));
        }else {
            dest.writeByte((byte) (downloaded ? 1 : 0));
        }
        dest.writeString(additionalUrl);
        // The Parcel stores the enum by name, not by ordinal.
        dest.writeString(cacheStrategy.name());
        dest.writeByte((byte) (isGonnaBeBig ? 1 : 0));
        dest.writeByte((byte) (shouldSaveRecord ? 1 : 0));
        dest.writeByte((byte) (shouldWriteFile ? 1 : 0));
        dest.writeInt(timeout);
        dest.writeString(requestedPath);
        dest.writeByte((byte) (forceMove ? 1 : 0));
        dest.writeByte((byte) (wasLoadedFromReader ? 1 : 0));
        dest.writeString(date);
        dest.writeInt(count);
        // These may be null, which the default values allow.
        dest.writeString(downloadTitle);
        dest.writeString(downloadDescription);
        dest.writeString(apiKey);
    }

    @Override
    protected Object clone() {
        ContentOptions clone =  new ContentOptions();
        clone.activityClass = this.activityClass;
        clone.fragmentClass = this.fragmentClass;
        clone.addToBackStack = this.addToBackStack;
        clone.layoutId = this.layoutId;
        clone.pageNum = this.pageNum;
        clone.uniqueId = this.uniqueId;
        clone.pageId = this.pageId;
        clone.pageType = this.pageType;
        clone.bookmarked = this.bookmarked;
        clone.downloaded = this.downloaded;
        clone.additionalUrl = this.additionalUrl;
        clone.cacheStrategy = this.cacheStrategy;
        clone.isGonnaBeBig = this.isGonnaBeBig;
        clone.shouldSaveRecord = this.shouldSaveRecord;
        clone.shouldWriteFile = this.shouldWriteFile;
        clone.timeout = this.timeout;
        clone.requestedPath = this.requestedPath;
        clone.forceMove = this.forceMove;
        clone.wasLoadedFromReader = this.wasLoadedFromReader;
        clone.date = this.date;
        clone.count = this.count;
        clone.downloadTitle = this.downloadTitle;
        clone.downloadDescription = this.downloadDescription;
        clone.apiKey = this.apiKey;
        return clone;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<ContentOptions> CREATOR = new Creator<ContentOptions>() {
        @Override
        public ContentOptions createFromParcel(Parcel in) {
            return new ContentOptions(in);
        }

        @Override
        public ContentOptions[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new ContentOptions[size];
        }
    };
}
