package garteto;

import android.view.View;

import com.evtezo.mynamar.view.fragments.MoreFragment;

/**
 * A tap on the More tab outside its entries closes the language and QR choices.
 */
public class MainClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public MainClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.languageLayout.setVisibility(View.GONE);
        // Rotation 0 puts each arrow back in its closed position, in step with the hidden layouts.
        fragment.languageArrow.setRotation(0);
        fragment.qrChooseLayout.setVisibility(View.GONE);
        fragment.qrArrow.setRotation(0);
    }
}
