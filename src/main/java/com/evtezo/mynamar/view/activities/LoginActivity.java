/*
 * Runs sign-in by mobile number. onCreate fills in the country and number from preferences. The
 * login button checks the number, marks a login as requested and hands off to
 * LoginPermissionCallback. onActivityResult passes back the country picker's choice and the
 * overlay settings screen's outcome. sendLoginRequest posts the login and routes the reply: a user
 * record goes to openDashboard, which saves the session and sets the app-wide SIM data, and the
 * not-registered code goes to openRegistration. Both finish this screen, so Back does not return
 * to it.
 */
package com.evtezo.mynamar.view.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evtezo.mynamar.DashboardActivity;
import com.evtezo.mynamar.R;
import com.evtezo.mynamar.bluetooth.util.simUtils.SimModels;
import com.evtezo.mynamar.bluetooth.util.simUtils.SimUtils;
import com.evtezo.mynamar.data.SApplication;
import com.evtezo.mynamar.data.models.login.DataItem;
import com.evtezo.mynamar.data.models.login.LoginResponse;
import com.evtezo.mynamar.data.models.loginrequest.LoginRequest;
import com.evtezo.mynamar.view.customview.CustomButton;
import com.evtezo.mynamar.view.customview.phonenumberlayout.NumberValidationLayout;
import com.google.gson.Gson;

import java.util.List;

