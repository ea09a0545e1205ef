package garteto;

import java.util.ArrayList;

/**
 * Builds the lists that SApplication caches.
 */
public class ObjectFactory {

    public Object create(CacheType type) {
        if (type == CacheType.NETWORKOPERATOR) {
            return CountryItem.Companion.getCountries();
        }
        // Any other cache type gets a new, empty list.
        return new ArrayList<>();
    }
}
