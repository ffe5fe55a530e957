package com.obrenia.bizhub.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tile of the demo lists: how many columns and rows it spans, and its position in the list.
 * It is a SimplePOJO with its own CREATOR, so a parcelled DemoItem comes back as one.
 */
public class DemoItem extends SimplePOJO {

    public DemoItem(int columnSpan, int rowSpan, int position) {
        super(columnSpan, rowSpan, position);
    }

    private DemoItem(Parcel in) {
        super(in);
    }

    /**
     * Restores the three ints in the order SimplePOJO wrote them, and gives back a DemoItem rather
     * than a plain SimplePOJO.
     */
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
