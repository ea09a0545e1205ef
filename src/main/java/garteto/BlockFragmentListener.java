package garteto;

import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;

/**
 * Told when the user asks to unblock a device of the block list.
 */
public interface BlockFragmentListener {
    /**
     * Gets the device as held in the adapter's list for the tapped row.
     */
    void onUnblock(Model_BluetoothHead device);
}
