/*
 * Drives the category-based QR screen: it loads building categories from the test server, lets the
 * user pick one, type a name, and choose an address through the Places autocomplete screen, then
 * posts the form. The helpers wrap the main looper. open() polls until the category list gets its
 * adapter, and click() and tap() idle after each action, so posted work has run before each
 * assert. The tests cover the full success path, an error answer, the order of the empty-field
 * checks, and the filter on the name field.
 */
package com.evtezo.mynamar.qrcode.generate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.QrCodeActivity;
import com.evtezo.mynamar.ServerTestCase;
import com.evtezo.mynamar.R;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import garteto.ApiClient;
import garteto.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class GenerateQrActivityTest extends ServerTestCase {

    /**
     * Each test starts with a user that has a mobile number and a name but no QR id. The success
     * test later checks that the name survives the update.
     */
    @Before
    public void signInWithoutAQrCode() {
        signIn("09420000003", "{\"MobileNumber\":\"09420000003\",\"Name\":\"Mya Mya\"}");
    }

    /**
     * Runs every task queued on the main looper, so work posted by click handlers and delivered
     * network answers are visible to the next assert.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Opens the screen and waits for the categories from the server. */
    private static GenerateQrActivity open() throws InterruptedException {
        GenerateQrActivity activity = Robolectric.buildActivity(GenerateQrActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_buildingType);
        // The list has no adapter until the categories arrive. The loop therefore sleeps 50 ms and
        // idles up to 100 times, about five seconds, and then returns the activity whether or not
        // the adapter came.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return activity;
    }

    /** A finger's tap: the first one focuses a field, as on the device. */
    private static void tap(View view) {
        // Both events share one down time, and the up event follows 50 ms later, well under the
        // platform's long-press timeout, so this is a plain tap. Coordinates 1,1 fall just inside
        // the view's top-left corner.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void generatingSendsTheFormAndShowsTheNewCode() throws Exception {
        GenerateQrActivity activity = open();
        assertEquals("Generate QR code", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.rv_buildingType);
        // Five categories are expected in the list once open() has returned.
        assertEquals(5, list.getAdapter().getItemCount());

        click(activity, R.id.generateQrEditType);
        assertEquals(View.VISIBLE, list.getVisibility());
        // A RecyclerView creates no child rows until it is measured and laid out. A width of 480
        // and a height of up to 800 give room for the rows, so getChildAt(1) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        // The second row is Shop. Clicking it fills the type field and hides the list, and the
        // CategoryId posted later shows that it also records id 2.
        list.getChildAt(1).performClick();
        idle();
        assertEquals("Shop", text(activity, R.id.generateQrEditType));
        assertEquals(View.GONE, list.getVisibility());

        ((EditText) activity.findViewById(R.id.generateQrName)).setText("Mya Mya Store");

        // A touch is used here rather than performClick. It must start exactly one autocomplete
        // screen for a result, which the null check two lines below confirms.
        tap(activity.findViewById(R.id.generateQrAddress));
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AutocompleteActivity.class.getName(), search.intent.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Robolectric does not launch the started activity by itself. The autocomplete screen is
        // therefore built by hand from the captured intent, and its result code and intent are fed
        // back through receiveResult.
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search.intent).setup().get();
        places.searchField.setText("bogyoke");
        assertEquals(2, places.resultList.getAdapter().getCount());
        shadowOf(places.resultList).performItemClick(0);
        shadowOf(activity).receiveResult(search.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        idle();
        // The chosen place's text fills the address field, and the delete icon beside it becomes
        // visible.
        assertEquals("Bogyoke Aung San Road, Pabedan Township, Yangon", text(activity, R.id.generateQrAddress));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_delete).getVisibility());

        click(activity, R.id.generateBtnGenerateCode);
        // Polls until the activity finishes, which it does only after the successful answer has
        // been handled.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }

        List<JsonObject> posted = server.received("/QRInfo/Post");
        assertEquals(1, posted.size());
        JsonObject qr = posted.get(0).getAsJsonObject("QRInfo");
        // CategoryId is the id behind the second row picked above, sent as a string.
        assertEquals("2", qr.get("CategoryId").getAsString());
        assertEquals("Mya Mya Store", qr.get("Name").getAsString());
        assertEquals("Bogyoke Aung San Road, Pabedan Township, Yangon", qr.get("Address").getAsString());
        assertEquals("09420000003", posted.get(0).getAsJsonObject("UserInfo").get("MobileNumber").getAsString());
        assertEquals(1, posted.get(0).getAsJsonObject("UserInfo").getAsJsonArray("Wifi").size());
        assertEquals(1, posted.get(0).getAsJsonObject("UserInfo").getAsJsonArray("Bluetooth").size());
        // After success the stored user takes the new QR id from the answer and keeps the name it
        // was signed in with.
        assertEquals("1001", AppHelper.getUser().getQRId());
        assertEquals("Mya Mya", AppHelper.getUser().getName());
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anErrorAnswerKeepsTheScreenAndSaysSo() throws Exception {
        GenerateQrActivity activity = open();
        // Setting the category id directly and filling in all three fields gives a form that
        // passes the empty-field checks without using the list.
        activity.setCategoryId("2");
        ((EditText) activity.findViewById(R.id.generateQrEditType)).setText("Shop");
        ((EditText) activity.findViewById(R.id.generateQrName)).setText("Mya Mya Store");
        ((EditText) activity.findViewById(R.id.generateQrAddress)).setText("Bogyoke Aung San Road");
        ApiClient.serverUrl += "gone/"; // the server answers every request with 404

        click(activity, R.id.generateBtnGenerateCode);
        // On failure the activity stays open, so the loop waits for a toast instead of for
        // finishing.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            idle();
        }

        assertEquals(activity.getString(R.string.some_thing_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The failed request must leave the user without a QR id.
        assertNull(AppHelper.getUser().getQRId());
    }

    @Test
    public void eachEmptyFieldIsNamedInTurnAndNothingIsSent() throws Exception {
        GenerateQrActivity activity = open();

        // Each click with a missing field shows a toast naming the first empty one, in the order
        // type, name, place. Filling a field moves the message on to the next one.
        click(activity, R.id.generateBtnGenerateCode);
        assertEquals(activity.getString(R.string.enter_buildType), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.generateQrEditType)).setText("Shop");
        click(activity, R.id.generateBtnGenerateCode);
        assertEquals(activity.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.generateQrName)).setText("Mya Mya Store");
        click(activity, R.id.generateBtnGenerateCode);
        assertEquals(activity.getString(R.string.enter_place), ShadowToast.getTextOfLatestToast());

        // The 200 ms pause gives any request that might have started time to reach the server
        // before the test checks that none arrived.
        Thread.sleep(200);
        assertTrue(server.received("/QRInfo/Post").isEmpty());
    }

    @Test
    public void theNameKeepsLettersAndSpacesUpToFortyCharacters() throws Exception {
        GenerateQrActivity activity = open();
        EditText name = activity.findViewById(R.id.generateQrName);

        // Digits and symbols are dropped but spaces are kept: removing 123, # and ! leaves two
        // spaces between the words. The 49-character input on the next line is cut to 40.
        name.setText("Ko Aung 123 #Shop!");
        assertEquals("Ko Aung  Shop", name.getText().toString());
        name.setText("Aung Aung Aung Aung Aung Aung Aung Aung Aung Aung");
        assertEquals(40, name.getText().length());
    }
}
