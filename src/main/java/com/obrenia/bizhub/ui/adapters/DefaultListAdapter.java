/*
 * ArrayAdapter of DemoItem rows that alternates between two layouts and shows each item's stored
 * position as text. Even positions are view type 1 with adapter_item_old, and odd positions are
 * type 0 with adapter_item. getViewTypeCount reports both types, so a recycled view is only reused
 * for a row of the same type. appendItems adds items and setItems replaces them, both through
 * ArrayAdapter's own list, to satisfy DemoAdapter.
 */
package com.obrenia.bizhub.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.ui.model.DemoItem;

import java.util.List;

public class DefaultListAdapter extends ArrayAdapter<DemoItem> implements DemoAdapter {

    private final LayoutInflater layoutInflater;

    public DefaultListAdapter(Context context, List<DemoItem> demoItems) {
        super(context, 0, demoItems);
        layoutInflater = LayoutInflater.from(context);
    }

    public DefaultListAdapter(Context context) {
        super(context, 0);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final DemoItem demoItem = getItem(position);
        // Odd positions (view type 0) use adapter_item.
        final boolean isOdd = 0 == getItemViewType(position);
        // A recycled convertView comes from the same view type, so its layout already matches
        // isOdd and only needs new text.
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    isOdd ? R.layout.adapter_item : R.layout.adapter_item_old, parent, false);
        }

        final TextView textview = isOdd ?
                (TextView) convertView.findViewById(R.id.textview) :
                (TextView) convertView.findViewById(R.id.textview_odd);
        // Shows the item's own position field, not the row index.
        textview.setText(String.valueOf(demoItem.getPosition()));

        return convertView;
    }

    /**
     * @return the number of view types this adapter returns
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (position % 2 == 0) ? 1 : 0;
    }

    @Override
    public void appendItems(List<DemoItem> newItems) {
        addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List<DemoItem> moreItems) {
        // Replaces the contents: clears first, then follows the same add-and-notify path as
        // appendItems.
        clear();
        appendItems(moreItems);
    }
}
