/*
 * Keeps three ints per tile. The two spans reach the grid through the AsymmetricItem getters, and
 * position is read through its own getter. As a Parcelable, it writes the three ints in a fixed
 * order (columnSpan, rowSpan, position) and reads them back in that same order.
 */
package com.obrenia.bizhub.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;

/**
 * A gallery tile: how many columns and rows it spans in the AsymmetricGridView, and the position of
 * the image it shows in the gallery list.
 */
public class SimplePOJO implements AsymmetricItem {

    private int columnSpan;
    private int rowSpan;
    private int position;

    public SimplePOJO(int columnSpan, int rowSpan, int position) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
    }

    /**
     * This constructor is package-private so that subclasses in this package, such as DemoItem,
     * can restore the fields. The reads must follow writeToParcel's order: a tile written as (2,
     * 1, 7) is read back as columnSpan 2, rowSpan 1, position 7.
     */
    SimplePOJO(Parcel in) {
        columnSpan = in.readInt();
        rowSpan = in.readInt();
        position = in.readInt();
    }

    @Override
    public int getColumnSpan() {
        return columnSpan;
    }

    @Override
    public int getRowSpan() {
        return rowSpan;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(columnSpan);
        dest.writeInt(rowSpan);
        dest.writeInt(position);
    }

    /**
     * This creator always builds a plain SimplePOJO, so a subclass has to supply its own to come
     * back as itself.
     */
    public static final Parcelable.Creator<SimplePOJO> CREATOR = new Parcelable.Creator<SimplePOJO>() {
        @Override
        public SimplePOJO createFromParcel(Parcel in) {
            return new SimplePOJO(in);
        }

        @Override
        public SimplePOJO[] newArray(int size) {
            return new SimplePOJO[size];
        }
    };
}
