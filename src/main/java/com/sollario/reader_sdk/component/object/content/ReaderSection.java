/*
 * A named section of an edition, with an id, a target page kept as text and a start page, which
 * can be passed as a Parcel or through Java serialization. Equality and hashing cover all four
 * fields, which lets ReaderEdition compare its section lists by value.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ReaderSection implements Parcelable, Serializable {
    private static final long serialVersionUID = -1131876840206152181L;

    public String id;
    public String name;
    /**
     * Read by ReaderEdition.getSectionForIndex with Integer.parseInt, so it must hold a whole
     * number there.
     */
    public String target;

    public int startPage;

    public ReaderSection(){}

    /**
     * Copies the four fields from another section; a null source gives a section with null strings
     * and a start page of 0.
     */
    public ReaderSection(ReaderSection section){
        if(section != null){
            this.id = section.id;
            this.name = section.name;
            this.target = section.target;
            this.startPage = section.startPage;
        }
    }

    /**
     * Reads id, name, target and start page in the same order writeToParcel writes them.
     */
    protected ReaderSection(Parcel in) {
        id = in.readString();
        name = in.readString();
        target = in.readString();
        startPage = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReaderSection that = (ReaderSection) o;

        return new EqualsBuilder()
                .append(id, that.id)
                .append(name, that.name)
                .append(target, that.target)
                .append(startPage, that.startPage)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(id)
                .append(name)
                .append(target)
                .append(startPage)
                .toHashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(target);
        dest.writeInt(startPage);
    }

    public static final Parcelable.Creator<ReaderSection> CREATOR = new Parcelable.Creator<ReaderSection>() {
        @Override
        public ReaderSection createFromParcel(Parcel in) {
            return new ReaderSection(in);
        }

        @Override
        public ReaderSection[] newArray(int size) {
            return new ReaderSection[size];
        }
    };
}
