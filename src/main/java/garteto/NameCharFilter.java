package garteto;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only the characters of a name through: letters (Myanmar's vowel signs and marks among
 * them), spaces and the dot; digits, symbols and emoji are dropped.
 */
public class NameCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            // Works one char at a time, so an emoji's surrogate halves are neither letters nor
            // marks and are dropped.
            char c = source.charAt(i);
            int type = Character.getType(c);
            if (Character.isLetter(c) || c == ' ' || c == '.'
                    || type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK) {
                kept.append(c);
            }
        }
        // Null keeps the input as typed; the shorter text is returned only when something was
        // dropped. Typing "A1b" gives "Ab".
        return kept.length() == end - start ? null : kept.toString();
    }
}
