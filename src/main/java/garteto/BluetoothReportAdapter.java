/*
 * Shows a list of Bluetooth report entries in a RecyclerView, one inflate_row_head row per
 * Model_BluetoothHead. onCreateViewHolder inflates a row and caches its views in a HeadViewHolder,
 * and onBindViewHolder fills that holder from the model at its position. Binding chooses between a
 * distance estimate and a raw RSSI label. It also switches the row between a block-with-checkbox
 * view when a usable mobile number exists and a contact-choosing view when none does. Binding then
 * attaches fresh listeners that carry the adapter and that row's model.
 */
package garteto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;
import com.evtezo.mynamar.view.customview.CustomTextView;

import java.util.ArrayList;

public class BluetoothReportAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Indexed directly by adapter position, and its size is the item count, so the list must match
     * what the RecyclerView was last told about.
     */
    public ArrayList<Model_BluetoothHead> reports;
    public ReportItemListener listener;

    public BluetoothReportAdapter(Context context,
                                  ArrayList<Model_BluetoothHead> reports, ReportItemListener listener) {
        this.context = context;
        this.reports = reports;
        this.listener = listener;
    }

    /**
     * Holds the views of one row, found once by id, so binding does not search the layout again.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public TextView name, id, date, time;
        public CustomTextView frequency;
        public LinearLayout blockView, contactLayout;
        public AppCompatCheckBox ignoreCheck;
        public TextView addNumber, chooseContact;

        public HeadViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.hd_blue_name);
            id = (TextView) itemView.findViewById(R.id.hd_blue_id);
            date = (TextView) itemView.findViewById(R.id.hd_blue_date);
            time = (TextView) itemView.findViewById(R.id.hd_blue_time);
            frequency = (CustomTextView) itemView.findViewById(R.id.frequency);
            ignoreCheck = (AppCompatCheckBox) itemView.findViewById(R.id.ignore);
            blockView = (LinearLayout) itemView.findViewById(R.id.block_view);
            contactLayout = (LinearLayout) itemView.findViewById(R.id.contact_layout);
            chooseContact = (TextView) itemView.findViewById(R.id.choose_contact);
            addNumber = (TextView) itemView.findViewById(R.id.add_number);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast works because onCreateViewHolder only ever returns a HeadViewHolder.
        final HeadViewHolder headHolder=(HeadViewHolder) holder;
        final Model_BluetoothHead model =reports.get(position);

        // Both the name and id set here are replaced later in this method, by the contact-name
        // branch and the mobile-number branch.
        headHolder.name.setText(context.getResources().getString(R.string.report_device_name)+
                model.getBLUETOOTH_NAME());
        headHolder.id.setText(context.getResources().getString(R.string.report_id)+
                model.getDEVICE_ID());

        // setting the format for the date and time
        String[] dt=model.getEND_DATE_TIME().split(" ");
        // END_DATE_TIME is expected as a date and a time separated by a space; without a space,
        // dt[1] does not exist and the index throws.
        headHolder.date.setText(context.getResources().getString(R.string.report_date)+dt[0]);
        headHolder.time.setText(context.getResources().getString(R.string.report_time)+dt[1]);

        // converting rssi to distance if no category is set
        if(model.getCATEGORY().equals("") && !model.getFREQUENCY().equals("LATENCY")) {
            // With an empty category and a numeric FREQUENCY, the value is turned into a rough
            // distance: 12 gives 3 feet, 40 gives 4 feet, and 0, negatives such as -70, or 100
            // give 6 feet. A non-numeric value makes parseDouble throw. A set category or the
            // value LATENCY shows the raw value with the RSSI label instead.
            if (Double.parseDouble(model.getFREQUENCY()) > 0 && Double.parseDouble(model.getFREQUENCY()) <= 15)
                headHolder.frequency.setText(context.getResources().getString(R.string.distance) + " : 3 " + context.getResources().getString(R.string.feet));
            else if (Double.parseDouble(model.getFREQUENCY()) > 16 && Double.parseDouble(model.getFREQUENCY()) <= 60)
                headHolder.frequency.setText(context.getResources().getString(R.string.distance) + " : 4 " + context.getResources().getString(R.string.feet));
            else
                headHolder.frequency.setText(context.getResources().getString(R.string.distance) + " : 6 " + context.getResources().getString(R.string.feet));
        }
        else
            headHolder.frequency.setText(context.getResources().getString(R.string.report_rssi)+model.getFREQUENCY());

        // showing the mobile number in the id field if it is valid
        if(model.getDESTINATION_MOBILE_NUMBER().length()>=4 &&
                !model.getDESTINATION_MOBILE_NUMBER().equals("DESTINATION_MOBILE_NUMBER")) {
            // Only IGNORE == 1 ticks the box. Any other value clears it. The recycled row's
            // listener is dropped first, so only the user's change reaches the screen.
            headHolder.ignoreCheck.setOnCheckedChangeListener(null);
            if(model.getIGNORE()==1)
                headHolder.ignoreCheck.setChecked(true);
            else
                headHolder.ignoreCheck.setChecked(false);
            // With a number present, the block view and clickable checkbox replace the contact
            // layout.
            headHolder.blockView.setVisibility(View.VISIBLE);
            headHolder.contactLayout.setVisibility(View.GONE);
            headHolder.ignoreCheck.setClickable(true);
            // The id line shows the mobile number in place of the device ID set above.
            headHolder.id.setText(context.getResources().getString(R.string.report_mobile) +
                    model.getDESTINATION_MOBILE_NUMBER());
        }
        else{
            // With no usable number (shorter than four characters or the placeholder text), the
            // row offers the contact layout and the checkbox cannot be clicked.
            headHolder.id.setText(context.getResources().getString(R.string.report_id) +
                    model.getDEVICE_ID());
            headHolder.blockView.setVisibility(View.GONE);
            headHolder.ignoreCheck.setClickable(false);
            headHolder.contactLayout.setVisibility(View.VISIBLE);
        }

        // setting the contact name if its valid
        if(model.getDESTINATION_NAME().length()>1 && !model.getDESTINATION_NAME().equals("DESTINATION_NAME"))
            headHolder.name.setText(context.getResources().getString(R.string.report_name)+model.getDESTINATION_NAME());
        else
            headHolder.name.setText(context.getResources().getString(R.string.report_device_name)+model.getBLUETOOTH_NAME());

        // adding listeners for on click and on check
        headHolder.ignoreCheck.setOnCheckedChangeListener(new IgnoreCheckedListener(this, headHolder, model));
        // Listeners are made anew on each bind so a recycled row acts on its current model. The
        // checked listener is attached only after setChecked, so the state set during binding does
        // not fire it.
        headHolder.chooseContact.setOnClickListener(new ChooseContactClickListener(this, model));
        headHolder.addNumber.setOnClickListener(new AddNumberClickListener(this, model));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only for layout parameters.
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_row_head,parent,false);
        return new HeadViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }
}
