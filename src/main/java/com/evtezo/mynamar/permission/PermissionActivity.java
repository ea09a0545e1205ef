/*
 * Gates entry to the app on permissions. A start button hides the intro layout, shows the
 * permission text and asks for the PERMISSIONS set through a PermissionHelper, which is built with
 * this activity as its callback target. Results reach the helper through
 * onRequestPermissionsResult. Once every normal permission is held, a special permission is
 * requested and its result comes back through onActivityResult. Every resume re-checks both kinds
 * and opens the splash screen only when all are held.
 */
package com.evtezo.mynamar.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.activities.SplashScreenActivity;
import com.evtezo.mynamar.view.customview.CustomButton;
import com.evtezo.mynamar.view.customview.CustomTextView;

import garteto.AppConstants;
import garteto.PermissionCallbacks;
import garteto.PermissionHelper;
import garteto.PermissionUtils;

public class PermissionActivity extends AppCompatActivity
        implements PermissionCallbacks, AppConstants {

    public CustomButton checkPermission;
    public CustomTextView permission_my_mm;
    public CustomTextView permission_my_mm_1;
    public CustomTextView getting_started_title;
    public CustomTextView description_english;
    public LinearLayout llPermissionTextLayout;
    public LinearLayout llGetStartedLayout;
    public PermissionHelper permissionHelper;

    /**
     * Any denial shows the dialog made by PermissionUtils with the helper attached; the array of
     * denied names is not inspected.
     */
    @Override
    public void onPermissionsDenied(String[] permissions) {
        // Should given all Permission
        PermissionUtils.utils.createDialog(
                "Should given all Permission", this, permissionHelper).show();
    }

    /**
     * This runs once per granted permission, so the whole PERMISSIONS set is re-checked each time.
     * The special permission is asked for only after the last one arrives, and only if it is still
     * missing.
     */
    @Override
    public void onPermissionGranted(String permission) {
        // When individual permissions granted

        // If all permission granted, then check all special permission
        if (PermissionUtils.utils.hasPermissions(PERMISSIONS, this)) {
            // If special permission is not given, then request special permission
            if (!permissionHelper.isSpecialPermissionGranted()) {
                permissionHelper.requestSpecialPermission();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed to the helper built with this activity in onCreate, which is the only
        // path by which this code hands them on.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Does nothing when every permission is already held, so pressing the button again after
     * granting asks for nothing.
     */
    public void requestAppPermission() {
        // If not all permission given, then request all permission
        if (!PermissionUtils.utils.hasPermissions(PERMISSIONS, this)) {
            // Request all permission
            permissionHelper.requestPermissions(PERMISSIONS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Binding must follow setContentView because the views are looked up by id in the inflated
        // layout. The helper is created next and must exist before onResume reads it.
        ButterKnife.bind(this);
        permissionHelper = new PermissionHelper(this);
        Window window = getWindow();
        // On API 21 and up the status bar is drawn opaque in the accent colour instead of
        // translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        window.setStatusBarColor(getResources().getColor(R.color.colorNavAccentSelected));
	}
    }

    @Override
    public void onResume() {
        super.onResume();
        // If special permission is granted,
        // then goto next activity
        if (permissionHelper.isSpecialPermissionGranted()) {
            // If all permission is granted too, then goto splash screen
            if (PermissionUtils.utils.hasPermissions(PERMISSIONS, this)) {
                startActivity(new Intent(getApplicationContext(), SplashScreenActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is forwarded; other codes are ignored here, but onResume still re-checks
        // when this activity returns.
        if (resultCode == Activity.RESULT_OK) {
            permissionHelper.handleSpecialPermissionResult();
        }
    }


    /**
     * On Back Press it close all the activity
     */
    @Override
    public void onBackPressed() {
        // Both branches call finishAffinity, which closes this activity together with those below
        // it in the same task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAffinity();
        } else {
            finishAffinity();
        }
    }

    public void onButtonClick() {
        llGetStartedLayout.setVisibility(View.GONE);
        llPermissionTextLayout.setVisibility(View.VISIBLE);
        requestAppPermission();
    }
}
