/*
 * Wraps one OkNumberEditText in a TextInputLayout whose floating hint comes from a string resource
 * and whose text style comes from a NumberLayoutConfig. Number, listener and country code calls
 * pass straight through to the inner field. OkNumberEditText makes its own watcher when it is
 * constructed, so these calls work right after construction, whereas OkConfirmTextInput needs
 * attach first.
 */
package com.evtezo.mynamar.view.customview.phonenumberlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

import garteto.NumberLayoutConfig;
import garteto.NumberStateWatcher;

/**
 * There is no constructor taking an AttributeSet, so this view can only be built in code, not
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class OkNumberTextInput extends TextInputLayout {

    public OkNumberEditText numberEdit;
    public NumberLayoutConfig style;
    public Context context;


    public OkNumberTextInput(Context context, NumberLayoutConfig style) {
        super(context);
        this.style = style;
        this.context = context;
        numberEdit = new OkNumberEditText(getContext());
        LinearLayout.LayoutParams innerParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        innerParam.gravity = Gravity.CENTER_VERTICAL;
        setHint(this.context.getString(com.evtezo.mynamar.R.string.enter_phone_number));
        numberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        numberEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        numberEdit.setTextSize(this.style.editTextSize);
        numberEdit.setTextColor(this.style.editTextColor);
        numberEdit.setBackground(null);
        numberEdit.setPadding(numberEdit.getPaddingLeft(), numberEdit.getPaddingTop() + 5,
                numberEdit.getPaddingRight(), numberEdit.getPaddingBottom());
        addView(numberEdit, innerParam);
    }

    public void setNumber(String number) {
        if (numberEdit != null) {
            // Instead of showing the number, this may report INVALID_SERIES to the listener when
            // the number is longer than the matched series allows.
            numberEdit.setNumber(number);
        }
    }

    public void setListener(NumberStateWatcher.ValidationCallback callback) {
        if (numberEdit != null) {
            numberEdit.setListener(callback);
        }
    }


    public AppCompatAutoCompleteTextView getMobile() {
        return numberEdit;
    }

    public void setCountryCode(String countryCode) {
        if (numberEdit != null) {
            numberEdit.setCountryCode(countryCode);
        }
    }

    public void clear() {
        if (numberEdit != null) {
            // Sets empty text on the inner field directly, while OkNumberEditText.clearNumber goes
            // through its watcher's editText.
            numberEdit.setText("");
        }
    }
}
