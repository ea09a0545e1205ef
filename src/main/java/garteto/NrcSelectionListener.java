package garteto;

import com.evtezo.mynamar.data.nrcmodel.TownShipModel;

/**
 * The host of the NRC and township pickers: told what the user chose.
 */
public interface NrcSelectionListener {

    <T> void onSelected(T model, int position, int flag, int extra);

    /**
     * Gets the picked township with its name, city and id.
     */
    void selectTownShip(String townshipName, String cityName, String townId, TownShipModel townShip);
}
