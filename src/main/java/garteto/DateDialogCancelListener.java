package garteto;

import android.content.DialogInterface;

import com.evtezo.mynamar.bluetooth.report.ReportFragment;

/**
 * The date filter dialog cancelled: the filter menu closes and the list stays as it was.
 */
public class DateDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ReportFragment fragment;

    public DateDialogCancelListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // fromDate and toDate are left as they are, so a range already set stays.
        fragment.filterMenu.close(true);
    }
}
