/*
 * On press it builds Date values from both pickers and stores them on the fragment. It then writes
 * a day-month-year label under each picker and puts the combined range text into the caller's
 * array.
 */
package garteto;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evtezo.mynamar.bluetooth.report.ReportFragment;

import java.util.GregorianCalendar;

/**
 * The date filter's "set": takes the range of both pickers and shows it under them.
 */
public class DateSetListener implements View.OnClickListener {
    public final ReportFragment fragment;
    public final DatePicker fromPicker, toPicker;
    public final TextView fromText, toText;
    /**
     * A one-element array the caller also holds; index 0 receives the "from - to" text, so the
     * caller sees it after the click.
     */
    public final String[] value;

    public DateSetListener(ReportFragment fragment, DatePicker fromPicker, TextView fromText,
                           DatePicker toPicker, String[] value, TextView toText) {
        this.fragment = fragment;
        this.fromPicker = fromPicker;
        this.fromText = fromText;
        this.toPicker = toPicker;
        this.value = value;
        this.toText = toText;
    }

    @Override
    public void onClick(View view) {
        // Each date is midnight of the picked day in the default time zone, since the calendar is
        // built from year, month and day only.
        fragment.fromDate = new GregorianCalendar(fromPicker.getYear(), fromPicker.getMonth(), fromPicker.getDayOfMonth()).getTime();
        fragment.toDate = new GregorianCalendar(toPicker.getYear(), toPicker.getMonth(), toPicker.getDayOfMonth()).getTime();
        fromText.setText(label(fromPicker));
        toText.setText(label(toPicker));
        // Built from the labels just set, so it always matches what is shown under the pickers.
        value[0] = fromText.getText() + " - " + toText.getText();
    }

    private static String label(DatePicker picker) {
        // DatePicker months run 0 to 11; adding 1 hands the abbreviation lookup 1 to 12, so
        // January is passed as 1.
        return picker.getDayOfMonth() + " " + ReportFragment.getMonthAbbreviation(picker.getMonth() + 1) + " " + picker.getYear();
    }
}
