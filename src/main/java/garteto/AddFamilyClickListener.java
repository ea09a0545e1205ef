package garteto;

import android.view.View;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.bluetooth.report.ReportFragment;
import com.evtezo.mynamar.view.fragments.MoreFragment;

/**
 * Shows the recorded devices in the add-family mode in place of the More tab.
 */
public class AddFamilyClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public AddFamilyClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This static flag must be set before the fragment is built. The value false selects the
        // add-family mode, not the report mode.
        ReportFragment.reportMode = false;
        // Replaces whatever frameLayout holds. The transaction is not added to the back stack.
        fragment.getParentFragmentManager().beginTransaction().replace(R.id.frameLayout, new ReportFragment()).commit();
    }
}
