/*
 * Passes each validation result from a MobileNumberValidator on to its NumberValidationLayout
 * unchanged, so the layout shows validator results the same way as its own typing checks.
 */
package garteto;

import com.evtezo.mynamar.view.customview.phonenumberlayout.NumberValidationLayout;

/**
 * Hands the results of a MobileNumberValidator on to its NumberValidationLayout.
 */
public class LayoutCallbackAdapter implements NumberStateWatcher.ValidationCallback {

    public final NumberValidationLayout layout;

    public LayoutCallbackAdapter(NumberValidationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onInputChanged(String regionISO, String enteredNumber, String countryName, boolean firstXOfNumberIsValid, String operatorColor, String operator, NumberStateWatcher.ValidationResult isValid, OperatorSeries currentSeries) {
        // All eight arguments go through in the same order, and the layout decides how to show
        // them.
        layout.onInputChanged(regionISO, enteredNumber, countryName, firstXOfNumberIsValid, operatorColor, operator, isValid, currentSeries);
    }
}
