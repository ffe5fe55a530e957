/*
 * Feeds a RecyclerView whose row 0 is a search header and whose later rows each show one Post.
 * Text typed into the header's autocomplete box sets mCurrentSearchKey and refills the
 * suggestions. Submit or the keyboard search then turns that key into a JSON list of matching
 * stylist ids. The date buttons, location dialog, range bar and rating checkbox feed
 * secondarySearch, which sends a JSON filter body or shows an alert. Both searches go through the
 * static CustomerSearchFragment.customerSearchFragment. The fields city, country, rangeLeft and
 * rangeRight keep the filters between calls.
 */
package com.obrenia.bizhub.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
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

import co.lujun.androidtagview.TagContainerLayout;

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
import com.obrenia.bizhub.dto.Rate;
import com.obrenia.bizhub.ui.activity.CustomerHomeActivity;
import com.obrenia.bizhub.ui.fragments.CustomerSearchFragment;
import com.obrenia.bizhub.ui.fragments.PostViewFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = "SearchAdapter";
    private ArrayAdapter<String> autoCompleteAdapter;
    private String searchValue;
    /**
     * View types from getItemViewType: 0 for position 0 only, 1 for every later position.
     */
    static final int HEADER_VIEW = 0;
    static final int ITEM_VIEW = 1;
    private List<Post> postList;
    private List<String> countryStringList;
    private List<Country> countryList;
    /**
     * Ids collected by the latest findId call; each call starts a new list.
     */
    private List<Integer> searchStylist;
    private List<String> mKeyWords = new ArrayList<>();
    private List<Datum> allStylistList;
    /**
     * Stylists searched by findId, findIdString and addSuggestionList by name. Every header bind
     * replaces this list with allStylistList.
     */
    private List<Datum> suggestions;
    List<String> suggestions_temp;
    /**
     * The primary search uses this key until the user types in the box or picks a suggestion.
     * After that it holds the last non-empty text or the chosen name.
     */
    private String mCurrentSearchKey = "zzzzzzzzzzzzz";
    Spinner spinnerCity;
    Spinner spinnerCountry;
    Context context;
    /**
     * "empty" is a sentinel compared by reference in secondarySearch; reset and close set it back.
     */
    String city = "empty";
    String country = "empty";
    String rangeLeft = "empty";
    String rangeRight = "empty";
    ArrayAdapter<String> adapterCountry;
    /**
     * Today's date as shown on the start button; reset on each header bind.
     */
    String formattedDate;

    /**
     * Set to true when the panel opens and to false when a button closes it.
     */
    boolean isVisible = false;

    public class MyHeaderHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.searchSubmit)
        Button searchSubmit;
        @BindView(R.id.secondarySearchBtn)
        Button secondarySearchBtn;
        @BindView(R.id.button5)
        Button searchHide;

        @BindView(R.id.search_hide_show)
        ConstraintLayout search_hide_show;


        /**
         * Binding happens in the constructor, so the annotated fields are ready by the time
         * onCreateViewHolder returns the holder.
         */
        public MyHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.tagContainerLayout)
        TagContainerLayout tagContainerLayout;
        @BindView(R.id.profile_image)
        CircleImageView profile_image;
        @BindView(R.id.ratingBar)
        RatingBar rate_bar;

        public int id;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list objects rather than copies, so binds read whatever those lists hold
     * at that moment. A non-null searchValue makes the header start with its filter panel
     * collapsed.
     */
    public SearchAdapter(Context context, List<Post> postList, List<Datum> allStylistList, List<Country> countryList, List<Datum> suggestions, String searchValue) {
        this.context = context;
        this.postList = postList;
        this.countryList = countryList;
        this.allStylistList = allStylistList;
        this.suggestions = suggestions;
        this.searchValue = searchValue;
    }

    

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants, but getItemViewType only
        // returns those two.
        RecyclerView.ViewHolder vh = null;
        if (viewType == ITEM_VIEW) {
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stylist_section, parent, false);
            vh = new MyViewHolder(itemLayoutView);
        } else if (viewType == HEADER_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_header, parent, false);
            vh = new MyHeaderHolder(view);
        }
        return vh;
    }

    


    /**
     * Position 0 gets the header, and any other position p shows postList.get(p - 1). The API
     * level is needed for the android.icu date classes used here.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHeaderHolder) {

            MyHeaderHolder myHeaderHolder = (MyHeaderHolder) holder;

            Drawable arrowForward = context.getResources().getDrawable(R.drawable.ic_arrow_forward);
            arrowForward.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));
            Drawable arrow_down = context.getResources().getDrawable(R.drawable.ic_arrow_down);
            arrow_down.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY));

            // A search that arrived with a value starts with the panel hidden. Otherwise the panel
            // stays shown, with the up arrow above the toggle's text and padding below it.
            if (this.searchValue != null) {
                myHeaderHolder.search_hide_show.setVisibility(View.GONE);

            } else {
                isVisible = true;
                myHeaderHolder.searchHide.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_arrow_up, 0, 0);
                myHeaderHolder.searchHide.setPadding(0, 0, 0, 10);
            }

            Date today = Calendar.getInstance().getTime();
            // Because of this reset, name matching always runs over the full stylist list after
            // the header is bound again.
            this.suggestions = allStylistList;
            // The pattern gives a two-digit day, a short month name and a four-digit year. The
            // picker writes dates in the same form, so secondarySearch always receives it.
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
            formattedDate = df.format(today);

            // Goes through the fragment's static instance, so that instance must be set before the
            // header binds.
            CustomerSearchFragment.customerSearchFragment.setIconColors();
            myHeaderHolder.startDateButton.setText(formattedDate);

            Calendar yearAhead = Calendar.getInstance();
            // The end button's default is one year from now, which is also the last day the date
            // picker allows.
            yearAhead.add(Calendar.YEAR, 1);

            myHeaderHolder.endDateButton.setText(df.format(yearAhead));

            // When the panel is shown, a tap hides it and moves the down arrow below the text with
            // padding on top. When hidden, a tap shows it again and puts the up arrow above with
            // padding below.
            myHeaderHolder.searchHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (myHeaderHolder.search_hide_show.getVisibility() == View.VISIBLE) {
                        myHeaderHolder.search_hide_show.setVisibility(View.GONE);
                        isVisible = false;
                        arrow_down.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY));
                        myHeaderHolder.searchHide.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_arrow_down);
                        myHeaderHolder.searchHide.setPadding(0, 10, 0, 0);

                    } else {
                        
                        myHeaderHolder.search_hide_show.setVisibility(View.VISIBLE);
                        isVisible = true;

                        myHeaderHolder.searchHide.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_arrow_up, 0, 0);
                        myHeaderHolder.searchHide.setPadding(0, 0, 0, 10);

                    }
                }
            });


            // Both date buttons open the same picker, and it writes the chosen day back into the
            // button that opened it. secondarySearch later reads both dates from the button text.
            myHeaderHolder.startDateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDatePicker(myHeaderHolder.startDateButton);
                }
            });

            myHeaderHolder.endDateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDatePicker(myHeaderHolder.endDateButton);
                }
            });

            // The location dialog changes city and country only through its apply, reset and close
            // buttons.
            myHeaderHolder.locationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLocation();
                }
            });

            // Sends the ids of every stylist whose name contains the current key, then collapses
            // the panel, as the keyboard search and the secondary search button also do.
            myHeaderHolder.searchSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerSearchFragment.customerSearchFragment.performPrimarySearchRequest(findId(mCurrentSearchKey));
                    
                    myHeaderHolder.search_hide_show.setVisibility(View.GONE);
                    isVisible = false;
                    myHeaderHolder.searchHide.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_arrow_down);
                    myHeaderHolder.searchHide.setPadding(0, 10, 0, 0);
                }
            });

            myHeaderHolder.mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {

                    // Returning false leaves the action unconsumed, so the platform's default
                    // handling of the search key still runs.
                    if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                        CustomerSearchFragment.customerSearchFragment.performPrimarySearchRequest(findId(mCurrentSearchKey));
                        
                        myHeaderHolder.search_hide_show.setVisibility(View.GONE);
                        isVisible = false;
                        myHeaderHolder.searchHide.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_arrow_down);
                        myHeaderHolder.searchHide.setPadding(0, 10, 0, 0);
                    }

                    return false;
                }
            });

            // The range values stay across header binds, as the pins do: only a move of the bar
            // changes them.
            myHeaderHolder.rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                    rangeLeft = leftPinValue;
                    rangeRight = rightPinValue;
                }
            });

            // The checkbox state is passed as the rating flag. Dates always come from the button
            // text, which holds the bind's defaults or a picked day.
            myHeaderHolder.secondarySearchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    secondarySearch(myHeaderHolder.startDateButton.getText().toString(), myHeaderHolder.endDateButton.getText().toString(), myHeaderHolder.checkBox.isChecked());

                    myHeaderHolder.search_hide_show.setVisibility(View.GONE);
                    isVisible = false;
                    myHeaderHolder.searchHide.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_arrow_down);
                    myHeaderHolder.searchHide.setPadding(0, 10, 0, 0);
                }
            });

            // adapter for auto complete box
            autoCompleteAdapter = new ArrayAdapter<String>(context
                    .getApplicationContext(),
                    R.layout.hint_item, mKeyWords);

            // A new adapter is built on every header bind. addSuggestionList clears and refills
            // whichever one was built last.
            autoCompleteAdapter.setNotifyOnChange(true);
            //setting the adapter data in the AutoCompleteTextView
            myHeaderHolder.mSearchText.setThreshold(0);
            myHeaderHolder.mSearchText.setAdapter(autoCompleteAdapter);
            autoCompleteAdapter.addAll(mKeyWords);

            myHeaderHolder.mSearchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // updating the search key and suggestions on each character change on search text box
                    if (s.length() > 0) {
                        // Only non-empty text updates the key. For example, typing "an" and then
                        // deleting both letters leaves the key at "a", because the change to empty
                        // text is skipped.
                        mCurrentSearchKey = myHeaderHolder.mSearchText.getText().toString();
                        addSuggestionList(s.toString());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            myHeaderHolder.mSearchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // setting auto complete box click event
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // A picked suggestion becomes the key in full. findId still matches it as a
                    // substring, so picking "Ann" also sends the id of a stylist named "Anna".
                    mCurrentSearchKey = autoCompleteAdapter.getItem(position);

                }
            });

        } else if (holder instanceof MyViewHolder) {

            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (postList != null && postList.size() > 0) {
                // position - 1 skips the header row, so position 1 reads postList.get(0).
                final Post post = postList.get(position - 1);

                List<Integer> colorList = new ArrayList<>();
                int colors[] = new int[]{
                        context.getResources().getColor(R.color.white),
                        context.getResources().getColor(R.color.colorPrimary),
                        context.getResources().getColor(R.color.colorPrimary)
                };

                // Filled as PostAdapter fills its rows: product, district, description, the first
                // image (none when the post has no image) and the average rate.
                myViewHolder.name.setText(post.getName_of_product());
                // Expects every post to carry a user with business details, since each call in the
                // chain is made without a null check.
                myViewHolder.location.setText(post.getUser().getBusiness_user_details().getDistrict());
                myViewHolder.description.setText(post.getDescription());
                Glide.with(context).load(post.getImages().length == 0 ? null : post.getImages()[0].getPicture()).into(myViewHolder.thumbnail);
                // Average of all rates: rates 4, 5 and 3 give 12 / 3 = 4.0. A post with no rates
                // shows 0 instead of dividing by zero.
                float totalRate = 0;
                for (Rate rate : post.getRates()) {
                    totalRate += rate.getRate();
                }
                myViewHolder.rate_bar.setRating(post.getRates().length == 0 ? 0 : totalRate / post.getRates().length);

                // As in PostAdapter, the picture opens the post; the adapter is built with the
                // CustomerHomeActivity that holds the search tab.
                myViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((CustomerHomeActivity) context).loadFragment(PostViewFragment.newInstance(Long.toString(post.getId()), ""));
                    }
                });

            } else if (postList.size() == 0) {
                System.out.println("===================no result====================");
            }


        }

    }

    @Override
    public int getItemCount() {
        // One extra item for the header, so 3 posts give 4 items. A null list gives 0, so the
        // header is not shown either.
        return postList != null ? postList.size() + 1 : 0;
    }

    private void setLocation() {

        // Country names are rebuilt from countryList every time the dialog opens, in the same
        // order, so a spinner position matches the same Country index.
        countryStringList = new ArrayList<>();
        for (Country c : countryList) {
            countryStringList.add(c.getCountry());
        }

        // Each call builds a new dialog with new spinners. spinnerCountry and spinnerCity point at
        // the latest ones, which the apply button reads.
        final Dialog dialog;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.location_dialog);

        Drawable closeIcon = context.getResources().getDrawable(R.drawable.ic_close);
        closeIcon.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));

        Drawable expandIcon = context.getResources().getDrawable(R.drawable.ic_expand_more);
        expandIcon.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));


        spinnerCountry = (Spinner) dialog.findViewById(R.id.spinnerCountry);
        spinnerCity = (Spinner) dialog.findViewById(R.id.spinnerCity);

        adapterCountry = new ArrayAdapter<String>(context,
                R.layout.spinner_item, countryStringList) {
            // Colors each dropdown row. The cast needs the row's root view to be a TextView, which
            // the platform's simple_spinner_dropdown_item set below is.
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                v.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                return v;
            }
        };

        // The city adapter is stored in a static field of CustomerSearchFragment and reads that
        // class's static cityStringList, so the city choices come from that list and not from this
        // adapter.
        CustomerSearchFragment.adapterCity = new ArrayAdapter<String>(context,
                R.layout.spinner_item, CustomerSearchFragment.cityStringList) {
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                v.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                return v;
            }
        };

        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a country asks the fragment for that country's cities and turns on its
                // loading state. Nothing happens if no fragment instance is set.
                String selectedCountry = parent.getItemAtPosition(position).toString();

                if (CustomerSearchFragment.customerSearchFragment != null) {
                    CustomerSearchFragment.customerSearchFragment.performCityListRequest(selectedCountry);
                    CustomerSearchFragment.customerSearchFragment.setLoading(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        adapterCountry.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        CustomerSearchFragment.adapterCity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerCity.setAdapter(CustomerSearchFragment.adapterCity);
        spinnerCountry.setAdapter(adapterCountry);

        Button applyBtn = (Button) dialog.findViewById(R.id.applyBtn);

        final Button resetBtn = (Button) dialog.findViewById(R.id.resetBtn);

        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A spinner with no selection, for example when the city list has not loaded yet,
                // leaves that filter unset.
                city = spinnerCity.getSelectedItem() == null ? "empty" : spinnerCity.getSelectedItem().toString();
                country = spinnerCountry.getSelectedItem() == null ? "empty" : spinnerCountry.getSelectedItem().toString();
                dialog.dismiss();
            }
        });

        // Clears the saved filters but leaves the dialog open and the spinners' selections
        // unchanged. Pressing apply afterwards stores those selections again.
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city = "empty";
                country = "empty";
            }
        });

        Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
        // Closing discards any location filter, including one applied earlier.
        closeBtn.setOnClickListener(new View.OnClickListener() {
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
     * Collects, in suggestions order, the id of every stylist whose name contains value, ignoring
     * case, then serializes the list with Gson. Example: names "Anna Lee" (id 4) and "Leon" (id 9)
     * with value "le" collect 4 and 9. An empty value matches every name.
     */
    public String findId(String value){

        this.searchStylist = new ArrayList<Integer>();

        for (Datum d : suggestions) {
            if (d.getName().toLowerCase().contains(value.toLowerCase())){
                searchStylist.add(d.getId());
            }
        }

        Type type = new TypeToken<List<String>>() {}.getType();
        return new Gson().toJson(searchStylist, type);
    }

    /**
     * Gives only the id of the last matching stylist, as text. With the names above and "le" it
     * returns "9", and with no match it returns "0".
     */
    public String findIdString(String value){

        this.searchStylist = new ArrayList<Integer>();
        int matchId = 0;

        for (Datum d : suggestions) {
            if (d.getName().toLowerCase().contains(value.toLowerCase())){
                matchId = (d.getId());
            }
        }

        return String.valueOf(matchId);
    }

    /**
     * Rebuilds the autocomplete entries from the names that contain key, ignoring case, in
     * suggestions order. It needs a bound header, because autoCompleteAdapter is created there.
     */
    public void addSuggestionList(String key) {
        suggestions_temp = new ArrayList<String>();
        autoCompleteAdapter.clear();

        for (Datum d : suggestions) {

            if (d.getName().toLowerCase().contains(key.toLowerCase())) {
                suggestions_temp.add(d.getName());
            }
        }

        autoCompleteAdapter.addAll(new ArrayList<>());
        if (suggestions_temp.size() > 0) {
            autoCompleteAdapter.addAll(suggestions_temp);
        }
    }

    /**
     * Builds a JSON body from the two dates, the rating flag and the saved location and range
     * filters. Any filter that was never set carries the "empty" marker.
     */
    public void secondarySearch (String sDate, String eDate, boolean rating) {

        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("startDate", sDate);
            jsonBody.put("endDate", eDate);
            jsonBody.put("rating", rating);
            jsonBody.put("city", city);
            jsonBody.put("country", country);
            jsonBody.put("rangeLeft", rangeLeft);
            jsonBody.put("rangeRight", rangeRight);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends when the range bar has moved, a country was applied or rating is checked. The
        // dates never count as a filter, because the buttons always hold one. Example: with only
        // the checkbox ticked, the body goes out with rating true and the other filters set to
        // "empty".
        if (rangeLeft != "empty" || country != "empty" || rating || (rangeLeft != "empty" && country != "empty")) {
            CustomerSearchFragment.customerSearchFragment.performSecondarySearchRequest(String.valueOf(jsonBody));


        } else {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be cancelled, so only the OK button or the image closes it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_dialog);
            TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
            text.setText("Apply at least one filter !");
            Button okButton = dialog.findViewById(R.id.btn_dialog);
            okButton.setText("OK");

            ImageView imageView = (ImageView) dialog.findViewById(R.id.a);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }

    /**
     * Opens a one-day picker that starts on today and allows only today through one year ahead.
     * The chosen day goes into btn in the same format as the header's default dates.
     */
    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setDatePicker(Button btn) {

        java.util.Calendar minDate = java.util.Calendar.getInstance();
        java.util.Calendar maxDate = java.util.Calendar.getInstance();
        maxDate.add(java.util.Calendar.YEAR, 1);

        DatePickerBuilder builder = new DatePickerBuilder(context, new OnSelectDateListener() {
            @Override
            public void onSelect(List<java.util.Calendar> calendar) {
                final SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");

                // Each selected day overwrites the button text, so if several were returned the
                // last one would remain. The toast shows the same text.
                Stream.of(calendar).forEach(calendar1 -> {
                    Date date = calendar1.getTime();
                    Toast.makeText(context, df.format(date), Toast.LENGTH_SHORT).show();
                    btn.setText(df.format(date));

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

        builder.minimumDate(minDate);
        builder.maximumDate(maxDate);

        DatePicker datePicker = builder.build();

        datePicker.show();
    }

    @Override
    public int getItemViewType(int position) {
        // onBindViewHolder relies on this to offset post positions by one.
        if (position == 0) {
            return HEADER_VIEW;
        } else {
            return ITEM_VIEW;
        }
    }

}
