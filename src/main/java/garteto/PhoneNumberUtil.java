/*
 * Splits and reformats phone numbers, created lazily as a single shared instance through
 * getInstance. parsePhoneNumber normalizes the input, then matches its 00 prefix against the
 * country list cached in SApplication to split off the country. Without a match, it falls back to
 * the country stored in PrefsManager. The remaining methods convert between leading 0, 00 and +
 * forms, and toInternationalNumber uses the stored login country code.
 */
package garteto;

import android.content.Context;

import com.evtezo.mynamar.data.SApplication;

import java.util.ArrayList;

public class PhoneNumberUtil {
    public static PhoneNumberUtil instance;
    public Context context = SApplication.getContext();

    /**
     * Returns {country code, country name, flag id, local number}. The first three come from the
     * matched cached country, or from PrefsManager when no country matches.
     */
    public String[] parsePhoneNumber(String phoneNo) {
        ArrayList<String> prefixDP;
        String country_phone_code = "";
        String country_name = "";
        String country_Flag_Id = "";

        ArrayList<CountryItem> countryArrays = (ArrayList<CountryItem>) SApplication.getInstance()
                .getCached(CacheType.NETWORKOPERATOR);
        try {
            String scanedTextNumber = "";
            int selectedCountry = -1;
            scanedTextNumber = normalizeDigits(phoneNo);

            // After normalizing, any + has become 00, so only the 00 test can match here.
            if (scanedTextNumber.startsWith("+") || scanedTextNumber.startsWith("00")) {
                // Numbers shorter than six characters throw StringIndexOutOfBoundsException here
                // and end in the catch.
                String prefix = scanedTextNumber.substring(0, 6);

                for (int i = 0; i < countryArrays.size(); i++) {
                    prefixDP = countryArrays.get(i).prefixes;
                    if (prefixDP != null) {
                        for (int ii = 0; ii < prefixDP.size(); ii++) {
                            String countryPrefix = prefixDP.get(ii);
                            // Each stored prefix loses its first character and gains 00, e.g.
                            // "+959" becomes "00959", so it can match the normalized number.
                            countryPrefix = "00" + countryPrefix.substring(1);
                            if (scanedTextNumber.length() >= 6) {
                                if (prefix.startsWith(countryPrefix)) {
                                    selectedCountry = i;
                                    scanedTextNumber = scanedTextNumber.replaceFirst(countryPrefix.replace("+", "00"), "");

                                    country_phone_code = countryArrays.get(i).countryCode;
                                    country_name = countryArrays.get(i).countryName;
                                    country_Flag_Id = String.valueOf(countryArrays.get(i).flagId);
                                    // break ends only the prefix loop. Later countries are still
                                    // tested, so a later match overwrites the chosen fields.
                                    break;
                                }
                            }
                        }
                    } else {
                        String countryPrefix = countryArrays.get(i).countryCode;
                        countryPrefix = "00" + countryPrefix.substring(1);
                        if (prefix.startsWith(countryPrefix)) {
                            selectedCountry = i;
                            scanedTextNumber = scanedTextNumber.replaceFirst(countryPrefix.replace("+", "00"), "");

                            country_phone_code = countryArrays.get(i).countryCode;
                            country_name = countryArrays.get(i).countryName;
                            country_Flag_Id = String.valueOf(countryArrays.get(i).flagId);
                            break;
                        }
                    }
                }

                // A 0095 number gets its local leading 0 back, e.g. after "0095" is stripped from
                // "00959420001", the rest "9420001" becomes "09420001".
                if (prefix.startsWith("0095")) {
                    scanedTextNumber = "0" + scanedTextNumber;
                }
            }

            if (selectedCountry == -1) {
                // Without a country match, a leading 0 is kept only when the stored country code
                // is +95; a number without a leading 0 gains one.
                if (scanedTextNumber.startsWith("0")) {
                    scanedTextNumber = PrefsManager.getInstance().getCountryCode().equals("+95") ? scanedTextNumber : scanedTextNumber.substring(1);
                } else {
                    scanedTextNumber = "0" + scanedTextNumber;
                }
                country_phone_code = PrefsManager.getInstance().getCountryCode();
                int flag_id = PrefsManager.getInstance().getValue("FLAG_ID", Integer.valueOf(-1));
                country_name = PrefsManager.getInstance().getCountry();
                country_Flag_Id = String.valueOf(flag_id);
            }

            // A number that is just "0" counts as empty. For example, empty input becomes "0"
            // above and returns "".
            String phone_no = scanedTextNumber.trim().equals("0") ? "" : scanedTextNumber;

            return new String[]{country_phone_code, country_name, country_Flag_Id, phone_no};
        } catch (Exception ex) {
            String countryCode = PrefsManager.getInstance().getCountryCode();
            int flag_id = PrefsManager.getInstance().getValue("FLAG_ID", Integer.valueOf(-1));
            return new String[]{countryCode, PrefsManager.getInstance().getCountry(), String.valueOf(flag_id), ""};
        } finally {
            // clear resource
            countryArrays.clear();
        }
    }

