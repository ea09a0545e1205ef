/*
 * Keeps the date range ordered: whenever the "from" picker changes, the "to" picker's earliest
 * selectable day moves to the newly chosen day.
 */
package garteto;

import android.widget.DatePicker;

import com.evtezo.mynamar.bluetooth.report.ReportFragment;

import java.util.GregorianCalendar;

/**
 * A new "from" date: the "to" picker may not go before it.
 */
public class DatePickerInitListener implements DatePicker.OnDateChangedListener {
    public final ReportFragment fragment;
    public final DatePicker toPicker;

    public DatePickerInitListener(ReportFragment fragment, DatePicker toPicker) {
        this.fragment = fragment;
        this.toPicker = toPicker;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker and GregorianCalendar both number months from 0, so monthOfYear passes
        // straight through. The result is midnight of that day in the default time zone.
        toPicker.setMinDate(new GregorianCalendar(year, monthOfYear, dayOfMonth).getTimeInMillis());
    }
}
