package com.obrenia.bizhub.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;

/**
 * A tile of the demo lists: how many columns and rows it spans, and its position in the list.
 */
public class DemoItem implements AsymmetricItem {

    private int columnSpan;
    private int rowSpan;
    private int position;

    public DemoItem(int columnSpan, int rowSpan, int position) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
    }

    private DemoItem(Parcel in) {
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

    public static final Parcelable.Creator<DemoItem> CREATOR = new Parcelable.Creator<DemoItem>() {
        @Override
        public DemoItem createFromParcel(Parcel in) {
            return new DemoItem(in);
        }

        @Override
        public DemoItem[] newArray(int size) {
            return new DemoItem[size];
        }
    };
}
