/*
 * Checks QrCodeActivity for a stored user. A user with a QRId sees a QR code whose decoded text is
 * covid19@ followed by that id. A user without one is sent to GenerateQrActivity, and the activity
 * finishes. readQrCode decodes the shown bitmap with ZXing, so the check is on the image actually
 * displayed rather than on the string given to the encoder.
 */
package com.evtezo.mynamar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.evtezo.mynamar.qrcode.generate.GenerateQrActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garteto.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest extends AppTestCase {

    /**
     * Only the user details are stored; this test class never sets a mobile number key.
     */
    private static void signIn(String user) {
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.putString(prefs.userDetailsKey, user);
    }

    /** The text of the QR code an image view shows. */
    public static String readQrCode(ImageView image) throws Exception {
        // The cast expects the image view to hold a BitmapDrawable; any other drawable makes it
        // throw.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so the array is filled row after row, which is the layout
        // RGBLuminanceSource expects for packed ARGB ints.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // QRCodeReader throws NotFoundException when it finds no code, which fails the test
        // through the throws clause.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void showsTheUsersQrCode() throws Exception {
        signIn("{\"MobileNumber\":\"09420000001\",\"QRId\":\"1007\"}");
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();

        assertEquals("covid19@1007", readQrCode(activity.findViewById(R.id.qr_image)));
        assertEquals("My QR code", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void aUserWithoutAQrIdIsSentToGenerateOne() {
        signIn("{\"MobileNumber\":\"09420000001\"}");
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenerateQrActivity.class.getName(), next.getComponent().getClassName());
        // The redirect is expected to happen during setup, and the activity finishes instead of
        // showing an empty code.
        assertTrue(activity.isFinishing());
    }
}
