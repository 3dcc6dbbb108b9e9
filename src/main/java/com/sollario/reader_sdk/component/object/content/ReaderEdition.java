/*
 * Holds one edition of a publication, with its name, page count, dates, download and popup list
 * locations, sections, pages and articles, and moves it between Android components as a Parcel.
 * The Parcel constructor and writeToParcel must handle the same fields in the same order, with a
 * one-byte flag before each list to mark whether it is null. Editions sort by their dd/MM/yyyy
 * date string through compareTo. getSectionForIndex maps a zero-based page index to the section it
 * falls in, and relies on the sections being stored in ascending page order.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ReaderEdition extends BaseContent implements Comparable<ReaderEdition> {

    private static final String TAG = "PS_" + ReaderEdition.class.getSimpleName();

    public static final String DATE_PATTERN = "dd/MM/yyyy";
    /**
     * Used only by compareTo to parse mDate; each edition builds its own formatter with the
     * device's default locale.
     */
    private final SimpleDateFormat mDateFormatter =
            new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());

    private long mLastModified;
    private int mPageCount;

    private String mDate;
    private String mLastModifiedString;
    private String mName;
    private String mPopupListFileName;
    private String mPopupListUrl;
    private String mPublicationId;
    private String mPublicationName;
    private String mZipUrl;
    private List<? extends BaseReaderPage> mPages;
    private List<? extends BaseReaderPage> mArticles;
    private List<ReaderSection> mSections;

    @Inject
    public ReaderEdition(){}

    // Parcel
    public ReaderEdition(Parcel in) {
        // super(in) runs before any field here is read, matching the super.writeToParcel call at
        // the start of writeToParcel.
        super(in);

        // Each read below must mirror the matching write in writeToParcel; reading one field out
        // of place shifts every later value.
        try{
            mName = in.readString();
            mPageCount = in.readInt();
            mPublicationId = in.readString();

            // A flag of 0x01 means writeToParcel wrote the list; any other value restores it as
            // null rather than as an empty list.
            byte sectionsVal = in.readByte();
            if (sectionsVal == 0x01) {
                mSections = new ArrayList<>();
                in.readList(mSections, ReaderSection.class.getClassLoader());
            } else {
                mSections = null;
            }

            mPublicationName = in.readString();
            mZipUrl = in.readString();
            mPopupListUrl = in.readString();
            mPopupListFileName = in.readString();
            mLastModifiedString = in.readString();
            mLastModified = in.readLong();
            mDate = in.readString();

            byte pagesVal = in.readByte();
            if (pagesVal == 0x01) {
                mPages = new ArrayList<>();
                in.readList(mPages, BaseReaderPage.class.getClassLoader());
            } else {
                mPages = null;
            }

            byte articlesVal = in.readByte();
            if (articlesVal == 0x01) {
                mArticles = new ArrayList<>();
                in.readList(mArticles, BaseReaderPage.class.getClassLoader());
            } else {
                mArticles = null;
            }
        } catch (Exception e) {
            // A failure is only printed, so fields read before it keep their values and the rest
            // stay at their defaults.
            e.printStackTrace();
        }
    }

    /**
     * Lets Android rebuild an edition, and arrays of them, from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ReaderEdition> CREATOR = new Parcelable.Creator<ReaderEdition>() {
        @Override
        public ReaderEdition createFromParcel(Parcel in) {
            return new ReaderEdition(in);
        }

        @Override
        public ReaderEdition[] newArray(int size) {
            return new ReaderEdition[size];
        }
    };

    /**
     * Copies an edition field by field; sections are copied one by one into a new list, while the
     * other values are taken as they stand.
     */
    public ReaderEdition(ReaderEdition edition) {
        super(edition);
        mName = edition.getName();
        mPageCount = edition.getPageCount();
        mPublicationId = edition.getPublicationId();

        // A null section list on the source stays null here rather than becoming empty.
        if (edition.getSections() != null) {
            mSections = new ArrayList<>();
            for(ReaderSection section : edition.getSections()){
                mSections.add(new ReaderSection(section));
            }
        }

        mPublicationName = edition.getPublicationName();
        mZipUrl = edition.getZipUrl();
        mPopupListUrl = edition.getPopupListUrl();
        mPopupListFileName = edition.getPopupListFileName();
        mLastModifiedString = edition.getLastModifiedString();
        mLastModified = edition.getLastModified();
        mDate = edition.mDate;

        // Pages and articles are assigned by reference, so both editions share these lists and a
        // change made through one shows in the other.
        mPages = edition.getPages();
        mArticles = edition.getArticles();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReaderEdition that = (ReaderEdition) o;

        // Compares the base equality plus every edition field except mPages and mArticles, so two
        // editions with different page lists can still be equal.
        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(mLastModified, that.mLastModified)
                .append(mPageCount, that.mPageCount)
                .append(mDate, that.mDate)
                .append(mLastModifiedString, that.mLastModifiedString)
                .append(mName, that.mName)
                .append(mPopupListFileName, that.mPopupListFileName)
                .append(mPopupListUrl, that.mPopupListUrl)
                .append(mPublicationId, that.mPublicationId)
                .append(mPublicationName, that.mPublicationName)
                .append(mSections, that.mSections)
                .append(mZipUrl, that.mZipUrl)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal editions give equal hash codes; a field added
        // to one of the two methods needs adding to the other.
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mDate)
                .append(mLastModified)
                .append(mLastModifiedString)
                .append(mName)
                .append(mPageCount)
                .append(mPopupListFileName)
                .append(mPopupListUrl)
                .append(mPublicationId)
                .append(mPublicationName)
                .append(mSections)
                .append(mZipUrl)
                .toHashCode();
    }

    @Override
    public int compareTo(ReaderEdition edition) {
        // If the first date fails to parse, the second is never parsed and both stay -1, giving 0;
        // if only the second fails, it stays -1 and this edition sorts after it.
        long firstDate = -1, secondDate = -1;

        try {
            // Example: "05/03/2020" against "12/01/2021" parses to the earlier time first, so the
            // checks below return -1.
            firstDate = mDateFormatter.parse(mDate).getTime();
            secondDate = mDateFormatter.parse(edition.mDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns only -1, 0 or 1, comparing parsed millisecond values rather than the raw
        // strings, whose day-first layout would not sort by date.
        if(firstDate > secondDate){
            return 1;
        }

        if(firstDate < secondDate){
            return -1;
        }

        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    public String getEditionGuid(){
        return getId();
    }

    public void setEditionGuid(String editionGuid){
        setId(editionGuid);
    }

    public long getLastModified() {
        return mLastModified;
    }

    public void setLastModified(long lastModified) {
        this.mLastModified = lastModified;
    }

    public String getLastModifiedString() {
        return mLastModifiedString;
    }

    public void setLastModifiedString(String lastModifiedString) {
        this.mLastModifiedString = lastModifiedString;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public void setPageCount(int pageCount) {
        this.mPageCount = pageCount;
    }

    public List<? extends BaseReaderPage> getPages() {
        return mPages;
    }

    public void setPages(List<? extends BaseReaderPage> pages) {
        this.mPages = pages;
    }

    public String getPopupListFileName() {
        return mPopupListFileName;
    }

    public void setPopupListFileName(String popupListFileName) {
        this.mPopupListFileName = popupListFileName;
    }

    public String getPopupListUrl() {
        return mPopupListUrl;
    }

    public void setPopupListUrl(String popupListUrl) {
        this.mPopupListUrl = popupListUrl;
    }

    public String getPublicationId() {
        return mPublicationId;
    }

    public void setPublicationId(String publicationId) {
        this.mPublicationId = publicationId;
    }

    public String getPublicationName() {
        return mPublicationName;
    }

    public void setPublicationName(String publicationName) {
        this.mPublicationName = publicationName;
    }

    /**
     * Finds the last section whose one-based start page, stored as text in target, is at or before
     * position + 1. For example, targets "1", "5", "9" and position 6 give 7, so "1" and "5" are
     * taken, "9" stops the loop, and the "5" section is returned. Returns null when there are no
     * sections or the first target is past the page.
     */
    public ReaderSection getSectionForIndex(int position) {

        ReaderSection pageSection = null;

        // The loop breaks at the first section past the page, so sections must be in ascending
        // target order for the result to be right.
        for(int i = 0; mSections != null && i < mSections.size(); i++){
            ReaderSection section = mSections.get(i);

            // A target that is not a whole number throws NumberFormatException to the caller.
            int sectionPage = Integer.parseInt(section.target);

            if(sectionPage > position+1){
                break;
            }

            pageSection = section;
        }

        return pageSection;
    }

    public List<ReaderSection> getSections() {
        return mSections;
    }

    public void setSections(List<ReaderSection> sections) {
        this.mSections = sections;
    }

    public String getZipUrl() {
        return mZipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.mZipUrl = zipUrl;
    }

    public List<? extends BaseReaderPage> getArticles() {
        return mArticles;
    }

    public void setArticles(List<? extends BaseReaderPage> articles) {
        this.mArticles = articles;
    }

    /**
     * Writes the base fields first, then this class's fields in exactly the order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mName);
        dest.writeInt(mPageCount);
        dest.writeString(mPublicationId);

        // A null list is written as a single 0x00 byte with no list data, which the reader turns
        // back into null.
        if (mSections == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mSections);
        }

        dest.writeString(mPublicationName);
        dest.writeString(mZipUrl);
        dest.writeString(mPopupListUrl);
        dest.writeString(mPopupListFileName);
        dest.writeString(mLastModifiedString);
        dest.writeLong(mLastModified);
        dest.writeString(mDate);

        if (mPages == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mPages);
        }

        if (mArticles == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mArticles);
        }
    }
}
