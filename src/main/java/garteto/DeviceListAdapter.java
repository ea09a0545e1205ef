/*
 * A RecyclerView adapter that fills one row per device. Subclasses choose the button's text and
 * what a press does through actionText and onAction. Binding reads the device's first info entry
 * for the given name and number. When those are too short, it falls back to the Bluetooth name and
 * the device id.
 */
package garteto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.bluetooth.report.model.Model_Bluetooth;
import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;

import java.util.ArrayList;

/**
 * One row per device of the block or unblock list: the name the user gave it (else its Bluetooth
 * name), its number (else its id), when it was last met, and one action button.
 */
public abstract class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    public Context context;
    /**
     * Read on every bind and count, so changes to this list show only after the adapter is
     * notified.
     */
    public ArrayList<Model_BluetoothHead> devices;

    public DeviceListAdapter(Context context, ArrayList<Model_BluetoothHead> devices) {
        this.context = context;
        this.devices = devices;
    }

    /**
     * The text of the row's button.
     */
    public abstract int actionText();

    /**
     * Gets the device of the row whose button was pressed.
     */
    public abstract void onAction(Model_BluetoothHead device);

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView name, id, date;
        public Button action;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.device_name);
            id = itemView.findViewById(R.id.device_id);
            date = itemView.findViewById(R.id.device_date);
            action = itemView.findViewById(R.id.device_action);
        }
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_device_row, parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        final Model_BluetoothHead device = devices.get(position);
        // The first info entry supplies the name and number, so every device needs at least one
        // entry or the bind throws.
        Model_Bluetooth info = device.getInfoList().get(0);
        String name = AppHelper.asString(info.getDESTINATION_NAME());
        String number = AppHelper.asString(info.getDESTINATION_MOBILE_NUMBER());
        // A name of one character or none counts as missing, so "A" falls back to the Bluetooth
        // name.
        if (name.length() > 1) {
            holder.name.setText(context.getString(R.string.report_name) + name);
        } else {
            holder.name.setText(context.getString(R.string.report_device_name) + AppHelper.asString(device.getBLUETOOTH_NAME()));
        }
        // Fewer than four characters counts as no number, so "123" shows the device id instead.
        if (number.length() >= 4) {
            holder.id.setText(context.getString(R.string.report_mobile) + number);
        } else {
            holder.id.setText(context.getString(R.string.report_id) + device.getDEVICE_ID());
        }
        holder.date.setText(context.getString(R.string.report_date) + AppHelper.asString(device.getEND_DATE_TIME()));
        holder.action.setText(actionText());
        // A new listener is set on every bind, so a recycled holder acts on the device now shown
        // rather than an earlier one.
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction(device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
