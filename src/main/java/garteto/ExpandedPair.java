package garteto;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

/**
 * A pair of RSS Expanded data characters with their finder pattern, compared field by field,
 * treating null fields as equal to each other.
 */
public final class ExpandedPair {

    public final DataCharacter leftChar;
    public final DataCharacter rightChar;
    public final FinderPattern finderPattern;

    public static int hashOrZero(Object o) {
        // Null counts as 0, in line with equalsNullSafe, so equal pairs hash alike.
        return o == null ? 0 : o.hashCode();
    }

    public static boolean equalsNullSafe(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof ExpandedPair)) return false;
        ExpandedPair other = (ExpandedPair) obj;
        return equalsNullSafe(leftChar, other.leftChar) &&
                equalsNullSafe(rightChar, other.rightChar) &&
                equalsNullSafe(finderPattern, other.finderPattern);
    }

    @Override
    public int hashCode() {
        // XOR is symmetric, so swapping leftChar and rightChar gives the same hash; equals still
        // tells such pairs apart.
        return hashOrZero(leftChar) ^ hashOrZero(rightChar) ^ hashOrZero(finderPattern);
    }

    public ExpandedPair(DataCharacter leftChar, DataCharacter rightChar, FinderPattern finderPattern, boolean mayBeLast) {
        this.leftChar = leftChar;
        this.rightChar = rightChar;
        this.finderPattern = finderPattern;
    }

    @Override
    public String toString() {
        // The finder pattern prints as its value, or "null" when absent; the characters use their
        // own toString.
        return "[ " + this.leftChar + " , " + this.rightChar + " : " + (this.finderPattern == null ? "null" : Integer.valueOf(this.finderPattern.getValue())) + " ]";
    }

}
