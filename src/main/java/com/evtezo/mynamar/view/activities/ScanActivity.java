/*
 * Runs a camera QR scanner. onCreate shows a ZXingScannerView and asks for the camera permission
 * if it is missing; onResume and onPause start and stop the camera, and each decoded code arrives
 * in handleResult. A code with QrCodeActivity.QR_PREFIX and text after an "@" is checked against
 * the logged-in user's own QR id. A different id is posted with the user's number, Wi-Fi,
 * Bluetooth and location details through ScanQrCallback. The user's own code or a malformed one
 * opens a result dialog, whose OK button closes it and leaves the screen.
 */
package com.evtezo.mynamar.view.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evtezo.mynamar.QrCodeActivity;
import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.models.login.DataItem;
import com.evtezo.mynamar.data.models.scanqr.BluetoothItem;
import com.evtezo.mynamar.data.models.scanqr.GPS;
import com.evtezo.mynamar.data.models.scanqr.QRInfo;
import com.evtezo.mynamar.data.models.scanqr.ScanQrCodeRequestModel;
import com.evtezo.mynamar.data.models.scanqr.UserInfo;
import com.evtezo.mynamar.data.models.scanqr.WifiItem;
import com.evtezo.mynamar.view.customview.CustomButton;
import com.evtezo.mynamar.view.customview.CustomTextView;

import com.google.zxing.Result;

import java.lang.reflect.Field;
import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import garteto.ApiClient;
import garteto.AppHelper;
import garteto.ContactsApi;
import garteto.ScanQrCallback;

