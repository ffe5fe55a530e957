/*
 * Shows a list of posts as RecyclerView rows with each post's name, district, description, first
 * image, status colour and average rating, and also holds search and filter logic. Rows come from
 * postList by position, and tapping a thumbnail asks the hosting activity to open that post's view
 * fragment. The location dialog writes the shared filter fields city, country, rangeLeft and
 * rangeRight. secondarySearch reads those fields into a JSON object and passes it to a search
 * fragment. The suggestion helpers match typed text against the suggestions list and feed the
 * autocomplete adapter built over mKeyWords.
 */
package com.obrenia.bizhub.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.DatePicker;
import com.applandeo.materialcalendarview.builders.DatePickerBuilder;
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;
import com.appyvet.materialrangebar.RangeBar;
import com.bumptech.glide.Glide;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.dto.Country;
import com.obrenia.bizhub.dto.Datum;
import com.obrenia.bizhub.dto.Post;
import com.obrenia.bizhub.ui.activity.BusinessUserHomeActivity;
import com.obrenia.bizhub.ui.activity.CustomerHomeActivity;
import com.obrenia.bizhub.ui.fragments.AllPostFragment;
import com.obrenia.bizhub.ui.fragments.BusinessUserPostViewFragment;
import com.obrenia.bizhub.ui.fragments.CustomerSearchFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class BusinessUserAdsStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = "BusinessUserAdsStatusAdapter";
    Context context;
    private List<Post> postList;
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder switches on;
     * getItemViewType returns ITEM_VIEW for every position, so each position is a post row.
     */
    static final int HEADER_VIEW = 0;
    static final int ITEM_VIEW = 1;
    private List<Integer> searchStylist;
    /**
     * Source list read by both findIdString and addSuggestionList; neither of them adds to it.
     */
    private List<Datum> suggestions = new ArrayList<>();
    private List<Country> countryList;
    private List<String> countryStringList;
    private List<Datum> allStylistList;
    private String mCurrentSearchKey = "zzzzzzzzzzzzz";
    String formattedDate;
    Spinner spinnerCountry,spinnerCity;
    ArrayAdapter<String> adapterCountry;

    /**
     * Backed by mKeyWords, so clearing or filling this adapter changes that list as well.
     */
    private ArrayAdapter<String> autoCompleteAdapter;
    List<String> suggestions_temp;
    private List<String> mKeyWords = new ArrayList<>();

    /**
     * Filter state read by secondarySearch; the literal "empty" marks a filter as unset, and the
     * location dialog's buttons set city and country back to it.
     */
    String city = "empty";
    String country ="empty";
    String rangeLeft ="empty";
    String rangeRight ="empty";


    /**
     * The autocomplete adapter is made here because it needs context; its keyword list starts
     * empty, so it offers nothing until addSuggestionList fills it.
     */
    public BusinessUserAdsStatusAdapter(Context context, List<Post> postList) {
        this.context = context;
        this.postList = postList;
        this.autoCompleteAdapter = new ArrayAdapter<String>(context, R.layout.hint_item, mKeyWords);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate ads_status_section and the header inflates search_section; any other
        // viewType returns null.
        if (viewType == ITEM_VIEW) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_status_section, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == HEADER_VIEW) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_section, parent, false);
            return new MyHeaderHolder(view);
        }
        return null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A header holder gets no per-position data; its views come only from the ButterKnife
        // binding in its constructor.
        if (holder instanceof MyHeaderHolder) {
        } else if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Position indexes postList directly, with no offset for a header, which matches
            // getItemViewType treating every position as a row.
            if (postList != null && postList.size() > 0) {
                final Post post = postList.get(position);
                myViewHolder.description.setText(post.getDescription());
                List<String> datalist = new ArrayList<>();
                int[] colors = {
                        context.getResources().getColor(R.color.white),
                        context.getResources().getColor(R.color.colorPrimary),
                        context.getResources().getColor(R.color.colorPrimary)
                };
                myViewHolder.name.setText(post.getName_of_product());
                // Expects the post to have a user with business details; a null at either step
                // throws here.
                myViewHolder.location.setText(post.getUser().getBusiness_user_details().getDistrict());
                // The click casts context to BusinessUserHomeActivity, so thumbnail taps work only
                // when that activity hosts the adapter; the fragment gets the post id as text and
                // an empty second argument.
                myViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BusinessUserHomeActivity) context).loadFragment(BusinessUserPostViewFragment.newInstance(Long.toString(post.getId()),""));
                    }
                });
                myViewHolder.status.setText(post.getStatus());
                // "pending" and "declined" have their own colour. Holders are recycled, so any
                // other status gets the layout's colour back.
                if(post.getStatus().equals("pending")){
                    myViewHolder.status_container.setBackgroundColor(Color.parseColor("#007BFF"));
                }
                else if(post.getStatus().equals("declined")){
                    myViewHolder.status_container.setBackgroundColor(Color.parseColor("#E3000B"));
                }
                else myViewHolder.status_container.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                myViewHolder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Loads the first image's picture, or a fixed placeholder address when the post
                // has no images; Glide fills the thumbnail asynchronously.
                Glide.with(context)
                        .load((post.getImages().length==0)?
                                "http://placehold.it/600/709e46":
                                post.getImages()[0].getPicture())
                        .into(myViewHolder.thumbnail);

                // With no rates the bar shows zero stars, and the average below never divides by
                // zero.
                if (post.getRates().length == 0)  myViewHolder.rate_bar.setRating(0);
                else {
                    int sum = 0;
                    for (int i = 0; i < post.getRates().length; i++) {
                        // If getRate returns fractional values, each is cut to an int before
                        // summing: rates 4.5 and 3.0 sum to 7 and average 3.5 rather than 3.75.
                        sum = sum + (int) post.getRates()[i].getRate();
                    }
                    // Division is in float, so rates 4 and 5 give 4.5.
                    float avg = (float) sum / post.getRates().length;
                    myViewHolder.rate_bar.setRating(avg);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (postList != null) {
            return postList.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public int id;

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.ratingBar)
        RatingBar rate_bar;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.status_container)
        LinearLayout status_container;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class MyHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.searchBar_text)
        AutoCompleteTextView mSearchText;
        @BindView(R.id.searchSubmit)
        Button searchSubmit;
        @BindView(R.id.startDateButton)
        Button startDateButton;
        @BindView(R.id.endDateButton)
        Button endDateButton;
        @BindView(R.id.locationBtn)
        TextView locationButton;
        @BindView(R.id.rangeBar)
        RangeBar rangeBar;
        @BindView(R.id.secondarySearchBtn)
        Button secondarySearchBtn;
        @BindView(R.id.checkBox2)
        CheckBox checkBox;

        public MyHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position, including 0, is a post row; no position yields HEADER_VIEW.
        return ITEM_VIEW;
    }

    /**
     * Opens the location dialog with country and city spinners, and only Apply copies the selected
     * names into city and country. countryList must be non-null before this runs, because the loop
     * reads it directly; AllPostFragment.cityStringList supplies the cities.
     */
    private void setLocation(){

        countryStringList= new ArrayList<>();
        for (Country country: countryList ) {
            countryStringList.add(country.getCountry());
        }

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.location_dialog);

        // Both icons are tinted colorPrimaryDark with MULTIPLY, which keeps their shape and
        // darkens them to that colour.
        Drawable closeIcon = context.getResources().getDrawable(R.drawable.ic_close);
        PorterDuffColorFilter closeTint = new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        closeIcon.setColorFilter(closeTint);

        Drawable expandIcon = context.getResources().getDrawable(R.drawable.ic_expand_more);
        PorterDuffColorFilter expandTint = new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        expandIcon.setColorFilter(expandTint);

        spinnerCountry= (Spinner) dialog.findViewById(R.id.spinnerCountry);
        spinnerCity = (Spinner) dialog.findViewById(R.id.spinnerCity);

        // Drop-down entries get colorPrimary text on a colorAccent background; the closed spinner
        // shows the spinner_item layout without these colours.
        adapterCountry = new ArrayAdapter<String>(context,R.layout.spinner_item, countryStringList){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tv.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                return view;
            }
        };

        // This adapter is stored in a static field of AllPostFragment, so that class shares it,
        // and each opening of the dialog replaces it.
        AllPostFragment.adapterCity = new ArrayAdapter<String>(context,R.layout.spinner_item, AllPostFragment.cityStringList){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tv.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                return view;
            }
        };


        spinnerCountry.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        adapterView.getItemAtPosition(i).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

        // setDropDownViewResource sets the layout that super.getDropDownView inflates, and the
        // overrides above then recolour it.
        adapterCountry.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AllPostFragment.adapterCity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCity.setAdapter(AllPostFragment.adapterCity);
        spinnerCountry.setAdapter(adapterCountry);

        Button applyBtn = (Button) dialog.findViewById(R.id.applyBtn);
        Button resetBtn = (Button) dialog.findViewById(R.id.resetBtn);

        applyBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getSelectedItem is null when a spinner's list is empty, which leaves
                        // that filter unset.
                        city= spinnerCity.getSelectedItem() == null ? "empty" : spinnerCity.getSelectedItem().toString();
                        country= spinnerCountry.getSelectedItem() == null ? "empty" : spinnerCountry.getSelectedItem().toString();
                        dialog.dismiss();
                    }
                });

        resetBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reset and close set the filters back to "empty", which passes the
                        // == "empty" checks in secondarySearch.
                        city= "empty";
                        country ="empty";
                    }
                });

        // Unlike Reset, which leaves the dialog open, Close also dismisses it.
        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                city= "empty";
                country ="empty";
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Returns the id of the last suggestion whose name contains the input, ignoring case. It
     * returns "0" when nothing matches. suggestions starts empty.
     */
    public String findIdString(String name) {
        searchStylist = new ArrayList<>();
         int id =0;
        for (Datum datum : suggestions) {
            String stylistName = datum.getName().toLowerCase();
            if (stylistName.contains(name.toLowerCase())) {
                // Later matches overwrite id: with suggestions "blue" and "light blue" and the
                // input "blue", both match and the id of "light blue" is returned.
                id = datum.getId();
            }
        }
        return String.valueOf(id);
    }

    /**
     * Rebuilds the autocomplete list from suggestions containing the input, ignoring case.
     * autoCompleteAdapter is built with the adapter and suggestions starts empty.
     */
    public void addSuggestionList(String name) {
        suggestions_temp = new ArrayList<>();
        // Clearing first means each call replaces the previous suggestions instead of adding to
        // them.
        autoCompleteAdapter.clear();
        for (Datum datum : suggestions) {
            String stylistName = datum.getName().toLowerCase();
            if (stylistName.contains(name.toLowerCase())) {
                suggestions_temp.add(datum.getName());
            }
        }
        autoCompleteAdapter.addAll(new ArrayList<>());
        // When nothing matches, the adapter stays empty and the dropdown has no entries.
        if (suggestions_temp.size() > 0) {
            autoCompleteAdapter.addAll(suggestions_temp);
        }
    }

    /**
     * Packs the two dates, the rating flag and the four filter fields into a JSON object, then
     * either shows an alert or opens the search results. The search branch casts context to
     * CustomerHomeActivity, selects tab 2 and passes the JSON as text together with "2". A failing
     * put is printed, and the object keeps the keys added before it.
     */
    public void secondarySearch(String startDate, String endDate,boolean rating){

        JSONObject obj = new JSONObject();
        try {
            obj.put("startDate", startDate);
            obj.put("endDate", endDate);
            obj.put("rating", rating);
            obj.put("city",city);
            obj.put("country",country);
            obj.put("rangeLeft",rangeLeft);
            obj.put("rangeRight",rangeRight);
        }catch (Exception e){ e.printStackTrace(); }


        // Without any filter applied, ask the user to pick one instead of searching
        if(rangeLeft=="empty"  && country=="empty"  && !rating) {
            // This point is reached only when rangeLeft and country are unset and rating is false;
            // city is not tested, and rating true alone is enough to skip the alert and search.
            if(rangeLeft=="empty"  && country=="empty") {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The alert can't be dismissed by back or an outside tap; only the OK button or
                // the a image closes it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.alert_dialog);
                final TextView tv = (TextView) dialog.findViewById(R.id.text_dialog);
                tv.setText("Apply at least one filter !");
                final Button bt = (Button) dialog.findViewById(R.id.btn_dialog);
                bt.setText("OK");
                final ImageView iv = (ImageView) dialog.findViewById(R.id.a);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            ((CustomerHomeActivity) context).selectSpecificTab(2);
            ((CustomerHomeActivity) context).loadFragment(CustomerSearchFragment.newInstance(String.valueOf(obj), "2"));
        }
    }

    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setDatePicker(final Button button) {
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // maxDate is the same moment one year later, so about a year of days can be picked.
        maxDate.add(Calendar.YEAR, 1);

        DatePickerBuilder builder = new DatePickerBuilder(context, new OnSelectDateListener() {

            @Override
            public void onSelect(List<Calendar> calendars) {
                // Retrieve date from calendars
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                // Each selected calendar is shown in a toast and written to the button, so if
                // there are several, the last one stays on the button.
                Stream.of(calendars).forEach(calendar -> {
                    // Iterate on calendars
                    Date date = calendar.getTime();
                    Toast.makeText(context, dateFormat.format(date), Toast.LENGTH_SHORT).show();

                    button.setText(dateFormat.format(date));
                });

            }
        });
        builder.pickerType(CalendarView.ONE_DAY_PICKER);
        // The picker opens on today, which is also the earliest day that can be picked.
        builder.date(minDate);
        builder.headerColor(context.getResources().getColor(R.color.calendarPrimary));
        builder.headerLabelColor(R.color.white);
        builder.selectionColor(R.color.colorAccent);
        builder.todayLabelColor(R.color.colorPrimary);
        builder.dialogButtonsColor(R.color.colorPrimary);
        builder.pagesColor(R.color.white);
        builder.disabledDaysLabelsColor(android.R.color.holo_purple);
        builder.previousButtonSrc(R.drawable.ic_back);
        builder.forwardButtonSrc(R.drawable.ic_forward);

        builder.minimumDate(minDate);
        builder.maximumDate(maxDate);
        DatePicker datePicker = builder.build();
        datePicker.show();
    }

}
