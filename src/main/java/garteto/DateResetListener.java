package garteto;

import android.app.Dialog;
import android.view.View;

import com.evtezo.mynamar.bluetooth.report.ReportFragment;

/**
 * The date filter's reset: drops the range, lists every device again and closes the dialog.
 */
public class DateResetListener implements View.OnClickListener {
    public final ReportFragment fragment;
    public final Dialog dialog;

    public DateResetListener(ReportFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Null dates mean no range; "all" reloads every device.
        fragment.fromDate = null;
        fragment.toDate = null;
        fragment.loadDevices("all");
        dialog.dismiss();
    }
}
