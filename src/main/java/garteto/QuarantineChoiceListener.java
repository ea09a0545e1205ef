package garteto;

/**
 * Receives the chosen int value through each onValue call.
 */
public interface QuarantineChoiceListener {
    void onValue(int value);
}
