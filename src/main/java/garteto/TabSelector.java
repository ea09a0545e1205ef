package garteto;

/**
 * Marks the activity that holds the bottom tabs.
 */
public interface TabSelector {
}
