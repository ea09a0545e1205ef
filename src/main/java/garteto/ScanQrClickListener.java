/*
 * Handles taps on the QR entry in MoreFragment by opening or closing its chooser. An open chooser
 * turns the arrow to 180 degrees and a closed one back to 0. When MoreFragment.isQrCodeAvailable
 * returns true, the label is also reset to the my_qr_code string.
 */
package garteto;

import android.view.View;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.fragments.MoreFragment;

public class ScanQrClickListener implements View.OnClickListener
{

    public final MoreFragment moreFragment;

    public ScanQrClickListener(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }

    @Override
    public void onClick(View view) {
        if (MoreFragment.isQrCodeAvailable(moreFragment)) {
            moreFragment.genQrText.setText(moreFragment.getResources().getString(R.string.my_qr_code));
        }
        // Any state other than GONE, including INVISIBLE, counts as open and is hidden.
        if(moreFragment.qrChooseLayout.getVisibility()==View.GONE){
            moreFragment.qrArrow.setRotation(180);
            moreFragment.qrChooseLayout.setVisibility(View.VISIBLE);
        }
        else {
            moreFragment.qrChooseLayout.setVisibility(View.GONE);
            moreFragment.qrArrow.setRotation(0);
        }
    }
}
