/*
 * Holds the id, page number and name of one page, set through the public fields or the
 * three-argument constructor, and carries them between Android components as a Parcelable.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;

public class PageBrowserPage implements Parcelable {

    public String mId;
    public int mNumber;
    public String mName;

    public PageBrowserPage () {

    }

    public PageBrowserPage (String id, int pageNumber, String pageName) {
        this.mId = id;
        this.mNumber = pageNumber;
        this.mName = pageName;
    }

    /**
     * Reads id, number and name in the same order writeToParcel writes them, so the two methods
     * must change together.
     */
    protected PageBrowserPage(Parcel in) {
        mId = in.readString();
        mNumber = in.readInt();
        mName = in.readString();
    }

    public static final Creator<PageBrowserPage> CREATOR = new Creator<PageBrowserPage>() {
        @Override
        public PageBrowserPage createFromParcel(Parcel in) {
            return new PageBrowserPage(in);
        }

        @Override
        public PageBrowserPage[] newArray(int size) {
            return new PageBrowserPage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeInt(mNumber);
        dest.writeString(mName);
    }
}
