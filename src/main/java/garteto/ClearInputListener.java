/*
 * On click, empties a PhoneInputLayout: each of its two input fields that is non-null is cleared,
 * then the layout's number is set to empty.
 */
package garteto;

import android.view.View;

public class ClearInputListener implements View.OnClickListener {

    public final PhoneInputLayout phoneNumberLayout;


    public ClearInputListener(PhoneInputLayout phoneNumberLayout) {
        this.phoneNumberLayout = phoneNumberLayout;
    }

    @Override
    public void onClick(View view) {
        if(phoneNumberLayout.numberEditText != null)
            phoneNumberLayout.numberEditText.clearNumber();
        if(phoneNumberLayout.numberTextInput != null)
            phoneNumberLayout.numberTextInput.clear();
        // Runs even when both fields are null.
        phoneNumberLayout.setNumber("");
    }
}
