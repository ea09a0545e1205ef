package garteto;

/**
 * Device and text helpers.
 */
public class DeviceUtils {

    /**
     * The start every Myanmar mobile number keeps in the number field.
     */
    public static CharSequence getDigitSpan() {
        // A fixed two-character string, the same on every call.
        return "09";
    }
}
