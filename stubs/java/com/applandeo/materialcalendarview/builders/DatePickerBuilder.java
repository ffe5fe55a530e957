// Stand-in for the material-calendar-view library: collects the picker settings for a DatePicker.
// The framework date dialog has no place for the colours and arrow icons, so they are only kept.
package com.applandeo.materialcalendarview.builders;

import android.content.Context;

import com.applandeo.materialcalendarview.DatePicker;
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;

import java.util.Calendar;

public class DatePickerBuilder {

    Context context;
    OnSelectDateListener onSelectDateListener;
    int pickerType;
    Calendar date;
    Calendar minimumDate;
    Calendar maximumDate;
    int headerColor;
    int headerLabelColor;
    int selectionColor;
    int todayLabelColor;
    int dialogButtonsColor;
    int pagesColor;
    int disabledDaysLabelsColor;
    int previousButtonSrc;
    int forwardButtonSrc;

    public DatePickerBuilder(Context context, OnSelectDateListener onSelectDateListener) {
        this.context = context;
        this.onSelectDateListener = onSelectDateListener;
    }

    /**
     * Only the context, listener and dates reach the picker, and pickerType is dropped, so this
     * stub always picks one day, unlike the library, where the type chooses single, many or range
     * selection.
     */
    public DatePicker build() {
        return new DatePicker(context, onSelectDateListener, date, minimumDate, maximumDate);
    }

    public DatePickerBuilder pickerType(int pickerType) {
        this.pickerType = pickerType;
        return this;
    }

    public DatePickerBuilder date(Calendar date) {
        this.date = date;
        return this;
    }

    public DatePickerBuilder minimumDate(Calendar minimumDate) {
        this.minimumDate = minimumDate;
        return this;
    }

    public DatePickerBuilder maximumDate(Calendar maximumDate) {
        this.maximumDate = maximumDate;
        return this;
    }

    public DatePickerBuilder headerColor(int headerColor) {
        this.headerColor = headerColor;
        return this;
    }

    public DatePickerBuilder headerLabelColor(int headerLabelColor) {
        this.headerLabelColor = headerLabelColor;
        return this;
    }

    public DatePickerBuilder selectionColor(int selectionColor) {
        this.selectionColor = selectionColor;
        return this;
    }

    public DatePickerBuilder todayLabelColor(int todayLabelColor) {
        this.todayLabelColor = todayLabelColor;
        return this;
    }

    public DatePickerBuilder dialogButtonsColor(int dialogButtonsColor) {
        this.dialogButtonsColor = dialogButtonsColor;
        return this;
    }

    public DatePickerBuilder pagesColor(int pagesColor) {
        this.pagesColor = pagesColor;
        return this;
    }

    public DatePickerBuilder disabledDaysLabelsColor(int disabledDaysLabelsColor) {
        this.disabledDaysLabelsColor = disabledDaysLabelsColor;
        return this;
    }

    public DatePickerBuilder previousButtonSrc(int previousButtonSrc) {
        this.previousButtonSrc = previousButtonSrc;
        return this;
    }

    public DatePickerBuilder forwardButtonSrc(int forwardButtonSrc) {
        this.forwardButtonSrc = forwardButtonSrc;
        return this;
    }
}
