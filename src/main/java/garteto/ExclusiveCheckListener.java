package garteto;

import android.widget.CompoundButton;

import com.evtezo.mynamar.view.fragments.MoreFragment;

public class ExclusiveCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final MoreFragment fragment;


    public ExclusiveCheckListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only checking acts: it unchecks the other four radios and applies "my". Unchecking does
        // nothing.
        if (isChecked) {
            fragment.englishRadio.setChecked(false);
            fragment.chineseRadio.setChecked(false);
            fragment.thaiRadio.setChecked(false);
            fragment.uniRadio.setChecked(false);
            MoreFragment.setLanguage(fragment, "my");
        }
    }
}
