package garteto;

import android.view.View;

import com.evtezo.mynamar.view.fragments.MoreFragment;

/**
 * Asks through the quarantine dialog whether to register a quarantine place.
 */
public class QuarantineClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public QuarantineClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The helper takes the fragment as its argument, and the tapped view is not used.
        MoreFragment.openQuarantineDialog(fragment);
    }
}
