package garteto;

/**
 * Told when the user wants to pick the country code again.
 */
public interface CountryCodeListener {

    /**
     * Takes no argument; the new code is not passed here.
     */
    void onCountryCodeReselect();
}
