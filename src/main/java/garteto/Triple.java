package garteto;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

/**
 * Immutable triple compared field by field, treating null fields as equal to each other.
 */
public final class Triple {

    public final DataCharacter first;
    public final DataCharacter second;
    public final FinderPattern extra;

    public static int hashOrZero(Object o) {
        return o == null ? 0 : o.hashCode();
    }

    public static boolean equalsNullSafe(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Triple)) return false;
        Triple other = (Triple) obj;
        return equalsNullSafe(first, other.first) &&
                equalsNullSafe(second, other.second) &&
                equalsNullSafe(extra, other.extra);
    }

    @Override
    public int hashCode() {
        // XOR is symmetric, so swapping first and second gives the same hash; equals still tells
        // such triples apart.
        return hashOrZero(first) ^ hashOrZero(second) ^ hashOrZero(extra);
    }

    public Triple(DataCharacter key1, DataCharacter key2, FinderPattern hint, boolean isLenient) {
        this.first = key1;
        this.second = key2;
        this.extra = hint;
    }

    @Override
    public String toString() {
        return "[ " + this.first + " , " + this.second + " : " + (this.extra == null ? "null" : Integer.valueOf(this.extra.getValue())) + " ]";
    }

}
