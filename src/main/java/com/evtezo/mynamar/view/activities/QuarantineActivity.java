package com.evtezo.mynamar.view.activities;

import com.evtezo.mynamar.view.placepicker.PlacePickerActivity;

import garteto.PrefsManager;

/**
 * Sets the place where the user stays in quarantine: the place picker saves it as "Quarantine",
 * the name the reminder map's delete dialog looks for, and sets the flag that shows that row.
 */
public class QuarantineActivity extends PlacePickerActivity {

    @Override
    public String getLocationKey() {
        // This key replaces the intent's, so a locationKey extra has no effect on this screen.
        return PrefsManager.getInstance().quarantineKey;
    }

    @Override
    public String getLocationType() {
        return "Quarantine";
    }

    @Override
    public void onReminderSaved() {
        PrefsManager prefs = PrefsManager.getInstance();
        // The flag is set before super, which finishes the screen.
        prefs.saveValue(prefs.quarantineKey, true);
        super.onReminderSaved();
    }
}
