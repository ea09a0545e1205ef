package garteto;

/**
 * Receives the chosen int value through each onQuarantineChoice call.
 */
public interface QuarantineChoiceListener {
    void onQuarantineChoice(int value);
}
