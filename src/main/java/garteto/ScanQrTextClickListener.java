/*
 * Opens ScanActivity when the More fragment's scan entry is tapped.
 */
package garteto;

import android.content.Intent;
import android.view.View;

import com.evtezo.mynamar.view.activities.ScanActivity;
import com.evtezo.mynamar.view.fragments.MoreFragment;

/**
 * Opens the QR scanner.
 */
public class ScanQrTextClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public ScanQrTextClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Starting through the fragment, with its context, keeps the launch tied to the fragment's
        // host activity.
        fragment.startActivity(new Intent(fragment.getContext(), ScanActivity.class));
    }
}
