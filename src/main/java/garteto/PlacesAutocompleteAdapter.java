/*
 * Backs a list of place autocomplete suggestions and adds one row after them that shows a logo
 * layout. Each suggestion row inflates its layout and, 200 ms later, fills its text view with the
 * main and secondary text joined by a comma. PlaceItem holds a suggestion's id and texts. Lookups
 * at positions past the list catch IndexOutOfBoundsException and return null.
 */
package garteto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.bluetooth.util.TextViewPlus;

import java.util.ArrayList;

public class PlacesAutocompleteAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<PlaceItem> items;

    public PlacesAutocompleteAdapter(Context context, ArrayList<PlaceItem> autocompleteItems) {
        this.context = context;
        this.items = autocompleteItems;
    }

    /**
     * One suggestion; toString gives the full text.
     */
    public static class PlaceItem {
        public String placeId;
        public CharSequence fullText;
        public String mainText;
        public String secondaryText;

        public PlaceItem(String placeId, CharSequence fullText,String mainText,String secondaryText) {
            this.placeId = placeId;
            this.fullText = fullText;
            this.mainText=mainText;
            this.secondaryText=secondaryText;
        }

        @Override
        public String toString() {
            return fullText.toString();
        }
    }

    @Override
    public int getCount() {

        // One more than the suggestions for the trailing logo row, so an empty list still counts
        // 1.
        return items.size() + 1;
    }

    @Override
    public Object getItem(final int position) {

        PlaceItem place = null;
        try {
            // The logo position equals items.size(), so for it this catches the exception and
            // returns null.
            place = items.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return place;
    }

    /**
     * Same lookup as getItem, typed as PlaceItem.
     */
    public PlaceItem  getPlaceItem(final int position) {

        PlaceItem place = null;
        try {
            place = items.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return place;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = null;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The last position is the logo row. Rows are inflated without a parent and convertView is
        // not reused, so each call builds a new view.
        if (position == items.size()) {
            row = inflater.inflate(R.layout.c_item_places_autocomplete_logo, null);
        } else {
            row = inflater.inflate(R.layout.c_item_places_autocomplete, null);

                final TextViewPlus text = row.findViewById(R.id.autocompleteText);
                try {
                    // The item is looked up again when the delay ends, so if the list shrank in
                    // the meantime the exception is caught and the row keeps its layout text.
                    text.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            try {
                                // For example, mainText "Yangon" and secondaryText "Myanmar" show
                                // as "Yangon,Myanmar".
                                text.setText( items.get(position).mainText + "," + items.get(position).secondaryText);
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }

                        }
                    }, 200);

                }catch (Exception e){
                    e.printStackTrace();
                }


        }
        return row;
    }
}
