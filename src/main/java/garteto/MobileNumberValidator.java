/*
 * Runs the number field's series matching on a number given in code rather than typed. It reads
 * the matched operator series and classifies the length against it, then passes the result to
 * validationCallback.
 */
package garteto;

import android.content.Context;
import android.widget.EditText;

/**
 * Checks a given number against the operator series of number_series.json, as the number field
 * does while typing, and reports the result to validationCallback.
 */
public class MobileNumberValidator {

    public final Context context;
    public NumberStateWatcher.ValidationCallback validationCallback;

    public MobileNumberValidator(Context context) {
        this.context = context;
    }

    public void validate(String countryCode, String number, String customerType, boolean isValid) {
        // The watcher is attached to a new EditText that is never shown; only its matching state
        // is used.
        NumberStateWatcher watcher = new NumberStateWatcher(new EditText(context));
        // The prefix is set before matching, and both must happen before currentSeries and
        // validFlag are read.
        watcher.setPrefix(countryCode);
        watcher.matchSeries(number);
        OperatorSeries series = watcher.currentSeries;
        NumberStateWatcher.ValidationResult result;
        // For a series with minLength 7 and maxLength 9, a length of 9 gives VALID, 7 or 8 gives
        // PROGRESS, and 6 or 10 gives INVALID.
        if (!watcher.validFlag) {
            result = NumberStateWatcher.ValidationResult.INVALID_SERIES;
        } else if (number.length() == series.maxLength) {
            result = NumberStateWatcher.ValidationResult.VALID;
        } else if (number.length() >= series.minLength && number.length() < series.maxLength) {
            result = NumberStateWatcher.ValidationResult.PROGRESS;
        } else {
            result = NumberStateWatcher.ValidationResult.INVALID;
        }
        // With no callback set, the result is computed and dropped. The isValid argument is passed
        // through as firstXOfNumberIsValid without being checked here.
        if (validationCallback != null) {
            validationCallback.onInputChanged(watcher.country.countryCode, number, watcher.country.countryName,
                    isValid, series.operatorColor, series.operatorName, result, series);
        }
    }
}
