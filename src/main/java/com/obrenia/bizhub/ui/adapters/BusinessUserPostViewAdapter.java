/*
 * Builds the rows of a single-post screen from the first Post in postList and a list of gallery
 * Images. getItemViewType turns a position into one of four type codes, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills that holder. The header gets
 * text and the business logo, the gallery gets an asymmetric photo grid sized from the screen
 * width, the review section gets a button that opens a dialog and passes a ReviewRequest to the
 * fragment, and each later row gets one review. updateData appends to or clears the gallery list,
 * which is shared with the caller, and then asks for a full rebind.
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
import com.obrenia.bizhub.model.entities.request.ReviewRequest;
import com.obrenia.bizhub.ui.DemoUtils;
import com.obrenia.bizhub.ui.fragments.BusinessUserPostViewFragment;
import com.obrenia.bizhub.ui.model.SimplePOJO;
import com.felipecsl.asymmetricgridview.library.Utils;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for a single post screen: position 0 is the post header, position 1 the
 * photo gallery, position 2 the review section with its add-review button, and every later
 * position one user review. Everything reads only the first element of postList.
 */
public class BusinessUserPostViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterView.OnItemClickListener {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    static final int HEADER_VIEW = 0;
    static final int ITEM_VIEW = 1;
    static final int REVIEW_VIEW = 2;
    static final int USER_REVIEW = 3;

    /**
     * Count of the tiles handed out by getDefaultItems so far; the tile positions themselves
     * start at 0 on every call.
     */
    int currentOffset;
    /**
     * Kept as an Activity rather than a plain Context because the gallery binding reads display
     * metrics through its window manager, and the review dialog is built on it.
     */
    private Activity context;
    private final DemoUtils demoUtils = new DemoUtils();
    private static String TAG = "BusinessUserPostViewAdapter";
    /**
     * Replaced by the constructor argument. onBindViewHolder checks it for null and empty before
     * binding the header.
     */
    private List<Post> postList = new ArrayList<>();
    /**
     * The same list object is held by the caller and by every GalleryAdapter built while binding,
     * so items added through updateData reach the grid on the next bind.
     */
    private List<Image> galleryItems = new ArrayList<>();
    private DemoAdapter adapter;
    String uid;
    /**
     * Takes the review submission: the submit handler reads the current user from it, switches its
     * loading state on and hands it the request.
     */
    BusinessUserPostViewFragment fragment;

    /**
     * Finds the post_view widgets once, so binding the header only sets text and images on fields
     * that are already resolved.
     */
    public class MyHeaderHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView contact_num;
        public TextView price;
        public TextView website;
        public TextView rating;
        public ImageView thumbnail;
        public TagContainerLayout tagContainerLayout;
        public CircleImageView profile_image;
        public TextView description;
        public TextView business_name;
        public TextView business_address;
        public int id;
        public TextView industry_name;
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
     * Holds the gallery row: the asymmetric grid, the container whose height is set to fit the
     * grid, and the label that shows the image count or the overflow.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AsymmetricGridView listView;
        private ConstraintLayout linearLayout;
        private TextView moreItem;

