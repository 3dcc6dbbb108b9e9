/*
 * Describes one page of an edition, with its view and thumbnail ids, the file names and URLs for
 * the page, its thumbnail and its media objects, three flags, and an optional list of media
 * objects. The page crosses Android component boundaries as a Parcel. The Parcel constructor must
 * read the fields in the same order writeToParcel writes them, after the base class's own fields.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReaderPage extends BaseReaderPage {

	private String mThumbsPageId;
	private String mThumbnailFileName;
	private String mPageFileName;
	private String mMediaObjectsFileName;
	private String mMediaObjectsUrl;
	private String mThumbnailUrl;
	private String mViewId;
	private boolean mSuggestDoublePageMode;
	private boolean mLoadedSafely;
	private boolean mPreview;
	private List<MediaObject> mMediaObjects;

	// Parcel
	public ReaderPage(Parcel in) {
		// super(in) consumes the base fields first, matching the super.writeToParcel call at the
		// start of writeToParcel.
		super(in);
		mViewId = in.readString();
		mThumbsPageId = in.readString();
		// Each boolean travels as one byte; any non-zero byte reads back as true.
		mPreview = in.readByte() != 0x00;
		mSuggestDoublePageMode = in.readByte() != 0x00;
		mLoadedSafely = in.readByte() != 0x00;
		
		// A 0x01 flag precedes a written media list; any other value restores the list as null,
		// not as an empty list.
		byte mediaVal = in.readByte();
        if (mediaVal == 0x01) {
        	mMediaObjects = new ArrayList<>();
        	in.readList(mMediaObjects, MediaObject.class.getClassLoader());
        } else {
        	mMediaObjects = null;
        }
        
        // The string fields follow the list in writeToParcel's order: media URL, media file name,
        // page file name, thumbnail URL, thumbnail file name.
        mMediaObjectsUrl = in.readString();
        mMediaObjectsFileName = in.readString();
        mPageFileName = in.readString();
        mThumbnailUrl = in.readString();
        mThumbnailFileName = in.readString();
	}

	/**
	 * Leaves every field of this class at its default: strings and the media list null, flags
	 * false.
	 */
	public ReaderPage() {
		super();
	}

	/**
	 * Rebuilds pages and page arrays through the Parcel constructor.
	 */
	public static final Parcelable.Creator<ReaderPage> CREATOR = new Parcelable.Creator<ReaderPage>() {
		@Override
		public ReaderPage createFromParcel(Parcel in) {
			return new ReaderPage(in);
		}

		@Override
		public ReaderPage[] newArray(int size) {
			return new ReaderPage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public List<MediaObject> getMediaObjects() {
		return mMediaObjects;
	}

	public void setMediaObjects(List<MediaObject> mediaObjects) {
		this.mMediaObjects = mediaObjects;
	}

	public String getMediaObjectsFileName() {
		return mMediaObjectsFileName;
	}

	public void setMediaObjectsFileName(String mMediaObjectsFileName) {
		this.mMediaObjectsFileName = mMediaObjectsFileName;
	}

	public String getMediaObjectsUrl() {
		return mMediaObjectsUrl;
	}

	public void setMediaObjectsUrl(String mMediaObjectsUrl) {
		this.mMediaObjectsUrl = mMediaObjectsUrl;
	}

	public String getPageFileName() {
		return mPageFileName;
	}

	public void setPageFileName(String mPageFileName) {
		this.mPageFileName = mPageFileName;
	}

	public String getThumbnailFileName() {
		return mThumbnailFileName;
	}

	public void setThumbnailFileName(String mThumbnailFileName) {
		this.mThumbnailFileName = mThumbnailFileName;
	}

	public String getThumbnailUrl() {
		return mThumbnailUrl;
	}

	public void setThumbnailUrl(String mThumbnailUrl) {
		this.mThumbnailUrl = mThumbnailUrl;
	}

	public String getThumbsPageId() {
		return mThumbsPageId;
	}

	public void setThumbsPageId(String mThumbsPageId) {
		this.mThumbsPageId = mThumbsPageId;
	}

	public String getViewId() {
		return mViewId;
	}

	public void setViewId(String mViewId) {
		this.mViewId = mViewId;
	}
	
	public boolean isLoadedSafely() {
		return mLoadedSafely;
	}

	public void setLoadedSafely(boolean loadedSafely) {
		this.mLoadedSafely = loadedSafely;
	}

	public boolean isPreview() {
		return mPreview;
	}

	public void setPreview(boolean isPreview) {
		this.mPreview = isPreview;
	}

	public boolean isSuggestDoublePageMode() {
		return mSuggestDoublePageMode;
	}

	public void setSuggestDoublePageMode(boolean suggestDoublePageMode) {
		this.mSuggestDoublePageMode = suggestDoublePageMode;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(mViewId);
		dest.writeString(mThumbsPageId);
		// Flags are written as 0x01 or 0x00 in the order preview, double-page suggestion,
		// loaded-safely, which is the order the reader expects.
		dest.writeByte((byte) (mPreview ? 0x01 : 0x00));
		dest.writeByte((byte) (mSuggestDoublePageMode ? 0x01 : 0x00));
		dest.writeByte((byte) (mLoadedSafely ? 0x01 : 0x00));
		
		// A null list is sent as a lone 0x00 byte; otherwise 0x01 is followed by the list itself.
		if (mMediaObjects == null) {
			dest.writeByte((byte) (0x00));
        } else {
        	dest.writeByte((byte) (0x01));
        	dest.writeList(mMediaObjects);
        }
		
		dest.writeString(mMediaObjectsUrl);
		dest.writeString(mMediaObjectsFileName);
		dest.writeString(mPageFileName);
		dest.writeString(mThumbnailUrl);
		dest.writeString(mThumbnailFileName);
	}
}
