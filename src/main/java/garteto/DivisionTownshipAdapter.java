/*
 * Feeds a RecyclerView with either NRC divisions or townships, chosen by listType, and narrows the
 * shown rows with a text filter. The constructor keeps the caller's list as the live list and
 * copies it into allTownships, which filter rebuilds the live list from. getItemCount and
 * getItemViewType pick division or township rows by listType, with an optional trailing empty row
 * when hasEmptyRow is set. onCreateViewHolder turns the type codes 2, 19 and 20 into holders, and
 * onBindViewHolder fills them in the language stored under the LANG preference. Row clicks pass
 * the item at the holder's current position to the ItemClickListener.
 */
package garteto;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.nrcmodel.DivisionSearch;
import com.evtezo.mynamar.data.nrcmodel.TownShipSearch;
import com.evtezo.mynamar.data.nrcmodel.TownshipCitySingleton;
import com.evtezo.mynamar.view.customview.CustomTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

public class DivisionTownshipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean hasData;
    public LayoutInflater inflater;
    public ItemClickListener listener;
    public Context context;
    public ArrayList<DivisionSearch> divisions;
    public ArrayList<TownShipSearch> townships;
    public ArrayList<TownShipSearch> allTownships;
    /**
     * When true, one extra row is added after the data; getItemViewType gives it type 2.
     */
    public boolean hasEmptyRow = false;
    /**
     * Compared with ordinals of DivisionSearch.divisionEnum; a value matching neither
     * FROM_NRC_DIVISION_CODE nor FROM_NRC_TOWNSHIP_CODE gives zero items.
     */
    public int listType;
    public int lastAnimatedPosition = -1;

    /**
     * hasData starts false, and until it is set every row reports view type 0, which has no holder
     * here. In division mode the list is the divisions.
     */
    public DivisionTownshipAdapter(ArrayList listitems, Context context,
                                   ItemClickListener clickListener, int listType) {
        hasData = false;
        this.context = context;
        // The live list is the caller's own list, not a copy, so the clear and add calls in filter
        // change the list the caller passed in. In division mode divisions is that same list, so
        // townships.clear() in filter also empties divisions.
        this.townships = listitems;
        if (listType == DivisionSearch.divisionEnum.FROM_NRC_DIVISION_CODE.ordinal()) {
            divisions = listitems;
        }
        // A separate copy made before any filtering. It is the full set that every filter call
        // searches, so clearing the live list never loses items.
        allTownships= new ArrayList<>();
        allTownships.addAll(townships);
        listener = clickListener;
        this.inflater = LayoutInflater.from(context);
        this.listType = listType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        // Division and township rows inflate with the parent's inflater, while the empty row uses
        // the one made from the constructor's context.
        LayoutInflater parentInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // Type 2 is the trailing empty row. Types 19 and 20 both use nrc_listview_item but get
            // different holders, so binding and clicks read from divisions or townships.
            case 2:
                ViewGroup emptyView = (ViewGroup) inflater.inflate(R.layout.status_empty_layout, parent, false);

                if (emptyView != null) {
                    return new EmptyViewHolder(emptyView);
                } else
                    return null;
            case 19:
                ViewGroup divisionView = (ViewGroup) parentInflater.inflate(R.layout.nrc_listview_item, parent, false);

                if (divisionView != null) {
                    return new DivisionViewHolder(divisionView);
                } else
                    return null;
            case 20:
                ViewGroup townshipView = (ViewGroup) parentInflater.inflate(R.layout.nrc_listview_item, parent, false);
                if (townshipView != null) {
                    return new TownshipViewHolder(townshipView);
                } else
                    return null;

            // Type 0, the value before hasData is set, and any other code land here and get no
            // holder.
            default:
                return null;

        }

    }

    /**
     * Slides the row up from 250 px below its resting place to 0 over 300 ms. Only positions
     * greater than lastAnimatedPosition animate, and that field starts at -1 and follows the last
     * animated row, so a row bound again does not slide again.
     */
    public final void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 250f, 0f);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(300);
            animator.start();
        }
    }

    public void filter(String charText) {
        // Lower-casing both the query and each field with the default locale makes matching
        // case-insensitive. For example "YAN" becomes "yan" and matches a name such as "Yangon" as
        // a substring.
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing before refilling means the list holds only the current matches; in division
        // mode this is also the divisions list.
        townships.clear();
        // An empty query restores every item from allTownships.
        if (charText.length() == 0) {
            townships.addAll(allTownships);
        } else if (listType == DivisionSearch.divisionEnum.FROM_NRC_DIVISION_CODE.ordinal()) {
            // In division mode allTownships was copied from the division list, so each item is
            // cast to DivisionSearch. A match on id, English, Burmese or Burmese U name is added
            // back through divisions, which is the same list as townships.
            for (Object item : (ArrayList<?>) allTownships) {
                DivisionSearch division = (DivisionSearch) item;
                if (division.getDivisionId().toLowerCase(Locale.getDefault()).contains(charText)
                        || division.getDivisionName().toLowerCase(Locale.getDefault()).contains(charText)
                        || division.getDivisionBurmeseName().toLowerCase(Locale.getDefault()).contains(charText)
                        || division.getDivisionBurmeseUName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    divisions.add(division);
                }
            }
        } else {
            // Township mode matches on the three names and the three code-and-name strings.
            for (TownShipSearch wp : allTownships) {
                if (wp.getTownShipName().toLowerCase(Locale.getDefault())
                        .contains(charText) || wp.getTownShipBurmeseName().toLowerCase(Locale.getDefault())
                        .contains(charText) || wp.getTownShipBurmeseUName().toLowerCase(Locale.getDefault())
                        .contains(charText) || wp.getTownShipCodeAndName().toLowerCase(Locale.getDefault())
                        .contains(charText) || wp.getBurmesetownShipCodeAndName().toLowerCase(Locale.getDefault())
                        .contains(charText) || wp.getBurmeseUtownShipCodeAndName().toLowerCase(Locale.getDefault())
                        .contains(charText)
                ) {
                    townships.add(wp);
                }
            }
        }
        // The no-records message is shown after filtering, but the adapter is still refreshed, so
        // the list shows zero rows.
        if (townships.size() == 0) {
            AppHelper.showMessage(context, context.getString(R.string.no_records), false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int ret = 0;
        // hasEmptyRow adds one row past the data. For example, 5 townships give a count of 6, and
        // the last position, 5, is typed 2.
        if (listType == DivisionSearch.divisionEnum.FROM_NRC_TOWNSHIP_CODE.ordinal()) {
            ret = hasEmptyRow ? townships.size() + 1 : townships.size();
        } else if (listType == DivisionSearch.divisionEnum.FROM_NRC_DIVISION_CODE.ordinal()) {
            ret = hasEmptyRow ? divisions.size() + 1 : divisions.size();
        }
        return ret;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 until data is present; then 2 for the trailing empty row,
        // 19 for a division row and 20 for a township row

        int ret = 0;
        if (hasData) {
            int typeList = 0;
            if (listType == DivisionSearch.divisionEnum.FROM_NRC_DIVISION_CODE.ordinal()) {
                // position >= size picks out only the extra last row. With 3 divisions and
                // hasEmptyRow set, positions 0 to 2 are type 19 and position 3 is type 2.
                typeList = hasEmptyRow && position >= divisions.size() ? 2 : 19;
            }
            if (listType == DivisionSearch.divisionEnum.FROM_NRC_TOWNSHIP_CODE.ordinal()) {
                typeList = hasEmptyRow && position >= townships.size() ? 2 : 20;
            }

            ret = typeList;

        }
        return ret;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Division and township holders are tested separately; the empty-row holder matches
        // neither and is left as inflated.
        if(holder instanceof DivisionViewHolder) {

            DivisionSearch divisionSearch = divisions.get(position);

            String divisionId = divisionSearch.getDivisionId();
            String divisionBurmeseCode = divisionSearch.getDivisionBurmeseCode();
            String divisionBurmeseUCode = divisionSearch.getDivisionBurmeseUCode();
            String divisionName = divisionSearch.getDivisionName();
            String divisionBurmeseName = divisionSearch.getDivisionBurmeseName();
            String divisionBurmeseUName= divisionSearch.getDivisionBurmeseUName();


            // Count the distinct townships of this division

            String divisonCode = TownshipCitySingleton.getInstance().getNRCTownshipCode(divisionId, divisionBurmeseCode, divisionBurmeseUCode, divisionName, divisionBurmeseName, divisionBurmeseUName);

            // The singleton maps the division's codes and names to one code and returns that
            // division's townships, which may repeat a township code.
            ArrayList<TownShipSearch> divisionList = TownshipCitySingleton.getInstance().getTownShipbyStateorDivision(divisonCode);

            ArrayList<TownShipSearch> filteredList = new ArrayList<TownShipSearch>();
            // The set keeps the first township for each code and drops later ones, so a division
            // listing codes A, B, A gives a count of 2.
            HashSet nameset = new HashSet();
            for (TownShipSearch contactOB : divisionList) {
                if (!nameset.contains(contactOB.getTownShipCode())) {  //Check it is added in Set or not.
                    filteredList.add(contactOB);
                    nameset.add(contactOB.getTownShipCode());
                }
            }
            Collections.sort(filteredList, new TownshipNameComparator(this));
            DivisionViewHolder divisionViewHolder = (DivisionViewHolder) holder;
            int size = filteredList.size();
            divisionViewHolder.count.setText("" + size);
            // LANG defaults to "my", so with no stored value the Burmese code and name are shown.
            // "uni" selects the Burmese U fields, and any other value falls back to the English id
            // and name, each shown as code/(name).
            if (PrefsManager.getInstance().getValue("LANG", "my").equalsIgnoreCase("my")) {
                divisionViewHolder.bankName.setText(divisionSearch.getDivisionBurmeseCode() + "/(" + divisionSearch.getDivisionBurmeseName() + ")");
            } else if (PrefsManager.getInstance().getValue("LANG", "uni").equalsIgnoreCase("uni")) {
                divisionViewHolder.bankName.setText(divisionSearch.getDivisionBurmeseUCode() + "/(" + divisionSearch.getDivisionBurmeseUName() + ")");
            } else {
                divisionViewHolder.bankName.setText(divisionSearch.getDivisionId() + "/(" + divisionSearch.getDivisionName() + ")");
            }

            // Animating after the text is set slides a row in only the first time its position is
            // reached; see animateItem.
            animateItem(divisionViewHolder.itemView, position);
        }

        if(holder instanceof TownshipViewHolder) {
            // Indexes townships directly. Positions reach here only below townships.size(), since
            // the extra row gets the empty holder instead.
            TownShipSearch township = townships.get(position);
            if (PrefsManager.getInstance().getValue("LANG", "my").equalsIgnoreCase("my")) {
                ((TownshipViewHolder)holder).bankName.setText(township.getBurmesetownShipCodeAndName());
            } else if (PrefsManager.getInstance().getValue("LANG", "uni").equalsIgnoreCase("uni")) {
                ((TownshipViewHolder)holder).bankName.setText(township.getBurmeseUtownShipCodeAndName());
            } else {
                ((TownshipViewHolder)holder).bankName.setText(township.getTownShipCodeAndName());
            }

            animateItem(holder.itemView,position);
        }

    }


    /**
     * Holds the trailing empty-row layout and binds nothing.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View v) {
            super(v);

        }
    }


    public class DivisionViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public CustomTextView bankName;

        public CustomTextView bankCode;

        public CustomTextView count;
        public CustomTextView select;

        public DivisionViewHolder(View view) {
            super(view);
            // The whole row view is the click target, so onClick fires for a tap anywhere on the
            // item.
            view.setOnClickListener(this);
            bankName = (CustomTextView) view.findViewById(R.id.selectbank);
            count = (CustomTextView) view.findViewById(R.id.count);
            // Only bankName stays visible; count, select and bankCode are hidden for every
            // division row.
            count.setVisibility(View.GONE);
            select = (CustomTextView) view.findViewById(R.id.select);
            select.setVisibility(View.GONE);
            bankCode = (CustomTextView) view.findViewById(R.id.bankcode);
            bankCode.setVisibility(View.GONE);


        }

        public void onClick(View v) {
            switch (v.getId()) {

                default:
                    // getAdapterPosition is NO_POSITION when the row has been removed or the data
                    // changed before layout. Skipping then avoids indexing divisions with -1.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClick(divisions.get(getAdapterPosition()),getAdapterPosition());

                    }
            }
        }
    }

    public class TownshipViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public CustomTextView bankName;

        public CustomTextView bankCode;

        public CustomTextView count;
        public CustomTextView select;

        public TownshipViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            bankName = (CustomTextView) view.findViewById(R.id.selectbank);
            count = (CustomTextView) view.findViewById(R.id.count);
            // As in the division holder, only the combined code-and-name text in bankName is
            // shown.
            count.setVisibility(View.GONE);
            select = (CustomTextView) view.findViewById(R.id.select);
            select.setVisibility(View.GONE);
            bankCode = (CustomTextView) view.findViewById(R.id.bankcode);
            bankCode.setVisibility(View.GONE);


        }

        public void onClick(View v) {
            switch (v.getId()) {

                default:
                    // Same guard as the division holder, but the item comes from townships, the
                    // filtered live list, so the click reports its position within the filtered
                    // rows.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClick(townships.get(getAdapterPosition()),getAdapterPosition());

                    }
            }
        }
    }


}
