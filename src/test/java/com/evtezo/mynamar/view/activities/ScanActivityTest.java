/*
 * Robolectric tests feed ScanActivity's scanner with made-up camera frames and check the result
 * dialog. Before each test the user signs in with a QR code just created on the server, gets
 * camera permission and has a back camera registered; after each test the camera info is cleared.
 * postQr creates a code for a mobile number through the API, and frame draws a QR code into an
 * NV21 preview buffer centred on the viewfinder. scan keeps feeding that frame until the result
 * dialog shows and returns its text. The tests check that another user's code is recorded, and
 * that own or badly formed codes never reach /QRInfo/Scan.
 */
package com.evtezo.mynamar.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.evtezo.mynamar.ServerTestCase;
import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.models.scanqr.QRInfo;
import com.evtezo.mynamar.data.models.scanqr.ScanQrCodeRequestModel;
import com.evtezo.mynamar.data.models.scanqr.UserInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import garteto.ApiClient;
import garteto.ContactsApi;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest extends ServerTestCase {

    /**
     * The preview size set on the camera; frame indexes pixels in rows of WIDTH bytes.
     */
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    @Before
    public void signInWithAQrCode() throws Exception {
        // The signed-in user's JSON carries the QRId created here, which is what makes this code
        // "own" in ownAndForeignCodesAreNotSent.
        signIn("09420000001", "{\"MobileNumber\":\"09420000001\",\"QRId\":\"" + postQr("09420000001") + "\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void forgetTheCamera() {
        ShadowCamera.clearCameraInfo();
    }

    /** Another user makes a QR code on the server; its QRId. */
    private String postQr(String mobileNumber) throws Exception {
        ScanQrCodeRequestModel model = new ScanQrCodeRequestModel();
        QRInfo info = new QRInfo();
        info.setQRID("");
        info.setCategoryId("2");
        model.setQRInfo(info);
        UserInfo user = new UserInfo();
        user.setMobileNumber(mobileNumber);
        model.setUserInfo(user);
        // Returns the QRId of the first entry in the server's data list.
        return ApiClient.getClient().create(ContactsApi.class).postQrInfo(model).execute().body().getData().get(0).getQRId();
    }

    /** A camera preview frame (NV21) that shows a QR code of the text inside the viewfinder. */
    private static byte[] frame(String text, Rect finder) throws Exception {
        // The code is a square whose side is the smaller of the viewfinder's width and height.
        int size = Math.min(finder.width(), finder.height());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // An NV21 frame is a WIDTH*HEIGHT luminance plane followed by half as many chroma bytes:
        // 640*480*3/2 = 460800. Only the luminance plane is drawn on, on a white fill.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // Centres the code on the viewfinder so it lies inside the area the scanner decodes.
        int left = finder.centerX() - code.getWidth() / 2;
        int top = finder.centerY() - code.getHeight() / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Each dark module becomes a black luminance byte at row top+y, column left+x.
                    frame[(top + y) * WIDTH + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** Opens the scanner, shows the camera the code and waits for the result dialog's text. */
    private String scan(ScanActivity activity, String text) throws Exception {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
        // The framing rectangle is asked for in 640 by 480 preview coordinates, the same size the
        // frame is built with.
        byte[] frame = frame(text, activity.scannerView.getFramingRectInPreview(WIDTH, HEIGHT));
        Dialog dialog = null;
        // The progress shown while the server answers is a dialog too: the loop waits for the result's.
        for (int i = 0; i < 100 && (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.dialog_editext) == null); i++) {
            // The frame is resent every round for at most 100 rounds of 50 ms, about five seconds.
            // If the result dialog never shows, the read below fails on a missing dialog or view.
            activity.scannerView.onPreviewFrame(frame, camera);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        return ((TextView) dialog.findViewById(R.id.dialog_editext)).getText().toString();
    }

    @Test
    public void scanningAnotherUsersCodeRecordsTheScan() throws Exception {
        String other = postQr("09420000002");
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();

        // A valid code is "covid19@" followed by another user's QRId.
        assertEquals("Check-in recorded", scan(activity, "covid19@" + other));
        // The server records the scanning user's number under the scanned QRId.
        assertEquals(Collections.singletonList("09420000001"), server.scans.get(other));

        // OK on the result dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownAndForeignCodesAreNotSent() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        String own = "covid19@" + garteto.AppHelper.getUser().getQRId();
        // The signed-in user's own code only raises own_qr_code_alert.
        assertEquals(activity.getString(R.string.own_qr_code_alert), scan(activity, own));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        String other = postQr("09420000002");
        // A plain URL, the prefix with no id, and the prefix not at the start of the text are all
        // rejected. Each one gets a fresh activity.
        for (String text : new String[] {"https://example.org/menu", "covid19@", "Pay to covid19@" + other}) {
            ScanActivity next = Robolectric.buildActivity(ScanActivity.class).setup().get();
            assertEquals(activity.getString(R.string.invalid_qr_code), scan(next, text));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        }
        // None of the rejected or own codes were posted.
        assertTrue(server.received("/QRInfo/Scan").isEmpty());
    }
}
