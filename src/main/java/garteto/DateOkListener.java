package garteto;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evtezo.mynamar.bluetooth.report.ReportFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date filter's OK: takes the pickers' range, lists the devices met from the first day to
 * the last, both included, and closes the dialog.
 */
public class DateOkListener extends DateSetListener {
    public final Dialog dialog;

    public DateOkListener(ReportFragment fragment, DatePicker fromPicker, TextView fromText,
                          DatePicker toPicker, String[] value, TextView toText, Dialog dialog) {
        super(fragment, fromPicker, fromText, toPicker, value, toText);
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // super sets fromDate and toDate, which must be in place before they are formatted below.
        super.onClick(view);
        // A day-only format, so both ends cover whole days.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        fragment.filterMenu.close(true);
        // Empties the old list before the reference is replaced by the query's result.
        fragment.deviceHeads.clear();
        fragment.deviceHeads = BluetoothDatabase.getInstance(fragment.getActivity())
                .getDeviceHeadsByDateRange(day.format(fragment.fromDate), day.format(fragment.toDate));
        fragment.showDeviceHeads();
        dialog.dismiss();
    }
}
