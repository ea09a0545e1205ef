/*
 * Dims the selected occupation view while the spinner's hint row is chosen, and shows it at full
 * opacity otherwise.
 */
package garteto;

import android.view.View;
import android.widget.AdapterView;

import com.evtezo.mynamar.view.activities.Registration;

/**
 * Dims the occupation spinner while it shows its hint instead of an occupation.
 */
public class OccupationItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final Registration registration;

    public OccupationItemSelectedListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected view can be null, for example before it is laid out, and then nothing is
        // changed.
        if (view != null) {
            // Row 0 is the hint and is drawn at 60% opacity; every other row is drawn fully
            // opaque.
            view.setAlpha(position == 0 ? 0.6f : 1f);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
