package garteto;

public final class CandidateSolver extends CandidateBase {

    public final boolean isLeft;

    public CandidateSolver(ParseContext context, boolean isLeft) {
        super(context);
        this.isLeft = isLeft;
    }

    /**
     * Each candidate's row (right side +2) mod 3 decides which bound its value mod 30 feeds. The
     * first value per group builds Bounds. Returns null if any group is empty, or if the start and
     * size values sum outside 3..90.
     */
    public Bounds solve() {
        final Candidate[] candidates = this.candidates;
        final IntCollector leftCharCollector = new IntCollector();
        final IntCollector checksumMod16Collector = new IntCollector();
        final IntCollector checksumMod8Collector = new IntCollector();
        final IntCollector checksumMod9Collector = new IntCollector();

        for (Candidate pattern : candidates) {
            if (pattern == null) {
                continue;
            }
            pattern.resolveRow();
            // Offset is in 0..29. In case 0 it maps to offset*3+1, so 5 becomes 16.
            int offset = pattern.value % 30;
            // the right side is shifted by two before grouping by modulus 3
            int charCount =  pattern.row;
            if (!isLeft) {
                charCount += 2;
            }
            switch (charCount % 3) {
                case 0:
                    checksumMod16Collector.add(offset * 3 + 1);
                    break;
                case 1:
                    checksumMod9Collector.add(offset / 3);
                    checksumMod8Collector.add(offset % 3);
                    break;
                case 2:
                    offset++;
                    leftCharCollector.add(offset);
                    break;
            }
        }
        if (leftCharCollector.values().length == 0 || checksumMod16Collector.values().length == 0 || checksumMod8Collector.values().length == 0 ||
                checksumMod9Collector.values().length == 0 ||
                leftCharCollector.values()[0] <= 0 || checksumMod16Collector.values()[0] + checksumMod8Collector.values()[0] < 3 ||
                checksumMod16Collector.values()[0] + checksumMod8Collector.values()[0] > 90) {
            return null;
        }
        Bounds bounds = new Bounds(leftCharCollector.values()[0], checksumMod16Collector.values()[0],
                checksumMod8Collector.values()[0], checksumMod9Collector.values()[0]);
        // Prunes in place, nulling entries that disagree with the chosen bounds.
        pruneCandidates(candidates, bounds);
        return bounds;
    }

    public final void pruneCandidates(Candidate[] candidates, Bounds bounds) {
        for (int index = 0; index < candidates.length; index++) {
            Candidate pattern = candidates[index];
            if (candidates[index] == null) {
                continue;
            }
            int offset = pattern.value % 30;
            int charCount = pattern.row;
            // The row is compared against bounds.end before the right-side shift is applied.
            if (charCount > bounds.end) {
                candidates[index] = null;
                continue;
            }
            // the right side is shifted by two before grouping by modulus 3
            if (!isLeft) {
                charCount += 2;
            }
            switch (charCount % 3) {
                case 0:
                    if ((offset * 3 + 1) != bounds.start) {
                        candidates[index] = null;
                    }
                    break;
                case 1:
                    if (offset / 3 != bounds.top || offset % 3 != bounds.size) {
                        candidates[index] = null;
                    }
                    break;
                case 2:
                    offset++;
                    if (offset != bounds.left) {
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
