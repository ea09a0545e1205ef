/*
 * Runs the sign-up screen. onCreate binds the views and puts a single hint entry in the occupation
 * spinner. It prefills the phone field from the launching intent's MOBILE_NUMBER, COUNTRY_CODE and
 * COUNTRY_FLAG extras and, when online, fetches occupations; the response replaces the spinner
 * entries with the hint followed by the server names. The spinner and the occupations list
 * therefore share an offset of one: spinner position p maps to occupations index p - 1. A register
 * tap checks phone, then name, then occupation, builds one request from device, location and user
 * details, and posts it through RegistrationCallback; openLoginScreen starts LoginActivity and
 * finishes this one.
 */
package com.evtezo.mynamar.view.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.bluetooth.util.simUtils.SimModels;
import com.evtezo.mynamar.bluetooth.util.simUtils.SimUtils;
import com.evtezo.mynamar.data.models.BlueTooth;
import com.evtezo.mynamar.data.models.DataItem;
import com.evtezo.mynamar.data.models.DeviceDetails;
import com.evtezo.mynamar.data.models.GPS;
import com.evtezo.mynamar.data.models.OccupationRequestModel;
import com.evtezo.mynamar.data.models.OccupationResponse;
import com.evtezo.mynamar.data.models.RegistrationRequestModel;
import com.evtezo.mynamar.data.models.UserDetails;
import com.evtezo.mynamar.data.models.WifiInfo;
import com.evtezo.mynamar.view.customview.CustomButton;
import com.evtezo.mynamar.view.customview.CustomTextView;
import com.evtezo.mynamar.view.customview.phonenumberlayout.NumberValidationLayout;

import java.util.ArrayList;
import java.util.List;

