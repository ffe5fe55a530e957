/*
 * Renders one post as a RecyclerView list with a fixed layout: a details header at position 0, an
 * image gallery grid at 1, a review section at 2, and one row per review from position 3 on.
 * getItemViewType maps each position to a type, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder fills it from the first element of postList and from
 * galleryItems. The gallery row lays out random square tiles from getDefaultItems and sizes its
 * container from the screen width. Submitting the review dialog hands a ReviewRequest to the
 * owning fragment, and updateData changes the gallery list and rebinds every row.
 */
package com.obrenia.bizhub.ui.adapters;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.dto.Image;
import com.obrenia.bizhub.dto.Post;
import com.obrenia.bizhub.dto.Review;
import com.obrenia.bizhub.model.entities.request.ReviewRequest;
import com.obrenia.bizhub.ui.DemoUtils;
import com.obrenia.bizhub.ui.fragments.PostViewFragment;
import com.obrenia.bizhub.ui.model.SimplePOJO;
import com.felipecsl.asymmetricgridview.library.Utils;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PostViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterView.OnItemClickListener {

    private static String TAG = "PostViewAdapter";
    /**
     * Running total of tiles made by getDefaultItems; each call adds its count.
     */
    int currentOffset;
    String uid;
    PostViewFragment fragment;
    private DemoAdapter adapter;
    private final DemoUtils demoUtils = new DemoUtils();
    private List<Post> postList = new ArrayList<>();

    /**
     * Holds the very list the caller passed to the constructor, so additions and clearing done by
     * updateData also show up in the caller's list; the gallery row reads it on every bind.
     */
    private List<Image> galleryItems = new ArrayList<>();


    private Activity context;
    /**
     * The view types equal the first three positions; USER_REVIEW covers position 3 and every
     * position after it.
     */
    static final int HEADER_VIEW = 0;
    static final int ITEM_VIEW = 1;
    static final int REVIEW_VIEW = 2;
    static final int USER_REVIEW = 3;

    /**
     * Only the first element of postList is ever shown. The postId parameter is not stored.
     */
    public PostViewAdapter(Activity context, String postId, List<Post> postList, String uid, List<Image> galleryItems, PostViewFragment fragment) {
        this.context = context;
        this.postList = postList;
        this.uid = uid;
        this.galleryItems = galleryItems;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_photo_gallery_view, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == HEADER_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_view, parent, false);
            return new MyHeaderHolder(view);
        }else if (viewType == REVIEW_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_review_section, parent, false);
            return new MyReviewHolder(view);
        }else if (viewType == USER_REVIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_item, parent, false);
            return new MyUserReviewsHolder(view);
        } else {
            return null;
        }
    }

    /**
     * Dispatches on the holder class rather than on position, and every branch that reads a post
     * uses postList.get(0), so the header, the review dialog and the review rows all describe the
     * first post. Marked as needing API 24 (N) or later.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyHeaderHolder) {
            // With a null or empty postList the header row is left unbound.
            if (postList != null && postList.size() > 0) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_arrow_forward);
                drawable.setColorFilter(new PorterDuffColorFilter(context.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));
                Post post = postList.get(0);
                MyHeaderHolder headerView = (MyHeaderHolder) holder;
                // Fixed text is added around the values, e.g. an industry named Food shows as
                // "Food Industry" and a price of 1500 as "Price: Rs.1500.00".
                headerView.industry_name.setText(postList.get(0).getIndustry().getName() + " Industry");
                headerView.description.setText(postList.get(0).getDescription());
                headerView.name.setText(postList.get(0).getName_of_product());
                headerView.business_name.setText(postList.get(0).getUser().getBusiness_user_details().getBusiness_name());
                headerView.business_address.setText(postList.get(0).getUser().getBusiness_user_details().getDistrict());
                headerView.contact_num.setText("Contact: " + postList.get(0).getContact_number());
                headerView.price.setText("Price: Rs." + postList.get(0).getPrice() + ".00");
                headerView.website.setText("Web Site: " + postList.get(0).getWebsite_url());
                // Shown as 0.0 when the post has no rates; the block below overwrites it
                // otherwise.
                headerView.rating.setText("0.0");
                // Averages the rates after casting each to int, then rounds to two places: rates
                // 5, 4, 4 sum to 13, and 13/3 = 4.333... is shown as 4.33. A rate of 4.5 would
                // count as 4 in the sum.
                if (postList.get(0).getRates().length>0){
                    int rateSum = 0;
                    for (int i = 0; i<postList.get(0).getRates().length;i++){
                        int val = (int) postList.get(0).getRates()[i].getRate();
                        rateSum += val;
                    }
                    float avg = (float) rateSum/postList.get(0).getRates().length;
                    float rate =  round(avg,2);
                    headerView.rating.setText(String.valueOf(rate));
                }
                // Glide shows ic_placeholder while the business logo loads and ic_error if loading
                // fails; thumbnail(0.9f) first loads the same image at 90% size.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_placeholder);
                requestOptions.error(R.drawable.ic_error);
                Glide.with(context).load(postList.get(0).getUser().getBusiness_user_details().getLogo()).thumbnail(0.9f).apply(requestOptions).into(headerView.thumbnail);
            }
        } else if (holder instanceof MyViewHolder) {
            // A null or empty gallery leaves the grid without an adapter and its container at its
            // inflated size.
            if (galleryItems != null && galleryItems.size() > 0) {
                MyViewHolder galleryHolder = (MyViewHolder) holder;
                final int numColumns = 3;
                galleryHolder.listView.setRequestedColumnCount(numColumns);
                galleryHolder.listView.determineColumns();
                // Horizontal gap of 4 dp between tiles, converted to pixels.
                int pad = Utils.dpToPx(context, 4);
                galleryHolder.listView.setRequestedHorizontalSpacing(pad);
                galleryHolder.listView.isAllowReordering();
                galleryHolder.listView.setAllowReordering(true);
                List<SimplePOJO> tiles;
                int cellCount = 0;
                // At most ten tiles are shown; with 14 images the label reads "+4 more".
                if (galleryItems.size() > 10) {
                    tiles = getDefaultItems(10);
                    galleryHolder.moreItem.setText("+" + (galleryItems.size() - 10) + " more");
                    cellCount = 10;
                    for (int i = 0; i < 10; i += 1) {
                        SimplePOJO item = tiles.get(i);
                        int colSpan = item.getColumnSpan();
                        if (colSpan == 2) {
                            // A 2x2 tile fills four grid cells, one of which is already counted,
                            // so three more are added.
                            cellCount += 3;
                        }
                    }
                } else {
                    // Ten or fewer images each get a tile, and the label gives the total, e.g. "7
                    // images".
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
                // One row more than the full rows, or two more when the last row is partial: 6
                // cells give 2 + 1 = 3 rows, and 8 cells (five images, one of them wide) give 2 +
                // 2 = 4 rows.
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
                // A column is a third of the screen width less 60 dp: on a 1080 px wide screen at
                // density 3, 60 dp is 180 px, leaving 900 px and 300 px per column.
                int disWidth = metrics.widthPixels - Utils.dpToPx(context, 60);
                int eachWidth = disWidth / 3;

                // Rows are taken as square, so 4 rows of 300 px give a 1200 px tall container.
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
                // Replaces the container's layout params, fixing its height to the computed value
                // at full parent width.
                galleryHolder.linearLayout.setLayoutParams(layoutParams);

                galleryHolder.listView.setAdapter(asymmetricAdapter);
            }
        } else if (holder instanceof  MyReviewHolder){
            // The dialog is built afresh on every click, so nothing entered in an earlier dialog
            // carries over.
            MyReviewHolder reviewHolder = (MyReviewHolder) holder;
            reviewHolder.aboutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.review_dialog);
                    Drawable closeBtnImage = context.getResources().getDrawable(R.drawable.ic_close);
                    RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
                    // Prints each change to standard output and sets the bar to the value it
                    // already reports.
                    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                            System.out.println("============================ >>>>>>>>>>>>>> rating"+rating);
                            ratingBar.setRating(rating);
                        }
                    });
                    closeBtnImage.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));
                    Drawable expandIcon = context.getResources().getDrawable(R.drawable.ic_expand_more);
                    expandIcon.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));

                    // Close and cancel both only dismiss the dialog without sending anything.
                    Button closeBtn = dialog.findViewById(R.id.closeBtn);
                    Button cancelBtn = dialog.findViewById(R.id.cancelBtn);
                    Button submitBtn = dialog.findViewById(R.id.submitBtn);
                    EditText review = dialog.findViewById(R.id.review);
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    submitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request always targets the first post, with its id narrowed to
                            // int.
                            ReviewRequest reviewRequest = new ReviewRequest();
                            reviewRequest.setPost_id((int) postList.get(0).getId());
                            // The user id comes from the object the fragment reads from shared
                            // preferences; a uid that is not a decimal integer makes
                            // Integer.parseInt throw NumberFormatException.
                            reviewRequest.setUser_id(Integer.parseInt(fragment.retrieveObjectFromSharedPreferences().getUid()));
                            // Rounds the star value half up to a whole number: 3.5 becomes 4 and
                            // 3.0 stays 3.
                            reviewRequest.setRate(Math.round(ratingBar.getRating()));
                            reviewRequest.setReview(review.getText().toString());

                            // Loading is switched on before the request starts, and the dialog
                            // closes without waiting for its result.
                            fragment.setLoading(true);
                            fragment.performaAddReviewRequest(reviewRequest);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        } else if (holder instanceof MyUserReviewsHolder) {
            MyUserReviewsHolder reviewsHolder = (MyUserReviewsHolder) holder;
            // Review rows start at position 3, so position p shows review p - 3: with two reviews,
            // positions 3 and 4 show reviews 0 and 1.
            reviewsHolder.review.setText(postList.get(0).getReviews()[position - 3].getReview());
            // The reviewer's first and last names from the customer details, joined by one space.
            reviewsHolder.user_name.setText(postList.get(0).getReviews()[position - 3].getUser().getCustomer_details().getFirst_name()+" "+postList.get(0).getReviews()[position - 3].getUser().getCustomer_details().getLast_name());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_placeholder);
            requestOptions.error(R.drawable.ic_error);
            // Reviewer picture, with the same placeholder and error drawables as the header logo.
            Glide.with(context).load(postList.get(0).getReviews()[position - 3].getUser().getCustomer_details().getProfile_pic()).thumbnail(0.9f).apply(requestOptions).into(reviewsHolder.profile_pic);
        }
    }

    /**
     * Status 0 appends every image in images, calling notifyDataSetChanged once per image; any
     * other status clears the gallery and ignores images. Each notify rebinds all rows, so the
     * gallery tiles get new random spans too.
     */
    public void updateData(List<Image> images, int status) {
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

    /**
     * Goes through Float.toString so the printed decimal digits are rounded rather than the
     * float's binary value: 4.3333335f becomes 4.33, and 2.675f becomes 2.68 under ROUND_HALF_UP.
     */
    public static float round(float value, int places) {
        BigDecimal bd = new BigDecimal(Float.toString(value));
        bd = bd.setScale(places, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    @Override
    public int getItemCount() {
        int length = 0;
        if (postList != null && postList.size()>0){
            // Number of reviews of the first post, which is the number of rows from position 3 on.
            length = postList.get(0).getReviews().length ;
        }
        // One post with two reviews gives 2 + 1 + 2 = 5 rows; an empty list gives 2 rows with
        // nothing bound, and a null list gives none.
        if (postList != null) {
            // The header and the gallery, then, when there is a post, the review section and one
            // row per review of the first post, as laid out in onBindViewHolder.
            return 2 + Math.min(postList.size(), 1) + length;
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

        currentOffset += count;
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 map one to one onto their types and every later position is a user
        // review; only a negative position falls through to -1.
        if (position == 0) {
            return HEADER_VIEW;
        } else if (position == 1) {
            return ITEM_VIEW;
        } else if (position == 2) {
            return REVIEW_VIEW;
        }else if (position>2) {
            return USER_REVIEW;
        }
        return -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Review section row at position 2, holding the button that opens the review dialog and the
     * section's rating bar.
     */
    public class MyReviewHolder extends RecyclerView.ViewHolder{
        public RatingBar rate_bar;
        Button aboutBtn;

        public MyReviewHolder(View view){
            super(view);
            aboutBtn = (Button) view.findViewById(R.id.about);
            rate_bar = (RatingBar) view.findViewById(R.id.ratingBar);

        }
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
     * Views of the post header, looked up once when the row is inflated.
     */
    public class MyHeaderHolder extends RecyclerView.ViewHolder {
        public TextView name,contact_num,price,website,rating,business_name,business_address,industry_name;
        public ImageView thumbnail;
        public TagContainerLayout tagContainerLayout;
        public CircleImageView profile_image;
        public int id;
        public TextView description;
        final GridView gridview;

        public MyHeaderHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            contact_num = (TextView) view.findViewById(R.id.contact_number);
            price = (TextView) view.findViewById(R.id.price);
            website = (TextView) view.findViewById(R.id.website);
            rating = (TextView) view.findViewById(R.id.rating);
            thumbnail = (ImageView) view.findViewById(R.id.business_logo);
            tagContainerLayout = (TagContainerLayout) view.findViewById(R.id.tagContainerLayout);
            profile_image = (CircleImageView) view.findViewById(R.id.profile_image);
            description = (TextView) view.findViewById(R.id.description);
            business_name = (TextView) view.findViewById(R.id.business_name);
            business_address = (TextView) view.findViewById(R.id.business_address);
            industry_name = (TextView) view.findViewById(R.id.industry_name);
            gridview = (GridView) view.findViewById(R.id.gridview);
        }
    }

    /**
     * One review row: the review text, the reviewer's name and a round profile picture.
     */
    public class MyUserReviewsHolder extends RecyclerView.ViewHolder{
        TextView review,user_name;
        CircleImageView profile_pic;

        public MyUserReviewsHolder(View view){
            super(view);
            review = (TextView) view.findViewById(R.id.review);
            user_name = (TextView) view.findViewById(R.id.user_name);
            profile_pic = (CircleImageView) view.findViewById(R.id.profile_img);
        }
    }
}
