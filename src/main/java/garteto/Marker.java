/*
 * Declares Marker, an empty interface with no methods.
 */
package garteto;

public interface Marker {
}
