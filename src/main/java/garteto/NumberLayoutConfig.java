/*
 * Holds the options of a NumberValidationLayout. It is built with a context and then filled by
 * load from the layout's XML attributes. PhoneInputLayout reads the text color, text size and
 * number-input choice from it.
 */
package garteto;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.evtezo.mynamar.R;

/**
 * The options of a NumberValidationLayout, read from its XML attributes.
 */
public class NumberLayoutConfig {

    public final Context context;
    public boolean showCountryCode;
    public boolean showDivider;
    public boolean showCountryList;
    public boolean useNumberInput;
    public boolean confirmRequired;
    /**
     * 16 and black are the values kept when the XML sets no size or color.
     */
    public float editTextSize = 16;
    public int editTextColor = Color.BLACK;

    public NumberLayoutConfig(Context context) {
        this.context = context;
    }

    /**
     * Each switch that the XML leaves unset reads as false, so every switch is off unless it is
     * declared.
     */
    public void load(TypedArray attributes) {
        showCountryCode = attributes.getBoolean(R.styleable.NumberValidationLayout_showCountryCode, false);
        showDivider = attributes.getBoolean(R.styleable.NumberValidationLayout_showDivider, false);
        showCountryList = attributes.getBoolean(R.styleable.NumberValidationLayout_showCountryList, false);
        useNumberInput = attributes.getBoolean(R.styleable.NumberValidationLayout_useNumberInput, false);
        confirmRequired = attributes.getBoolean(R.styleable.NumberValidationLayout_confirmRequired, false);
        // The current field values serve as defaults, so an attribute that is absent keeps 16 and
        // black, or whatever an earlier load set.
        editTextSize = attributes.getFloat(R.styleable.NumberValidationLayout_editTextSize, editTextSize);
        editTextColor = attributes.getColor(R.styleable.NumberValidationLayout_editTextColor, editTextColor);
    }
}
