/*
 * A RecyclerView adapter shows each Post in postList as a row with its product name, district,
 * description, first image and average rating, and tapping the thumbnail opens that post's view
 * fragment. The adapter also holds search state: city and country are set through a location
 * dialog, range bounds start as "empty", and a suggestion list feeds an autocomplete adapter.
 * secondarySearch turns that state plus dates and a rating flag into JSON and either opens the
 * customer search screen or shows an alert. The context is cast to BusinessUserHomeActivity on
 * thumbnail taps and to CustomerHomeActivity in secondarySearch, so each path works only when the
 * adapter was built with that activity.
 */
package com.obrenia.bizhub.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.support.annotation.NonNull;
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

public class BusinessUserPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type codes are the values getItemViewType returns and onCreateViewHolder compares
     * against.
     */
    final static int HEADER_VIEW = 0, ITEM_VIEW = 1;

    private String mCurrentSearchKey = "zzzzzzzzzzzzz";
    private List<String> mKeyWords = new ArrayList<>();

    /**
     * These are the filter values that secondarySearch sends. The literal "empty" marks a filter
     * as unset, and the location dialog in setLocation is what writes city and country.
     */
    String city = "empty";
    String country = "empty";
    String rangeLeft = "empty";
    String rangeRight = "empty";


    /**
     * The constructor stores the caller's list reference here, and this field may be null, in
     * which case getItemCount reports no rows.
     */
    private List<Post> postList;
    private List<Datum> allStylistList;
    /**
     * Source for both findIdString and addSuggestionList; it starts empty, so both find nothing
     * until it holds entries.
     */
    private List<Datum> suggestions = new ArrayList<>();
    private List<String> countryStringList;
    List<String> suggestions_temp;
    private List<Country> countryList;

    String formattedDate;

    Spinner spinnerCity;
    Spinner spinnerCountry;
    ArrayAdapter<String> adapterCountry;
    /**
     * Shows mKeyWords using the hint_item layout; addSuggestionList clears it and refills it with
     * matching names.
     */
    private ArrayAdapter<String> autoCompleteAdapter;
    Context context;
    private static String TAG = "BusinessUserPostAdapter";
    private List<Integer> searchStylist;


    public BusinessUserPostAdapter(Context context, List<Post> allPostList) {

        this.context = context;
        this.postList = allPostList;
        this.autoCompleteAdapter = new ArrayAdapter<String>(context, R.layout.hint_item, mKeyWords);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item rows inflate stylist_section and header rows inflate search_section; any other view
        // type returns null.
        if (viewType == ITEM_VIEW) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stylist_section, parent, false);

            return new MyViewHolder(itemView);
        } else if (viewType == HEADER_VIEW) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_section, parent, false);

            return new MyHeaderHolder(itemView);
        }

        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Header rows take no data; only item rows are filled, from the post at the same position.
        if (holder instanceof MyHeaderHolder) {
            // The header section has no bindings.
        } else if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            if (postList != null && postList.size() > 0) {
                Post post = postList.get(position);
                viewHolder.description.setText(post.getDescription());

                List<String> categoryList = new ArrayList<>();

                int[] color = new int[]{
                        context.getResources().getColor(R.color.white),
                        context.getResources().getColor(R.color.colorPrimary),
                        context.getResources().getColor(R.color.colorPrimary)
                };

                viewHolder.name.setText(post.getName_of_product());
                // This reaches through the post's user and business details to the district, so a
                // null at either step throws while binding the row.
                viewHolder.location.setText(post.getUser().getBusiness_user_details().getDistrict());

                // The listener keeps the post captured at bind time and passes its id as a string
                // with an empty second argument.
                viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BusinessUserHomeActivity) context).loadFragment(BusinessUserPostViewFragment.newInstance(Long.toString(post.getId()), ""));
                    }
                });

                viewHolder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                // With no images a fixed placeholder URL is loaded; otherwise only the first
                // image's picture is shown.
                Glide.with(context).load(post.getImages().length == 0 ? "http://placehold.it/600/709e46" : post.getImages()[0].getPicture()).into(viewHolder.thumbnail);
                if (post.getRates().length == 0) {
                    viewHolder.rate_bar.setRating(0);

                } else {
                    // Each rate is cast to int before it is summed, so fractions are dropped:
                    // rates 4.5 and 3.0 add up to 7, and the average is 3.5, not 3.75.
                    int rateTotal = 0;
                    for (int i = 0; i < post.getRates().length; i++) {
                        rateTotal += (int) post.getRates()[i].getRate();
                    }
                    // Casting the total to float keeps the fractional part of the average; an int
                    // division would give 3 for a total of 7 over two rates.
                    float rate_average = (float) rateTotal / post.getRates().length;
                    viewHolder.rate_bar.setRating(rate_average);
                }
            }

        }

    }


    @Override
    public int getItemCount() {
        return postList != null ? postList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Every position is an item row, so onCreateViewHolder is only asked for ITEM_VIEW, and
        // position indexes postList directly with no header offset.
        return ITEM_VIEW;
    }

    /**
     * The row holder for one post; ButterKnife.bind in the constructor fills the annotated fields
     * from the row view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.description)
        TextView description;
        public int id;
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.ratingBar)
        RatingBar rate_bar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The holder for the search header; its annotated fields are filled by ButterKnife.bind when
     * the holder is constructed, even though they are declared after the constructor.
     */
    public class MyHeaderHolder extends RecyclerView.ViewHolder {
        public MyHeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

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
        @BindView(R.id.checkBox2)
        CheckBox checkBox;
        @BindView(R.id.searchBar_text)
        AutoCompleteTextView mSearchText;
        @BindView(R.id.secondarySearchBtn)
        Button secondarySearchBtn;


    }


    /**
     * Builds and shows the location dialog. Country names are copied from countryList, which must
     * be non-null or the loop throws. Cities come from AllPostFragment's static list. Apply copies
     * the current spinner selections into city and country, while reset and close set both back to
     * "empty".
     */
    private void setLocation() {

        countryStringList = new ArrayList<>();
        for (Country entry : countryList) {
            countryStringList.add(entry.getCountry());
        }

        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.location_dialog);

        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_close);
        drawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));

        Drawable drawableSpinner = context.getResources().getDrawable(R.drawable.ic_expand_more);
        drawableSpinner.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));

        spinnerCountry = (Spinner) dialog.findViewById(R.id.spinnerCountry);
        spinnerCity = (Spinner) dialog.findViewById(R.id.spinnerCity);

        // The cast to TextView holds because the dropdown resource set below is a single text
        // view; each dropdown row is recolored every time it is drawn.
        adapterCountry = new ArrayAdapter<String>(context, R.layout.spinner_item, countryStringList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tv.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));

                return view;
            }
        };

        // This assigns the static adapter in AllPostFragment, so the fragment and this dialog
        // share one adapter over AllPostFragment.cityStringList, and a later call replaces it.
        AllPostFragment.adapterCity = new ArrayAdapter<String>(context, R.layout.spinner_item, AllPostFragment.cityStringList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tv.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));

                return view;
            }
        };


        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        adapterCountry.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AllPostFragment.adapterCity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The adapters are attached only after their dropdown resources are set, so the first
        // dropdown already uses the simple_spinner_dropdown_item rows.
        spinnerCity.setAdapter(AllPostFragment.adapterCity);
        spinnerCountry.setAdapter(adapterCountry);

        Button applyButton = (Button) dialog.findViewById(R.id.applyBtn);
        Button resetButton = (Button) dialog.findViewById(R.id.resetBtn);

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectedItem is null when the spinner has no entries, which leaves that filter
                // unset.
                city = spinnerCity.getSelectedItem() == null ? "empty" : spinnerCity.getSelectedItem().toString();
                country = spinnerCountry.getSelectedItem() == null ? "empty" : spinnerCountry.getSelectedItem().toString();
                dialog.dismiss();
            }
        });

        // Reset leaves the dialog open, whereas close below also dismisses it.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset and close set the filters back to "empty", which secondarySearch reads as
                // unset.
                city = "empty";
                country = "empty";
            }
        });

        Button closeButton = (Button) dialog.findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city = "empty";
                country = "empty";
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Returns the id of the last matching suggestion, or "0" when none match; suggestions starts
     * empty.
     */
    public String findIdString(String search) {
        int matchId = 0;
        // searchStylist is replaced with a new empty list on every call, whether or not a match is
        // found.
        searchStylist = new ArrayList<>();
        // Matching is a case-insensitive substring test and the loop never stops early: searching
        // "an" over Anna with id 3 and then Dan with id 7 returns "7".
        for (Datum entry : suggestions)
            if (entry.getName().toLowerCase().contains(search.toLowerCase()))
                matchId = entry.getId();
        return String.valueOf(matchId);
    }

    /**
     * Rebuilds the autocomplete entries: the adapter is cleared, then every name in suggestions
     * that contains the constraint, ignoring case, is added in list order.
     */
    public void addSuggestionList(String constraint) {
        suggestions_temp = new ArrayList<>();
        autoCompleteAdapter.clear();
        for (Datum entry : suggestions) {
            if (entry.getName().toLowerCase().contains(constraint.toLowerCase())) {
                suggestions_temp.add(entry.getName());
            }
        }

        autoCompleteAdapter.addAll(new ArrayList());
        if (suggestions_temp.size() > 0) {
            autoCompleteAdapter.addAll(suggestions_temp);
        }
    }

    /**
     * Collects both dates, the rating flag and the stored city, country and range values into one
     * JSON object. If a range, country or rating filter is set, it switches CustomerHomeActivity
     * to tab 2 and opens CustomerSearchFragment with the JSON text and "2". A city on its own does
     * not count as a filter here.
     */
    public void secondarySearch(String startDate, String endDate, boolean rating) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("startDate", startDate);
            jObject.put("endDate", endDate);
            jObject.put("rating", rating);
            jObject.put("city", city);
            jObject.put("country", country);
            jObject.put("rangeLeft", rangeLeft);
            jObject.put("rangeRight", rangeRight);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rangeLeft != "empty" || country != "empty" || rating) {
            ((CustomerHomeActivity) context).selectSpecificTab(2);
            ((CustomerHomeActivity) context).loadFragment(CustomerSearchFragment.newInstance(String.valueOf(jObject), "2"));
        } else {
            // Reached only when neither a range nor a country is set and rating is false.
            if (rangeLeft == "empty" && country == "empty") {
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Because the dialog is not cancelable, back presses and outside taps are ignored,
                // and only the OK button or the close image dismiss it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.alert_dialog);

                TextView textField = (TextView) dialog.findViewById(R.id.text_dialog);
                textField.setText("Apply at least one filter !");
                Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
                dialogButton.setText("OK");

                ImageView dialogClose = (ImageView) dialog.findViewById(R.id.a);

                dialogClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        }
    }


    /**
     * Opens a single-day picker limited to the span from now to one year ahead.
     * android.icu.text.SimpleDateFormat exists only from API 24, hence the RequiresApi annotation.
     */
    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setDatePicker(Button button) {
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1); //Get one year instance by now.

// Build a new builder instance.
        DatePickerBuilder builder = new DatePickerBuilder(context, new OnSelectDateListener() {
            @Override
            public void onSelect(List<Calendar> calendar) {
// User has selected a date and show a simple Toast message.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

                // Each picked date is shown in a toast and overwrites the button text, so if the
                // list held several dates the last one would stay.
                Stream.of(calendar).forEach(item -> {
                    Date date = item.getTime();
                    Toast.makeText(context, sdf.format(date), Toast.LENGTH_SHORT).show();
                    button.setText(sdf.format(date));
                });
            }
        });
        builder.pickerType(CalendarView.ONE_DAY_PICKER);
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
        // The minimum and maximum dates bound what can be selected, and the date set above makes
        // the picker open on the current day.
        builder.minimumDate(minDate);
        builder.maximumDate(maxDate);
        DatePicker picker = builder.build();
        picker.show();
    }
}
