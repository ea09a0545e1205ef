/*
 * A horizontal row of flag, dial-code text and one confirmation field that fills the remaining
 * width. The config picks which field type is built; the other field reference stays null. Setters
 * and reset therefore null-check both before forwarding. The field reports each edit back to this
 * layout, which passes only matching numbers on to the validator listener.
 */
package garteto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.phonenumberlayout.OkConfirmEditText;
import com.evtezo.mynamar.view.customview.phonenumberlayout.OkConfirmTextInput;

/**
 * The confirmation row of a NumberValidationLayout: the number is typed again, and a match is
 * handed to the validator listener.
 */
@SuppressLint("ViewConstructor")
public class CountryCodeLayout extends LinearLayout implements ConfirmInputHelper.NumberChangeListener {

    public ImageView flagImage;
    public TextView codeText;
    public View inputText;
    public OkConfirmTextInput confirmInput;
    public NumberValidatorListener validatorListener;

    public CountryCodeLayout(AppCompatAutoCompleteTextView mobile, NumberLayoutConfig config, Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 24dp in pixels, used for the flag's size and, divided by four, for the code's side
        // padding. At density 2.0 this gives a 48-pixel flag and 12-pixel padding.
        int icon = (int) (24 * getResources().getDisplayMetrics().density);

        flagImage = new ImageView(context);
        flagImage.setImageResource(R.drawable.myanmar_flag);
        addView(flagImage, new LayoutParams(icon, icon));

        codeText = new TextView(context);
        codeText.setTextColor(config.editTextColor);
        codeText.setPadding(icon / 4, 0, icon / 4, 0);
        addView(codeText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A width of 0 with weight 1 makes the field take all the space left after the flag and
        // the code.
        LayoutParams fieldParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Exactly one of confirmInput and inputText is set here, which is why later methods check
        // both.
        if (config.useNumberInput) {
            confirmInput = new OkConfirmTextInput(context, config);
            confirmInput.attach(mobile);
            confirmInput.setListener(this);
            addView(confirmInput, fieldParams);
        } else {
            OkConfirmEditText confirm = new OkConfirmEditText(context);
            confirm.attachHelper(mobile);
            confirm.setInputListener(this);
            confirm.setHint(R.string.confirm_mobile_number);
            inputText = confirm;
            addView(inputText, fieldParams);
        }
        // Called last so the code reaches whichever field was just built, not only the text view.
        setCountryCode("+95");
    }

    public void setCountryCode(String code) {
        codeText.setText(code);
        if (inputText != null) {
            ((OkConfirmEditText) inputText).setCountryCode(code);
        }
        if (confirmInput != null) {
            confirmInput.setCountryCode(code);
        }
    }

    /**
     * Only the edit-text variant takes the contact flag; with the number-input variant this does
     * nothing.
     */
    public void setContact(boolean contact) {
        if (inputText != null) {
            ((OkConfirmEditText) inputText).setContact(contact);
        }
    }

    public void reset() {
        if (inputText != null) {
            ((OkConfirmEditText) inputText).setText("");
        }
        if (confirmInput != null) {
            confirmInput.clear();
        }
    }

    /**
     * Non-matching edits are dropped. The validator is asked only for a match, and only when one
     * has been attached.
     */
    @Override
    public void onNumberChanged(String countryCode, String number, boolean matches) {
        if (matches && validatorListener != null) {
            validatorListener.onValidationRequested(countryCode, number, "", null);
        }
    }
}
