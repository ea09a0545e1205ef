package garteto;

import android.widget.TextView;

import com.google.myanmartools.TransliterateU2Z;
import com.google.myanmartools.TransliterateZ2U;
import com.google.myanmartools.ZawgyiDetector;

/**
 * Converts Myanmar text between the Zawgyi and Unicode encodings with Myanmar Tools.
 */
public class MyanmarTextConverter {

    /**
     * convert's mode for Unicode text; 0 asks for Zawgyi.
     */
    public static final int UNICODE = 1;

    private static ZawgyiDetector detector;
    private static TransliterateZ2U toUnicode;
    private static TransliterateU2Z toZawgyi;

    /**
     * The text in the encoding of the mode (1 Unicode, 0 Zawgyi). With detect, only text that
     * Myanmar Tools finds to be in the other encoding is converted; with emptyForNull, a null text
     * gives "" (else null).
     */
    public static synchronized String convert(String text, int mode, boolean detect, boolean emptyForNull) {
        if (text == null) {
            return emptyForNull ? "" : null;
        }
        // Built on first use; synchronized keeps two threads from building them at once.
        if (detector == null) {
            detector = new ZawgyiDetector();
            toUnicode = new TransliterateZ2U("Zawgyi to Unicode");
            toZawgyi = new TransliterateU2Z("Unicode to Zawgyi");
        }
        // Only a probability above 0.95 counts as Zawgyi; the score is computed even when detect
        // is off.
        boolean zawgyi = detector.getZawgyiProbability(text) > 0.95;
        if (mode == UNICODE) {
            // Unicode mode converts when detect is off or the text reads as Zawgyi.
            return !detect || zawgyi ? toUnicode.convert(text) : text;
        }
        // Any mode other than 1 is treated as Zawgyi.
        return !detect || !zawgyi ? toZawgyi.convert(text) : text;
    }

    /**
     * The view's text in Unicode.
     */
    public static String getDisplayText(TextView view) {
        return convert(view.getText().toString(), UNICODE, true, true);
    }
}
