package garteto;

/**
 * An empty marker interface with no members. Implementing it adds only the type.
 */
public interface Marker2 {}