    /**
     * Returns the number in "00" form using the login country code, which defaults to +95. Under
     * +95, a leading 0 is dropped, e.g. "0912345" becomes "0095912345". A blank number gives "".
     */
    public String toInternationalNumber(String number) {
        number = number.trim();
        String result = "";
        PrefsManager prefsManager = PrefsManager.getInstance();
        String countryCode = prefsManager.getValue("COUNTRY_CODE_LOGIN", "+95");
        if (number.isEmpty()) {
            result = "";
        } else {
            if (countryCode.equalsIgnoreCase("+95") && number.startsWith("0")) {
                result = new StringBuilder("00").append
                        (countryCode.substring(1)).append(number.substring(1)).toString();
            } else {
                // Other country codes keep the number whole, e.g. +66 with "0812" gives
                // "00660812".
                result = new StringBuilder("00").append
                        (countryCode.substring(1)).append(number).toString();
            }
        }
        return result;
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static PhoneNumberUtil getInstance() {
        if (instance == null)
            instance = new PhoneNumberUtil();

        return instance;
    }

    /**
     * Strings of two characters or fewer come back unchanged. Otherwise the first two characters,
     * whatever they are, give way to +, e.g. "0095912" gives "+95912".
     */
    public String toPlusFormat(String phone) {
        if (!phone.isEmpty() && phone.length() > 2) {
            // replace the leading two characters with a plus sign
            return new StringBuilder("+").append(phone.substring(2)).toString();
        } else return phone;

    }

    /**
     * Drops only the first character before adding 00, e.g. "+95912" gives "0095912". Strings of
     * two characters or fewer are returned unchanged.
     */
    public String toDoubleZeroFormat(String phone) {
        if (!phone.isEmpty() && phone.length() > 2) {
            return new StringBuilder("00").append(phone.substring(1)).toString();
        } else return phone;
    }

    public String formatNumber(String countryCode, String number) {
        String result = "";
        // Only an empty number returns "" here.
        if (number.isEmpty() && number.length() < 3) {
            return result;
        }
        // Under +95 a leading 0 is dropped: ("+95", "0912") gives "+95912". Any other pair is
        // joined as is, e.g. ("+66", "812") gives "+66812".
        if (countryCode.equalsIgnoreCase("+95") && number.startsWith("0")) {
            result = new StringBuilder(countryCode).append
                    (number.substring(1)).toString();
        } else {
            result = new StringBuilder().append(countryCode).append
                    (number).toString();
        }
        return result;
    }

    /**
     * Turns + into 00 and strips spaces and hyphens, e.g. "+95 9-12" gives "0095912". Other
     * separators stay.
     */
    public final String normalizeDigits(String digits) {
        if (digits.contains("+"))
            digits = digits.replace("+", "00");

        if (digits.contains(" "))
            digits = digits.replace(" ", "");
        if (digits.contains("-"))
            digits = digits.replace("-", "");
        return digits;
    }
}
