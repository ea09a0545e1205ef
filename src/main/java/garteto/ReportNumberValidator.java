package garteto;

import com.evtezo.mynamar.bluetooth.report.ReportFragment;

/**
 * The add-number dialog's number field listener: a number of a known series, in full, may be
 * saved; a cleared or shortened number may not.
 */
public class ReportNumberValidator implements NumberValidatorListener {
    public final ReportFragment fragment;

    public ReportNumberValidator(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOperatorResolved(String operatorName, String operatorColor) {
    }

    /**
     * Each new check starts as not savable, until onValidationRequested marks it savable.
     */
    @Override
    public void onValidationStarted() {
        fragment.validNumber = false;
    }

    @Override
    public boolean isValidNumber(String countryCode, String number) {
        return true;
    }

    @Override
    public void onValidationRequested(String countryCode, String number, String operator, OperatorSeries series) {
        // Reached only for a full number of a known series, so saving is allowed.
        fragment.validNumber = true;
    }

    @Override
    public void onNumberCleared() {
        // A cleared field can't be saved.
        fragment.validNumber = false;
    }
}
