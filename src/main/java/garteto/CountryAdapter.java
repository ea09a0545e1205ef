/*
 * Fills each row of the country-code picker from one of two lists. The overseas list, when
 * present, wins over the country list in the count, the item and the row. getView reuses a
 * recycled row when one is given and otherwise inflates row_country_code, then fills its flag,
 * name and code views from the chosen list.
 */
package garteto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.phonenumberlayout.Model.OverSeaCountry;

import java.util.ArrayList;

/**
 * The rows of the country-code picker: flag, name and dial code of each country, or of each
 * overseas country when it is made with those.
 */
public class CountryAdapter extends BaseAdapter {

    public final Context context;
    public final Object[][] countryData;
    public ArrayList<CountryItem> countries;
    public ArrayList<OverSeaCountry> overSeaCountries;

    public CountryAdapter(Context context, Object[][] countryData, ArrayList<CountryItem> countries) {
        this.context = context;
        this.countryData = countryData;
        this.countries = countries;
    }

    /**
     * Passes nulls to the other constructor, so only the overseas list is set and the other
     * branches are never taken.
     */
    public CountryAdapter(Context context, ArrayList<OverSeaCountry> overSeaCountries) {
        this(context, null, null);
        this.overSeaCountries = overSeaCountries;
    }

    @Override
    public int getCount() {
        // The overseas list is checked first. A null country list counts as empty, giving zero
        // rows rather than an exception.
        return overSeaCountries != null ? overSeaCountries.size() : countries == null ? 0 : countries.size();
    }

    @Override
    public Object getItem(int position) {
        return overSeaCountries != null ? overSeaCountries.get(position) : countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered. The views are looked up again on every
        // call because no holder is kept.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.row_country_code, parent, false);
        ImageView flag = row.findViewById(R.id.country_flag);
        TextView name = row.findViewById(R.id.country_name);
        TextView code = row.findViewById(R.id.country_code);
        if (overSeaCountries != null) {
            OverSeaCountry country = overSeaCountries.get(position);
            // A negative image id is raised to 0. Resource id 0 loads no drawable, so that row
            // shows no flag.
            flag.setImageResource(Math.max(country.getLocalImg(), 0));
            name.setText(country.getCountryName());
            code.setText(country.getCountryCode());
        } else {
            CountryItem country = countries.get(position);
            flag.setImageResource(country.flag);
            name.setText(country.name);
            code.setText(country.code);
        }
        return row;
    }
}
