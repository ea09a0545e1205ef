/*
 * Watches only the confirmation field. After each edit it trims both fields and reports the typed
 * number, the current country code and whether the two match to a NumberChangeListener.
 */
package garteto;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Compares the confirmation field with the number field on each edit and tells the listener.
 */
public class ConfirmInputHelper implements TextWatcher {

    public final EditText mobileEditText;
    public final EditText confirmEditText;
    public NumberChangeListener listener;
    public boolean contact;
    /**
     * Sent with every report; a caller changes it to keep the reported code in line with the shown
     * one.
     */
    public String countryCode = "+95";

    public ConfirmInputHelper(EditText mobileEditText, EditText confirmEditText) {
        this.mobileEditText = mobileEditText;
        this.confirmEditText = confirmEditText;
        // Registering here means reports start as soon as the helper exists, but nothing is sent
        // until a listener is set.
        confirmEditText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits made before a listener is set are dropped, not queued.
        if (listener != null) {
            String number = s.toString().trim();
            // Both sides are trimmed, so " 0912 " and "0912" count as a match. Edits to the mobile
            // field alone do not re-run this check.
            listener.onNumberChanged(countryCode, number, number.equals(mobileEditText.getText().toString().trim()));
        }
    }

    public interface NumberChangeListener {
        void onNumberChanged(String countryCode, String number, boolean matches);
    }
}
