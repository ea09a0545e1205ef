/*
 * Lists device records read from BluetoothDatabase, lets the user filter them, attach a name and
 * number to a device, or switch its ignore state. onViewCreated binds the views and calls
 * loadDevices, which replaces deviceHeads with a query result; showDeviceHeads then copies
 * category, ignore flag and frequency from each head's first info row and builds a fresh adapter.
 * The adapter callbacks set selectedDeviceId and personalizeType, then open the contact picker,
 * open the add-number dialog or send a block request. saveContactNumber and updateIgnoreState read
 * those fields, so the callbacks must set them first. The contact picker and the country-code
 * screen return through onActivityResult under request codes 1003 and 100.
 */
package com.evtezo.mynamar.bluetooth.report;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.evtezo.mynamar.R;
import com.evtezo.mynamar.bluetooth.report.model.Model_Bluetooth;
import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;
import com.evtezo.mynamar.bluetooth.util.simUtils.SimModels;
import com.evtezo.mynamar.bluetooth.util.simUtils.SimUtils;
import com.evtezo.mynamar.data.models.blockunblock.BlockedRequest;
import com.evtezo.mynamar.data.models.blockunblock.BlueToothItem;
import com.evtezo.mynamar.data.models.blockunblock.DeviceDetails;
import com.evtezo.mynamar.data.models.blockunblock.UltraSoundItem;
import com.evtezo.mynamar.data.models.blockunblock.UserDetails;
import com.evtezo.mynamar.view.activities.SelectCountryCode;
import com.evtezo.mynamar.view.customview.CustomButton;
import com.evtezo.mynamar.view.customview.CustomTextView;
import com.evtezo.mynamar.view.customview.phonenumberlayout.NumberValidationLayout;
import com.xw.repo.BubbleSeekBar;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import garteto.AppHelper;
import garteto.ApiClient;
import garteto.BluetoothDatabase;
import garteto.ContactsApi;
import garteto.AddNumberCancelListener;
import garteto.CountryCodeListener;
import garteto.DateDialogCancelListener;
import garteto.DateOkListener;
import garteto.DatePickerInitListener;
import garteto.DateResetListener;
import garteto.DateSetListener;
import garteto.DeviceSubmitCallback;
import garteto.FeetDialogCancelListener;
import garteto.NameCharFilter;
import garteto.ReportNumberValidator;
import garteto.BluetoothReportAdapter;
import garteto.ReportItemListener;
import garteto.ViewClickListener;

public class ReportFragment extends Fragment implements View.OnClickListener, ReportItemListener,CountryCodeListener, ViewClickListener {

    /**
     * Static and read in onViewCreated: true gives the reports title and a visible filter menu,
     * false gives the add-family-members title and hides the menu, so it must be set before the
     * view is created.
     */
    public static boolean reportMode;
    public CustomTextView titleView;
    public AppCompatButton submitButton;
    public Date fromDate, toDate;
    /**
     * Filled from the picked contact in onActivityResult under request code 1003, then passed to
     * saveContactNumber.
     */
    public String contactName = "", contactNumber = "";
    public NumberValidationLayout mobileNumberInput;
    /**
     * While it stays at "+95", a number from the add-number dialog is saved bare; any other code
     * is put in front of the number inside parentheses.
     */
    public String countryCode = "+95";
    /**
     * Stays -1 until the country screen returns a POSITION extra; it is passed to setCountryImage
     * together with the code.
     */
    public int countryPosition = -1;
    /**
     * Set by ReportNumberValidator while the add-number dialog holds a whole number.
     */
    public boolean validNumber;
    /**
     * Bound to the same R.id.phone_et view as mobileNumberInput, and null until
     * showAddNumberDialog has run, which onActivityResult checks before updating it.
     */
    public NumberValidationLayout countryCodeLayout;
    public AppCompatEditText nameEdit;
    /**
     * Each adapter callback sets this to 3 before it opens a picker or dialog or sends a request;
     * saveContactNumber writes it into the PERSONALIZE_TYPE column.
     */
    public int personalizeType;
    /**
     * Holds the DEVICE_ID of the row the last adapter callback acted on; the database updates
     * match on it and do nothing while it is empty.
     */
    public String selectedDeviceId, selectedNumber;
    public BluetoothReportAdapter adapter;
    public RecyclerView reportList;
    public LinearLayout emptyView;
    /**
     * Each query swaps in a new list, and clear() empties the previous one first, so this must be
     * non-null before the first loadDevices call.
     */
    public ArrayList<Model_BluetoothHead> deviceHeads = null;
    public FloatingActionMenu filterMenu;
    public FloatingActionButton dateFilterButton, feetFilterButton, qrFilterButton, blueFilterButton, allFilterButton;

