/*
 * Watches an EditText holding a phone number and reports its validation state to a callback as the
 * user types. The constructor attaches the watcher, caps input at 11 characters and loads the
 * country and operator series config from a JSON asset. setPrefix picks the CountrySeries for a
 * dialling prefix; afterTextChanged then matches the first digits against that country's operators
 * through matchSeries, which sets currentSeries and the length filter, and reports one
 * ValidationResult. beforeTextChanged and afterTextChanged share previousText to detect edits.
 */
package garteto;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evtezo.mynamar.data.SApplication;

import java.util.ArrayList;
import java.util.List;

public class NumberStateWatcher implements TextWatcher {
    //region FIELDS
    public EditText editText=null;
    public NumberSeriesConfig seriesConfig=null;
    public ValidationCallback listener=null;
    public OperatorSeries currentSeries = new OperatorSeries();
    public CountrySeries country = new CountrySeries();
    /**
     * setPrefix empties this, and beforeTextChanged then leaves it alone until afterTextChanged
     * stores the next trimmed text.
     */
    public String previousText = "09";
    /**
     * matchSeries sets this to the active flag of the series it matched; afterTextChanged sets it
     * back to true after reporting INVALID_SERIES.
     */
    public boolean validFlag = true;
    //endregion

    public enum ValidationResult {
        VALID, INVALID,PROGRESS, RESET, INVALID_SERIES
    }

