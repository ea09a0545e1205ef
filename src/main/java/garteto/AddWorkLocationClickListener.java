/*
 * The intent carries the work-location preference key, the same key whose flag the delete sheet on
 * the saved-places map sets back to false when a "Work Location" place is removed.
 */
package garteto;

import android.view.View;

import com.evtezo.mynamar.view.fragments.MoreFragment;
import com.evtezo.mynamar.view.placepicker.PlacePickerActivity;

/**
 * Opens the place picker to set the work place.
 */
public class AddWorkLocationClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public AddWorkLocationClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(PlacePickerActivity.Companion.newIntent(fragment.getContext(), PrefsManager.getInstance().workLocationKey));
    }
}
