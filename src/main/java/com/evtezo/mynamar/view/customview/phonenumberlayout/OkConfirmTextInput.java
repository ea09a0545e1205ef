/*
 * Builds a TextInputLayout around one digit-only OkConfirmEditText for entering a confirming phone
 * number, styled from a NumberLayoutConfig. attach links it to another EditText by creating a
 * ConfirmInputHelper over that field and this input. setListener and setCountryCode only hand
 * their values to that helper, so they have effect only after attach.
 */
package com.evtezo.mynamar.view.customview.phonenumberlayout;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import garteto.ConfirmInputHelper;
import garteto.NumberLayoutConfig;

public class OkConfirmTextInput extends TextInputLayout {

    public OkConfirmEditText mobileInput;
    public String phoneNumber = "";
    public String hintText = "Confirm Mobile Number";
    public ConfirmInputHelper phoneHelper;
    public NumberLayoutConfig style;


    public OkConfirmTextInput(Context context, NumberLayoutConfig style) {
        super(context);
        this.style = style;
        mobileInput = new OkConfirmEditText(getContext());
        LinearLayout.LayoutParams innerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        innerParam.gravity = Gravity.CENTER_VERTICAL;
        mobileInput.setLayoutParams(innerParam);
        mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // The key listener accepts only the digits 0 to 9, so plus signs, spaces and dashes from
        // the phone keypad are not entered.
        mobileInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        mobileInput.setTextSize(this.style.editTextSize);
        mobileInput.setTextColor(this.style.editTextColor);
        mobileInput.setText(phoneNumber);
        mobileInput.setHint(hintText);
        mobileInput.setBackground(null);
        // Adds 5 to the top padding; setPadding takes pixels, so the shift is 5 pixels whatever
        // the screen density.
        mobileInput.setPadding(mobileInput.getPaddingLeft(), mobileInput.getPaddingTop() + 5, mobileInput.getPaddingRight(), mobileInput.getPaddingBottom());
        addView(mobileInput, innerParam);
    }

    public void setListener(ConfirmInputHelper.NumberChangeListener listener) {
        if (phoneHelper != null) {
            phoneHelper.listener = listener;
        }
    }

    public void setCountryCode(String countryCode) {
        if (phoneHelper != null) {
            phoneHelper.countryCode = countryCode;
        }
    }

    public void attach(EditText number) {
        if (isInEditMode()) {
            return;
        }
        // Each call builds a new helper, so a listener or country code set on an earlier helper is
        // not carried over and must be set again. In the layout editor preview no helper is made,
        // and the setters do nothing.
        phoneHelper = new ConfirmInputHelper(number, mobileInput);
    }

    public AppCompatEditText getMobile() {
        return mobileInput;
    }

    public void focus() {
        if (mobileInput != null) {
            mobileInput.requestFocus();
        }
    }

    public void clear() {
        if (mobileInput != null) {
            mobileInput.setText("");
        }
    }
}
