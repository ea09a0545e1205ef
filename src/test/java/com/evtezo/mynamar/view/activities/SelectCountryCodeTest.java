/*
 * Robolectric tests cover the country-code picker: typing filters the list, a text with no match
 * shows a warning and a clear icon, clearing restores every country, and tapping a row finishes
 * with that country's code, name and flag. The second test passes an empty overseas list and
 * expects the usual countries to be served.
 */
package com.evtezo.mynamar.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evtezo.mynamar.AppTestCase;
import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.phonenumberlayout.Model.OverSeaCountry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SelectCountryCodeTest extends AppTestCase {

    @Test
    public void searchesByNameOrCodeAndReturnsTheTappedCountry() {
        SelectCountryCode activity = Robolectric.buildActivity(SelectCountryCode.class).setup().get();
        // Myanmar heads the unfiltered list.
        assertEquals("Myanmar", activity.filteredCountries.get(0).name);

        // No country matches, so the warning and the clear icon both appear.
        activity.searchField.setText("zzz");
        assertEquals(View.VISIBLE, activity.warningText.getVisibility());
        assertEquals(View.VISIBLE, activity.crossImage.getVisibility());

        activity.crossImage.performClick();
        assertEquals("", activity.searchField.getText().toString());
        assertEquals(View.GONE, activity.warningText.getVisibility());
        // After clearing, the adapter again holds every country.
        assertEquals(activity.countries.size(), activity.listView.getAdapter().getCount());

        // The filter matches a dialing code such as "+66" and also a name typed in any case, as
        // "THAI" finds Thailand.
        activity.searchField.setText("+66");
        assertEquals(1, activity.listView.getAdapter().getCount());
        activity.searchField.setText("THAI");
        assertEquals(1, activity.listView.getAdapter().getCount());

        // Position 0 is the first row of the filtered list, Thailand here. The clock then moves
        // 500 ms before the result is read.
        activity.listView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShadowActivity shadow = shadowOf(activity);
        // The result code is 100, not RESULT_OK. POSITION holds the flag drawable id rather than a
        // list index.
        assertEquals(100, shadow.getResultCode());
        assertEquals("+66", shadow.getResultIntent().getStringExtra("COUNTRY_CODE"));
        assertEquals("Thailand", shadow.getResultIntent().getStringExtra("COUNTRY_NAME"));
        assertEquals(R.drawable.flag_thailand, shadow.getResultIntent().getIntExtra("POSITION", 0));
        assertTrue(activity.isFinishing());
    }

    /** A blank overseas answer gives an empty list, and the picker then serves the countries. */
    @Test
    public void anEmptyOverseasListKeepsTheCountries() {
        // The parsed list is wrapped in an ArrayList so it can be passed as a serializable extra.
        Intent intent = new Intent().putExtra("over_sea_list", new ArrayList<>(OverSeaCountry.parseJson("")));
        SelectCountryCode activity = Robolectric.buildActivity(SelectCountryCode.class, intent).setup().get();
        activity.searchField.setText("THAI");
        assertEquals(1, activity.listView.getAdapter().getCount());
        activity.listView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("+66", shadowOf(activity).getResultIntent().getStringExtra("COUNTRY_CODE"));
    }
}
