package garteto;

import android.view.View;

import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;

/**
 * The row's "add number": asks the screen for the number dialog of the row's device.
 */
public class AddNumberClickListener implements View.OnClickListener {
    public final BluetoothReportAdapter adapter;
    public final Model_BluetoothHead model;

    public AddNumberClickListener(BluetoothReportAdapter adapter, Model_BluetoothHead model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener is read at click time, so it must be set by then.
        adapter.listener.onAddNumberClick(model);
    }
}