import garteto.AppHelper;
import garteto.ApiClient;
import garteto.ContactsApi;
import garteto.Presenter;
import garteto.OccupationItemSelectedListener;
import garteto.PhoneNumberUtil;
import garteto.PhoneValidatorListener;
import garteto.PrefsManager;
import garteto.RegistrationNameWatcher;
import garteto.RegistrationCallback;
import garteto.RegistrationPresenter;
import garteto.RegistrationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Registration extends AbstractActivity implements RegistrationView, View.OnClickListener {
    public CustomTextView titleCtv;
    public NumberValidationLayout phoneNoNVL;
    public EditText nameEt;
    public CustomButton registerBtn;
    public Spinner occupationSp;
    public ImageView nameCancelIv;

    /**
     * countryCode defaults to "+95" and changes only when the intent carries a COUNTRY_CODE extra.
     */
    public String mobileNumber, savedName, countryCode = "+95";

    /**
     * Default flag value, which is also the fallback getIntExtra returns when COUNTRY_FLAG is
     * absent; the value goes straight to setCountryImage.
     */
    public int countryFlag = -1;

    /**
     * Spinner labels built in fetchOccupations: entry 0 is the select-occupation hint and entry i
     * is the name of occupations.get(i - 1), so the array is one longer than the list.
     */
    public String[] occupationNames;

    /**
     * Server occupation list, null until a response with code 200 arrives; onClick reads it at the
     * selected spinner position minus one.
     */
    public List<DataItem> occupations;

    /**
     * One-element array holding only the hint text, shown in the spinner before any server list
     * arrives.
     */
    public String[] occupationHint = new String[1];

    /**
     * Created during field initialisation with this activity, returned by getPresenter and told
     * about creation in onCreate.
     */
    public RegistrationPresenter presenter = new RegistrationPresenter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView; requesting it later makes Android throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // ButterKnife fills the public view fields here, so every view access below depends on
        // this running after setContentView.
        ButterKnife.bind(this);

        occupationHint[0] = getResources().getString(R.string.select_occupation);
        // Starting with just the hint keeps it at position 0, which the occupation check in
        // onClick relies on.
        populateOccupations(occupationHint);
        occupationSp.setOnItemSelectedListener(new OccupationItemSelectedListener(Registration.this));

        Window window = getWindow();
//clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect,
            // and these window APIs exist only from Lollipop, hence the version guard.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

//finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorNavAccentSelected));
        }

        presenter.onCreate();
        registerBtn.setOnClickListener(this);
        nameCancelIv.setOnClickListener(this);

        // Without a MOBILE_NUMBER extra this is null, and that null is what setPhoneDetails
        // receives below.
        mobileNumber = getIntent().getStringExtra("MOBILE_NUMBER");
        if (getIntent().hasExtra("COUNTRY_CODE")) {
            countryCode = getIntent().getStringExtra("COUNTRY_CODE");
        }
        countryFlag = getIntent().getIntExtra("COUNTRY_FLAG", -1);

        phoneNoNVL.initLayout();
        phoneNoNVL.setCountryCode(countryCode);
        phoneNoNVL.setCountryImage(countryFlag);

        // The last setPhoneDetails argument is false only for the "+95" code and true for any
        // other code.
        if (countryCode.equals("+95")) {
            phoneNoNVL.setPhoneDetails("", countryCode, mobileNumber, false);
        } else {
            phoneNoNVL.setPhoneDetails("", countryCode, mobileNumber, true);
        }

        // Occupations are requested from onCreate only when a connection is available; otherwise
        // just a message appears, and the spinner keeps its lone hint, so the occupation check in
        // onClick keeps failing.
        if (AppHelper.isInternetAvailable(Registration.this)) {
            fetchOccupations();
        } else {
            AppHelper.showMessage(Registration.this, getString(R.string.internet_not_available), true);
        }

        nameEt.addTextChangedListener(new RegistrationNameWatcher(Registration.this));
        phoneNoNVL.setValidatorListener(new PhoneValidatorListener(Registration.this));

        // Logs device and app identifiers at error level on each creation; onClick reads the same
        // values again when it builds the request.
        Log.e("getLocalBluetoothName", AppHelper.getLocalBluetoothName());
        Log.e("getLocalBluetoothId", AppHelper.getLocalBluetoothId());
        Log.e("getCurrentMacAddress", AppHelper.getCurrentMacAddress(this));
        Log.e("getCurrent wifi name", AppHelper.getCurrentWifiName(this));
        Log.e("getAndroidDeviceID", AppHelper.getAndroidDeviceId(this));
        Log.e("getDeviceIMEI", AppHelper.getDeviceImei(this));
        Log.e("getCellId", "" + AppHelper.getCellId(this));
        Log.e("getAppId", "" + AppHelper.getAppId(this));
        String versionName;
        // If the app's own package is not found, the version name falls back to empty so the log
        // line below still prints.
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        Log.e("getAppVersionName", "" + versionName);
        Log.e("getPhoneModel", "" + AppHelper.getPhoneModel());
        Log.e("getPhoneBrand", "" + AppHelper.getPhoneBrand());

        List<SimModels> simModelsList = SimUtils.getAllSimInfo(Registration.this);
        for (int i = 0; i < simModelsList.size(); i++) {
            Log.e("simId", i + simModelsList.get(i).getSimId());
            Log.e("msid", i + simModelsList.get(i).getMsids());
            Log.e("operator", i + simModelsList.get(i).getOperator());

        }

    }

    /**
     * Handles the register button and the name-clear icon, the two views onCreate attaches this
     * listener to.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_cb:
                boolean canRequest = false;
                // The phone check runs first: an empty field and the bare "09" prefix both count
                // as no number. Name and then occupation are checked only after that, so each tap
                // shows at most one message.
                if (!TextUtils.isEmpty(phoneNoNVL.getMobileNumber().trim()) && !phoneNoNVL.getMobileNumber().trim().equals("09")) {
                    if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
                        AppHelper.showMessage(Registration.this, getString(R.string.please_enter_name), true);
                    } else if (occupationSp.getSelectedItemPosition() == 0 && occupationSp.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_occupation))) {
                        // Position 0 counts as no choice only while its label still equals the
                        // hint text that onCreate and fetchOccupations put there.
                        AppHelper.showMessage(Registration.this, getString(R.string.please_select_occupation), true);
                    } else {
                        canRequest = true;
                    }
                } else {
                    AppHelper.showMessage(Registration.this, getString(R.string.please_enter_phone_no), true);
                }
                // Any validation message leaves canRequest false, so no request is built and no
                // progress is shown.
                if (canRequest) {
                    if (AppHelper.isInternetAvailable(Registration.this)) {
                        AppHelper.showProgress(Registration.this);
                        // The untrimmed name is stored under USER_NAME before the call is sent, so
                        // it is saved whatever the server answers.
                        PrefsManager.getInstance().putString("USER_NAME", nameEt.getText().toString());
                        List<SimModels> simModelsList = SimUtils.getAllSimInfo(Registration.this);
                        // The Bluetooth and Wi-Fi lists each hold one entry for this device,
                        // marked with self = 1.
                        List<BlueTooth> blueToothList = new ArrayList<>();
                        BlueTooth blueTooth = new BlueTooth();
                        blueTooth.setBluetoothName(AppHelper.getLocalBluetoothName());
                        blueTooth.setBluetoothid(AppHelper.getLocalBluetoothId());
                        blueTooth.setSelf(1);
                        blueToothList.add(blueTooth);
                        List<WifiInfo> wifiInfoList = new ArrayList<>();
                        WifiInfo wifiInfo = new WifiInfo();
                        wifiInfo.setWifiName(AppHelper.getCurrentWifiName(this));
                        wifiInfo.setWifiid(AppHelper.getCurrentMacAddress(this));
                        wifiInfo.setSelf(1);
                        wifiInfoList.add(wifiInfo);
                        // Apart from the cell id, every GPS field is a fixed literal.
                        GPS gpsRequest = new GPS();
                        gpsRequest.setCellid(String.valueOf(AppHelper.getCellId(this)));
                        gpsRequest.setDivisionName("Test19");
                        gpsRequest.setHSPAmbps("Test16");
                        gpsRequest.setLat("Test11");
                        gpsRequest.setLong("Test12");
                        gpsRequest.setMCC("Test14");
                        gpsRequest.setMNC("Test15");
                        gpsRequest.setNearLocation("Test17");
                        gpsRequest.setTownshipName("Test18");
                        DeviceDetails deviceDetailsRequest = new DeviceDetails();
                        deviceDetailsRequest.setGcmId("");
                        deviceDetailsRequest.setOsType("0");
                        // AppId is one comma-joined string: the literal "1", then app id, Android
                        // id, model, brand, device info, IMEI, cell id and additional info.
                        deviceDetailsRequest.setAppId("1" + "," + AppHelper.getAppId(this) + "," + AppHelper.getAndroidDeviceId(this) + "," + AppHelper.getPhoneModel() + "," + AppHelper.getPhoneBrand() + "," + AppHelper.getDeviceInfo() + "," + AppHelper.getDeviceImei(this) + "," + AppHelper.getCellId(Registration.this) + "," + AppHelper.getAdditionalInfo(Registration.this));
                        deviceDetailsRequest.setDeviceId(AppHelper.getAndroidDeviceId(this));
                        deviceDetailsRequest.setImEi(AppHelper.getDeviceImei(this));
                        // Only the first two SIMs are sent. With a single SIM the second-SIM
                        // fields are sent as empty strings, and without a SIM all of them are.
                        if (simModelsList.size() > 1) {
                            deviceDetailsRequest.setSimidone(simModelsList.get(0).getSimId());
                            deviceDetailsRequest.setMsidone(simModelsList.get(0).getMsids());
                            deviceDetailsRequest.setOperatornameone(simModelsList.get(0).getOperator());
                            deviceDetailsRequest.setSimidTwo(simModelsList.get(1).getSimId());
                            deviceDetailsRequest.setMsidtwo(simModelsList.get(1).getMsids());
                            deviceDetailsRequest.setOperatornametwo(simModelsList.get(1).getOperator());
                        } else {
                            deviceDetailsRequest.setSimidone(simModelsList.isEmpty() ? "" : simModelsList.get(0).getSimId());
                            deviceDetailsRequest.setMsidone(simModelsList.isEmpty() ? "" : simModelsList.get(0).getMsids());
                            deviceDetailsRequest.setOperatornameone(simModelsList.isEmpty() ? "" : simModelsList.get(0).getOperator());
                            deviceDetailsRequest.setSimidTwo("");
                            deviceDetailsRequest.setMsidtwo("");
                            deviceDetailsRequest.setOperatornametwo("");
                        }
                        deviceDetailsRequest.setPhonebrand(AppHelper.getPhoneBrand());
                        deviceDetailsRequest.setPhonemodel(AppHelper.getPhoneModel());
                        deviceDetailsRequest.setWifiInfo(wifiInfoList);
                        deviceDetailsRequest.setBlueTooth(blueToothList);

                        UserDetails userDetailsRequest = new UserDetails();
                        // The number sent is the layout's request format, while the Viber check
                        // below works on the parsed entered number.
                        userDetailsRequest.setMobileNumber(phoneNoNVL.getRequestFormatNumber());
                        userDetailsRequest.setName(nameEt.getText().toString());
                        userDetailsRequest.setFbId("1234567");
                        userDetailsRequest.setGmailid("1234567");
                        String phoneSim = AppHelper.getSimPhoneNumber(Registration.this);
                        // Element 3 of the parse result is used; one leading zero is dropped, so
                        // for example "0912345" becomes "912345" before it is searched for in the
                        // SIM's number.
                        String phoneEnter = PhoneNumberUtil.getInstance().parsePhoneNumber(phoneNoNVL.getMobileNumber().trim())[3];
                        if (phoneEnter.startsWith("0") && phoneEnter.length() > (0))
                            phoneEnter = phoneEnter.substring(1, phoneEnter.length());
                        // If the SIM's number contains the entered digits, a fixed literal is sent
                        // as the Viber number; otherwise the SIM's own number is sent.
                        if (phoneSim.contains(phoneEnter)) {
                            userDetailsRequest.setViberNumber("1234567");
                        } else {
                            userDetailsRequest.setViberNumber(AppHelper.getSimPhoneNumber(Registration.this));
                        }
                        // Spinner position p maps to occupations.get(p - 1) because the hint sits
                        // at position 0; the list must already have been loaded by
                        // fetchOccupations.
                        userDetailsRequest.setOcupationId(occupations.get(occupationSp.getSelectedItemPosition() - 1).getId());
                        userDetailsRequest.setAppId(String.valueOf(AppHelper.getAppId(Registration.this)));

                        RegistrationRequestModel registrationRequestModel = new RegistrationRequestModel();
                        registrationRequestModel.setDeviceDetails(deviceDetailsRequest);
                        registrationRequestModel.setGPS(gpsRequest);
                        registrationRequestModel.setUserDetails(userDetailsRequest);

                        ContactsApi apiService =
                                ApiClient.getClient().create(ContactsApi.class);
                        // The call runs asynchronously, and its outcome goes to
                        // RegistrationCallback, which receives this activity.
                        apiService.registerUser(registrationRequestModel).enqueue(new RegistrationCallback(Registration.this));
                    } else {
                        AppHelper.showMessage(Registration.this, getString(R.string.internet_not_available), true);
                    }
                }
                break;
            case R.id.name_cancel_iv:
                // Clears the name field in place, and the RegistrationNameWatcher attached in
                // onCreate sees this as a text change.
                nameEt.getText().clear();
                break;
        }
    }

    /**
     * Sets a new adapter on each call, first with the one-entry hint and later with the full list;
     * the closed spinner uses the white text layout and the open list uses the platform dropdown
     * layout.
     */
    public void populateOccupations(String[] dataList) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text_white, dataList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        occupationSp.setAdapter(spinnerArrayAdapter);
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * Posts the entered number, first-SIM data and app id to the occupation endpoint, shows
     * progress while it waits, and on a 200 code with data rebuilds occupationNames and the
     * spinner.
     */
    public void fetchOccupations() {
        // The first SIM's MSID is sent as both the simid and the msid; both are empty without a
        // SIM.
        List<SimModels> simModelsList = SimUtils.getAllSimInfo(Registration.this);
        String msid = simModelsList.isEmpty() ? "" : simModelsList.get(0).getMsids();
        OccupationRequestModel occupationRequestModel = new OccupationRequestModel();
        // The number is read from the layout at call time; when called from onCreate it is what
        // setPhoneDetails has just filled in.
        occupationRequestModel.setMobilenumber(phoneNoNVL.getMobileNumber());
        occupationRequestModel.setSimid(msid);
        occupationRequestModel.setMsid(msid);
        occupationRequestModel.setAppId(String.valueOf(AppHelper.getAppId(this)));
        AppHelper.showProgress(Registration.this);
        ContactsApi apiService =
                ApiClient.getClient().create(ContactsApi.class);

        Call<OccupationResponse> call = apiService.getOccupation(occupationRequestModel);

        call.enqueue(new Callback<OccupationResponse>() {
            @Override
            public void onResponse(Call<OccupationResponse> call, Response<OccupationResponse> response) {
                // Progress closes before any branch, so it closes on every response; a null body
                // changes nothing else and shows no message.
                AppHelper.hideProgress();
                if (response.body() != null) {
                    OccupationResponse occupationResponse = response.body();
                    int status = occupationResponse.getCode();
                    // The 200 is the code inside the response body, not the HTTP status; any other
                    // code shows the server's message instead.
                    if (status == 200) {
                        occupations = occupationResponse.getData();
                        if (occupations != null) {
                            // One extra slot for the hint: for example, 3 occupations give a
                            // 4-entry array, with the hint at 0 and the names at 1 to 3.
                            int arraySize = occupations.size() + 1;
                            occupationNames = new String[arraySize];
                            occupationNames[0] = getResources().getString(R.string.select_occupation);
                            for (int i = 1; i < arraySize; i++) {
                                occupationNames[i] = occupations.get(i - 1).getName();
                            }
                            populateOccupations(occupationNames);
                        }
                    } else {
                        AppHelper.showMessage(Registration.this, occupationResponse.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<OccupationResponse> call, Throwable t) {
                // On a network or conversion failure, progress closes and a generic message
                // appears, and the spinner keeps its current entries.
                AppHelper.hideProgress();
                // Log error here since request failed
                Log.e("Request", "onFailure   " + t.getMessage());
                AppHelper.showMessage(Registration.this, "Something went wrong", true);
            }
        });
    }

    /**
     * Starts the login screen from the application context and finishes this one, so back
     * navigation does not return to registration.
     */
    public void openLoginScreen() {

//     start navigation
        Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(loginIntent);
        finish();

    }
}
