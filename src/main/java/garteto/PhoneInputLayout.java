/*
 * Builds the number row of a NumberValidationLayout in code from a NumberLayoutConfig: flag,
 * country code, number field, operator text, valid tick and clear button. Exactly one of
 * numberEditText and numberTextInput is created, chosen by useNumberInput, and each setter updates
 * whichever exists. Taps on the flag or the code go to viewClickListener.
 */
package garteto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.phonenumberlayout.OkNumberEditText;
import com.evtezo.mynamar.view.customview.phonenumberlayout.OkNumberTextInput;

/**
 * The number row of a NumberValidationLayout: country flag and code (a tap asks for another
 * country), the number field, the operator name, the valid tick and the clear button.
 */
@SuppressLint("ViewConstructor")
public class PhoneInputLayout extends LinearLayout implements View.OnClickListener {

    /**
     * "+95" is shown until setCountryCode changes it.
     */
    public String countryCode = "+95";
    public OkNumberEditText numberEditText;
    public OkNumberTextInput numberTextInput;
    public ImageView flagImage;
    public TextView codeText;
    public TextView operatorText;
    public View validIcon;
    public ImageView clearButton;
    /**
     * If this is null, taps on the flag and code do nothing.
     */
    public ViewClickListener viewClickListener;

    public PhoneInputLayout(NumberLayoutConfig config, Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The icon size is 24dp in pixels. At density 2.0 that is 48 px, which gives a padding of
        // 12 px each side of the code and a 24 px tick.
        int icon = (int) (24 * getResources().getDisplayMetrics().density);

        flagImage = new ImageView(context);
        flagImage.setImageResource(R.drawable.myanmar_flag);
        // The flag and code text both use this object's onClick, so either tap asks for a country.
        flagImage.setOnClickListener(this);
        addView(flagImage, new LayoutParams(icon, icon));

        codeText = new TextView(context);
        codeText.setText(countryCode);
        codeText.setTextColor(config.editTextColor);
        codeText.setPadding(icon / 4, 0, icon / 4, 0);
        codeText.setOnClickListener(this);
        addView(codeText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A width of 0 with weight 1 lets the number field take whatever width the fixed-size
        // views leave.
        LayoutParams fieldParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Only one field is created; the other stays null, which is why later methods check both.
        if (config.useNumberInput) {
            numberTextInput = new OkNumberTextInput(context, config);
            addView(numberTextInput, fieldParams);
        } else {
            numberEditText = new OkNumberEditText(context);
            numberEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            // The key listener accepts only the digits 0 to 9, even though the phone input type
            // allows symbols.
            numberEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            numberEditText.setTextSize(config.editTextSize);
            numberEditText.setTextColor(config.editTextColor);
            numberEditText.setHint(R.string.enter_phone_number);
            addView(numberEditText, fieldParams);
        }

        operatorText = new TextView(context);
        operatorText.setTextColor(config.editTextColor);
        addView(operatorText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView tick = new ImageView(context);
        tick.setImageResource(R.drawable.ic_valid_tick);
        // The tick starts hidden; this class never shows it, since validIcon is public for whoever
        // does.
        tick.setVisibility(GONE);
        validIcon = tick;
        addView(validIcon, new LayoutParams(icon / 2, icon / 2));

        clearButton = new ImageView(context);
        clearButton.setImageResource(R.drawable.ic_clear_number);
        clearButton.setContentDescription(context.getString(R.string.clear_number));
        // The clear button is handed this layout, so its listener can reach clearInput.
        clearButton.setOnClickListener(new ClearInputListener(this));
        addView(clearButton, new LayoutParams(icon, icon));
    }

    @Override
    public void onClick(View view) {
        if (viewClickListener != null) {
            viewClickListener.onCountryCodeRequest();
        }
    }

    public AppCompatAutoCompleteTextView getMobileEditText() {
        // Returns the plain field when one was built, and otherwise the auto-complete field inside
        // numberTextInput.
        return numberEditText != null ? numberEditText : numberTextInput.getMobile();
    }

    /**
     * Stores the code, shows it and passes it to whichever number field exists, so all three stay
     * in step.
     */
    public void setCountryCode(String code) {
        countryCode = code;
        codeText.setText(code);
        if (numberEditText != null) {
            numberEditText.setCountryCode(code);
        }
        if (numberTextInput != null) {
            numberTextInput.setCountryCode(code);
        }
    }

    public void setOperatorName(String name) {
        operatorText.setText(name);
    }

    public void setFlagRes(int flagRes) {
        // Resource ids of 0 or below leave the current flag in place.
        if (flagRes > 0) {
            flagImage.setImageResource(flagRes);
        }
    }

    /**
     * Only the field that exists is cleared.
     */
    public void clearInput() {
        if (numberEditText != null) {
            numberEditText.clearNumber();
        }
        if (numberTextInput != null) {
            numberTextInput.clear();
        }
    }

    /**
     * Sets the number on the field that exists.
     */
    public void setNumber(String number) {
        if (numberEditText != null) {
            numberEditText.setNumber(number);
        }
        if (numberTextInput != null) {
            numberTextInput.setNumber(number);
        }
    }
}
