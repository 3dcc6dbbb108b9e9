/*
 * Adds page-level details to the base content record (page number, page count, parent page,
 * mEditionGuid, mPubGuid, mName and mIosPid) and carries them through the same Parcel and equality
 * logic. Its Parcel layout is the base layout followed by the seven page fields, written by
 * writeToParcel and read back in the same order by the Parcel constructor. The page id is the
 * inherited base id, so getPageId and getId return one value.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;

import androidx.annotation.NonNull;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BaseReaderPage extends BaseContent {
    private int mPageNum;
    private int mPageCount;
    private String mEditionGuid;
    private String mName;
    private int mParentPage;
    private String mPubGuid;
    private String mIosPid;

    public BaseReaderPage(Parcel in) {
        // super(in) must run first because the base fields come first in the Parcel; the reads
        // below then mirror writeToParcel's order.
        super(in);
        mEditionGuid = in.readString();
        mName = in.readString();
        mPageCount = in.readInt();
        mPageNum = in.readInt();
        mParentPage = in.readInt();
        mPubGuid = in.readString();
        mIosPid = in.readString();
    }

    /** Default constructor */
    public BaseReaderPage() {}

    /**
     * Copy constructor
     * @param from
     */
    public BaseReaderPage(BaseReaderPage from) {
        // Copies the base fields through BaseContent's copy constructor, then every page field;
        // from must be non-null.
        super(from);
        mName = from.getName();
        mPageNum = from.getPageNum();
        mPageCount = from.getPageCount();
        mEditionGuid = from.getEditionGuid();
        mParentPage = from.getParentPage();
        mPubGuid = from.getPubGuid();
        mIosPid = from.getIosPid();
    }

    /**
     * Declared again here so that unparcelling a BaseReaderPage yields this subclass with its page
     * fields, not a plain BaseContent.
     */
    public static final Creator<BaseReaderPage> CREATOR = new Creator<BaseReaderPage>() {
        @Override
        public BaseReaderPage createFromParcel(Parcel in) {
            return new BaseReaderPage(in);
        }

        @Override
        public BaseReaderPage[] newArray(int size) {
            return new BaseReaderPage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BaseReaderPage that = (BaseReaderPage) o;

        // Combines base equality with the page fields, and since both levels compare exact
        // classes, a page equals only another BaseReaderPage with matching base and page values.
        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(mPageCount, that.mPageCount)
                .append(mPageNum, that.mPageNum)
                .append(mParentPage, that.mParentPage)
                .append(mEditionGuid, that.mEditionGuid)
                .append(mName, that.mName)
                .append(mPubGuid, that.mPubGuid)
                .append(mIosPid, that.mIosPid)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Folds the base hash in first, so hashCode stays consistent with equals across both
        // levels.
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mEditionGuid)
                .append(mName)
                .append(mPageCount)
                .append(mPageNum)
                .append(mParentPage)
                .append(mPubGuid)
                .append(mIosPid)
                .toHashCode();
    }

    public String getEditionGuid() {return mEditionGuid;}
    public void setEditionGuid(String mEditionGuid) {this.mEditionGuid = mEditionGuid;}

    public String getName() {return mName;}
    public void setName(String mName) {this.mName = mName;}

    public int getPageCount() {return mPageCount;}
    public void setPageCount(int mPageCount) {this.mPageCount = mPageCount;}

    /**
     * Alias for the inherited mId, so setPageId and setId write the same field.
     */
    public String getPageId() {return mId;}
    public void setPageId(String id) { this.mId = id; }

    public int getPageNum() {return mPageNum;}
    public void setPageNum(int mPageNum) {this.mPageNum = mPageNum;}

    public int getParentPage() {return mParentPage;}
    public void setParentPage(int parentPage) { this.mParentPage = parentPage; }

    public String getPubGuid() {return mPubGuid;}
    public void setPubGuid(String mPubGuid) {this.mPubGuid = mPubGuid;}

    public String getIosPid() {return mIosPid;}
    public void setIosPid(String mIosPid) {this.mIosPid = mIosPid;}

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Base fields go first to match the Parcel constructor, which calls super(in) before
        // reading these seven values.
        super.writeToParcel(dest, flags);
        dest.writeString(mEditionGuid);
        dest.writeString(mName);
        dest.writeInt(mPageCount);
        dest.writeInt(mPageNum);
        dest.writeInt(mParentPage);
        dest.writeString(mPubGuid);
        dest.writeString(mIosPid);
    }
}