import garteto.ApiClient;
import garteto.AppHelper;
import garteto.ContactsApi;
import garteto.LoginPermissionCallback;
import garteto.PhoneNumberUtil;
import garteto.PrefsManager;
import garteto.ViewClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sign-in screen: the user picks a country and types a mobile number. Once the app may show
 * over other apps, the login is sent; a known number stores the session and opens the dashboard,
 * an unknown one opens the registration.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ViewClickListener {

    /**
     * Used both as the request code and as the result code the country picker must return; a
     * RESULT_OK from the picker is not accepted.
     */
    public static final int COUNTRY_REQUEST = 100;
    /**
     * Request code for the overlay settings screen that showOverlayPermissionDialog opens.
     */
    public static final int OVERLAY_REQUEST = 1003;
    /**
     * The server's code for a number that is not registered.
     */
    public static final int UNKNOWN_NUMBER = 404;

    public NumberValidationLayout phoneNoNVL;
    public CustomButton loginBtn;
    /**
     * Built by the field initialiser, so it holds this activity from construction on.
     */
    public LoginPermissionCallback permissionCallback = new LoginPermissionCallback(this);

    public boolean isChangingLanguage = false;
    /**
     * Set on a valid login tap; updateLoginButtonState disables the button while it is true.
     */
    public boolean loginRequested = false;
    public boolean isDefaultNumber = false;
    public String savedMobileNumber = "";
    public String storedMobileNumber = "";
    /**
     * Counts returns from the overlay settings screen that came back without the permission.
     */
    public int overlayRequestCount = 0;

    /**
     * Defaults used until preferences or the country picker supply others.
     */
    public String countryCode = "+95";
    public String countryName = "Myanmar";
    public int countryFlag = R.drawable.myanmar_flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneNoNVL = findViewById(R.id.phone_et);
        loginBtn = findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(this);
        phoneNoNVL.setViewClickListener(this);

        PrefsManager prefs = PrefsManager.getInstance();
        countryCode = prefs.getValue("COUNTRY_CODE_LOGIN", countryCode);
        countryName = prefs.getCountry();
        // -1 marks no saved flag. Only a positive resource id replaces the default flag, so 0 or
        // -1 keep it.
        int flag = prefs.getValue("FLAG_ID", -1);
        countryFlag = flag > 0 ? flag : countryFlag;
        // Element 3 of each parsed number is what gets put back in the field. An empty saved
        // number leaves the field untouched.
        savedMobileNumber = PhoneNumberUtil.getInstance().parsePhoneNumber(prefs.getString(prefs.mobileNumberKey, ""))[3];
        storedMobileNumber = PhoneNumberUtil.getInstance().parsePhoneNumber(prefs.getString("NUMBER", ""))[3];

        phoneNoNVL.setCountryCode(countryCode);
        phoneNoNVL.setCountryImage(countryFlag);
        if (!savedMobileNumber.isEmpty()) {
            // The last argument is true for any country other than +95.
            phoneNoNVL.setPhoneDetails("", countryCode, savedMobileNumber, !countryCode.equals("+95"));
        }
        // loginRequested is still false here, so the button starts enabled.
        updateLoginButtonState();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.login_btn) {
            String number = phoneNoNVL.getMobileNumber();
            // An empty field, or one holding only "09", counts as no number.
            if (TextUtils.isEmpty(number) || number.equals("09")) {
                AppHelper.showMessage(this, getString(R.string.please_enter_phone_no), true);
                return;
            }
            loginRequested = true;
            // The chosen code is saved before the login, so onCreate restores it next time even if
            // the login fails.
            PrefsManager.getInstance().saveValue("COUNTRY_CODE_LOGIN", countryCode);
            permissionCallback.onPermissionGranted();
        }
    }

    @Override
    public void onCountryCodeRequest() {
        startActivityForResult(new Intent(this, SelectCountryCode.class), COUNTRY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is required. The flag falls back to the current one when POSITION is absent.
        if (requestCode == COUNTRY_REQUEST && resultCode == COUNTRY_REQUEST && data != null) {
            countryCode = data.getStringExtra("COUNTRY_CODE");
            countryName = data.getStringExtra("COUNTRY_NAME");
            countryFlag = data.getIntExtra("POSITION", countryFlag);
            phoneNoNVL.setCountryCode(countryCode);
            phoneNoNVL.setCountryImage(countryFlag);
        } else if (requestCode == OVERLAY_REQUEST) {
            // The result code is ignored; the permission itself is checked on return.
            if (Settings.canDrawOverlays(this)) {
                permissionCallback.onPermissionGranted();
            } else {
                // Each refusal is counted before the denial is reported to the callback.
                overlayRequestCount++;
                permissionCallback.onPermissionDenied(new String[]{android.Manifest.permission.SYSTEM_ALERT_WINDOW});
            }
        }
    }

    /**
     * The login button is off while a login waits for the overlay permission or the server.
     */
    public void updateLoginButtonState() {
        loginBtn.setEnabled(!loginRequested);
    }

    /**
     * Asks again for the overlay permission; Allow opens the given settings screen.
     */
    public void showOverlayPermissionDialog(String settingsAction) {
        // The dialog cannot be cancelled, so it only closes through Allow. The package: URI opens
        // the settings for this app, and the return lands in onActivityResult under
        // OVERLAY_REQUEST.
        new AlertDialog.Builder(this)
                .setMessage(R.string.overlay_permission_message)
                .setCancelable(false)
                .setPositiveButton(R.string.allow, (dialog, which) -> startActivityForResult(
                        new Intent(settingsAction, Uri.parse("package:" + getPackageName())), OVERLAY_REQUEST))
                .show();
    }

    /**
     * Sends the login for a number in "0095…" form, with the identity of the first SIM.
     */
    public void sendLoginRequest(boolean isDefault, String internationalNumber) {
        // isDefault only changes this log line.
        Log.d("LoginActivity", "login of " + internationalNumber + (isDefault ? " (this phone's number)" : ""));
        LoginRequest request = new LoginRequest();
        request.setMobileNumber(internationalNumber);
        request.setAppId(String.valueOf(AppHelper.getAppId(this)));
        request.setoSType("1");
        // Only the first SIM's id and msid are sent; when no SIM is reported, both stay unset.
        List<SimModels> sims = SimUtils.getAllSimInfo(this);
        if (!sims.isEmpty()) {
            request.setSimid(sims.get(0).getSimId());
            request.setMsid(sims.get(0).getMsids());
        }
        // The progress shown here is hidden in both onResponse and onFailure.
        AppHelper.showProgress(this);
        ApiClient.getClient().create(ContactsApi.class).login(request).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                AppHelper.hideProgress();
                updateLoginButtonState();
                LoginResponse body = response.body();
                // Retrofit gives a null body for a non-success HTTP status, so that case also
                // shows the generic error.
                if (body == null) {
                    AppHelper.showMessage(LoginActivity.this, getString(R.string.something_went_wrong), true);
                } else if (body.getCode() == 200 && body.getData() != null && !body.getData().isEmpty()) {
                    // Code 200 also needs a non-empty data list, and only its first item is kept.
                    openDashboard(request, body.getData().get(0));
                } else if (body.getCode() == UNKNOWN_NUMBER) {
                    // Code 404 marks a number the server doesn't know. Any other code shows the
                    // server's own message.
                    openRegistration();
                } else {
                    AppHelper.showMessage(LoginActivity.this, body.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                AppHelper.hideProgress();
                updateLoginButtonState();
                // Network or parsing failures show the same generic error as an empty body.
                AppHelper.showMessage(LoginActivity.this, getString(R.string.something_went_wrong), true);
            }
        });
    }

    /**
     * Keeps the session and the number's country, then opens the dashboard.
     */
    public void openDashboard(LoginRequest request, DataItem user) {
        PrefsManager prefs = PrefsManager.getInstance();
        // These are the keys onCreate reads back: mobileNumberKey and NUMBER are parsed for the
        // field, and FLAG_ID restores the flag.
        prefs.saveValue(prefs.loggedInKey, true);
        prefs.putString("LOGIN_DATA", new Gson().toJson(request));
        // The request itself becomes simData, the SIM identity that BlockActivity.submitBlockState
        // later reads.
        SApplication.getInstance().activityTracker.simData = request;
        prefs.putString(prefs.userDetailsKey, new Gson().toJson(user));
        prefs.putString(prefs.mobileNumberKey, request.getMobileNumber());
        prefs.putString("COUNTRY_CODE", countryCode);
        prefs.putString("COUNTRY", countryName);
        prefs.saveValue("FLAG_ID", countryFlag);
        // NUMBER holds the typed number formatted with the country code. It is kept apart from the
        // international form stored under mobileNumberKey.
        prefs.putString("NUMBER", PhoneNumberUtil.getInstance().formatNumber(countryCode, phoneNoNVL.getMobileNumber()));
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    public void openRegistration() {
        Intent intent = new Intent(this, Registration.class);
        // Registration gets the typed number, country code and flag as extras.
        intent.putExtra("MOBILE_NUMBER", phoneNoNVL.getMobileNumber());
        intent.putExtra("COUNTRY_CODE", countryCode);
        intent.putExtra("COUNTRY_FLAG", countryFlag);
        startActivity(intent);
        finish();
    }
}
