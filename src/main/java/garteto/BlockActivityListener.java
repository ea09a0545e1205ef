package garteto;

/**
 * Marks the activity that hosts the block list.
 */
public interface BlockActivityListener {
}