    /**
     * Returning true from an OnTouchListener marks the event as handled, so the DatePicker it is
     * attached to never gets the touch itself.
     */
    public static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * intMonth counts from 1, so it indexes getMonths at intMonth - 1 in the default locale and
     * keeps three characters; in an English locale, 3 gives "March" and then "Mar".
     */
    public static String getMonthAbbreviation(int intMonth) {

        return new DateFormatSymbols(Locale.getDefault()).getMonths()[intMonth - 1].substring(0, 3);
    }

    /**
     * Same as consumeTouch: the attached picker gets no touches of its own.
     */
    public static boolean ignoreTouch(View view, MotionEvent event) {
        return true;
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // String.valueOf turns a null value into the text "null" before the quotes are doubled, so
        // O'Neil becomes O''Neil.
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up later in onViewCreated.
        return inflater.inflate(R.layout.activity_report_b, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The flags and colour change the host activity's window, so they stay in effect for the
        // whole activity, not just this fragment.
        Window window = getActivity().getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorNavAccentSelected));
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reportList = view.findViewById(R.id.report_rv);
        emptyView = view.findViewById(R.id.txt_no_record);
        filterMenu = view.findViewById(R.id.fab_menu_report);
        dateFilterButton = view.findViewById(R.id.fab_date_filter);
        feetFilterButton = view.findViewById(R.id.fab_feet_filter);
        qrFilterButton = view.findViewById(R.id.fab_qr_filter);
        blueFilterButton = view.findViewById(R.id.fab_blue_filter);
        allFilterButton = view.findViewById(R.id.fab_all_filter);
        titleView = view.findViewById(R.id.title);
        // The title and the filter menu depend on reportMode, but the list below loads the same
        // way in both modes.
        if (reportMode) {
            titleView.setText(getString(R.string.reports));
            filterMenu.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(getString(R.string.add_family_members));
            filterMenu.setVisibility(View.GONE);
        }

        // The list must exist before loadDevices, which calls clear() on it.
        deviceHeads = new ArrayList<Model_BluetoothHead>();
        // The first load uses "all", the same filter the all button applies.
        loadDevices("all");

