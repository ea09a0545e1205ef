package garteto;

import com.evtezo.mynamar.view.activities.Registration;

/**
 * The registration's number field listener: every number of a known series is accepted, and
 * nothing else is asked of the screen.
 */
public class PhoneValidatorListener implements NumberValidatorListener {

    public final Registration registration;

    public PhoneValidatorListener(Registration registration) {
        this.registration = registration;
    }

    /**
     * This callback and the other void ones do nothing, so operator, start, request and clear
     * events are ignored.
     */
    @Override
    public void onOperatorResolved(String operatorName, String operatorColor) {
    }

    @Override
    public void onValidationStarted() {
    }

    @Override
    public boolean isValidNumber(String countryCode, String number) {
        // True for any input, so this listener never rejects a number.
        return true;
    }

    @Override
    public void onValidationRequested(String countryCode, String number, String operator, OperatorSeries series) {
    }

    @Override
    public void onNumberCleared() {
    }
}
