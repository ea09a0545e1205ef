/*
 * Encodes a string as a single boolean row for a CODE_93 barcode. The row holds a start pattern,
 * one 9-module pattern per character, two check characters, a stop pattern and a final bar. Each
 * character's position in a fixed 48-symbol alphabet selects an entry in Code93Table.patterns.
 * toPatternBits unpacks that entry into nine 0/1 values, and appendPattern copies them into the
 * row at the running position. The format-checked encode passes only CODE_93 requests on to the
 * superclass.
 */
package garteto;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.OneDimensionalCodeWriter;

import java.util.Map;

public class Code93Writer extends OneDimensionalCodeWriter {
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        // Any other format throws IllegalArgumentException before any encoding work is done.
        if (format == BarcodeFormat.CODE_93) {
            return super.encode(contents, format, width, height, hints);
        }
        throw new java.lang.IllegalArgumentException("Can only encode CODE_93, but got " + format);
    }

    @Override
    public boolean[] encode(String contents) {
        int length = contents.length();
        // Contents of up to and including 80 characters are encoded; longer input throws.
        if (length <= 80) {
            int[] widths = new int[9];
            // Start, two check and stop symbols add four 9-module slots, plus one closing bar. For
            // example, 3 characters give (3 + 4) * 9 + 1 = 64 modules.
            int codeWidth = (contents.length() + 2 + 2) * 9 + 1;
            // Entry 47 serves as both the start pattern here and the stop pattern at the end.
            toPatternBits(Code93Table.patterns[47], widths);
            boolean[] result = new boolean[codeWidth];

            int pos = appendPattern(result, 0, widths);

            for (int i = 0; i < length; i++) {
                // A character outside the alphabet gives index -1, and the table lookup then
                // throws ArrayIndexOutOfBoundsException.
                int indexInString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i));
                toPatternBits(Code93Table.patterns[indexInString], widths);
                pos += appendPattern(result, pos, widths);
            }

            int check1 = computeChecksum(contents, 20);
            toPatternBits(Code93Table.patterns[check1], widths);
            pos += appendPattern(result, pos, widths);

            // The second check character weights the contents followed by the first check
            // character, with weights capped at 15 instead of 20.
            int check2 = computeChecksum(new StringBuilder(contents).append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".charAt(check1)).toString(), 15);
            toPatternBits(Code93Table.patterns[check2], widths);
            pos += appendPattern(result, pos, widths);

            toPatternBits(Code93Table.patterns[47], widths);
            pos += appendPattern(result, pos, widths);

            // The nine-module slots end exactly at codeWidth - 1, so the closing bar fills the
            // last index.
            result[pos] = true;
            return result;
        }
        throw new java.lang.IllegalArgumentException("Requested contents should be less than 80 digits long, but got " + length);
    }

    /**
     * Returns the fixed slot width 9, not the number of entries written; callers add it to pos to
     * advance.
     */
    public static int appendPattern(boolean[] target, int pos, int[] pattern) {
        for (int bit : pattern) {
            target[pos++] = bit != 0;
        }
        return 9;
    }

    /**
     * Weights run 1, 2, and so on from the rightmost character, and wrap back to 1 once they pass
     * maxWeight. For example, "AB" with maxWeight 20 gives 11*1 + 10*2 = 31, and 31 % 47 = 31.
     */
    public static int computeChecksum(String contents, int maxWeight) {
        int checksum = 0;
        int weight = 1;
        for (int i = contents.length() - 1; i >= 0; i--) {
            checksum += weight * "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i));
            weight++;
            if (weight > maxWeight) {
                weight = 1;
            }
        }
        return checksum % 47;
    }

    /**
     * Unpacks the low nine bits of pattern into 0/1 entries, most significant first, so bit 8
     * lands in targetBits[0] and bit 0 in targetBits[8].
     */
    public static void toPatternBits(int pattern, int[] targetBits) {
        for (int i = 0; i < 9; i++) {
            targetBits[i] = Integer.bitCount(1 << 8 - i & pattern);
        }
    }
}
