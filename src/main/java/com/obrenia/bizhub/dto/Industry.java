/*
 * Holds one industry's id, name and logo address, and writes them to and reads them back from a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order, the
 * int first and then the two strings, or the list read on the next screen gets values in the wrong
 * fields. Gson fills new instances through the empty constructor.
 */
package com.obrenia.bizhub.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One industry of the directory. Parcelable, because the splash screen hands the whole list to the
 * next screen as an Intent extra.
 */
public class Industry implements Parcelable {

    private int id;
    private String name;
    private String logo_url;

    public Industry() {
    }

    protected Industry(Parcel in) {
        id = in.readInt();
        name = in.readString();
        logo_url = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild single Industry objects and arrays when a
     * Parcel is read.
     */
    public static final Creator<Industry> CREATOR = new Creator<Industry>() {
        @Override
        public Industry createFromParcel(Parcel in) {
            return new Industry(in);
        }

        @Override
        public Industry[] newArray(int size) {
            return new Industry[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, because no field holds a file descriptor or other special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(logo_url);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo_url() {
        return logo_url;
    }
}
