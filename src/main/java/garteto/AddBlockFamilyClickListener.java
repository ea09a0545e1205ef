/*
 * Each click starts BlockActivity from the More fragment, which supplies both the context and the
 * startActivity call, so the fragment has to be attached when the click arrives.
 */
package garteto;

import android.content.Intent;
import android.view.View;

import com.evtezo.mynamar.view.activities.BlockActivity;
import com.evtezo.mynamar.view.fragments.MoreFragment;

/**
 * Opens the blocked and unblocked devices.
 */
public class AddBlockFamilyClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public AddBlockFamilyClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getContext(), BlockActivity.class));
    }
}
