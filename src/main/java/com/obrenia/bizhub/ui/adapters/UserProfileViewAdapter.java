/*
 * Shows a user's profile as a two-row RecyclerView list: a header with the first user's name,
 * district and profile picture at position 0, and an image gallery grid at position 1, laid out
 * the same way as in PostViewAdapter. getItemViewType maps the two positions to types,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills each from
 * userList and galleryItems. The gallery uses random square tiles from getDefaultItems and a
 * container height computed from the screen width; updateData changes the image list and rebinds
 * both rows.
 */
package com.obrenia.bizhub.ui.adapters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.bumptech.glide.Glide;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.dto.Image;
import com.obrenia.bizhub.dto.User;
import com.obrenia.bizhub.ui.DemoUtils;
import com.obrenia.bizhub.ui.model.SimplePOJO;
import com.felipecsl.asymmetricgridview.library.Utils;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserProfileViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterView.OnItemClickListener {

    private static String TAG = "UserProfileViewAdapter";
    int currentOffset;
    String uid;
    private DemoAdapter adapter;
    private final DemoUtils demoUtils = new DemoUtils();
    private List<User> userList = new ArrayList<>();

    /**
     * Holds the very list the caller passed to the constructor, so updateData's additions and
     * clearing also show up in the caller's list.
     */
    private List<Image> galleryItems = new ArrayList<>();


    private Activity context;
    /**
     * The view types also equal the row positions: header at 0, gallery at 1.
     */
    static final int HEADER_VIEW = 0;
    static final int ITEM_VIEW = 1;

    public UserProfileViewAdapter(Activity context, List<User> userList, String uid, List<Image> galleryItems) {
        this.context = context;
        this.userList = userList;
        this.uid = uid;
        this.galleryItems = galleryItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_photo_gallery_view, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == HEADER_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_profile_view, parent, false);
            return new MyHeaderHolder(view);
        } else {
            return null;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyHeaderHolder) {
            // With a null or empty userList the header row is left unbound.
            if (userList != null && userList.size() > 0) {

                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_arrow_forward);
                drawable.setColorFilter(new PorterDuffColorFilter(context.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));
                User user = userList.get(0);
                MyHeaderHolder headerView = (MyHeaderHolder) holder;
                List<String> tags = new ArrayList<>();
                int[] colors = {context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.colorPrimary), context.getResources().getColor(R.color.colorPrimary)};

                // First and last names joined by one space.
                headerView.name.setText(user.getFirst_name() + " " + user.getLast_name());
                headerView.location.setText(user.getDistrict());
                // Glide loads the picture here without placeholder or error drawables, unlike the
                // header logo in PostViewAdapter.
                Glide.with(context).load(user.getProfile_pic()).into(headerView.profile_image);
            }
        } else if (holder instanceof MyViewHolder) {
            // A null or empty gallery leaves the grid without an adapter and its container at its
            // inflated size.
            if (galleryItems != null && galleryItems.size() > 0) {
                MyViewHolder galleryHolder = (MyViewHolder) holder;

                final int numColumns = 3;
                galleryHolder.listView.setRequestedColumnCount(numColumns);
                galleryHolder.listView.determineColumns();
                int pad = Utils.dpToPx(context, 4);
                galleryHolder.listView.setRequestedHorizontalSpacing(pad);
                galleryHolder.listView.isAllowReordering();
                galleryHolder.listView.setAllowReordering(true);
                List<SimplePOJO> tiles;
                int cellCount = 0;
                // Ten tiles at most; with 15 images the label reads "+5 more".
                if (galleryItems.size() > 10) {
                    tiles = getDefaultItems(10);
                    galleryHolder.moreItem.setText("+" + (galleryItems.size() - 10) + " more");
                    cellCount = 10;
                    for (int i = 0; i < 10; i += 1) {
                        SimplePOJO item = tiles.get(i);
                        int colSpan = item.getColumnSpan();
                        if (colSpan == 2) {
                            // A 2x2 tile covers four cells, one already counted, so three more are
                            // added.
                            cellCount += 3;
                        }
                    }
                } else {
                    tiles = getDefaultItems(galleryItems.size());
                    cellCount = galleryItems.size();
                    galleryHolder.moreItem.setText(galleryItems.size() + " images");
                    for (int i = 0; i < galleryItems.size(); i += 1) {
                        SimplePOJO item = tiles.get(i);
                        int colSpan = item.getColumnSpan();
                        if (colSpan == 2) {
                            cellCount += 3;
                        }
                    }
                }
                // rows needed for the grid, with room for wide cells
                int rows;
                // 10 images with one wide tile count 13 cells, remainder 1, so 4 + 2 = 6 rows; 9
                // plain cells give 3 + 1 = 4 rows.
                int remainder = cellCount % 3;
                if (remainder == 0) {
                    rows = (cellCount / 3) + 1;
                } else {
                    rows = (cellCount / 3) + 2;
                }
                DisplayMetrics metrics = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                float density = metrics.density;
                int disHeight = metrics.heightPixels;
                // On a 720 px wide screen at density 2, 60 dp is 120 px, leaving 600 px and 200 px
                // per column.
                int disWidth = metrics.widthPixels - Utils.dpToPx(context, 60);
                int eachWidth = disWidth / 3;
                // Rows are taken as square, so six rows of 200 px make a 1200 px tall container.
                int expHeight = rows * eachWidth;

                // GalleryAdapter gets the tiles and the full image list; AsymmetricGridViewAdapter
                // wraps it so the grid can place each tile by its spans.
                GalleryAdapter galleryAdapter = new GalleryAdapter(context, tiles, galleryItems);
                AsymmetricGridViewAdapter asymmetricAdapter =
                        new AsymmetricGridViewAdapter<>(context, galleryHolder.listView, galleryAdapter);

                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        expHeight
                );
                galleryHolder.linearLayout.setLayoutParams(layoutParams);

                galleryHolder.listView.setAdapter(asymmetricAdapter);
            }
        }
    }

    public void updateData(List<Image> images, int status) {
        // Status 0 appends every image, notifying once per image; any other status clears the
        // gallery and ignores images. Each notify rebinds both rows, so the tiles get new random
        // spans.
        if (status==0){
            for (int i = 0; i < images.size(); i++) {
                galleryItems.add(images.get(i));
                notifyDataSetChanged();
            }
        }else{
            galleryItems.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // With an empty list both rows still exist, but the header is left unbound; a null list
        // gives no rows.
        if (userList != null) {
            // The header (of the first user) and the gallery, matching view types 0 and 1.
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Each cell is 2x2 with probability 0.2, otherwise 1x1. Cell i shows gallery image i, on every
     * bind of the gallery row.
     */
    public List<SimplePOJO> getDefaultItems(int count) {
        // Each call draws fresh random spans, so the same images can get a different grid layout
        // on each bind.
        List<SimplePOJO> items = new ArrayList<SimplePOJO>();

        for (int i = 0; i < count; i += 1) {
            double r = Math.random();
            // about one in five cells is a wide 2x2 cell
            int span = r < 0.2f ? 2 : 1;
            // Both spans are the same value, so every tile is square, either 1x1 or 2x2.
            items.add(new SimplePOJO(span, span, i));
        }

        // Running total of tiles made across calls.
        currentOffset += count;
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions 0 and 1 have a type; getItemCount never reports more than two rows.
        if (position == 0) {
            return HEADER_VIEW;
        } else if (position == 1) {
            return ITEM_VIEW;
        }
        return -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Gallery row: the asymmetric grid, the ConstraintLayout whose height is set from the tile
     * count, and the label with the image count.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AsymmetricGridView listView;
        private ConstraintLayout linearLayout;
        private TextView moreItem;

        public MyViewHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.listView);
            linearLayout = view.findViewById(R.id.linearLayout);
            moreItem = view.findViewById(R.id.moreItem);
        }
    }

    /**
     * Views looked up from customer_profile_view when the row is inflated; onBindViewHolder writes
     * name, location and profile_image.
     */
    public class MyHeaderHolder extends RecyclerView.ViewHolder {
        public TextView name, location;
        public ImageView thumbnail;
        Button availabilityBtn, aboutBtn;
        private AsymmetricGridView listView;
        public TagContainerLayout tagContainerLayout;
        public CircleImageView profile_image;
        public int id;
        public TextView description;
        public RatingBar rate_bar;

        public MyHeaderHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            location = (TextView) view.findViewById(R.id.location);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            tagContainerLayout = (TagContainerLayout) view.findViewById(R.id.tagContainerLayout);
            profile_image = (CircleImageView) view.findViewById(R.id.profile_image);
            description = (TextView) view.findViewById(R.id.description);
            rate_bar = (RatingBar) view.findViewById(R.id.ratingBar);
        }
    }
}
