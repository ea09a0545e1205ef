/*
 * Sorts townships by name with String.compareTo.
 */
package garteto;

import com.evtezo.mynamar.data.nrcmodel.TownShipSearch;

import java.util.Comparator;

/**
 * Orders townships by their English name.
 */
public class TownshipNameComparator implements Comparator<TownShipSearch> {
    public final DivisionTownshipAdapter adapter;

    public TownshipNameComparator(DivisionTownshipAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(TownShipSearch first, TownShipSearch second) {
        // Case-sensitive: every uppercase first letter sorts before any lowercase one, so "Zay"
        // comes before "aung".
        return first.getTownShipName().compareTo(second.getTownShipName());
    }
}
