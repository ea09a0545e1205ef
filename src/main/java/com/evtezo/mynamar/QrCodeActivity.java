package com.evtezo.mynamar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evtezo.mynamar.data.models.login.DataItem;
import com.evtezo.mynamar.qrcode.generate.GenerateQrActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import garteto.AppHelper;

/**
 * Shows the signed-in user's QR code: "covid19@" and the user's QRId, the form ScanActivity
 * accepts. A user without a QR id is sent to GenerateQrActivity instead.
 */
public class QrCodeActivity extends AppCompatActivity {

    public static final String QR_PREFIX = "covid19@";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataItem user = AppHelper.getUser();
        if (user == null || AppHelper.asString(user.getQRId()).isEmpty()) {
            startActivity(new Intent(this, GenerateQrActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_qr_code);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.my_qr_code));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            ((ImageView) findViewById(R.id.qr_image)).setImageBitmap(toBitmap(
                    new QRCodeWriter().encode(QR_PREFIX + user.getQRId(), BarcodeFormat.QR_CODE, 512, 512)));
        } catch (WriterException e) {
            AppHelper.showMessage(this, getString(R.string.some_thing_wrong), true);
        }
    }

    public static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
