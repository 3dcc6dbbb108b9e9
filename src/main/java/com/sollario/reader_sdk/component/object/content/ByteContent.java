/*
 * Holds content as a raw byte array on top of SimpleContent, filled from a Parcel or from a cached
 * item's data. The array travels after the superclass's Parcel fields, written by writeToParcel
 * and read back at the same position by the Parcel constructor.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;

public class ByteContent extends SimpleContent<byte[]> {

    /**
     * Default Constructor
     */
    public ByteContent() {
    }

    public ByteContent(Parcel in) {
        super(in);
        // createByteArray reads the length-prefixed array that writeByteArray wrote, and returns
        // null if null was written.
        mContent = in.createByteArray();
    }

    /**
     * Create a ByteContent object from a cached item
     *
     * @param item
     */
    public ByteContent(CachedObject item) {
        super(item);
        // Keeps the cached item's array itself, not a copy, so a change to one shows in the other.
        mContent = item.data;
    }

    /**
     * The creator that this class implements.
     */
    public static final Parcelable.Creator<ByteContent> CREATOR
            = new Parcelable.Creator<ByteContent>() {
        @Override
        public ByteContent createFromParcel(Parcel in) {
            return new ByteContent(in);
        }

        @Override
        public ByteContent[] newArray(int size) {
            return new ByteContent[size];
        }
    };

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByteArray(mContent);
    }
}
