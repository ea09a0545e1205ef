package garteto;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.evtezo.mynamar.view.fragments.MoreFragment;

/**
 * The listener of each language radio of the More tab, given the language it stands for.
 */
public class ExclusiveCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final MoreFragment fragment;
    public final String language;


    public ExclusiveCheckListener(MoreFragment fragment, String language) {
        this.fragment = fragment;
        this.language = language;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only checking acts: it unchecks the other four radios and applies its language.
        // Unchecking does nothing.
        if (isChecked) {
            for (AppCompatRadioButton radio : new AppCompatRadioButton[]{fragment.englishRadio, fragment.burmeseRadio,
                    fragment.chineseRadio, fragment.thaiRadio, fragment.uniRadio}) {
                if (radio != compoundButton) {
                    radio.setChecked(false);
                }
            }
            MoreFragment.setLanguage(fragment, language);
        }
    }
}
