package garteto;

import com.google.zxing.pdf417.PDF417Common;

public final class CandidateSolver extends CandidateBase {

    public final boolean isLeft;

    public CandidateSolver(ParseContext context, boolean isLeft) {
        super(context);
        this.isLeft = isLeft;
    }

    /**
     * Each candidate's row (right side +2) mod 3 decides which value its value mod 30 feeds. The
     * first value per group builds BarcodeMetadata. Returns null if any group is empty, or if the
     * upper and lower row counts sum outside 3..90.
     */
    public BarcodeMetadata solve() {
        final Candidate[] candidates = this.candidates;
        final IntCollector columnCountCollector = new IntCollector();
        final IntCollector rowCountUpperPartCollector = new IntCollector();
        final IntCollector rowCountLowerPartCollector = new IntCollector();
        final IntCollector errorCorrectionLevelCollector = new IntCollector();

        for (Candidate candidate : candidates) {
            if (candidate == null) {
                continue;
            }
            candidate.resolveRow();
            // Offset is in 0..29. In case 0 it maps to offset*3+1, so 5 becomes 16.
            int offset = candidate.value % 30;
            // the right side is shifted by two before grouping by modulus 3
            int rowNumber =  candidate.row;
            if (!isLeft) {
                rowNumber += 2;
            }
            switch (rowNumber % 3) {
                case 0:
                    rowCountUpperPartCollector.add(offset * 3 + 1);
                    break;
                case 1:
                    errorCorrectionLevelCollector.add(offset / 3);
                    rowCountLowerPartCollector.add(offset % 3);
                    break;
                case 2:
                    offset++;
                    columnCountCollector.add(offset);
                    break;
            }
        }
        if (columnCountCollector.values().length == 0 || rowCountUpperPartCollector.values().length == 0 || rowCountLowerPartCollector.values().length == 0 ||
                errorCorrectionLevelCollector.values().length == 0 ||
                columnCountCollector.values()[0] <= 0 || rowCountUpperPartCollector.values()[0] + rowCountLowerPartCollector.values()[0] < PDF417Common.MIN_ROWS_IN_BARCODE ||
                rowCountUpperPartCollector.values()[0] + rowCountLowerPartCollector.values()[0] > PDF417Common.MAX_ROWS_IN_BARCODE) {
            return null;
        }
        BarcodeMetadata metadata = new BarcodeMetadata(columnCountCollector.values()[0], rowCountUpperPartCollector.values()[0],
                rowCountLowerPartCollector.values()[0], errorCorrectionLevelCollector.values()[0]);
        // Prunes in place, nulling entries that disagree with the chosen metadata.
        pruneCandidates(candidates, metadata);
        return metadata;
    }

    public final void pruneCandidates(Candidate[] candidates, BarcodeMetadata metadata) {
        for (int index = 0; index < candidates.length; index++) {
            Candidate candidate = candidates[index];
            if (candidates[index] == null) {
                continue;
            }
            int offset = candidate.value % 30;
            int rowNumber = candidate.row;
            // The row is compared against metadata.rowCount before the right-side shift is applied.
            if (rowNumber > metadata.rowCount) {
                candidates[index] = null;
                continue;
            }
            // the right side is shifted by two before grouping by modulus 3
            if (!isLeft) {
                rowNumber += 2;
            }
            switch (rowNumber % 3) {
                case 0:
                    if ((offset * 3 + 1) != metadata.rowCountUpperPart) {
                        candidates[index] = null;
                    }
                    break;
                case 1:
                    if (offset / 3 != metadata.errorCorrectionLevel || offset % 3 != metadata.rowCountLowerPart) {
                        candidates[index] = null;
                    }
                    break;
                case 2:
                    offset++;
                    if (offset != metadata.columnCount) {
                        candidates[index] = null;
                    }
                    break;
            }
        }
    }

    @Override
    public String toString() {
        return "IsLeft: " + isLeft + "\n" + super.toString();
    }
}
