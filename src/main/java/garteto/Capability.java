/*
 * Declares Capability, an empty interface with no methods.
 */
package garteto;

public interface Capability {
}
