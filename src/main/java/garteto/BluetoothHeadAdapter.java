/*
 * Supplies the shared device list with the block label and hands a row's button press to an
 * UnblockListener's onBlock.
 */
package garteto;

import android.content.Context;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;

import java.util.ArrayList;

/**
 * The devices not blocked, each with a block button.
 */
public class BluetoothHeadAdapter extends DeviceListAdapter {
    public UnblockListener listener;

    /**
     * The listener is kept as given; onAction calls it without a null check, so it must be set
     * before a row is pressed.
     */
    public BluetoothHeadAdapter(Context context, ArrayList<Model_BluetoothHead> devices, UnblockListener listener) {
        super(context, devices);
        this.listener = listener;
    }

    @Override
    public int actionText() {
        return R.string.block;
    }

    @Override
    public void onAction(Model_BluetoothHead device) {
        listener.onBlock(device);
    }
}