    //region _____________________PUBLIC_METHODS
    public NumberStateWatcher(EditText editText) {
        this.editText = editText;
        this.editText.addTextChangedListener(this);
        // This cap holds until matchSeries applies a series' maxLength.
        this.editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });

        JsonAssetReader reader = new JsonAssetReader(SApplication.getInstance());
        reader.resultType = NumberSeriesConfig.class;
        seriesConfig = (NumberSeriesConfig) reader.parseJson(reader.readAsset("number_series.json"));
    }

    /**
     * Every operator of the current country is scanned. At the first prefix the input starts with,
     * validFlag takes that series' active flag, and an active series becomes the candidate and
     * sets the length filter. Scanning continues, so a later active match replaces an earlier one.
     * Inputs under 3 characters change nothing.
     */
    public final void matchSeries(String inputString) {
        if (inputString.length() < 3) {
            return;
        }

        OperatorSeries candidate=new OperatorSeries();
        boolean matchFound = false;

        for (final OperatorSeries series : country.operators) {
            final List<String> numberSeries = series.numberSeries==null?new ArrayList<String>():series.numberSeries;

            for (String seriesString : numberSeries) {
                if (inputString.startsWith(seriesString)) {
                    validFlag  = series.active;

                    if(!validFlag)
                        break;

                    editText.setFilters(new InputFilter[] {
                            new InputFilter.LengthFilter(series.maxLength) });
                    candidate = series;
                    matchFound = true;
                    break;
                }
                else if (matchFound && inputString.length() <= candidate.minLength) {
                    break;
                }
            }

        }

        // With no match this is a fresh OperatorSeries whose lengths are set just below.
        currentSeries = candidate;

        if (matchFound==false) {

            // Country codes containing "95" require exactly 11 characters; others accept 4 to 13.
            if(country.countryCode.contains("95")){
                currentSeries.maxLength=11;
                currentSeries.minLength=11;
            } else {
                currentSeries.maxLength = 13;
                currentSeries.minLength = 4;
            }

            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(currentSeries.maxLength) });
        }

    }
    //endregion

    //region _____________________OVERRIDE_METHOD
    @Override
    public void afterTextChanged(Editable s) {

        // The trimmed text is reported, but the untrimmed length drives the length checks.
        final String inputString = s.toString().trim();
        final int inputStringLength = s.length();

        if(listener==null)
            return;

        // RESET fires when the input is a shorter substring of the previous text, for example
        // "091" after "0912". Since a longer string cannot be contained in a shorter one, the
        // second clause fires whenever the previous text is non-empty and the input is longer.
        // Otherwise previousText takes the input.
        if((previousText.contains(inputString) && previousText.length()>inputString.length()) || (!previousText.isEmpty() && !previousText.contains(inputString) && previousText.length()<inputString.length())){
            listener.onInputChanged(  country.countryCode, inputString,country.countryName ,isLengthAllowed(inputStringLength),"","", ValidationResult.RESET, currentSeries);
        }else {
            previousText = inputString;
        }

        if (editText == null)
            return;

        if (seriesConfig == null)
            return;

        // no region has been selected yet
        if (country.countryCode.isEmpty())
            return;

        // Matching runs only below 5 characters, so the series chosen from the first digits stays
        // as the number grows.
        if (inputStringLength < 5) {
            matchSeries(s.toString());
        }

        if(!validFlag){
            validFlag=true;
            listener.onInputChanged(  country.countryCode, inputString,country.countryName , false,"","", ValidationResult.INVALID_SERIES, currentSeries);
            return;
            }

        // With minLength 9 and maxLength 11, length 10 reports PROGRESS and 11 reports VALID.
        // Lengths under 9 or over 11 reach INVALID.
        if (inputStringLength  >= currentSeries.minLength){
            if (currentSeries.maxLength == inputStringLength) {
                listener.onInputChanged(  country.countryCode, inputString,country.countryName ,isLengthAllowed(inputStringLength),currentSeries.operatorColor,currentSeries.operatorName, ValidationResult.VALID , currentSeries);
                return;
            }
            if (currentSeries.maxLength > inputStringLength) {
                listener.onInputChanged(  country.countryCode, inputString,country.countryName ,isLengthAllowed(inputStringLength),currentSeries.operatorColor,currentSeries.operatorName, ValidationResult.PROGRESS, currentSeries);
                return;
            }
            if (currentSeries.maxLength >= s.length()) {
                return;
            }
        }
        listener.onInputChanged(  country.countryCode, inputString,country.countryName ,isLengthAllowed(inputStringLength),currentSeries.operatorColor,currentSeries.operatorName, ValidationResult.INVALID, currentSeries);

    }

    public final boolean isLengthAllowed(int inputStringLength) {
        // This parses as (length <= 2 || code contains "95") ? length >= 3 : true. Length 2 gives
        // false, and length 7 gives true in any country.
        return inputStringLength <= 2 || country.countryCode.contains("95") ? inputStringLength >= 3 : true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        if(previousText.isEmpty())
            return;
        previousText=s.toString();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // For "95" codes, text under 2 characters is replaced by DeviceUtils.getDigitSpan() and
        // the cursor moves to its end.
        if(country.countryCode.contains("95") && s.length() < 2) {
            editText.setText(DeviceUtils.getDigitSpan());
            editText.setSelection(editText.length());
            editText.requestFocus();
        }
    }

    public void setPrefix(String prefix) {
        // The plus is stripped so "+95" matches a code "95".
        final String plusLessPrefix = prefix.replace("+","");
        previousText = "";

        // means we already selected the region
        if (country.countryCode.contains(plusLessPrefix)) {
            return;
        }

        if (seriesConfig.validations == null) {
            return;
        }

        // The first entry whose code contains the prefix wins. Each miss replaces country, so
        // with no match it ends as a bare entry for the prefix. An empty list leaves country
        // unchanged.
        for (CountrySeries regionalSeries : seriesConfig.validations) {
            if (regionalSeries.countryCode.contains(plusLessPrefix)) {
                country =regionalSeries;
                return;
            }else{
                country = new CountrySeries(plusLessPrefix);
            }
        }
    }
    //endregion

    //region _____________________PUBLIC_INTERFACE
    public interface ValidationCallback {
        /**
         * firstXOfNumberIsValid carries isLengthAllowed, or false for INVALID_SERIES. Operator
         * color and name are empty strings for RESET and INVALID_SERIES.
         */
        void onInputChanged(String regionISO, String enteredNumber, String countryName, boolean firstXOfNumberIsValid, String operatorColor, String operator, ValidationResult isValid, OperatorSeries currentSeries);
    }
    //endregion
}
