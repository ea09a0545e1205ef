package garteto;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only letters, spaces and dots into a name field.
 */
public class NameCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetter(c) || Character.isSpaceChar(c) || c == '.') {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept.toString();
    }
}
