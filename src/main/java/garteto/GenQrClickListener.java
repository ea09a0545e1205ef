package garteto;

import android.content.Intent;
import android.view.View;

import com.evtezo.mynamar.QrCodeActivity;
import com.evtezo.mynamar.qrcode.generate.GenerateQrActivity;
import com.evtezo.mynamar.view.fragments.MoreFragment;

/**
 * Shows the user's QR code, or opens its making when the user has none yet.
 */
public class GenQrClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public GenQrClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Checked on every tap, so a code made since the last tap opens the display screen.
        Class<?> screen = MoreFragment.isQrCodeAvailable(fragment) ? QrCodeActivity.class : GenerateQrActivity.class;
        fragment.startActivity(new Intent(fragment.getContext(), screen));
    }
}