        public MyViewHolder(View view) {
            super(view);
            listView = (AsymmetricGridView) view.findViewById(R.id.listView);
            linearLayout = (ConstraintLayout) view.findViewById(R.id.linearLayout);
            moreItem = (TextView) view.findViewById(R.id.moreItem);
        }
    }

    /**
     * Holds the review section. Only aboutBtn is wired while binding, and it opens the add-review
     * dialog.
     */
    public class MyReviewHolder extends RecyclerView.ViewHolder {
        Button aboutBtn;
        public RatingBar rate_bar;

        public MyReviewHolder(View view) {
            super(view);
            aboutBtn = (Button) view.findViewById(R.id.about);
            rate_bar = (RatingBar) view.findViewById(R.id.ratingBar);

        }
    }

    /**
     * Holds one review row: the review text, the reviewer's name and the profile picture.
     */
    public class MyUserReviewsHolder extends RecyclerView.ViewHolder {
        TextView review;
        TextView user_name;
        CircleImageView profile_pic;

        public MyUserReviewsHolder(View view) {
            super(view);
            review = (TextView) view.findViewById(R.id.review);
            user_name = (TextView) view.findViewById(R.id.user_name);
            profile_pic = (CircleImageView) view.findViewById(R.id.profile_img);
        }
    }

    /**
     * postId is not stored. postList and items are kept by reference, so updateData
     * changes the caller's gallery list too.
     */
    public BusinessUserPostViewAdapter(Activity context, String postId, List<Post> postList, String uid, List<Image> items, BusinessUserPostViewFragment fragment) {
        this.context = context;
        this.postList = postList;
        this.uid = uid;
        this.galleryItems = items;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_VIEW) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.post_photo_gallery_view, parent, false);

            return new MyViewHolder(itemView);
        } else if (viewType == HEADER_VIEW) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.post_view, parent, false);

            return new MyHeaderHolder(itemView);
        } else if (viewType == REVIEW_VIEW) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.post_review_section, parent, false);

            return new MyReviewHolder(itemView);

        } else if (viewType == USER_REVIEW) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.review_item, parent, false);

            return new MyUserReviewsHolder(itemView);
        }
        return null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BusinessUserPostViewAdapter.MyHeaderHolder) {

            if (postList != null) {
                if (postList.size() > 0) {

                    Drawable rightIcon = context.getResources().getDrawable(R.drawable.ic_arrow_forward);
                    rightIcon.setColorFilter(new PorterDuffColorFilter(context.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));

                    Post post = postList.get(0);

                    BusinessUserPostViewAdapter.MyHeaderHolder headerHolder = (BusinessUserPostViewAdapter.MyHeaderHolder) holder;
                    // Header text comes from chains through the first post's industry, user and
                    // business details. A null link in any of these chains throws while binding.
                    headerHolder.industry_name.setText(postList.get(0).getIndustry().getName() + " Industry");
                    headerHolder.description.setText(postList.get(0).getDescription());
                    headerHolder.name.setText(postList.get(0).getName_of_product());
                    headerHolder.business_name.setText(postList.get(0).getUser().getBusiness_user_details().getBusiness_name());
                    headerHolder.business_address.setText(postList.get(0).getUser().getBusiness_user_details().getDistrict());
                    headerHolder.contact_num.setText("Contact: " + postList.get(0).getContact_number());
                    headerHolder.price.setText("Price: Rs." + postList.get(0).getPrice() + ".00");
                    headerHolder.website.setText("Web Site: " + postList.get(0).getWebsite_url());
                    // The text is reset to 0.0 first, so a post with no rates, or a recycled
                    // header, never shows a stale average.
                    headerHolder.rating.setText("0.0");

                    // The average of the integer rates is rounded to two places. For example,
                    // rates 4, 5 and 5 give a sum of 14, then 14 / 3 = 4.6666665, which is shown
                    // as 4.67.
                    if (postList.get(0).getRates().length > 0) {
                        int sum = 0;
                        for (int i = 0; i < postList.get(0).getRates().length; i++) {
                            sum += postList.get(0).getRates()[i].getRate();
                        }
                        float avg = (float) sum / postList.get(0).getRates().length;
                        float value = round(avg, 2);
                        headerHolder.rating.setText(String.valueOf(value));
                    }

                    // Glide shows the placeholder while the logo loads and the error drawable if
                    // the load fails.
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.ic_placeholder);
                    options.error(R.drawable.ic_error);
                    Glide.with(context).load("https://media.example/business_logo/" +
                            postList.get(0).getUser().getBusiness_user_details().getLogo()).apply(options).into(headerHolder.thumbnail);

                }
            }
        } else if (holder instanceof BusinessUserPostViewAdapter.MyViewHolder) {

            // With no images nothing is bound, so a recycled gallery holder keeps whatever it
            // showed before.
            if (galleryItems != null) {
                if (galleryItems.size() > 0) {

                    BusinessUserPostViewAdapter.MyViewHolder itemHolder = (BusinessUserPostViewAdapter.MyViewHolder) holder;
                    // The grid gets three columns, 4 dp horizontal spacing and reordering turned
                    // on.
                    itemHolder.listView.setRequestedColumnCount(3);
                    itemHolder.listView.determineColumns();
                    itemHolder.listView.setRequestedHorizontalSpacing(Utils.dpToPx(context, 4));
                    itemHolder.listView.isAllowReordering();
                    itemHolder.listView.setAllowReordering(true);
                    List<SimplePOJO> items;
                    int itemCount;
                    // At most 10 tiles are shown, and the label gives the remainder. For example,
                    // 14 images show 10 tiles and "+4 more".
                    if (galleryItems.size() > 10) {
                        items = getDefaultItems(10);
                        itemHolder.moreItem.setText("+" + (galleryItems.size() - 10) + " more");
                        itemCount = 10;
                        // itemCount estimates grid cells. Each 1x1 tile counts one, and each 2x2
                        // tile covers four cells, so it adds three more. For example, 10 tiles
                        // with two double-span tiles give 10 + 6 = 16 cells.
                        for (int i = 0; 10 > i; i++) {
                            if (items.get(i).getColumnSpan() == 2) {
                                itemCount += 3;
                            }
                        }

                    } else {
                        // Ten images or fewer: one tile per image, and the label shows the total,
                        // for example "7 images".
                        items = getDefaultItems(galleryItems.size());
                        itemCount = galleryItems.size();
                        itemHolder.moreItem.setText(galleryItems.size() + " images");
                        for (int i = 0; galleryItems.size() > i; i++) {
                            if (items.get(i).getColumnSpan() == 2) {
                                itemCount += 3;
                            }
                        }
                    }
                    int rowCount;
                    // Rows are the cells divided by 3, plus one when the division is exact and
                    // plus two when it is not. For example, 16 cells give 5 + 2 = 7 rows, and 12
                    // cells give 4 + 1 = 5 rows.
                    if (itemCount % 3 == 0) {
                        rowCount = (itemCount / 3) + 1;
                    } else {
                        rowCount = (itemCount / 3) + 2;
                    }

                    // Reads the current display size through the Activity's window manager. The
                    // height calculation below uses the width.
                    DisplayMetrics metrics = new DisplayMetrics();
                    context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    float densityFactor = metrics.density;
                    int screenHeightPx = metrics.heightPixels;
                    int widthInPx = metrics.widthPixels;
                    // Treats cells as square: the width less 60 dp, split into three columns,
                    // times rowCount. For example, a 1080 px width at density 3 gives (1080 - 180)
                    // / 3 = 300 px per row, and 7 rows give 2100 px.
                    int gridHeightPx = (widthInPx - Utils.dpToPx(context, 60)) / 3 * rowCount;
                    // items come from getDefaultItems, so tile i shows gallery picture i on every
                    // bind of this row.
                    GalleryAdapter adapter = new GalleryAdapter(context, items,galleryItems);
                    // AsymmetricGridViewAdapter wraps the GalleryAdapter and places its tiles on
                    // listView according to each tile's column and row span.
                    AsymmetricGridViewAdapter asymmetricAdapter =
                            new AsymmetricGridViewAdapter<>(context, itemHolder.listView, adapter);

                    // The gallery container gets the full width and the height computed above.
                    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            gridHeightPx);

                    itemHolder.linearLayout.setLayoutParams(lp);
                    // A new pair of adapters is built on every bind, and getDefaultItems picks
                    // spans at random, so the tile layout can change each time this row is
                    // rebound.
                    itemHolder.listView.setAdapter(asymmetricAdapter);
                }
            }
        } else if (holder instanceof BusinessUserPostViewAdapter.MyReviewHolder) {

            BusinessUserPostViewAdapter.MyReviewHolder itemHolder = (BusinessUserPostViewAdapter.MyReviewHolder) holder;
            // The listener is set again on each bind, and each click builds a fresh dialog from
            // review_dialog.
            itemHolder.aboutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.review_dialog);

                    Drawable closeIcon = context.getResources().getDrawable(R.drawable.ic_close);

                    final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
                    // Logs each change and writes the rating back to the bar. The value that is
                    // sent is read from the bar only when submit is pressed.
                    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        public void onRatingChanged(RatingBar ratingBar, float rating,
                                                    boolean fromUser) {

                            System.out.println("============================ >>>>>>>>>>>>>> rating" + rating);
                            ratingBar.setRating(rating);
                        }
                    });

                    closeIcon.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));

                    Drawable downIcon = context.getResources().getDrawable(R.drawable.ic_expand_more);

                    downIcon.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));

                    Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
                    Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
                    Button submitBtn = (Button) dialog.findViewById(R.id.submitBtn);
                    final EditText review = (EditText) dialog.findViewById(R.id.review);

                    // Close and cancel both dismiss the dialog without sending anything.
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

                            // The post id is the first post's id narrowed to int. The user id is
                            // parsed from the uid in the fragment's shared preferences, so a
                            // non-numeric uid throws NumberFormatException. The stars are rounded
                            // to a whole number, for example 3.5 gives 4.
                            ReviewRequest postRequest = new ReviewRequest();
                            postRequest.setPost_id((int) postList.get(0).getId());
                            postRequest.setUser_id(Integer.parseInt(fragment.retrieveObjectFromSharedPreferences().getUid()));
                            postRequest.setRate(Math.round(ratingBar.getRating()));
                            postRequest.setReview(review.getText().toString());
                            // Loading is switched on before the fragment gets the request. The
                            // dialog then closes at once, without waiting for the result.
                            fragment.setLoading(true);
                            fragment.performaAddReviewRequest(postRequest);

                            dialog.dismiss();

                        }
                    });
                    dialog.show();
                }
            });
        } else if (holder instanceof BusinessUserPostViewAdapter.MyUserReviewsHolder) {

            BusinessUserPostViewAdapter.MyUserReviewsHolder itemHolder = (BusinessUserPostViewAdapter.MyUserReviewsHolder) holder;
            // Reviews begin at adapter position 3, after the header, the gallery and the review
            // section, so position 3 maps to review index 0.
            itemHolder.review.setText(postList.get(0).getReviews()[position - 3].getReview());
            // The reviewer's name is the first and last name from the customer details, joined by
            // a space.
            itemHolder.user_name.setText(postList.get(0).getReviews()[position - 3].getUser().getCustomer_details().getFirst_name() + " " +
                    postList.get(0).getReviews()[position - 3].getUser().getCustomer_details().getLast_name());
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_placeholder);
            options.error(R.drawable.ic_error);
            // The profile picture loads straight from the stored value. Glide first shows a
            // 0.9-scale thumbnail and uses the same placeholder and error drawables as the logo.
            Glide.with(context)
                    .load(postList.get(0).getReviews()[position - 3].getUser().getCustomer_details().getProfile_pic())
                    .thumbnail(0.9f).apply(options).into(itemHolder.profile_pic);
        }
    }

    /**
     * Rounds half up at precision decimal places. Going through Float.toString rounds the shortest
     * decimal text of the float rather than its exact binary value, so 2.675f gives 2.68 and not
     * 2.67.
     */
    public static float round(float value, int precision) {
        return new BigDecimal(Float.toString(value)).setScale(precision, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * When op is 0, every given image is appended and the adapter is notified after each one. Any
     * other op clears the gallery and ignores viewModels. The caller's own list changes as well,
     * because it is the same object.
     */
    public void updateData(List<Image> viewModels, int op) {

        if (op == 0) {
            for (int i = 0; i < viewModels.size(); i++) {
                galleryItems.add(viewModels.get(i));
                notifyDataSetChanged();
            }
        } else {
            galleryItems.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * One header row, plus, when there is a post, the gallery, the review section and one row per
     * review of the first post. With 2 reviews this gives 5. postList.size() is read before the
     * null check, so a null list throws first.
     */
    @Override
    public int getItemCount() {

        int count = 0;
        if (postList.size() > 0) {
            count = 2 + postList.get(0).getReviews().length;
        }
        if (postList != null) {
            return 1 + count;
        }
        return 0;
    }

    /**
     * Builds itemCount tiles whose stored positions run from 0 to itemCount - 1. Each tile is 2x2
     * with probability 0.2 and 1x1 otherwise. GalleryAdapter uses each tile's stored position as
     * an index into the gallery images.
     */
    public List<SimplePOJO> getDefaultItems(final int itemCount) {

        final List<SimplePOJO> items = new ArrayList<SimplePOJO>();

        for (int i = 0; i < itemCount; i++) {
            int span = (Math.random() < 0.2f) ? 2 : 1;
            items.add(new SimplePOJO(span, span, i));
        }

        currentOffset += itemCount;

        return items;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return HEADER_VIEW;
        }
        if (position == 1) {
            return ITEM_VIEW;
        }
        if (position == 2) {
            return REVIEW_VIEW;
        }
        // Every position past the review section is treated as a user review.
        if (position > 2) {
            return USER_REVIEW;
        }
        // Reached only for negative positions.
        return -1;
    }


    /**
     * Item clicks reported to this listener have no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
