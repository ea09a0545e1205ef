package garteto;

import android.view.View;

import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;

/**
 * The row's "choose contact": asks the screen to pick a contact for the row's device.
 */
public class ChooseContactClickListener implements View.OnClickListener {
    public final BluetoothReportAdapter adapter;
    /**
     * The device is fixed when the row is bound.
     */
    public final Model_BluetoothHead model;

    public ChooseContactClickListener(BluetoothReportAdapter adapter, Model_BluetoothHead model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // adapter.listener is read at tap time, so it must be non-null then.
        adapter.listener.onContactPick(model);
    }
}
