/*
 * Runs the launch screen: it applies the app language, shows the installed build details, plays an
 * intro animation and then opens either the dashboard or the login screen based on a stored login
 * flag. The language is read from preferences under "LANG", detected from the system locales only
 * when the stored value is blank, and saved back on every launch. The root layout starts invisible
 * and is revealed with a circular animation on Lollipop and later. Navigation runs on its own 1500
 * ms timer regardless of animation progress. Static helpers let other screens send a crash report
 * passed in through the "fromError" intent extra.
 */
package com.evtezo.mynamar.view.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.evtezo.mynamar.DashboardActivity;
import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.CustomTextView;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import garteto.ApiClient;
import garteto.AppConstants;
import garteto.AppHelper;
import garteto.AppUtils;
import garteto.ContactsApi;
import garteto.DateFormatter;
import garteto.ErrorReportCallback;
import garteto.LayoutListener;
import garteto.Presenter;
import garteto.PrefsManager;
import retrofit2.Call;

/**
 * To work on first screen of the app. It shows the logo in large and put some animations on it.
 */

public class SplashScreenActivity extends AbstractActivity implements AppConstants {

    public RelativeLayout rootLayout;
    /**
     * Replaced in onCreate; it carries the delayed navigation callback.
     */
    public Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set only on Lollipop and later, where Window.setStatusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }

        super.onCreate(savedInstanceState);
        FirebaseApp.initializeApp(this);
        // Falls back to "my" when no language has been stored.
        String lang = PrefsManager.getInstance().getString("LANG", "my");
        // Detection from system locales runs only when the stored value is blank, so a saved
        // choice always takes precedence.
        if (AppHelper.asString(lang).trim().isEmpty()) {
            lang = "my";
            try {
                LocaleListCompat localeInfo = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
                // The tags are examined only when the locale text is non-empty and the joined tag
                // string is longer than two characters.
                if (!AppHelper.asString(localeInfo).isEmpty() && !AppHelper.asString(localeInfo.toLanguageTags()).isEmpty() && localeInfo.toLanguageTags().length() > 2) {
                    if (localeInfo.size() > 0) {
                        // Any tag string containing "mm" gives "uni", whether or not it also
                        // contains "zg"; anything else keeps "my", so "en-US" gives "my".
                        if (localeInfo.toLanguageTags().toLowerCase().contains("zg") && localeInfo.toLanguageTags().toLowerCase().contains("mm")) {
                            lang = "uni";
                        } else if (localeInfo.toLanguageTags().toLowerCase().contains("mm")) {
                            lang = "uni";
                        }
                    }
                }
            } catch (Exception ex) {
                // Any failure while reading the system locales falls back to "my".
                lang = "my";

            }
        }

        // The language is saved, made the process default and applied to the resources before
        // setContentView, so the layout inflates with that locale's strings.
        Locale loc = new Locale(lang);
        PrefsManager.getInstance().putString("LANG", lang);
        Locale.setDefault(loc);
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(loc);
        AppHelper.applyLocale(this);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_screen_splash);


        // A failure reading package info or finding these views is only printed, and the splash
        // screen continues.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            CustomTextView appVersionText = (CustomTextView) findViewById(R.id.appversiontext);
            CustomTextView appVersion = (CustomTextView) findViewById(R.id.appversion);
            CustomTextView appLastUpdateDate = (CustomTextView) findViewById(R.id.app_update_date);
            // For example, versionCode 42 and versionName "1.2" show "Build (42)" and "V 1.2".
            appVersion.setText("Build (" + packageInfo.versionCode + ")");
            appVersionText.setText("V " + packageInfo.versionName);
            appLastUpdateDate.setText(DateFormatter.getInstance().format(new Date(packageInfo.lastUpdateTime), DateFormatter.Pattern.OUTPUT_DD_MMMMM_YYYYY));
        } catch (Exception e) {
            e.printStackTrace();
        }


        rootLayout = (RelativeLayout) findViewById(R.id.rlMain);

        // Kept hidden until startReveal makes it visible.
        rootLayout.setVisibility(View.INVISIBLE);

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        handler = new Handler();
        // Navigation fires 1500 ms after onCreate, whatever state the animations are in.
        handler.postDelayed(this::navigateNext, 1500);

        // if the app was restarted after an exception, send the error to the server
        sendErrorReport(this);
    }

    /**
     * Also called by the dashboard, where a signed-in user is restarted after an exception.
     */
    public static void sendErrorReport(Activity activity) {
        // A report is sent only when the intent has a "fromError" extra with a non-empty string.
        if (activity.getIntent() != null) {
            if (activity.getIntent().hasExtra("fromError")) {
                if (!activity.getIntent().getStringExtra("fromError").isEmpty()) {

                    ContactsApi contactsApi = ApiClient.getClient(ApiClient.serverUrl)
                            .create(ContactsApi.class);

                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("ErrorData", activity.getIntent().getStringExtra("fromError"));
                    // MobileModel is filled from the preference stored under "MOBILE_NUMBER",
                    // defaulting to empty.
                    jsonObject.addProperty("MobileModel", (String) AppUtils.readPreference(PrefsManager.getInstance(), "MOBILE_NUMBER", ""));
                    jsonObject.addProperty("OSVersion", Build.VERSION.SDK);
                    jsonObject.addProperty("AppVersion", getAppVersionCode(activity));
                    // DeviceInfo is one newline-separated block holding brand, device, model,
                    // build id, product and SDK level.
                    StringBuilder deviceInfo = new StringBuilder();
                    deviceInfo.append("Brand: ").append(Build.BRAND).append("\n");
                    deviceInfo.append("Device: ").append(Build.DEVICE).append("\n");
                    deviceInfo.append("Model: ").append(Build.MODEL).append("\n");
                    deviceInfo.append("Id: ").append(Build.ID).append("\n");
                    deviceInfo.append("Product: ").append(Build.PRODUCT).append("\n");
                    deviceInfo.append("SDK: ").append(Build.VERSION.SDK_INT).append("\n");

                    jsonObject.addProperty("DeviceInfo", deviceInfo.toString());

                    // The payload is appended to a local file before the request is queued, so a
                    // local copy exists even if the upload fails.
                    writeExceptionLog("Exception.txt", jsonObject.toString() + "\n\n\n");

                    Call<JsonObject> call = contactsApi.reportError(jsonObject);
                    // Sent asynchronously; ErrorReportCallback receives the outcome together with
                    // the activity.
                    call.enqueue(new ErrorReportCallback(activity));
                }
            }
        }
    }


    /**
     * Static forwarder so code that holds only the instance can start the reveal.
     */
    public static void startRevealAnimation(SplashScreenActivity splashScreenActivity) {
        splashScreenActivity.startReveal();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public Presenter getPresenter() {
        return null;
    }

    /**
     * Returns the installed versionCode as a string, or an empty string if the package lookup
     * throws.
     */
    public static String getAppVersionCode(Context context) {
        String appVersionCode = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int installedVersionCode = packageInfo.versionCode;
            appVersionCode = String.valueOf(installedVersionCode);
        } catch (Exception e) {
            // no need to worry
        }
        return appVersionCode;
    }

    /**
     * Appends the text to the named file in an "Exception" folder under the external storage root,
     * creating the folders when they are missing. Each call adds to the end of the file instead of
     * overwriting it. Every exception is only printed, and the writer is closed in finally
     * whenever it was opened.
     */
    public static void writeExceptionLog(String fileName, String exception) {
        FileWriter fw = null;
        File Root;
        try {
            Root = new File(Environment.getExternalStorageDirectory(), "SocialDistance" + "/" + "Exception");
            if (!Root.exists()) {
                Root.mkdirs();
            }
            File file = new File(Root, fileName);
            fw = new FileWriter(file, true);
            fw.append(exception);
            fw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fw != null) fw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void navigateNext() {
        // A missing flag counts as logged out, so a fresh install goes to login.
        boolean isLoggedIn = PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false);

        if (isLoggedIn) {
            openDashboard();
        } else {
            openLogin();
        }
    }

    public void openDashboard() {
        Intent intent = new Intent(this, DashboardActivity.class);
        // finish removes the splash screen from the back stack, and the fade transition is applied
        // to this switch.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The logo shrinks from 1.5x to normal size while fading in, over 300 ms after a 150 ms delay.
     */
    public final void animateLogo() {
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(findViewById(R.id.iv_splash_logo), "scaleX", 1.5f, 1f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(findViewById(R.id.iv_splash_logo), "scaleY", 1.5f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(findViewById(R.id.iv_splash_logo), "alpha", 0f, 1f);
        AnimatorSet logoAnimation = new AnimatorSet();

        // set properties
        logoAnimation.playTogether(scaleDownX, scaleDownY, alpha);
        logoAnimation.setDuration(300);
        logoAnimation.setStartDelay(150);
        logoAnimation.setInterpolator(new AccelerateInterpolator());

        // start with listener
        logoAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The title appears only once the logo animation ends, after the logo has settled.
                findViewById(R.id.tv_splash_title).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        logoAnimation.start();
    }


    public final void startReveal() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The radius is 1.1 times the longer side of the root, centred in the layout; a 1080
            // by 1920 layout gives 2112.
            double rad = Math.max(rootLayout.getWidth(), rootLayout.getHeight()) * 1.1;
            Animator anim = ViewAnimationUtils.createCircularReveal(rootLayout,
                    rootLayout.getWidth() / 2,
                    rootLayout.getHeight() / 2, 0,
                    Float.parseFloat(new Double(rad).toString()));
            anim.setDuration(500);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The logo animation starts together with the reveal.
                    animateLogo();
                }
            });

            // Made visible just before the reveal starts, so the layout appears as a circle
            // growing from its centre.
            rootLayout.setVisibility(View.VISIBLE);
            anim.start();
        } else {
            // Below Lollipop only the logo animation runs.
            animateLogo();
        }


    }
}
