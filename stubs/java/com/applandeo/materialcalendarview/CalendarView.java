// Stand-in for the material-calendar-view library (only the picker type constant the app uses).
package com.applandeo.materialcalendarview;

public class CalendarView {

    // Picks a single day.
    public static final int ONE_DAY_PICKER = 1;
}
