/*
 * A vertical layout that joins a phone input row, an optional country-code confirmation row and an
 * optional divider, and reacts to changes in number state. Attributes are read into a
 * NumberLayoutConfig before initView builds the children, so the config decides which rows exist.
 * Typed input reaches onInputChanged through the input views' listener. That method sets the valid
 * icon and hint, passes the operator on, and then, by the validation result, asks for validation,
 * resets, shows the confirmation row or restores the saved number. countryConfirmed and
 * pendingOperator carry state between calls.
 */
package com.evtezo.mynamar.view.customview.phonenumberlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.evtezo.mynamar.R;

import java.util.regex.Pattern;

import garteto.AppHelper;
import garteto.AppUtils;
import garteto.NumberSuggestionAdapter;
import garteto.CountryCodeLayout;
import garteto.NumberSuggestionHelper;
import garteto.NumberSuggestionTask;
import garteto.LayoutCallbackAdapter;
import garteto.MobileNumberValidator;
import garteto.NumberLayoutConfig;
import garteto.NumberStateWatcher;
import garteto.NumberValidatorListener;
import garteto.PhoneInputLayout;
import garteto.PhoneNumberUtil;
import garteto.PrefsManager;
import garteto.OperatorSeries;
import garteto.ViewClickListener;

public class NumberValidationLayout extends LinearLayout implements NumberStateWatcher.ValidationCallback {

    public Context context;
    public PhoneInputLayout phoneInputLayout;
    public CountryCodeLayout countryCodeView;
    public NumberSuggestionHelper numberSuggestionHelper;
    public NumberLayoutConfig layoutConfig;
    public MobileNumberValidator validator;
    public NumberValidatorListener validatorListener;
    public View divider;
    /**
     * Compiled once, when the field below is initialised, so changing this string afterwards does
     * not change filterPattern.
     */
    public String filterRegex = "[~!@#$%^&*()_+;:\",.\\-a-zA-z]";

    /**
     * Whether the country is confirmed. validateNumber and setPhoneDetails set it, and results 3
     * and 4 and initLayout clear it. It decides between showing the confirmation row and
     * validating at once.
     */
    public boolean countryConfirmed = false;
    /**
     * Sent as the operator argument of each validation request and reset to empty together with
     * countryConfirmed.
     */
    public String pendingOperator = "";
    /**
     * Returned by getFlag; setCountryImage replaces it even with an id that is not positive.
     */
    public int countryFlagRes = R.drawable.myanmar_flag;

    public Pattern filterPattern = Pattern.compile(filterRegex);
    /**
     * Custom hints: afterInputText replaces the mobile_num string while the number reads as
     * mobile, and beforeInputText replaces enter_phone_number otherwise. An empty value falls back
     * to the string resource.
     */
    public String beforeInputText = "";
    public String afterInputText = "";
    public String countryName = "";
    /**
     * Defaults to false; when true, results 0 and 2 first ask the listener whether the country is
     * accepted.
     */
    public boolean validationEnabled;


    public String getCountryCode() {
        return phoneInputLayout.countryCode;
    }

    public String getRequestFormatNumber() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        String countryCode = getCountryCode();
        String national = getMobileNumber();

