package garteto;

import android.content.DialogInterface;

import com.evtezo.mynamar.bluetooth.report.ReportActivity;

/**
 * The date filter dialog cancelled: the filter menu closes and the list stays as it was.
 */
public class DateDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ReportActivity fragment;

    public DateDialogCancelListener(ReportActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.filterMenu.close(true);
    }
}
