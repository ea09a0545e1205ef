/*
 * Turns a phone number into international form. A number that already starts with + or 00 keeps
 * its own prefix; otherwise countryCode is prefixed. Local 09 numbers are first checked against a
 * length chosen by their prefix, and a match is rewritten under +95. isSpecialPrefix marks
 * prefixes that fall to the 11-character length.
 */
package garteto;

public class PhoneNumberFormatter implements AppConstants {

    public static String toInternationalFormat(String countryCode, String phone) {
        // An empty countryCode, or a phone of three characters or fewer, skips all rewriting and
        // returns the plain concatenation.
        if (!countryCode.equals("") && phone.length() > 3) {
            if (phone.startsWith("+")) {
                return phone;
            }
            if (phone.startsWith("00")) {
                // replaceFirst swaps only the leading 00, e.g. "0095912" becomes "+95912".
                return phone.replaceFirst("00", "+");
            }
            if (phone.startsWith("0")) {
                if (phone.startsWith("09")) {
                    if (!phone.startsWith("090") && !phone.startsWith("090")) {
                        // A local number whose length fits its prefix gets the +95 country code
                        boolean nineDigits = !phone.startsWith("0969") && (phone.trim().startsWith("0920") || phone.trim().startsWith("0921") || phone.trim().startsWith("0922") || phone.trim().startsWith("0923") || phone.trim().startsWith("0924") || phone.trim().startsWith("0964") || phone.trim().startsWith("0966") || phone.trim().startsWith("0967") || phone.trim().startsWith("0968") || phone.trim().startsWith("095"));
                        // Expected lengths are 9 for the listed short prefixes and 10 for 093
                        // numbers outside 0934 to 0936; special prefixes and everything else
                        // expect 11. For example, "0931234567" has 10 characters and becomes
                        // "+95931234567".
                        int expectedLength = 11;
                        if (nineDigits) {
                            expectedLength = 9;
                        } else if (!isSpecialPrefix(phone) && !phone.startsWith("0934") && !phone.startsWith("0935") && !phone.startsWith("0936") && (isSpecialPrefix(phone) || phone.startsWith("093"))) {
                            expectedLength = 10;
                        }
                        if (expectedLength == phone.length()) {
                            return "+95" + phone.substring(1);
                        }
                    }
                }
                // Numbers that fail the length check, or do not start with 09, drop the leading 0
                // and take countryCode, e.g. "+95" and "0812345" give "+95812345".
                StringBuilder sb2 = new StringBuilder();
                sb2.append(countryCode);
                sb2.append("");
                sb2.append(phone.substring(1));
                return sb2.toString();
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append(countryCode);
            sb3.append("");
            sb3.append(phone);
            return sb3.toString();
        }
        StringBuilder sb4 = new StringBuilder();
        sb4.append(countryCode);
        sb4.append("");
        sb4.append(phone);
        return sb4.toString();
    }

    /**
     * Compares after trim, so leading spaces do not hide the prefix. None of these prefixes is in
     * the 9 or 10 lists, so they expect 11 characters.
     */
    public static boolean isSpecialPrefix(String phone) {
        return phone.trim().startsWith("0941") || phone.trim().startsWith("0943") || phone.trim().startsWith("0947") || phone.trim().startsWith("0949") || phone.trim().startsWith("0973") || phone.trim().startsWith("0991");
    }
}