        return phoneUtil.toDoubleZeroFormat(phoneUtil.formatNumber(countryCode, national));
    }

    public int getFlag() {
        return countryFlagRes;
    }

    public AppCompatAutoCompleteTextView getMobile() {
        return phoneInputLayout.getMobileEditText();
    }

    public String getMobileNumber() {
        // Trimmed, so leading and trailing spaces never reach the formatting in
        // getRequestFormatNumber.
        return phoneInputLayout.getMobileEditText().getText().toString().trim();
    }

    public String getmCountryName() {
        return countryName;
    }

    public void setAfterTxtInput(String text) {
        afterInputText = text;
    }

    public void setBeforeTxtInput(String text) {
        beforeInputText = text;
    }

    /**
     * Gives the confirmation row the code and the current confirmed state, resets it and hides it
     * along with the divider, updates the input row, and reloads suggestions for the code. Either
     * row may be missing, depending on the config.
     */
    public void setCountryCode(String code) {
        if (countryCodeView != null) {
            countryCodeView.setCountryCode(code);
            countryCodeView.setContact(countryConfirmed);
            countryCodeView.reset();

            countryCodeView.setVisibility(GONE);
            setDividerVisibility(GONE);
        }

        if (phoneInputLayout != null) {
            phoneInputLayout.setCountryCode(code);
        }

        loadCountries(code);
    }

    public void setCountryImage(int flagRes) {
        countryFlagRes = flagRes;

        // A non-positive id is stored but not drawn, so 0 leaves the current flag image in place
        // on both rows.
        if (phoneInputLayout != null && flagRes > 0) {
            phoneInputLayout.flagImage.setImageResource(flagRes);
        }

        if (countryCodeView != null) {
            if (countryCodeView.flagImage != null && flagRes > 0) {
                countryCodeView.flagImage.setImageResource(flagRes);
            }
        }
    }

    public void setMobileOperatorName(String network) {
        if (phoneInputLayout != null) {
            phoneInputLayout.setOperatorName(network);
        }
    }

    public void setValidatorListener(NumberValidatorListener listener) {
        validatorListener = listener;
        // The confirmation row gets the same listener so that its events reach the same receiver;
        // the row exists only when the config created it.
        if (countryCodeView != null) {
            countryCodeView.validatorListener = listener;
        }
    }

    public void setViewClickListener(ViewClickListener listener) {
        if (phoneInputLayout != null) {
            phoneInputLayout.viewClickListener = listener;
        }
    }

    /**
     * Attributes must be read before initView, which reads layoutConfig; null attributes give the
     * config only theme and default values.
     */
    public NumberValidationLayout(Context context) {
        super(context);
        this.context = context;
        readAttributes(null);
        initView();
    }

    public NumberValidationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        readAttributes(attrs);
        initView();
    }

    public NumberValidationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        readAttributes(attrs);
        initView();
    }

    private void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public final void initView() {
        // Edit mode is the layout editor preview, so the validator is only created at run time.
        if (!isInEditMode()) {
            validator = new MobileNumberValidator(this.getContext());

            validator.validationCallback = new LayoutCallbackAdapter(this);
        }

        setOrientation(VERTICAL);

        // Built from the config, so readAttributes must already have run. Both input variants get
        // this layout as their ValidationCallback, which is how text changes reach onInputChanged.
        phoneInputLayout = new PhoneInputLayout(layoutConfig, getContext());
        if (phoneInputLayout.numberEditText != null) {
            phoneInputLayout.numberEditText.setListener(this);
        }
        if (phoneInputLayout.numberTextInput != null) {
            phoneInputLayout.numberTextInput.setListener(this);
        }
        setLayoutParams(phoneInputLayout);
        addView(phoneInputLayout);

        // The confirmation row exists when the config shows the country code or requires
        // confirmation. It starts hidden at run time, while the editor preview shows it when
        // showCountryCode is set.
        if (layoutConfig.showCountryCode || layoutConfig.confirmRequired) {
            countryCodeView = new CountryCodeLayout(
                    phoneInputLayout.getMobileEditText(),
                    layoutConfig,
                    this.getContext()
            );
            setLayoutParams(countryCodeView);
            countryCodeView.setVisibility(GONE);
            if (isInEditMode()) {
                countryCodeView.setVisibility(layoutConfig.showCountryCode ? VISIBLE : GONE);
            }

            if (layoutConfig.showDivider) {
                divider = new View(getContext());

                setLayoutParams(divider);
                LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
                // Raw pixels, not dp, so the line is 2 px tall on every display.
                dividerParams.height = 2;
                divider.setLayoutParams(dividerParams);
                divider.setBackgroundResource(R.color.devider_color);

                if (!isInEditMode()) {
                    divider.setVisibility(GONE);
                }

                // Added before the confirmation row, so the order from top to bottom is input row,
                // divider, confirmation row.
                addView(divider);
            }

            addView(countryCodeView);
        }

        // Suggestions load once at start for "+95"; later dial codes come through setCountryCode.
        if (!isInEditMode() && layoutConfig.showCountryList) {
            numberSuggestionHelper = new NumberSuggestionHelper();
            numberSuggestionHelper.context = getContext();
            numberSuggestionHelper.layout = this;

            loadCountries("+95");
        }
    }

    private void setLayoutParams(View view) {
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setDividerVisibility(int dividerVisibility) {
        if (divider != null) {
            divider.setVisibility(dividerVisibility);
        }
    }

    public final void readAttributes(AttributeSet attributeSet) {
        // Recycled straight after loading, so load has to copy out everything the config needs.
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.NumberValidationLayout);
        layoutConfig = new NumberLayoutConfig(getContext());
        layoutConfig.load(attributes);
        attributes.recycle();
    }

    /**
     * Marks the country as confirmed before validating, so later result-0 events skip the
     * confirmation row; without a validator, as in the editor preview, only the flag changes.
     */
    public void validateNumber(String countryCode,String number,String customerType,boolean isValid){
        countryConfirmed=true;
        if(validator!=null) validator.validate(countryCode,number,customerType,isValid);
    }

    @Override
    public void onInputChanged(
            String countryCode,
            String countryIso,
            String customerType,
            boolean isMobile,
            String formattedNumber,
            String operatorCode,
            NumberStateWatcher.ValidationResult result,
            OperatorSeries request) {

        // The valid icon follows isMobile on every call, whatever the result.
        if (phoneInputLayout != null && phoneInputLayout.validIcon != null) {
            phoneInputLayout.validIcon.setVisibility(isMobile ? View.VISIBLE : View.GONE);
        }

        // For example, isMobile true with an empty afterInputText shows the mobile_num string, and
        // isMobile false with beforeInputText "Phone" shows "Phone". The config decides whether
        // the hint goes on the text input wrapper or on the edit text.
        if (layoutConfig.useNumberInput) {
            phoneInputLayout.numberTextInput.setHint(
                    isMobile ? (TextUtils.isEmpty(afterInputText) ?
                            context.getString(R.string.mobile_num) : afterInputText) : (TextUtils.isEmpty(beforeInputText) ? context.getString(R.string.enter_phone_number) : beforeInputText));
        } else {
            getMobile().setHint(isMobile ? (TextUtils.isEmpty(afterInputText) ? context.getString(R.string.mobile_num) : afterInputText) : (TextUtils.isEmpty(beforeInputText) ? context.getString(R.string.enter_phone_number) : beforeInputText));
        }

        // The operator goes to the listener on every call before the switch; the operator name on
        // the input row is left alone while the input reads exactly "09".
        if (validatorListener != null) {

            validatorListener.onOperatorResolved(operatorCode, formattedNumber);

            if (phoneInputLayout != null) {
                if (!phoneInputLayout.getMobileEditText().getText().toString().equals("09")) {
                    phoneInputLayout.setOperatorName(operatorCode);
                }
            }
        }

        // Branches on the ordinal, so the case numbers follow the declaration order of
        // ValidationResult, and reordering that enum changes what happens here.
        switch (result.ordinal()) {
            // With validation on, the dial code gets a + and an unaccepted country clears the
            // input and stops. Otherwise, an unconfirmed country that needs confirmation shows and
            // focuses the confirmation row and shows the divider, and every other case asks for
            // validation at once.
            case 0:
                if (validatorListener != null) {
                    validatorListener.onValidationStarted();
                }

                if (validationEnabled) {
                    if (!countryCode.contains("+")) {
                        countryCode = AppUtils.addPrefix("+", countryCode);
                    }

                    if (!validatorListener.isValidNumber(countryCode, countryIso)) {
                        clearAndFocus();

                        return;
                    }
                }

                if (!countryConfirmed && layoutConfig.confirmRequired) {
                    countryCodeView.setVisibility(VISIBLE);

                    if (countryCodeView.inputText != null) {
                        countryCodeView.inputText.requestFocus();
                    }

                    if (countryCodeView.confirmInput != null) {
                        countryCodeView.confirmInput.focus();
                    }

                    setDividerVisibility(VISIBLE);

                } else {
                    // countryIso goes to requestValidation in its formattedNumber position.
                    requestValidation(countryCode, countryIso, request);
                }
                break;
            case 1:
                resetValidation();
                break;
            // Validation goes ahead at once when confirmation is not required or the row is
            // already showing. Otherwise, after the optional country check, which hides the row
            // when the country fails, the row and divider are shown and the last result is reset.
            // If the country is already confirmed, the number is validated and the row is hidden
            // again.
            case 2:
                if (validatorListener != null) validatorListener.onValidationStarted();

                // initView creates countryCodeView whenever confirmRequired is set, and the short
                // circuit reads its visibility only in that case.
                if (!layoutConfig.confirmRequired || countryCodeView.getVisibility() != GONE) {
                    requestValidation(countryCode, countryIso, request);
                    return;
                }
                if (validationEnabled) {

                    if (!countryCode.contains("+")) {
                        countryCode = AppUtils.addPrefix("+", countryCode);
                    }
                    if (!validatorListener.isValidNumber(countryCode, countryIso)) {

                        countryCodeView.setVisibility(GONE);
                        setDividerVisibility(GONE);
                        return;
                    }
                }
                countryCodeView.setVisibility(VISIBLE);
                setDividerVisibility(VISIBLE);

                resetValidation();
                if (!countryConfirmed) return;

                requestValidation(countryCode, countryIso, request);
                // confirmRequired is known to be true here, since the check above returned
                // otherwise, so the row is always hidden after the request.
                if (!layoutConfig.confirmRequired) return;

                countryCodeView.setVisibility(GONE);
                setDividerVisibility(GONE);
                break;
            // Clears the input and stops if the ISO code is empty. Otherwise it shows the
            // invalid-number message, restores the dial code and flag from the number saved under
            // "NUMBER", and falls into case 3 to drop the confirmation.
            case 4:
                phoneInputLayout.clearInput();
                if (countryIso.isEmpty()) return;

                AppHelper.showMessage(getContext(), getContext().getString(R.string.invalid_mobile_no), true);
                if (phoneInputLayout != null) {
                    // Element 0 is used as the dial code and element 2 as a flag resource id;
                    // parseInt throws NumberFormatException if element 2 is not an integer.
                    String[] savedNumber = PhoneNumberUtil.getInstance().parsePhoneNumber(
                            (String) AppUtils.readPreference(PrefsManager.getPreferences(), "NUMBER", ""));
                    phoneInputLayout.setCountryCode(savedNumber[0]);
                    phoneInputLayout.setFlagRes(Integer.parseInt(savedNumber[2]));
                    if (countryCodeView != null) {
                        countryCodeView.setContact(countryConfirmed);
                        countryCodeView.reset();
                        countryCodeView.setCountryCode(savedNumber[0]);
                        int flagRes = Integer.parseInt(savedNumber[2]);
                        if (countryCodeView.flagImage != null && flagRes > 0) {
                            countryCodeView.flagImage.setImageResource(flagRes);
                        }
                    }
                }
                // falls through
            case 3:
                // Clears the confirmation and the operator and tells the listener the number is
                // cleared. When the confirmation row exists, it is also reset and hidden along
                // with the divider.
                countryConfirmed = false;
                pendingOperator = "";

                resetValidation();

                if (countryCodeView == null) return;

                countryCodeView.setContact(countryConfirmed);
                countryCodeView.reset();

                countryCodeView.setVisibility(GONE);
                setDividerVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public final void requestValidation(String countryCode, String formattedNumber, OperatorSeries request) {
        if (validatorListener != null) {
            // Codes that already contain + are sent unchanged, and the rest go through
            // AppUtils.addPrefix with "+". Nothing is sent without a listener.
            String code = !countryCode.contains("+") ? AppUtils.addPrefix("+", countryCode) : countryCode;

            validatorListener.onValidationRequested(code, formattedNumber, pendingOperator, request);
        }
    }

    public final void resetValidation() {
        if (validatorListener != null) {
            validatorListener.onNumberCleared();
        }
    }

    /**
     * Called when the country check fails, so the user starts again from an empty, focused input.
     */
    public void clearAndFocus() {

        if (phoneInputLayout != null) {
            phoneInputLayout.clearInput();
            phoneInputLayout.getMobileEditText().requestFocus();
        }
    }

    /**
     * Does nothing unless the helper exists, which needs run time and showCountryList. It stores
     * the dial code, clears and reattaches any existing adapter, cancels a pending or running
     * task, and starts a new one, so only the task for the latest dial code stays live.
     */
    public final void loadCountries(String countryDialCode) {
        if (numberSuggestionHelper != null && layoutConfig.showCountryList) {
            numberSuggestionHelper.dialCode = countryDialCode;
            NumberSuggestionAdapter adapter = numberSuggestionHelper.adapter;
            if (adapter != null) {
                adapter.resetItems();
                numberSuggestionHelper.layout.getMobile().setAdapter(numberSuggestionHelper.adapter);
            }
            AsyncTask<Void, Void, NumberSuggestionAdapter> task = numberSuggestionHelper.task;
            if (task != null && (task.getStatus() == AsyncTask.Status.RUNNING
                    || numberSuggestionHelper.task.getStatus() == AsyncTask.Status.PENDING)) {
                numberSuggestionHelper.task.cancel(true);
            }
            numberSuggestionHelper.task = new NumberSuggestionTask(numberSuggestionHelper).execute(new Void[0]);
        }
    }


    /**
     * Puts the layout back to its first state: no country confirmed and no confirmation row.
     */
    public void initLayout() {
        countryConfirmed = false;
        pendingOperator = "";
        if (countryCodeView != null) {
            countryCodeView.setVisibility(GONE);
        }
        setDividerVisibility(GONE);
    }

    /**
     * Shows a number of the given country; a number of another country than Myanmar counts as
     * confirmed.
     */
    public void setPhoneDetails(String customerType, String countryCode, String number, boolean foreignNumber) {
        // Set before setCountryCode, which hands it to the confirmation row; a null number leaves
        // the current input text as it is.
        countryConfirmed = foreignNumber;
        setCountryCode(countryCode);
        if (phoneInputLayout != null && number != null) {
            phoneInputLayout.setNumber(number);
        }
    }

}
