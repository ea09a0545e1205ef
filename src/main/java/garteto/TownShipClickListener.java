/*
 * Handles a tap on one township row. It picks the township and city names in the language stored
 * under LANG in PrefsManager. It then hands those names, the town id and the model to the
 * adapter's callback through selectTownShip.
 */
package garteto;

import android.view.View;

import com.evtezo.mynamar.data.nrcmodel.TownShipModel;

public class TownShipClickListener implements View.OnClickListener {

    public final TownshipListAdapter parent;
    public final TownShipModel townShip;

    public TownShipClickListener(TownshipListAdapter parent, TownShipModel townShip) {
        this.parent = parent;
        this.townShip = townShip;
    }

    @Override
    public void onClick(View v) {
        String _townshipName = "", _cityName = "";
        // Language values are compared ignoring case. my selects the Burmese names, uni selects
        // the U variants, and any other value selects English.
        if (PrefsManager.getInstance().getValue("LANG", "my").equalsIgnoreCase("my")) {
            _townshipName = townShip.getTownShipNameBurmese();
            // An IsDefaultCity value of "1" picks the default city name in each language; any
            // other value picks the regular city name.
            if (townShip.getIsDefaultCity().equalsIgnoreCase("1")) {
                _cityName = townShip.getDefaultCityBName();
            } else {
                _cityName = townShip.getBCityBName();
            }
        } else if (PrefsManager.getInstance().getValue("LANG", "uni").equalsIgnoreCase("uni")) {
            _townshipName = townShip.getTownShipNameBurmeseU();
            if (townShip.getIsDefaultCity().equalsIgnoreCase("1")) {
                _cityName = townShip.getDefaultCityBUName();
            } else {
                _cityName = townShip.getCityBUName();
            }
        } else {
            _townshipName = townShip.getTownShipNameEnglish();
            if (townShip.getIsDefaultCity().equalsIgnoreCase("1")) {
                _cityName = townShip.getDefaultCityName();
            } else {
                _cityName = townShip.getBCityName();
            }
        }

        String town_id = townShip.getTownId();

        parent.callback.selectTownShip(_townshipName, _cityName, town_id, townShip);
    }
}
