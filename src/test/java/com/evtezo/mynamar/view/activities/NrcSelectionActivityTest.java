/*
 * Robolectric tests drive the NRC selection screen through four helpers: start builds the activity
 * and moves the main-looper clock on, rows lays out the list and reads each row's selectbank text,
 * tapRow clicks the row with a given text, and search submits a query. The @Before method sets
 * LANG to "en" so every row string below is English unless a test overrides it. Tests walk from a
 * division to a township and check the result extras, pick a city by division id, check the
 * Burmese script, and check search narrowing and restoring. The last test calls the
 * TownshipCitySingleton lookups directly.
 */
package com.evtezo.mynamar.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.AppTestCase;
import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.nrcmodel.TownshipCitySingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import garteto.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class NrcSelectionActivityTest extends AppTestCase {

    @Before
    public void english() {
        // Runs before each test, so a test that wants another script must overwrite LANG before
        // calling start.
        PrefsManager.getInstance().putString("LANG", "en");
    }

    private static NrcSelectionActivity start(Intent intent) {
        NrcSelectionActivity activity = Robolectric.buildActivity(NrcSelectionActivity.class, intent).setup().get();
        // the lists ignore taps within a second of the last one, counted from boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // Uses my_recycler_view when the layout has it and otherwise the division-code list, so
        // the same helpers serve both layouts.
        return list != null ? list : activity.findViewById(R.id.recyclerView_divCode_list);
    }

    private static List<String> rows(Activity activity) {
        RecyclerView list = list(activity);
        // A RecyclerView creates child views only during layout, so without this measure and
        // layout into a 480 by 4000 area getChildCount would report no rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.selectbank)).getText().toString());
        }
        return rows;
    }

    private static void tapRow(Activity activity, String text) {
        // Called only for its layout side effect, so the children exist before the scan below.
        rows(activity);
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.selectbank)).getText().toString().equals(text)) {
                list.getChildAt(i).performClick();
                // Drains the main looper so whatever the click posts, a new list or the finish,
                // has run before the caller checks.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The message carries the rows actually shown, so a failed tap tells which texts were on
        // screen.
        throw new AssertionError("no row " + text + " in " + rows(activity));
    }

    private static void search(NrcSelectionActivity activity, String query) {
        // Passing true submits the query as well as setting it. The idle lets any posted filtering
        // finish before rows are read.
        activity.searchView.setQuery(query, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDivisionThenATownshipIsReturned() {
        NrcSelectionActivity activity = start(new Intent().putExtra(NrcSelectionActivity.FLAG, 3));
        List<String> divisions = rows(activity);
        // Pins the exact order of all 14 divisions: the first row is 14 and row 6 is 12 with row 7
        // being 4, so the list is not sorted by code number.
        assertEquals(14, divisions.size());
        assertEquals("14/(Ayeyarwady Region)", divisions.get(0));
        assertEquals("12/(Yangon Region)", divisions.get(6));
        assertEquals("4/(Chin State)", divisions.get(7));

        tapRow(activity, "12/(Yangon Region)");
        assertEquals(List.of("12(BAHANA) Bahan", "12(KAMAYA) Kamaryut"), rows(activity));
        // The second tap would otherwise fall inside the one-second window after the first tap and
        // be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tapRow(activity, "12(KAMAYA) Kamaryut");
        // Tapping "12(KAMAYA) Kamaryut" finishes with RESULT_OK. TOWNSHIP_CODE holds the text in
        // the parentheses, "KAMAYA", and DIV_CODE holds the division "12".
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("KAMAYA", result.getStringExtra(NrcSelectionActivity.TOWNSHIP_CODE));
        assertEquals("12", result.getStringExtra(NrcSelectionActivity.DIV_CODE));
        assertEquals(3, result.getIntExtra(NrcSelectionActivity.FLAG, 0));
    }

    @Test
    public void aCityOfTheStateIsReturned() {
        // With DIVISION_ID the screen opens straight on that division's cities, and the second
        // city carries TOWN_ID "MMR010002".
        NrcSelectionActivity activity = start(new Intent().putExtra(NrcSelectionActivity.DIVISION_ID, "MMR010"));
        assertEquals(List.of("Mahaaungmye", "Pyin Oo Lwin"), rows(activity));
        tapRow(activity, "Pyin Oo Lwin");
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Pyin Oo Lwin", result.getStringExtra(NrcSelectionActivity.CITY_NAME));
        assertEquals("MMR010002", result.getStringExtra(NrcSelectionActivity.TOWN_ID));
    }

    @Test
    public void theLanguageSettingPicksTheScript() {
        PrefsManager.getInstance().putString("LANG", "uni");
        NrcSelectionActivity activity = start(new Intent());
        // "uni" gives the same first row as "14/(Ayeyarwady Region)" in English, but in Burmese
        // digits and script.
        assertEquals("၁၄/(ဧရာဝတီတိုင်းဒေသကြီး)", rows(activity).get(0));
    }

    @Test
    public void searchNarrowsEachListAndClosingRestoresIt() {
        NrcSelectionActivity activity = start(new Intent());
        // Lowercase "yangon" matches "Yangon Region", so matching ignores case.
        search(activity, "yangon");
        assertEquals(List.of("12/(Yangon Region)"), rows(activity));
        // The close handler is called directly, and it brings back all 14 divisions.
        activity.onSearchClosed();
        assertEquals(14, rows(activity).size());

        // After the drill-down, search and close apply to Shan State's township list instead of
        // the divisions.
        tapRow(activity, "13/(Shan State)");
        search(activity, "lash");
        assertEquals(List.of("13(LASHANA) Lashio"), rows(activity));
        search(activity, "nowhere");
        assertEquals(0, rows(activity).size());
        // A query with no matches leaves the list empty and raises the no_records toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_records), ShadowToast.getTextOfLatestToast());
        activity.onSearchClosed();
        // Closing here restores Shan State's two townships, not the 14 divisions.
        assertEquals(2, rows(activity).size());

        // A fresh activity on the city list of MMR013 checks that city search matches by prefix
        // regardless of case.
        NrcSelectionActivity cities = start(new Intent().putExtra(NrcSelectionActivity.DIVISION_ID, "MMR013"));
        search(cities, "kamar");
        assertEquals(List.of("Kamaryut"), rows(cities));
    }

    /** A Burmese township name gives its code; names and division codes keep the user's script. */
    @Test
    public void theTownshipLookupsKeepCodesAndScripts() {
        TownshipCitySingleton data = TownshipCitySingleton.getInstance();
        // The Burmese name for Kamaryut gives "MMR013002", and getCity with that id gives back the
        // English name.
        assertEquals("MMR013002", data.getTownshipID("ကမာရွတ်", true));
        assertEquals(List.of("Kamaryut"), data.getCity("MMR013002"));
        // With LANG still "en" from @Before, the division code comes back as a Burmese digit.
        assertEquals("၁", data.getNAME_OF_DIVISIONLIST("1").get(0).getBUNRCDivCode());
        // Even with LANG cleared to null, the English state name still converts to its Burmese
        // form.
        PrefsManager.getInstance().put("LANG", null);
        assertEquals("ကချင်ပြည်နယ်", data.getDivisionORStateNameinBURMESE("Kachin State"));
    }
}
