/*
 * Extends BaseContent with a popup's author, body, headline, parent page number, share link and
 * image URL, and carries them through an Android Parcel. The Parcel constructor must read these
 * fields in exactly the order writeToParcel writes them, after the base class's own part. Equality
 * and hashing are keyed on the body and the inherited id, with the base class's versions as the
 * fallback.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class PopupContentObject extends BaseContent {

    private String mAuthor;
    private String mBody;
    private String mHeadline;
    private int mParentPage;
    private String mShareLink;
    private String mImageUrl;

    public PopupContentObject() {
        super();
    }

    /**
     * super(in) reads the base fields first; any field added here needs a matching write at the
     * same position in writeToParcel.
     */
    protected PopupContentObject(Parcel in) {
        super(in);
        mAuthor = in.readString();
        mBody = in.readString();
        mHeadline = in.readString();
        mParentPage = in.readInt();
        mShareLink = in.readString();
        mImageUrl = in.readString();
    }

    /**
     * 0 means the flattened object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mAuthor);
        dest.writeString(this.mBody);
        dest.writeString(this.mHeadline);
        dest.writeInt(this.mParentPage);
        dest.writeString(this.mShareLink);
        dest.writeString(this.mImageUrl);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PopupContentObject> CREATOR = new Parcelable.Creator<PopupContentObject>() {
        @Override
        public PopupContentObject createFromParcel(Parcel in) {
            return new PopupContentObject(in);
        }

        @Override
        public PopupContentObject[] newArray(int size) {
            return new PopupContentObject[size];
        }
    };

    /**
     * Only the other object's body and id are checked for emptiness; a null body or id on this
     * object is concatenated as the text "null". When they do not match, BaseContent's equals
     * decides.
     */
    @Override
    public boolean equals(Object o) {
        boolean eq = false;

        if(o instanceof PopupContentObject){
            PopupContentObject bby = (PopupContentObject) o;

            String objBody = bby.getBody();
            String objId = bby.getId();
            boolean nullOrEmpty = TextUtils.isEmpty(objBody) || TextUtils.isEmpty(objId);
            if(!nullOrEmpty){
                String oName = objBody+objId;
                String mName = mBody+mId;
                eq = oName.equals(mName);
            }
        }

        if(!eq){
            eq = super.equals(o);
        }

        return eq;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String mBody) {
        this.mBody = mBody;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public void setHeadline(String mHeadline) {
        this.mHeadline = mHeadline;
    }

    public int getParentPage() {
        return mParentPage;
    }

    public void setParentPage(int mParentPage) {
        this.mParentPage = mParentPage;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public void setShareLink(String mShareLink) {
        this.mShareLink = mShareLink;
    }

    /**
     * Hashes the id and body only when both are set, and otherwise keeps the base class's hash.
     */
    @Override
    public int hashCode() {
        int hash = super.hashCode();
        if(mId != null && mBody != null){
            hash = Objects.hash(mId, mBody);
        }
        return hash;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }
}
