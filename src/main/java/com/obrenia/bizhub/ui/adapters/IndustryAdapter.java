/*
 * ArrayAdapter that shows each Industry as a logo image beside its name, in the row layout given
 * by resourceId. getView uses the view-holder pattern: a new row is inflated, its two views are
 * looked up once and stored as the row's tag, and they are reused when the list recycles the row.
 * Glide loads the logo from a fixed base URL joined with the industry's logo path.
 */
package com.obrenia.bizhub.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.dto.Industry;

import java.util.ArrayList;

public class IndustryAdapter extends ArrayAdapter<Industry> {

    Context mContext;
    int resourceId;
    /**
     * Holds the constructor's list. getView reads items through getItem instead of this field.
     */
    ArrayList<Industry> data = new ArrayList<>();

    public IndustryAdapter(Context mContext, int resourceId, ArrayList<Industry> data) {
        super(mContext, resourceId, data);
        this.mContext = mContext;
        this.resourceId = resourceId;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row layout must contain imgItem and txtItem, because both ids are looked up in
            // every newly inflated row.
            row = inflater.inflate(resourceId, parent, false);
            holder = new ViewHolder();
            holder.imgItem = (ImageView) row.findViewById(R.id.imgItem);
            holder.txtItem = (TextView) row.findViewById(R.id.txtItem);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        Industry item = getItem(position);
        // Glide loads into the reused ImageView, which replaces any earlier request still pending
        // for the recycled row.
        Glide.with(getContext()).load("https://app.example" + item.getLogo_url())
                .into(holder.imgItem);
        holder.txtItem.setText(item.getName());

        return row;
    }

    static class ViewHolder {
        ImageView imgItem;
        TextView txtItem;
    }
}
