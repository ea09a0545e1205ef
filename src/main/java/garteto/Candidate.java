package garteto;

/**
 * One read value with its bucket (0, 3 or 6) and the row it belongs to.
 */
public final class Candidate {
    public final int value;
    public final int bucket;
    /**
     * Stays -1 until resolveRow runs.
     */
    public int row = -1;

    public Candidate(int value, int bucket) {
        this.value = value;
        this.bucket = bucket;
    }

    /**
     * Takes the row from the value: each 30 values cover three rows, told apart by the bucket.
     */
    public void resolveRow() {
        // Example: value 65 with bucket 6 gives 2 * 3 + 2 = row 8.
        row = (value / 30) * 3 + bucket / 3;
    }
}