public class ScanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    public ZXingScannerView scannerView;

    /**
     * Static wrapper around showResultDialog for callers that hold a ScanActivity reference.
     */
    public static void showResult(ScanActivity scanActivity, String message) {
        scanActivity.showResultDialog(message);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.scannerView = new ZXingScannerView(this);
        setContentView(this.scannerView);
        setTitle(R.string.scan_qr_code);
        // Sets the app typeface on the action bar title by reflecting into its mTitleTextView
        // field; any failure, such as that field being absent, is ignored and the default font
        // stays.
        try {
            Field titleField = getSupportActionBar().getClass().getDeclaredField("mTitleTextView");
            titleField.setAccessible(true);
            ((TextView) titleField.get(getSupportActionBar())).setTypeface(AppHelper.getTypeface(this));
        } catch (Exception e) {
        }
        // Shows the up arrow, which onOptionsItemSelected routes to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // requiredPermissions is initialised with the instance, so it is already set here; the
        // loop stops at the first permission not yet granted.
        boolean allGranted = true;
        if (this.requiredPermissions != null) {
            for (String permission : this.requiredPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        if (!allGranted) {
            // The whole array is requested again, including any permissions already granted.
            ActivityCompat.requestPermissions(this, this.requiredPermissions, this.permissionRequestCode);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Maps the action bar up arrow to onBackPressed, then still passes the item on to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onPause() {
        super.onPause();
        // Stopping the camera here and restarting it in onResume, with the result handler set
        // again, ties camera use to the visible screen.
        this.scannerView.stopCamera();
    }

    public void onResume() {
        super.onResume();
        this.scannerView.setResultHandler(this);
        this.scannerView.startCamera();
    }

    @Override
    public void handleResult(Result scanResult) {
        String message;
        System.out.println(new StringBuilder("rawResult.getText()):").append(scanResult.getText()).toString());
        // Both conditions must hold. For a code made of the prefix, then "@", then 42, element 1
        // is "42". A trailing "@" with nothing after it fails, because split drops trailing empty
        // strings. Any text after a second "@" is ignored.
        if (scanResult.getText().startsWith(QrCodeActivity.QR_PREFIX) && scanResult.getText().split("@").length > 1) {
            String scannedId = scanResult.getText().split("@")[1];
            System.out.println("scannNewSting:" + scannedId);
            String ownQrId = AppHelper.asString(AppHelper.getUser().getQRId());
            System.out.println("scannNewSting:qr_strOWn:" + ownQrId);
            // Any id other than the user's own is sent to the server. An equal id shows the
            // own-code alert, unless the own id is empty, in which case it shows the invalid-code
            // message.
            if (!scannedId.equals(ownQrId)) {
                DataItem loginData = AppHelper.getUser();
                ScanQrCodeRequestModel scanQrCodeRequestModel = new ScanQrCodeRequestModel();
                QRInfo qRInfo = new QRInfo();
                UserInfo userInfo = new UserInfo();
                // The scanned id is sent as both category id and QR id; latitude and longitude are
                // fixed literals.
                qRInfo.setCategoryId(scannedId);
                qRInfo.setQRID(scannedId);
                qRInfo.setLatitude("Testqr");
                qRInfo.setLongitude("Testqr");
                scanQrCodeRequestModel.setQRInfo(qRInfo);
                ArrayList<WifiItem> wifiList = new ArrayList<>();
                WifiItem wifiItem = new WifiItem();
                wifiItem.setName(AppHelper.getCurrentWifiName(this));
                wifiItem.setID(AppHelper.getCurrentMacAddress(this));
                wifiItem.setSelf(1);
                wifiList.add(wifiItem);
                userInfo.setWifi(wifiList);
                // OS type is "1" here, while Registration sends "0" in its device details.
                userInfo.setOSType("1");
                userInfo.setMobileNumber(loginData.getMobileNumber());
                ArrayList<BluetoothItem> bluetoothList = new ArrayList<>();
                BluetoothItem bluetoothItem = new BluetoothItem();
                bluetoothItem.setName(AppHelper.getLocalBluetoothName());
                bluetoothItem.setID(AppHelper.getLocalBluetoothId());
                bluetoothItem.setSelf(1);
                bluetoothList.add(bluetoothItem);
                GPS gps = new GPS();
                // Every GPS field, including the cell id, is a fixed literal.
                gps.setCellid("Test13");
                gps.setDivisionName("Test19");
                gps.setHSPAmbps("Test16");
                gps.setLat("Test11");
                gps.setLong("Test12");
                gps.setMCC("Test14");
                gps.setMNC("Test15");
                gps.setNearLocation("Test17");
                gps.setTownshipName("Test18");
                userInfo.setBluetooth(bluetoothList);
                userInfo.setGPS(gps);
                scanQrCodeRequestModel.setUserInfo(userInfo);
                AppHelper.showLoading(this);
                ApiClient.getClient().create(ContactsApi.class).scanQrCode(scanQrCodeRequestModel).enqueue(new ScanQrCallback(this));
                // Returning skips the dialog below, so only ScanQrCallback, which receives this
                // activity, deals with the server's answer.
                return;
            } else if (!ownQrId.equals("")) {
                message = getString(R.string.own_qr_code_alert);
            } else {
                message = getString(R.string.invalid_qr_code);
            }
        } else {
            message = getString(R.string.invalid_qr_code);
        }
        showResultDialog(message);
    }

    /**
     * Builds a dialog that cannot be cancelled, so neither back nor an outside touch closes it.
     * Only OK does, and OK also calls onBackPressed, which leaves the scanner screen.
     */
    public final void showResultDialog(final String message) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_corner);
        // The no-title feature has to be requested before setContentView on the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_common);
        ((CustomTextView) dialog.findViewById(R.id.tv_title)).setText(getString(R.string.result_value));
        CustomTextView customTextView = (CustomTextView) dialog.findViewById(R.id.dialog_editext);
        customTextView.setTypeface(AppHelper.getTypeface(this));
        customTextView.setText(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ((CustomButton) dialog.findViewById(R.id.tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ScanActivity.this.onBackPressed();

            }
        });

        dialog.show();
    }

    /**
     * Request code sent with requiredPermissions in the onCreate permission request.
     */
    public int permissionRequestCode = 1;

    /**
     * Only the camera is required; onCreate checks it and requests the array as a whole.
     */
    public String[] requiredPermissions = {Manifest.permission.CAMERA};
}
