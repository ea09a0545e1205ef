package garteto;

import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;

/**
 * What a row of BluetoothReportAdapter tells its screen: a contact to pick, the ignore box
 * changed by the user, or a number to type for the row's device.
 */
public interface ReportItemListener {

    /**
     * Asks the screen to let the user pick a contact for this device.
     */
    void onContactPick(Model_BluetoothHead devicehead);

    /**
     * isIgnore is the box's new state, for this row's device.
     */
    void onIgnoreChanged(Model_BluetoothHead model_bluetooth_head, boolean isIgnore);

    void onAddNumberClick(Model_BluetoothHead model_bluetooth_head);
}
