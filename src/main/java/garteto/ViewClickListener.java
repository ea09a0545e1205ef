package garteto;

/**
 * Told when the country flag or code of a phone-number field is tapped.
 */
public interface ViewClickListener {

    /**
     * Fired for a tap on either the flag or the code.
     */
    void onCountryCodeRequest();
}
