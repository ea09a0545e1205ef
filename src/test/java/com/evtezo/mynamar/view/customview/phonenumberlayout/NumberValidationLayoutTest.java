/*
 * Robolectric tests of NumberValidationLayout, the phone number field. They type into it one
 * character at a time and check the text it keeps, the valid icon, the request format and the
 * clear button. They also check that an inactive series resets the field to the country of the
 * number saved under "NUMBER" in PrefsManager, that other countries take 4 to 13 digits, and that
 * asking for confirmation shows the confirmation row.
 */
package com.evtezo.mynamar.view.customview.phonenumberlayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evtezo.mynamar.AppTestCase;
import com.evtezo.mynamar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import garteto.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class NumberValidationLayoutTest extends AppTestCase {

    /**
     * Each test gets a fresh activity, and the layout is set as its content view so that it is
     * attached to a window.
     */
    private static NumberValidationLayout layout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NumberValidationLayout layout = new NumberValidationLayout(activity);
        activity.setContentView(layout);
        return layout;
    }

    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            // One append per character, so the field's text watchers see each keystroke as a
            // separate edit, as typing would; a single setText would skip the in-between states.
            field.append(String.valueOf(c));
        }
        // Runs any work the watchers posted, such as a toast or a view change, before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "09" stays first, the operator's series sets the length, and the clear button empties. */
    @Test
    public void keepsTheMyanmarStartAndTheSeriesLength() {
        NumberValidationLayout layout = layout();
        EditText field = layout.getMobile();
        type(field, "7");
        // After a first "7" the field holds only "09", and the icon stays hidden because the
        // number is not whole.
        assertEquals("09", field.getText().toString());
        assertEquals(View.GONE, layout.phoneInputLayout.validIcon.getVisibility());
        type(field, "7512345");
        type(field, "6789");
        // Trace: "09" plus "7512345" gives "097512345" (9 characters); "6" and "7" bring it to 11,
        // and the "8" and "9" after that are not kept, so this series allows 11 characters.
        assertEquals("09751234567", field.getText().toString());
        assertEquals(View.VISIBLE, layout.phoneInputLayout.validIcon.getVisibility());
        assertEquals(layout.getContext().getString(R.string.mobile_num), field.getHint().toString());
        // The request form drops the leading 0 of "09751234567" and puts "0095" in front of what
        // is left: "0095" + "9751234567".
        assertEquals("00959751234567", layout.getRequestFormatNumber());

        layout.phoneInputLayout.clearButton.performClick();
        // Clearing goes back to the "09" start, not to an empty field.
        assertEquals("09", field.getText().toString());
    }

    /** A series no longer in service empties the field and puts back the saved number's country. */
    @Test
    public void anInactiveSeriesResetsTheField() {
        // Saved before the layout is built; the assertions below show its "+66" country being
        // restored.
        PrefsManager.getInstance().putString("NUMBER", "+66812345678");
        NumberValidationLayout layout = layout();
        EditText field = layout.getMobile();
        type(field, "0");
        type(field, "30");
        assertEquals(layout.getContext().getString(R.string.invalid_mobile_no), ShadowToast.getTextOfLatestToast());
        assertEquals("+66", layout.getCountryCode());
        assertEquals("09", field.getText().toString());
    }

    /** Other countries have no "09" start and allow 4 to 13 digits. */
    @Test
    public void otherCountriesTakeFourToThirteenDigits() {
        NumberValidationLayout layout = layout();
        layout.setCountryCode("+66");
        EditText field = layout.getMobile();
        type(field, "81234567890123");
        // Fourteen digits typed, thirteen kept: the last "3" is dropped.
        assertEquals("8123456789012", field.getText().toString());
    }

    /** With confirmation asked for, a whole number shows the row to type it again. */
    @Test
    public void aRequiredConfirmationShowsItsRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute set carries confirmRequired=true, as a layout XML would.
        NumberValidationLayout layout = new NumberValidationLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.confirmRequired, "true").build());
        activity.setContentView(layout);
        type(layout.getMobile(), "9751234567");
        assertEquals(View.VISIBLE, layout.countryCodeView.getVisibility());
    }
}
