/*
 * Immutable record of a barcode's column count, error correction level and row counts, split into
 * upper and lower parts. The total row count is computed once in the constructor, so the fields
 * never change after construction.
 */
package garteto;

public final class BarcodeMetadata {

    public final int rowCount;
    public final int columnCount;
    public final int rowCountLowerPart;
    public final int rowCountUpperPart;
    public final int errorCorrectionLevel;

    /**
     * rowCount is derived as rowCountUpperPart + rowCountLowerPart, e.g. rowCountUpperPart 4 and
     * rowCountLowerPart 10 give rowCount 14.
     */
    public BarcodeMetadata(int columnCount, int rowCountUpperPart, int rowCountLowerPart, int errorCorrectionLevel) {
        this.columnCount = columnCount;
        this.errorCorrectionLevel = errorCorrectionLevel;
        this.rowCountUpperPart = rowCountUpperPart;
        this.rowCountLowerPart = rowCountLowerPart;
        this.rowCount = rowCountUpperPart + rowCountLowerPart;
    }
}
