/*
 * Only the dialog is touched: a click dismisses the dialog the listener was built with, and the
 * report fragment is left as it was.
 */
package garteto;

import android.app.AlertDialog;
import android.view.View;

import com.evtezo.mynamar.bluetooth.report.ReportFragment;

/**
 * The add-number dialog's cancel button: closes the dialog and saves nothing.
 */
public class AddNumberCancelListener implements View.OnClickListener {
    public final ReportFragment fragment;
    public final AlertDialog dialog;

    public AddNumberCancelListener(ReportFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
