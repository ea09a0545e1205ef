package garteto;

import android.view.View;

import com.evtezo.mynamar.view.fragments.MoreFragment;

/**
 * Opens or closes the language choices and turns the arrow to show which.
 */
public class ChangeLangClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public ChangeLangClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only GONE counts as closed, so an INVISIBLE layout is closed to GONE on the tap.
        boolean open = fragment.languageLayout.getVisibility() == View.GONE;
        fragment.languageLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        // The arrow is 180 while the list is open and 0 while it is closed.
        fragment.languageArrow.setRotation(open ? 180 : 0);
    }
}
