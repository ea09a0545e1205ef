package garteto;

/**
 * A column of candidates, one slot for each row of its context.
 */
public class CandidateBase {
    public final ParseContext context;
    public final Candidate[] candidates;

    public CandidateBase(ParseContext context) {
        this.context = context;
        // Every slot starts null; a negative rowCount throws.
        this.candidates = new Candidate[context.rowCount];
    }
}
