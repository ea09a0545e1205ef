/*
 * Supplies the shared device list with the unblock label and sends a row's button press to the
 * BlockFragmentListener given at construction.
 */
package garteto;

import android.content.Context;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;

import java.util.ArrayList;

/**
 * The blocked devices, each with an unblock button.
 */
public class BlockAdapter extends DeviceListAdapter {
    public BlockFragmentListener listener;

    /**
     * The listener is stored as given and must be set before any button press, since onAction
     * calls it without a null check.
     */
    public BlockAdapter(Context context, ArrayList<Model_BluetoothHead> devices, BlockFragmentListener listener) {
        super(context, devices);
        this.listener = listener;
    }

    @Override
    public int actionText() {
        return R.string.unblock;
    }

    @Override
    public void onAction(Model_BluetoothHead device) {
        listener.onUnblock(device);
    }
}
