package garteto;

/**
 * What MoreFragment's host activity is: the dashboard implements it.
 */
public interface MoreFragmentListener {
}
