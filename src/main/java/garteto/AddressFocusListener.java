package garteto;

import android.view.View;

import com.evtezo.mynamar.qrcode.generate.GenerateQrActivity;

/**
 * Opens the place search when the address field of GenerateQrActivity gains focus.
 */
public class AddressFocusListener implements View.OnFocusChangeListener {
    public final GenerateQrActivity activity;

    public AddressFocusListener(GenerateQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Acts only on gaining focus. Losing focus does nothing, so the search opens once each
        // time the field is focused.
        if (hasFocus) {
            GenerateQrActivity.openPlaceSearch(activity);
        }
    }
}
