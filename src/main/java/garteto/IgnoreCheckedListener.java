/*
 * Hands each check change of a report row's ignore box to the adapter's listener, together with
 * the row's Model_BluetoothHead. The adapter and model are fixed when the listener is built, so
 * each row needs its own instance.
 */
package garteto;

import android.widget.CompoundButton;

import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;

/**
 * The row's ignore box: hands the user's change for the row's device to the screen.
 */
public class IgnoreCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BluetoothReportAdapter adapter;
    public final BluetoothReportAdapter.HeadViewHolder holder;
    public final Model_BluetoothHead model;

    public IgnoreCheckedListener(BluetoothReportAdapter adapter, BluetoothReportAdapter.HeadViewHolder holder, Model_BluetoothHead model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new checked state goes on as it is, so unchecking reports false for the same model.
        adapter.listener.onIgnoreChanged(model, isChecked);
    }
}
