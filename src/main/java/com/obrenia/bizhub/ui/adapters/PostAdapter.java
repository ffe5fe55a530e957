/*
 * Feeds a RecyclerView with post cards and holds the customer search filters used alongside it.
 * Binding fills each card with product name, district, description, first image loaded by Glide
 * and an average rating, and a thumbnail tap asks the host CustomerHomeActivity to open that post.
 * The location dialog writes city and country into adapter fields, which secondarySearch packs
 * with dates, rating and range into a JSON filter before either warning the user or opening
 * CustomerSearchFragment. Keyword matching against suggestions feeds the autocomplete adapter. The
 * click and search paths cast context to CustomerHomeActivity, so other hosts fail there.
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
import com.applandeo.materialcalendarview.builders.DatePickerBuilder;
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;
import com.appyvet.materialrangebar.RangeBar;
import com.bumptech.glide.Glide;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.dto.Country;
import com.obrenia.bizhub.dto.Datum;
import com.obrenia.bizhub.dto.Post;
import com.obrenia.bizhub.ui.activity.CustomerHomeActivity;
import com.obrenia.bizhub.ui.fragments.AllPostFragment;
import com.obrenia.bizhub.ui.fragments.CustomerSearchFragment;
import com.obrenia.bizhub.ui.fragments.PostViewFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View-type codes compared in onCreateViewHolder; a type matching neither yields a null holder.
   */
  static final int HEADER_VIEW = 0;
  static final int ITEM_VIEW = 1;

  private static String TAG = PostAdapter.class.getSimpleName();
  private List<Post> postList;
  Context context;
  private List<Integer> searchStylist;
  private List<Datum> allStylistList;
  private List<Datum> suggestions = new ArrayList<>();
  private List<Country> countryList;
  private List<String> countryStringList;
  /**
   * The literal "empty" is the no-filter marker that secondarySearch compares against. The
   * location dialog's reset and close buttons set it back, so the fields hold "empty" or a chosen
   * value.
   */
  String city = "empty";
  String country = "empty";
  String rangeLeft = "empty";
  String rangeRight = "empty";
  String formattedDate;
  Spinner spinnerCountry;
  Spinner spinnerCity;
  ArrayAdapter<String> adapterCountry;
  List<String> suggestions_temp;
  private String mCurrentSearchKey = "zzzzzzzzzzzzz";

  /**
   * Handed to autoCompleteAdapter as its data list in the constructor; addSuggestionList changes
   * the adapter's contents through clear and addAll.
   */
  private List<String> mKeyWords = new ArrayList<>();
  private ArrayAdapter<String> autoCompleteAdapter;

  /**
   * postList may be null; getItemCount then reports zero rows and onBindViewHolder checks it
   * before reading.
   */
  public PostAdapter(Context context, List<Post> postList) {
    this.context = context;
    this.postList = postList;
    this.autoCompleteAdapter = new ArrayAdapter<String>(context, R.layout.hint_item, mKeyWords);
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name) TextView name;
    @BindView(R.id.location) TextView location;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.thumbnail) ImageView thumbnail;
    @BindView(R.id.ratingBar) RatingBar rate_bar;
    public int id;

    public MyViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public class MyHeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.endDateButton) Button endDateButton;
    @BindView(R.id.startDateButton) Button startDateButton;
    @BindView(R.id.checkBox2) CheckBox checkBox;
    @BindView(R.id.locationBtn) TextView locationButton;
    @BindView(R.id.rangeBar) RangeBar rangeBar;

    @BindView(R.id.searchBar_text) AutoCompleteTextView mSearchText;
    @BindView(R.id.searchSubmit) Button searchSubmit;
    @BindView(R.id.secondarySearchBtn) Button secondarySearchBtn;

    public MyHeaderHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Item rows inflate stylist_section and header rows search_section, both with attachToRoot
    // false because the RecyclerView adds the view itself.
    if (viewType == ITEM_VIEW) {
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.stylist_section, parent, false);
      return new MyViewHolder(v);
    }
    if (viewType == HEADER_VIEW) {
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.search_section, parent, false);
      return new MyHeaderHolder(v);
    }
    return null;
  }

  @RequiresApi(api = Build.VERSION_CODES.N) @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    // Only MyViewHolder instances are filled; a header holder keeps its layout as inflated.
    if (holder instanceof MyViewHolder) {

      final MyViewHolder vh = (MyViewHolder) holder;

      if (postList != null && postList.size() > 0) {

        // Position indexes postList directly with no header offset, which matches getItemViewType
        // reporting every position as an item.
        final Post post = postList.get(position);

        vh.description.setText(post.getDescription());

        List<String> str = new ArrayList<>();
        int[] colorInts = {
            context.getResources().getColor(R.color.white),
            context.getResources().getColor(R.color.colorPrimary),
            context.getResources().getColor(R.color.colorPrimary)
        };

        vh.name.setText(post.getName_of_product());
        vh.location.setText(post.getUser().getBusiness_user_details().getDistrict());

        vh.thumbnail.setOnClickListener(new View.OnClickListener() {

          @Override public void onClick(View view) {

            // The cast throws ClassCastException at tap time if context is not a
            // CustomerHomeActivity; the post id is passed as text with an empty second argument.
            CustomerHomeActivity activity =
                ((CustomerHomeActivity) PostAdapter.this.context);
            activity.loadFragment(
                PostViewFragment.newInstance(Long.toString(post.getId()), ""));
          }
        });

        vh.name.setOnClickListener(new View.OnClickListener() {

          @Override public void onClick(View view) {
          }
        });

        String imgPathThumb;
        // Posts with no images load a fixed placeholder address; otherwise only the first image's
        // picture is shown.
        if (post.getImages().length == 0)
          imgPathThumb = "http://placehold.it/600/709e46";
        else
          imgPathThumb = post.getImages()[0].getPicture();

        // Glide loads asynchronously into the thumbnail, so a recycled holder receives the new
        // post's image once the request completes.
        Glide.with(context)
            .load(imgPathThumb)
            .into(vh.thumbnail);

        // An empty rates array shows zero stars and avoids dividing by a zero count.
        if (post.getRates().length == 0) {
          vh.rate_bar.setRating((float) 0.0);
        } else {

          // Each rate is truncated to int before summing; the average keeps its fraction, so
          // rates 5 and 4 show 4.5 stars.
          int totalRate = 0;

          for (int i = 0; i < post.getRates().length; i++) {
            totalRate = totalRate + (int) post.getRates()[i].getRate();
          }

          // Casting the total to float before dividing keeps the fraction; a total of 7 over 2
          // rates gives 3.5 rather than 3.
          float averageRate = (float) totalRate / post.getRates().length;

          vh.rate_bar.setRating(averageRate);
        }
      }
    }
  }

  /**
   * Every position is reported as ITEM_VIEW, so onCreateViewHolder only builds MyViewHolder here.
   */
  @Override public int getItemViewType(int position) {
    return ITEM_VIEW;
  }

  @Override public int getItemCount() {
    return postList != null ? postList.size() : 0;
  }

  /**
   * Opens the location dialog: country names come from countryList, which must be set before the
   * call since the loop dereferences it, and city names from AllPostFragment.cityStringList. Only
   * the apply button stores the spinner choices into city and country; reset and close return both
   * to the marker.
   */
  private void setLocation() {
    countryStringList = new ArrayList<>();
    for (Country cn : countryList) {
      countryStringList.add(cn.getCountry());
    }

    final Dialog dialog = new Dialog(context);

    dialog.setContentView(R.layout.location_dialog);
    Drawable closeDrawable = context.getResources().getDrawable(R.drawable.ic_close);
    closeDrawable.setColorFilter(
        new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark),
            PorterDuff.Mode.MULTIPLY));
    Drawable dropDrawable = context.getResources().getDrawable(R.drawable.ic_expand_more);
    dropDrawable.setColorFilter(
        new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark),
            PorterDuff.Mode.MULTIPLY));

    spinnerCountry = (Spinner) dialog.findViewById(R.id.spinnerCountry);
    spinnerCity = (Spinner) dialog.findViewById(R.id.spinnerCity);

    // Dropdown rows are recoloured by casting each row view to TextView, so the dropdown layout's
    // root must be a TextView.
    adapterCountry =
        new ArrayAdapter<String>(context, R.layout.spinner_item, countryStringList) {
          @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = super.getDropDownView(position, convertView, parent);
            TextView tv = (TextView) view;
            tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            tv.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            return view;
          }
        };
    // Stores a new city adapter in AllPostFragment's static adapterCity, replacing what it held;
    // it draws from the static cityStringList, so that list must hold the city names before the
    // dialog shows.
    AllPostFragment.adapterCity =
        new ArrayAdapter<String>(context, R.layout.spinner_item, AllPostFragment.cityStringList) {
          @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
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
        String item = parent.getItemAtPosition(position).toString();
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {

      }
    });

    adapterCountry.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    AllPostFragment.adapterCity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerCity.setAdapter(AllPostFragment.adapterCity);
    spinnerCountry.setAdapter(adapterCountry);

    Button btnApply = (Button) dialog.findViewById(R.id.applyBtn);
    Button btnReset = (Button) dialog.findViewById(R.id.resetBtn);

    btnApply.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // getSelectedItem returns null when a spinner has no items; an empty country or city list
        // leaves that filter unset.
        city = spinnerCity.getSelectedItem() == null ? "empty" : spinnerCity.getSelectedItem().toString();
        country = spinnerCountry.getSelectedItem() == null ? "empty" : spinnerCountry.getSelectedItem().toString();
        dialog.dismiss();
      }
    });

    btnReset.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Reset clears the stored filters but leaves the dialog open and the spinners on their
        // current selections.
        city = "empty";
        country = "empty";
      }
    });

    Button btnClose = (Button) dialog.findViewById(R.id.closeBtn);

    btnClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Closing discards any earlier applied location, not just the current dialog's choices.
        city = "empty";
        country = "empty";
        dialog.dismiss();
      }
    });

    dialog.show();  //showing location dialog
  }

  /**
   * Scans every suggestion and keeps the id of the last case-insensitive name match, returning "0"
   * when none matches; for names Anna (id 3) then Hanna (id 7) and keyword "anna", the result is
   * "7". searchStylist is replaced with a new empty list on each call.
   */
  public String findIdString(String keyWord) {
    int matchId = 0;
    searchStylist = new ArrayList<>();
    for (Datum stylist : suggestions) {
      if (stylist.getName().toLowerCase().contains(keyWord.toLowerCase())) {
        matchId = stylist.getId();
      }
    }

    return String.valueOf(matchId);
  }

  /**
   * suggestions starts empty and autoCompleteAdapter is built with the adapter. Matching is a
   * case-insensitive substring test, and the adapter is cleared before each refill.
   */
  public void addSuggestionList(String keyWord) {

    // A fresh list per call means earlier matches never carry over; an empty keyword matches every
    // name because contains of an empty string is true.
    suggestions_temp = new ArrayList<>();
    autoCompleteAdapter.clear();

    for (Datum s : suggestions) {
      if (s.getName().toLowerCase().contains(keyWord.toLowerCase())) {
        suggestions_temp.add(s.getName());
      }
    }

    autoCompleteAdapter.addAll(new ArrayList<String>());
    // When nothing matches, the adapter stays empty after the clear above.
    if (suggestions_temp.size() > 0) {
      autoCompleteAdapter.addAll(suggestions_temp);
    }
  }

  /**
   * The JSON filter is built before validation, so it carries whatever city, country and range
   * values are current, including the "empty" marker.
   */
  public void secondarySearch(String startDate, String endDate, boolean rating) {

    // JSONObject.put declares a checked JSONException; a failure is printed and the partly filled
    // object is still used below.
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("startDate", startDate);
      jsonObject.put("endDate", endDate);
      jsonObject.put("rating", rating);
      jsonObject.put("city", city);
      jsonObject.put("country", country);
      jsonObject.put("rangeLeft", rangeLeft);
      jsonObject.put("rangeRight", rangeRight);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The == tests compare references, not contents. They only match while the fields hold the
    // "empty" literal. After the location dialog sets a chosen string, or any equal string built
    // elsewhere is assigned, the test fails and the search proceeds.
    if ((this.rangeLeft == "empty" && this.country == "empty") && !rating) {

      // The filter counts as missing only when rangeLeft and country are both the marker and
      // rating is false; city, rangeRight and the dates are not checked, so rating true alone
      // starts a search.
      if (rangeLeft == "empty" && country == "empty") {
        // The alert is not cancelable, so back or outside taps leave it open; only the OK button
        // or the close image dismisses it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText("Apply at least one filter !");

        final Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setText("OK");
        ImageView dialogClose = (ImageView) dialog.findViewById(R.id.a);

        dialogClose.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            dialog.dismiss();
          }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            dialog.dismiss();
          }
        });

        dialog.show();  //showing filter alert dialog
        // Returning here skips the search entirely; the filters stay as they were.
        return;
      }
    } else {
      ((CustomerHomeActivity) PostAdapter.this.context).selectSpecificTab(2);
      CustomerHomeActivity activity = ((CustomerHomeActivity) PostAdapter.this.context);
      activity.loadFragment(
          CustomerSearchFragment.newInstance(String.valueOf(jsonObject), "2"));
    }
  }

  /**
   * Shows a one-day date picker limited to today through one year ahead; each chosen day is
   * formatted as dd-MMM-yyyy, toasted and written onto the given button. android.icu
   * SimpleDateFormat needs API 24, matching the RequiresApi mark.
   */
  @SuppressLint("ResourceType") @RequiresApi(api = Build.VERSION_CODES.N)
  private void setDatePicker(final Button button) {

    Calendar min_date_c = Calendar.getInstance();
    Calendar max_date_c = Calendar.getInstance();
    // max_date_c starts at the same moment as min_date_c and moves one year forward, giving the
    // picker's upper bound.
    max_date_c.add(Calendar.YEAR, 1);

    DatePickerBuilder builder = new DatePickerBuilder(context, new OnSelectDateListener() {
      @Override public void onSelect(final List<Calendar> calendars) {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        // forEach handles every returned day in order, so with more than one the button ends on
        // the last.
        Stream.of(calendars).forEach(c -> {
          Date d = c.getTime();
          Toast.makeText(context, sdf.format(d), Toast.LENGTH_SHORT).show();
          button.setText(sdf.format(d));
        });
      }
    }).pickerType(CalendarView.ONE_DAY_PICKER).date(min_date_c);

    builder.headerColor(context.getResources().getColor(R.color.calendarPrimary));
    builder.headerLabelColor(R.color.white);
    builder.selectionColor(R.color.colorAccent);
    builder.todayLabelColor(R.color.colorPrimary);
    builder.dialogButtonsColor(R.color.colorPrimary);
    builder.pagesColor(R.color.white);
    builder.disabledDaysLabelsColor(android.R.color.holo_purple);
    builder.previousButtonSrc(R.drawable.ic_back);
    builder.forwardButtonSrc(R.drawable.ic_forward);

    builder.minimumDate(min_date_c);
    builder.maximumDate(max_date_c);

    com.applandeo.materialcalendarview.DatePicker datePicker = builder.build();
    datePicker.show();
  }
}
