package garteto;

import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;

/**
 * Told when the user asks to block a device of the unblock list.
 */
public interface UnblockListener {
    /**
     * device is the list entry whose block the user asked for.
     */
    void onBlock(Model_BluetoothHead device);
}
