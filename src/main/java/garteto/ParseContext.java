package garteto;

/**
 * The area a column of candidates is read from: its number of rows.
 */
public final class ParseContext {
    /**
     * Stored as given, and nothing here rejects a zero or negative count.
     */
    public final int rowCount;

    public ParseContext(int rowCount) {
        this.rowCount = rowCount;
    }
}