        dateFilterButton.setOnClickListener(this);
        feetFilterButton.setOnClickListener(this);
        qrFilterButton.setOnClickListener(this);
        blueFilterButton.setOnClickListener(this);
        allFilterButton.setOnClickListener(this);
    }

    @Override
    public void onCountryCodeRequest() {
        Intent i = new Intent(getActivity(), SelectCountryCode.class);
        // Request code 100 is matched in onActivityResult, which reads the POSITION and
        // COUNTRY_CODE extras.
        startActivityForResult(i, 100);
    }

    @Override
    public void onContactPick(Model_BluetoothHead devicehead) {
        // The id is stored before the picker opens, because the result under 1003 arrives later
        // and saveContactNumber updates the row with this id.
        selectedDeviceId = devicehead.getDEVICE_ID();
        personalizeType = 3;
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI), 1003);
    }

    @Override
    public void onIgnoreChanged(Model_BluetoothHead model_bluetooth_head, boolean isIgnore) {

        selectedDeviceId = model_bluetooth_head.getDEVICE_ID();
        personalizeType = 3;
        // The flag is sent as text, true as "1" and false as "0". The head's stored destination
        // number and name go with it.
        submitDeviceRequest(selectedDeviceId,model_bluetooth_head.getDESTINATION_MOBILE_NUMBER(),model_bluetooth_head.getDESTINATION_NAME(),String.valueOf(isIgnore?1:0));

    }

    public final void loadDevicesForContact(String deviceType, String feetvalue) {

        // Closes the filter menu with animation before the list is replaced by the RSSI-range
        // query.
        filterMenu.close(true);
        deviceHeads.clear();
        deviceHeads = BluetoothDatabase.getInstance(getActivity())
                .getDeviceHeadsByRssiRange(deviceType,feetvalue);
        showDeviceHeads();

    }

    /**
     * An empty id does nothing. For id "AB", type "3" and isIgnore 1, the statement is UPDATE
     * device_blue_info SET isBlock=1 , PERSONALIZE_TYPE='3' WHERE DEVICE_ID='AB'. The list is then
     * reloaded and a message matching the new state is shown.
     */
    public final void updateIgnoreState(String selectedDeviceId, String personalizeType, int isIgnore) {

        if (!selectedDeviceId.equals("")) {

            StringBuilder updateText = new StringBuilder();
            updateText.append("UPDATE ").append("device_blue_info").append(" SET ").append("isBlock").append("=").append(isIgnore).
                    append(" , ").append("PERSONALIZE_TYPE").append("=").append("'").append(escapeSql(personalizeType))
                    .append("' WHERE ").append("DEVICE_ID").append("=").append("'").append(escapeSql(selectedDeviceId)).append("'");
            String updateSql = updateText.toString();
            Cursor cursor = BluetoothDatabase.getInstance(getActivity()).rawQuery(updateSql, null);
            cursor.moveToFirst();
            cursor.close();
            loadDevices("all");
            showInfoDialog(getString(isIgnore==1?R.string.ignore_contact_notfy: R.string.notification_activated));
        }

    }

    /**
     * category is the head's CATEGORY; only "1" gets the invalid-mobile message on a failed
     * submit.
     */
    public final void showAddNumberDialog(String category) {

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog).create();
        LayoutInflater layoutInflater = getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.add_mobile_number, null);
        countryCodeLayout = layout.findViewById(R.id.phone_et);
        countryCodeLayout.setViewClickListener(this);
        nameEdit = layout.findViewById(R.id.add_name);
        // Names pass through NameCharFilter and are cut off at 40 characters.
        nameEdit.setFilters(new InputFilter[]{new NameCharFilter(), new InputFilter.LengthFilter(40)});
        mobileNumberInput = layout.findViewById(R.id.phone_et);
        submitButton = layout.findViewById(R.id.buttonSubmit);
        Button cancelButton = layout.findViewById(R.id.buttonCancel);
        // The validator sets validNumber on this fragment, and the submit handler below reads it.
        countryCodeLayout.setValidatorListener(new ReportNumberValidator(this));

        cancelButton.setOnClickListener(new AddNumberCancelListener(this,alertDialog));
        submitButton.setOnClickListener(view -> {

            // A name needs at least three characters to reach the number check. A name of exactly
            // two characters goes to the inner else, where only category "1" shows a message.
            if (nameEdit.getText().length() > 2) {
                // The number is saved only when ReportNumberValidator has found it valid. Otherwise
                // category "1" shows the invalid-mobile toast and the dialog stays open.
                if (validNumber) {
                    // With code "+66" and number "812345678", the saved value is "(+66)812345678";
                    // with "+95" it is just "812345678".
                    String number = (countryCode.equals("+95")
                            ? mobileNumberInput.getMobileNumber()
                            : "(" + countryCode + ")" + mobileNumberInput.getMobileNumber());
                    // isContact true writes the number, the name and the personalize type, then
                    // reloads the list.
                    saveContactNumber(number, nameEdit.getText().toString(), true);
                    alertDialog.dismiss();
                } else if (category.equals(String.valueOf(1))) {
                    AppHelper.showMessage(getActivity(), getString(R.string.please_enter_valid_mobile), false);
                }
            }else {
                if(nameEdit.getText().length()<2){
                    nameEdit.setError("Enter name");
                   AppHelper.showMessage(getActivity(), getString(R.string.please_enter_name), false);
                }else {
                    if (category.equals(String.valueOf(1))) {
                        AppHelper.showMessage(getActivity(), getString(R.string.please_enter_valid_mobile), false);
                    }
                }
            }

        });




        alertDialog.setView(layout);
        // Not cancelable, so only the cancel and submit buttons close the dialog.
        alertDialog.setCancelable(false);
        alertDialog.show();


    }

    @Override
    public void onCountryCodeReselect() {
        Intent i = new Intent(getActivity(), SelectCountryCode.class);
        startActivityForResult(i, 100);
    }



    /**
     * Builds a BlockedRequest with the caller's user details and at most one device item, taken
     * from the first stored head for the device and its first info row. Category "1" fills the
     * Bluetooth list on channel "1"; any other category fills the ultrasound list on channel "0".
     * The item carries a fixed category id, and isBlocked is passed through as given.
     */
    public final void submitDeviceRequest(String selectedDeviceId, String mobileNumber,String deviceName, String isBlocked) {

        String strNumber = AppHelper.getSelfMobileNumber();
        List<SimModels> simInfoList = SimUtils.getAllSimInfo(getActivity());

        BlockedRequest blockedRequest = new BlockedRequest();

        // When no head is found, both device lists are sent empty.
        ArrayList<Model_BluetoothHead> bluetoothHeads = BluetoothDatabase.getInstance(getActivity())
                .getDeviceHeadsByDevice(selectedDeviceId);

        List<BlueToothItem> blueToothItemList = new ArrayList<BlueToothItem>();
        List<UltraSoundItem> ultraSoundItemList = new ArrayList<>();

        UserDetails userDetails = new UserDetails();
        userDetails.setMobileNumber(strNumber);
        // The OS type is always sent as "1".
        userDetails.setOSType("1");
        // Falls back to "0" when the OS release cannot be read
        String osVersion = "0";
        try {
            osVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
        }
        // The app id is a comma-joined record that ends with the first SIM's id, empty on a phone
        // without a SIM.
        String firstSimId = simInfoList.isEmpty() ? "" : simInfoList.get(0).getSimId();
        userDetails.setAppId("" + "1" + ","
                + AppHelper.getPhoneModel() + ","
                + AppHelper.getAppName(getActivity()) + ","
                + AppHelper.getPlatformName() + ","
                + AppHelper.getLocale() + ","
                + osVersion + ","
                + AppHelper.getNetworkType(getActivity()) + ","
                + AppHelper.getAdditionalInfo(getActivity()) + ","
                + firstSimId);
        userDetails.setSimid(firstSimId);
        // The first SIM's MSID is sent, or an empty value when there is no SIM.
        userDetails.setMsid(simInfoList.isEmpty() ? "" : simInfoList.get(0).getMsids());
        blockedRequest.setUserDetails(userDetails);
        DeviceDetails deviceDetails = new DeviceDetails();
        BlueToothItem blueToothItem = new BlueToothItem();
        UltraSoundItem ultraSoundItem = new UltraSoundItem();

        if (bluetoothHeads.size() > 0) {
            // Only the first head and its first info row decide which list gets the item and what
            // id, name and end time it carries.
            if (bluetoothHeads.get(0).getInfoList().get(0).getCategory().equals("1")) {

                blueToothItem.setCatrgoryId("f1b171b8-b481-4b29-a5e1-d8ee55109613");
                blueToothItem.setMobileNumber(mobileNumber);
                blueToothItem.setBluetoothid(bluetoothHeads.get(0).getInfoList().get(0).getDEVICE_ID());
                blueToothItem.setBluetoothName(bluetoothHeads.get(0).getInfoList().get(0).getBLUETOOTH_NAME());
                blueToothItem.setChannel("1");
                blueToothItem.setIsBlocked(isBlocked);
                blueToothItem.setName(deviceName);
                blueToothItem.setSelf(0);
                blueToothItem.setEndDateTime(bluetoothHeads.get(0).getInfoList().get(0).getEND_DATE_TIME());
                blueToothItemList.add(blueToothItem);

            } else {


                ultraSoundItem.setCatrgoryId("54ad5797-189f-418c-9c7f-15a0e89c9e2c");
                ultraSoundItem.setMobileNumber(mobileNumber);
                ultraSoundItem.setUltraSoundid(bluetoothHeads.get(0).getInfoList().get(0).getDEVICE_ID());
                ultraSoundItem.setUltraSoundName(bluetoothHeads.get(0).getInfoList().get(0).getBLUETOOTH_NAME());
                ultraSoundItem.setChannel("0");
                ultraSoundItem.setIsBlocked(isBlocked);
                ultraSoundItem.setName(deviceName);
                ultraSoundItem.setSelf(0);
                ultraSoundItem.setEndDateTime(bluetoothHeads.get(0).getInfoList().get(0).getEND_DATE_TIME());
                ultraSoundItemList.add(ultraSoundItem);

            }

        }

        deviceDetails.setBlueTooth(blueToothItemList);
        deviceDetails.setUltraSound(ultraSoundItemList);

        blockedRequest.setDeviceDetails(deviceDetails);

        ContactsApi service = ApiClient.getClient().create(ContactsApi.class);
        // The progress indicator is shown before the asynchronous call; DeviceSubmitCallback gets
        // the fragment, the device id and the flag to handle the reply.
        AppHelper.showProgress(getActivity());
        service.blockBluetoothDevice(blockedRequest).enqueue(new DeviceSubmitCallback(this,selectedDeviceId,isBlocked));


    }

    @Override
    public void onClick(View view) {

        String deviceType;

        switch (view.getId()) {

            case R.id.fab_date_filter:

                // The date filter dialog: the from picker cannot go past today and the to picker
                // cannot go before today.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.pop_up_date_picker);
                final DatePicker datePicker_from = dialog.findViewById(R.id.datePicker_from);
                datePicker_from.setMaxDate(System.currentTimeMillis());

                final DatePicker datePicker_to = dialog.findViewById(R.id.datePicker_to);
                datePicker_to.setMinDate(System.currentTimeMillis());

                final TextView textViewFrom = dialog.findViewById(R.id.textViewFrom);
                final TextView textViewTo = dialog.findViewById(R.id.textViewTO);

                final Button btn_reset = dialog.findViewById(R.id.btn_reset);
                Button btn_set = dialog.findViewById(R.id.btn_set);
                final Button btn_ok = dialog.findViewById(R.id.btn_ok);

                // A one-element array, so that DateOkListener and DateSetListener share the same
                // slot for a value.
                final String[] value = new String[1];

                dialog.setOnCancelListener(new DateDialogCancelListener(this));

                Calendar calendar = new GregorianCalendar();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                btn_reset.setOnClickListener(new DateResetListener(this,dialog));
                // Both pickers start at today's date; the init listener gets the to picker so that
                // changing the from date can act on it.
                datePicker_from.init(year, month, day, new DatePickerInitListener(this,datePicker_to));
                datePicker_from.setOnTouchListener(ReportFragment::consumeTouch);
                datePicker_to.setOnTouchListener(ReportFragment::ignoreTouch);
                btn_ok.setOnClickListener(new DateOkListener(this,datePicker_from,textViewFrom,datePicker_to,value,textViewTo,dialog));
                btn_set.setOnClickListener( new DateSetListener(this,datePicker_from, textViewFrom, datePicker_to,value,textViewTo ));

                dialog.show();

                break;
            // The feet filter maps seek bar progress to an RSSI value for Bluetooth devices: 0 to
            // 3 gives "55", 4 to 6 gives "70", 7 to 10 gives "99"; for example, progress 5 loads
            // with "70".
            case R.id.fab_feet_filter:

                Dialog dialogFeet = new Dialog(getActivity());

                dialogFeet.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogFeet.setContentView(R.layout.pop_up_feet);
                BubbleSeekBar feetSeekBar = dialogFeet.findViewById(R.id.feet_seekbar);
                Button btn_ok_feet = dialogFeet.findViewById(R.id.btn_ok);
                dialogFeet.setOnCancelListener(new FeetDialogCancelListener(this));


                btn_ok_feet.setOnClickListener((view1) -> {
                    final String[] value1 = new String[1];

                    int seekBarValue = feetSeekBar.getProgress();

                    System.out.println("seekBarValue::"+seekBarValue);

                    if(seekBarValue<=3){

                        value1[0] = "55";
                        loadDevicesForContact("1", value1[0]);

                    }else if(seekBarValue<=6){

                        value1[0] = "70";
                        loadDevicesForContact("1", value1[0]);

                    }else if(seekBarValue<=10){

                        value1[0] = "99";
                        loadDevicesForContact("1", value1[0]);

                    }

                    // The dialog closes after any press of OK, even when a progress above 10 loads
                    // nothing.
                    dialogFeet.dismiss();
                });

                dialogFeet.show();

                // The width is set after show() so the dialog fills the screen width with wrapped
                // height.
                Window windowFeet = dialogFeet.getWindow();
                windowFeet.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                break;


            case R.id.fab_qr_filter:

                // "0" and "1" are the category values that getDeviceHeadsByCategory filters on;
                // "1" is also the Bluetooth category checked in submitDeviceRequest.
                deviceType = "0";
                loadDevices(deviceType);
                break;

            case R.id.fab_blue_filter:
                deviceType = "1";
                loadDevices(deviceType);
                break;
            case R.id.fab_all_filter:
                deviceType = "all";
                loadDevices(deviceType);
                break;

        }

    }

    /**
     * The title is always the device-ignore string, whatever info says. The dialog is not
     * cancelable, so only OK closes it.
     */
    public final void showInfoDialog(String info) {

        final Dialog dialog = new Dialog(getContext());
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_corner);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_common);

        CustomTextView customTextView = dialog.findViewById(R.id.tv_title);
        customTextView.setText(getString(R.string.device_ignore));


        CustomTextView dialogEditText = dialog.findViewById(R.id.dialog_editext);
        dialogEditText.setTypeface(AppHelper.getTypeface(getContext()));
        dialogEditText.setText(info);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        CustomButton textOK = dialog.findViewById(R.id.tv_ok);

        textOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public final void setupAdapter() {

        // A new adapter is built on every refresh around the current deviceHeads list, with this
        // fragment as the listener that receives its row callbacks.
        adapter = new BluetoothReportAdapter(getActivity(), deviceHeads, this);
        reportList.setLayoutManager(new LinearLayoutManager(getActivity()));
        reportList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Unlike loadDevicesForContact, it closes the menu only when it is open.
     */
    public void loadDevices(String deviceType) {
        if (filterMenu.isOpened()){
            filterMenu.close(true);
        }
        deviceHeads.clear();
        deviceHeads = BluetoothDatabase.getInstance(getActivity()).getDeviceHeadsByCategory(deviceType);
        showDeviceHeads();
    }

    /**
     * Shows deviceHeads, as the last filter left it, or the empty view when it holds none.
     */
    public final void showDeviceHeads() {
        if (deviceHeads.size() <= 0) {
            reportList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {


            reportList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // Heads with an empty info list keep their fields unchanged. For the rest, category
            // "1" shows RSSI as its frequency and any other category shows the latency value.
            for (int i = 0; i < deviceHeads.size(); i++) {

                Model_BluetoothHead model_bluetoothHead = deviceHeads.get(i);
                ArrayList<Model_Bluetooth> deviceList = model_bluetoothHead.getInfoList();
                if (deviceList.size() > 0) {
                    model_bluetoothHead.setCATEGORY("" + deviceList.get(0).getCategory());

                    // The ignore flag comes from the first info row's isBlock value.
                    model_bluetoothHead.setIGNORE(deviceList.get(0).getIsBlock());

                    if (deviceList.get(0).getCategory().equals("1")) {
                        model_bluetoothHead.setFREQUENCY("" + deviceList.get(0).getRssi());
                        String rssiLabel = "RSSI - " + deviceList.get(0).getRssi();

                    } else
                        model_bluetoothHead.setFREQUENCY(deviceList.get(0).getLATENCY());

                }

            }

            // Runs after the loop so the new adapter sees the derived CATEGORY, IGNORE and
            // FREQUENCY values.
            setupAdapter();

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case (100): {
                if (data != null) {
                    // A missing POSITION leaves the previous countryPosition in place, but
                    // COUNTRY_CODE is always read again.
                    if (data.getIntExtra("POSITION", -1) != -1) {
                        countryPosition = data.getIntExtra("POSITION", -1);
                    }
                    countryCode = data.getStringExtra("COUNTRY_CODE");
                    // The country screen can return while no add-number dialog has been built, so
                    // the layout is updated only if it exists.
                    if (countryCodeLayout != null) {
                        countryCodeLayout.setCountryCode(countryCode);
                        countryCodeLayout.setCountryImage(countryPosition);
                        countryCodeLayout.clearAndFocus();
                    }

                }
                break;
            }
            case (1003): {

                // A cancelled pick does nothing; only RESULT_OK reads the chosen contact's row.
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor cursor = getActivity().managedQuery(contactData, null, null, null,
                            null);
                    if (cursor.moveToFirst()) {


                        //Check contact have phone number

                        String pickContactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String pickHasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        String pickcName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        System.out.println("displayName:" + pickcName);
                        // When the contact has a phone number, the first phone row supplies the
                        // number and name. Otherwise the contact's name is saved with no number.
                        if (pickHasNumber.equalsIgnoreCase("1")) {
                            // Phone rows are selected by CONTACT_ID equal to the picked _ID, and
                            // the first row supplies both the number and the name.
                            Cursor phoneCursor = getActivity().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID +
                                            " = " + pickContactId, null, null);
                            phoneCursor.moveToFirst();
                            contactNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            contactName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            phoneCursor.close();
                            System.out.println("pickContactNumber is:" + contactNumber);
                            System.out.println("pickContactcName is:" + contactName);
                        } else {
                            contactName = pickcName;
                            contactNumber = "";
                        }
                        // Always saved as a contact, so the row gets the number and name and the
                        // list reloads.
                        saveContactNumber(contactNumber, contactName, true);
                    }

                }

            }
        }


    }

    /**
     * Both branches return without a message when no device is selected. true writes number, name
     * and type, for example DESTINATION_MOBILE_NUMBER='812345678' , DESTINATION_NAME='Ann' ,
     * PERSONALIZE_TYPE='3' for one DEVICE_ID, and reloads the list; false updates only
     * PERSONALIZE_TYPE and does not reload.
     */
    public final void saveContactNumber(String number, String name, boolean isContact) {
        if (isContact) {
            if (selectedDeviceId.equals("")) {
                return;
            }
            StringBuilder updateText = new StringBuilder();
            updateText.append("UPDATE ").append("device_blue_info").append(" SET ").append("DESTINATION_MOBILE_NUMBER")
                    .append("=").append("'").append(escapeSql(number))
                    .append("' , ").append("DESTINATION_NAME").append("=").append("'").append(escapeSql(name)).append("' , ")
                    .append("PERSONALIZE_TYPE")
                    .append("=").append("'").append(personalizeType)
                    .append("' WHERE ").append("DEVICE_ID").append("=").append("'").append(escapeSql(selectedDeviceId)).append("'");
            String updateSql = updateText.toString();

            Cursor cursor = BluetoothDatabase.getInstance(getActivity()).rawQuery(updateSql, null);
            cursor.moveToFirst();
            cursor.close();
            loadDevices("all");
        } else {
            if (selectedDeviceId.equals("")) {
                return;
            }
            StringBuilder updateText = new StringBuilder();
            updateText.append("UPDATE ").append("device_blue_info").append(" SET ")
                    .append("PERSONALIZE_TYPE")
                    .append("=").append("'").append(personalizeType)
                    .append("' WHERE ").append("DEVICE_ID").append("=").append("'").append(escapeSql(selectedDeviceId)).append("'");
            String updateSql = updateText.toString();

            Cursor cursor = BluetoothDatabase.getInstance(getActivity()).rawQuery(updateSql, null);
            cursor.moveToFirst();
            cursor.close();
        }

        // The success message is shown after either update.
        AppHelper.showMessage(getActivity(), getString(R.string.add_contact_success), false);
    }

    @Override
    public void onAddNumberClick(Model_BluetoothHead model_bluetooth_head) {

        // The id and type are stored before the dialog opens, because its submit handler saves
        // through saveContactNumber, which reads them.
        selectedDeviceId = model_bluetooth_head.getDEVICE_ID();
        personalizeType = 3;
        showAddNumberDialog(model_bluetooth_head.getCATEGORY());

    }
}
