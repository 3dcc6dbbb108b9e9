/*
 * Carries a publication's name, dates, live and processed flags, edition count and the list of its
 * editions, and passes them through a Parcel. writeToParcel and the Parcel constructor handle the
 * base fields first and then the same fields in the same order. Editions travel as a typed list
 * through ReaderEdition.CREATOR. The edition count is a separate stored value, and nothing here
 * ties it to the size of the editions list.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReaderPublication extends BaseContent{

    private String mName;
    private String mLatestEditionGuid;
    private String mPublishDate;
    private String mProcessedDate;
    private String mLastModified;

    private boolean mIsLive;
    private boolean mHasProcessed;

    private int mEditionCount;

    private List<ReaderEdition> mEditions;

    public ReaderPublication() {
    }

    // Parcel
    public ReaderPublication(Parcel in) {
        super(in);
        mName = in.readString();
        mEditionCount = in.readInt();
        // createTypedArrayList pairs with writeTypedList and gives null when a null list was
        // written, so a publication without editions comes back with null editions.
        mEditions = in.createTypedArrayList(ReaderEdition.CREATOR);
        mLatestEditionGuid = in.readString();
        mPublishDate = in.readString();
        mProcessedDate = in.readString();
        mLastModified = in.readString();
        // Flags are single bytes; any non-zero byte is true.
        mIsLive = in.readByte() != 0;
        mHasProcessed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ReaderPublication> CREATOR = new Parcelable.Creator<ReaderPublication>() {
        @Override
        public ReaderPublication createFromParcel(Parcel in) {
            return new ReaderPublication(in);
        }

        @Override
        public ReaderPublication[] newArray(int size) {
            return new ReaderPublication[size];
        }
    };

    /**
     * Copies the base fields from any BaseContent; the publication fields are copied only when the
     * source is itself a ReaderPublication, and otherwise stay at their defaults. The editions
     * list is not carried over, so it stays null on the new object.
     */
    public ReaderPublication(BaseContent feed) {
        super(feed);
        if (feed instanceof ReaderPublication) {
            ReaderPublication that = (ReaderPublication) feed;
            mEditionCount = that.getEditionCount();
            mName = that.getName();
            mLatestEditionGuid = that.getLatestEditionGuid();
            mPublishDate = that.getPublishDate();
            mProcessedDate = that.getProcessedDate();
            mLastModified = that.getLastModified();

            mIsLive = that.isLive();
            mHasProcessed = that.isHasProcessed();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEditionCount() {
        return mEditionCount;
    }

    public void setEditionCount(int editionCount) {
        this.mEditionCount = editionCount;
    }

    public List<ReaderEdition> getEditions() {
        return mEditions;
    }

    public void setEditions(List<ReaderEdition> editions) {
        this.mEditions = editions;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getPublishDate() {
        return mPublishDate;
    }

    public void setPublishDate(String publishDate) {
        this.mPublishDate = publishDate;
    }

    public String getProcessedDate() {
        return mProcessedDate;
    }

    public void setProcessedDate(String processedDate) {
        this.mProcessedDate = processedDate;
    }

    public String getLastModified() {
        return mLastModified;
    }

    public void setLastModified(String lastModified) {
        this.mLastModified = lastModified;
    }

    public boolean isLive() {
        return mIsLive;
    }

    public void setIsLive(boolean isLive) {
        this.mIsLive = isLive;
    }

    public boolean isHasProcessed() {
        return mHasProcessed;
    }

    public void setHasProcessed(boolean hasProcessed) {
        this.mHasProcessed = hasProcessed;
    }

    public String getLatestEditionGuid(){
        return mLatestEditionGuid;
    }

    public void setLatestEditionGuid(String latestEditionGuid){
        this.mLatestEditionGuid = latestEditionGuid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mName);
        dest.writeInt(mEditionCount);
        // Each edition is written with its own writeToParcel, so a publication only round-trips
        // when ReaderEdition's write and read sides stay in step.
        dest.writeTypedList(mEditions);
        dest.writeString(mLatestEditionGuid);
        dest.writeString(mPublishDate);
        dest.writeString(mProcessedDate);
        dest.writeString(mLastModified);
        // Flags go last, in the order the constructor reads them: live, then processed.
        dest.writeByte((byte) (mIsLive ? 0x01 : 0x00));
        dest.writeByte((byte) (mHasProcessed ? 0x01 : 0x00));
    }
}
