/*
 * TextWatcher that shows the registration screen's name clear icon while the name field holds
 * non-blank text and hides it otherwise.
 */
package garteto;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtezo.mynamar.view.activities.Registration;

public class RegistrationNameWatcher implements TextWatcher {

    public final Registration registrationScreen;

    public RegistrationNameWatcher(Registration registration) {
        this.registrationScreen = registration;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads the field itself rather than charSequence, and trims it, so text made only of
        // spaces counts as empty.
        if (registrationScreen.nameEt.getText().toString().trim().length() > 0) {
            registrationScreen.nameCancelIv.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the icon's layout space, unlike INVISIBLE.
            registrationScreen.nameCancelIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

}
