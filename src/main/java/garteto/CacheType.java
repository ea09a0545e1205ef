package garteto;

/**
 * The lists that SApplication caches.
 */
public enum CacheType {
    /**
     * The only value, so only one list is cached by this type.
     */
    NETWORKOPERATOR
}
