package garteto;

import android.content.DialogInterface;

import com.evtezo.mynamar.bluetooth.report.ReportFragment;

/**
 * The distance filter dialog cancelled: the filter menu closes and the list stays as it was.
 */
public class FeetDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ReportFragment fragment;

    public FeetDialogCancelListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only the menu is touched; the list is not reloaded.
        fragment.filterMenu.close(true);
    }
}
