package garteto;

/**
 * What a NumberValidationLayout tells its screen about the number typed in it.
 */
public interface NumberValidatorListener {

    void onOperatorResolved(String operatorName, String operatorColor);

    void onValidationStarted();

    /**
     * Lets the screen reject a number. PhoneValidatorListener always returns true.
     */
    boolean isValidNumber(String countryCode, String number);

    void onValidationRequested(String countryCode, String number, String operator, OperatorSeries series);

    void onNumberCleared();
}
