/*
 * ArrayAdapter of grid tiles that uses Glide to load one gallery picture into each tile. Each
 * SimplePOJO carries the index of the Image it shows, and getView looks that index up in the image
 * list passed to the constructor. Like DefaultListAdapter, it alternates two layouts by row
 * parity. The image list is held by reference, so images its owner adds later are visible on the
 * next getView.
 */
package com.obrenia.bizhub.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.dto.Image;
import com.obrenia.bizhub.ui.model.SimplePOJO;

import java.util.List;

public class GalleryAdapter extends ArrayAdapter<SimplePOJO> implements ListAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * Set only by the three-argument constructor, and getView reads it on every call.
     */
    private List<Image> galleryItems;

    public GalleryAdapter(Context context, List<SimplePOJO> simplePOJOS, List<Image> items) {
        super(context, 0, simplePOJOS);
        layoutInflater = LayoutInflater.from(context);
        galleryItems = items;
    }

    public GalleryAdapter(Context context) {
        super(context, 0);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final SimplePOJO simplePOJO = getItem(position);
        final boolean isOdd = 0 == getItemViewType(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    isOdd ? R.layout.list_item : R.layout.list_item_odd, parent, false);
        }

        // The id looked up must match the layout inflated for the type.
        final ImageView imageView = isOdd ?
                (ImageView) convertView.findViewById(R.id.textview) :
                (ImageView) convertView.findViewById(R.id.textview_odd);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_placeholder);
        options.error(R.drawable.ic_placeholder);
        // The load is skipped when the tile's index has no matching image, for example index 5
        // when there are only 5 images.
        if (galleryItems.size() > simplePOJO.getPosition()) {
            Glide.with(getContext()).load(galleryItems.get(simplePOJO.getPosition()).getPicture()).apply(options).into(imageView);
        }

        return convertView;
    }

    /**
     * @return the number of view types this adapter returns
     */
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions are type 1 with list_item_odd, and odd positions are type 0 with
        // list_item.
        return (position % 2 == 0) ? 1 : 0;
    }

    /**
     * Adds tiles and notifies the grid. setItems clears the list first and then comes here.
     */
    public void appendItems(List<SimplePOJO> newItems) {
        addAll(newItems);
        notifyDataSetChanged();
    }

    public void setItems(List<SimplePOJO> moreItems) {
        clear();
        appendItems(moreItems);
    }
}
