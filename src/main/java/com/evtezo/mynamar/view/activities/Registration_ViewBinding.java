package com.evtezo.mynamar.view.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.CustomButton;
import com.evtezo.mynamar.view.customview.CustomTextView;
import com.evtezo.mynamar.view.customview.phonenumberlayout.NumberValidationLayout;

import garteto.ViewBindings;

/**
 * Assigns the activity's view fields from the inflated layout by id, in the form ButterKnife.bind
 * expects.
 */
public class Registration_ViewBinding implements Unbinder {
    public Registration_ViewBinding(Registration registration, View view) {
        registration.titleCtv = ViewBindings.findViewAsType(view, R.id.title_ctv, "field 'titleCtv'", CustomTextView.class);
        registration.phoneNoNVL = ViewBindings.findViewAsType(view, R.id.phone_et, "field 'phoneNoNVL'", NumberValidationLayout.class);
        registration.nameEt = ViewBindings.findViewAsType(view, R.id.name_et, "field 'nameEt'", EditText.class);
        registration.registerBtn = ViewBindings.findViewAsType(view, R.id.register_cb, "field 'registerBtn'", CustomButton.class);
        registration.occupationSp = ViewBindings.findViewAsType(view, R.id.occupation_sp, "field 'occupationSp'", Spinner.class);
        registration.nameCancelIv = ViewBindings.findViewAsType(view, R.id.name_cancel_iv, "field 'nameCancelIv'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
