/*
 * Tests the quarantine screen, which openPicker accepts because it extends PlacePickerActivity.
 * The place is saved through the same drag and add flow, then removed again from the main map's
 * delete dialog. Both screens read the application's single repository, so the delete seen on the
 * main map acts on the reminder the picker saved.
 */
package com.evtezo.mynamar.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.activities.QuarantineActivity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import garteto.PrefsManager;
import garteto.Reminder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAddressGeocoder.class)
public class QuarantineActivityTest extends PlacesTestSupport {

    @Test
    public void theQuarantinePlaceIsSavedAndTheReminderMapListsAndDeletesIt() throws Exception {
        QuarantineActivity quarantine = openPicker(QuarantineActivity.class, new Intent(app, QuarantineActivity.class));
        ShadowAddressGeocoder.line = "3 Hospital Lane, Yangon";
        // dragTo waits for the geocode lookup before save, so the address label is set when add is
        // pressed.
        dragTo(quarantine, 16.8050, 96.1550);
        save(quarantine);

        Reminder saved = repository().loadReminders().get(0);
        // The quarantine screen always saves under the label "Quarantine" and sets quarantineKey.
        assertEquals("Quarantine", saved.getMessage());
        assertEquals(new LatLng(16.8050, 96.1550), saved.getLatLng());
        PrefsManager prefs = PrefsManager.getInstance();
        assertTrue(prefs.getBoolean(prefs.quarantineKey, false));
        assertTrue(quarantine.isFinishing());

        // The main map opens after the save and reads the same repository and flags. That is why
        // its delete dialog offers the quarantine option.
        MainActivity map = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        map.findViewById(R.id.deleteLocaion).performClick();
        idle();
        android.app.Dialog choices = ShadowDialog.getLatestDialog();
        // The quarantine option is visible only because quarantineKey was set by the save above.
        assertEquals(View.VISIBLE, choices.findViewById(R.id.dialogQuan).getVisibility());
        choices.findViewById(R.id.dialogQuan).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Confirming the positive button of the confirm dialog removes the reminder from the
        // repository.
        assertTrue(repository().loadReminders().isEmpty());
    }
}
