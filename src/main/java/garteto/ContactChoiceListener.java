package garteto;

/**
 * A host activity receiving the choice of the contact (0 or 1) and message (-1) dialogs.
 */
public interface ContactChoiceListener {
    /**
     * Implementations must handle -1 as well as 0 and 1.
     */
    void onChoice(int choice);
}
