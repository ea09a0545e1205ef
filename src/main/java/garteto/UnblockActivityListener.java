package garteto;

/**
 * Marks the activity that hosts the unblock list.
 */
public interface UnblockActivityListener {
}
