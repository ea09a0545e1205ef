/*
 * Shows a state's townships by their city name and filters them as the user types; the shown list
 * is edited in place while a copy taken at construction keeps every row, so a later filter can
 * bring rows back. Each bound row gets its own TownShipClickListener holding that row's city for
 * the callback.
 */
package garteto;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.nrcmodel.TownShipModel;
import com.evtezo.mynamar.view.customview.CustomTextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the cities and townships of a state by their city name in the LANG script; a tap hands
 * the row to the callback through TownShipClickListener.
 */
public class TownshipListAdapter extends RecyclerView.Adapter<TownshipListAdapter.CityViewHolder> {
    public final Activity activity;
    /**
     * The caller's own list; filter empties and refills this same object.
     */
    public final ArrayList<TownShipModel> cities;
    /**
     * Snapshot made in the constructor, so rows added to the caller's list afterwards never take
     * part in filtering.
     */
    public final ArrayList<TownShipModel> allCities;
    public final NrcSelectionListener callback;

    public TownshipListAdapter(Activity activity, ArrayList<TownShipModel> cities, NrcSelectionListener callback) {
        this.activity = activity;
        this.cities = cities;
        this.allCities = new ArrayList<>(cities);
        this.callback = callback;
    }

    public static String cityName(TownShipModel city) {
        return AppHelper.inLanguage(city.getBCityBName(), city.getCityBUName(), city.getBCityName());
    }

    /**
     * Keeps the rows whose city or township name, in any script, holds the text; an empty text
     * restores them all.
     */
    public void filter(String text) {
        // Both sides are lower-cased with the same locale, so the match ignores case; an empty
        // query is contained in every string and restores all rows.
        String query = text.toLowerCase(Locale.getDefault());
        cities.clear();
        for (TownShipModel city : allCities) {
            // The six names are joined with spaces, so a query holding a space can match the end
            // of one name plus the start of the next.
            String names = (city.getBCityName() + " " + city.getBCityBName() + " " + city.getCityBUName() + " "
                    + city.getTownShipNameEnglish() + " " + city.getTownShipNameBurmese() + " "
                    + city.getTownShipNameBurmeseU()).toLowerCase(Locale.getDefault());
            if (names.contains(query)) {
                cities.add(city);
            }
        }
        // The message appears on every call that leaves no rows, so it repeats per keystroke while
        // nothing matches.
        if (cities.isEmpty()) {
            AppHelper.showMessage(activity, activity.getString(R.string.no_records), false);
        }
        // Rows are both removed and added, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nrc_listview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        TownShipModel city = cities.get(position);
        holder.name.setText(cityName(city));
        // A fresh listener on each bind keeps a recycled holder from reporting the city it showed
        // before.
        holder.itemView.setOnClickListener(new TownShipClickListener(this, city));
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView name;

        public CityViewHolder(View view) {
            super(view);
            // The row layout is shared with other lists; its count, select and code views are
            // hidden so only the name shows.
            name = view.findViewById(R.id.selectbank);
            view.findViewById(R.id.count).setVisibility(View.GONE);
            view.findViewById(R.id.select).setVisibility(View.GONE);
            view.findViewById(R.id.bankcode).setVisibility(View.GONE);
        }
    }
}
