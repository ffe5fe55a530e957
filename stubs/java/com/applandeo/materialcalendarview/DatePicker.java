// Stand-in for the material-calendar-view library, whose served version needs AndroidX, which this
// support-library-28 app cannot link (aapt fails on android:lStar). It shows the framework date
// dialog within the minimum and maximum dates and hands the chosen day to the listener as a
// one-day list.
package com.applandeo.materialcalendarview;

import android.app.DatePickerDialog;
import android.content.Context;

import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;

import java.util.Calendar;
import java.util.Collections;

public class DatePicker {

    private final Context context;
    private final OnSelectDateListener onSelectDateListener;
    private final Calendar date;
    private final Calendar minimumDate;
    private final Calendar maximumDate;

    public DatePicker(Context context, OnSelectDateListener onSelectDateListener, Calendar date,
                      Calendar minimumDate, Calendar maximumDate) {
        this.context = context;
        this.onSelectDateListener = onSelectDateListener;
        this.date = date != null ? date : Calendar.getInstance();
        this.minimumDate = minimumDate;
        this.maximumDate = maximumDate;
    }

    public DatePicker show() {
        // This always returns one day, whatever the picker type, unlike the library's many-days
        // and range pickers.
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(year, month, dayOfMonth);
            onSelectDateListener.onSelect(Collections.singletonList(day));
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

        if (minimumDate != null) {
            dialog.getDatePicker().setMinDate(minimumDate.getTimeInMillis());
        }
        if (maximumDate != null) {
            dialog.getDatePicker().setMaxDate(maximumDate.getTimeInMillis());
        }
        dialog.show();
        return this;
    }
}
