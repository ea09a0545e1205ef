/*
 * Looks up each view Registration needs by its layout id and assigns it to the matching public
 * field. If a view is missing or of the wrong type, the lookup fails with the quoted field name.
 * unbind does nothing, so the fields keep their views for the activity's lifetime.
 */
package com.evtezo.mynamar.view.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.CustomButton;
import com.evtezo.mynamar.view.customview.CustomTextView;
import com.evtezo.mynamar.view.customview.phonenumberlayout.NumberValidationLayout;


public class Registration_ViewBinding implements Unbinder {
    public Registration_ViewBinding(Registration registration, View view) {
        registration.titleCtv = Utils.findRequiredViewAsType(view, R.id.title_ctv, "field 'titleCtv'", CustomTextView.class);
        // The phone layout is found under the id phone_et, even though its type is
        // NumberValidationLayout.
        registration.phoneNoNVL = Utils.findRequiredViewAsType(view, R.id.phone_et, "field 'phoneNoNVL'", NumberValidationLayout.class);
        registration.nameEt = Utils.findRequiredViewAsType(view, R.id.name_et, "field 'nameEt'", EditText.class);
        registration.registerBtn = Utils.findRequiredViewAsType(view, R.id.register_cb, "field 'registerBtn'", CustomButton.class);
        registration.occupationSp = Utils.findRequiredViewAsType(view, R.id.occupation_sp, "field 'occupationSp'", Spinner.class);
        registration.nameCancelIv = Utils.findRequiredViewAsType(view, R.id.name_cancel_iv, "field 'nameCancelIv'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
