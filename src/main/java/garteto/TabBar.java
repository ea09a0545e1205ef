/*
 * Builds the bottom bar's entries from a list of tabs; each tap reports only the entry's index,
 * and the listener decides what selecting it means.
 */
package garteto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtezo.mynamar.R;

import java.util.List;

/**
 * The bottom bar: one equal-width entry per tab, its icon above its title. A tap on an entry
 * tells the listener the tab's position.
 */
public class TabBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabs(List<TabItem> tabs, OnTabSelectedListener listener) {
        // Clearing first makes setTabs replace the entries, so calling it again does not append a
        // second set.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            // Copied into a final local so each entry's click lambda keeps its own index rather
            // than the loop counter.
            final int position = i;
            TextView entry = new TextView(getContext());
            entry.setText(tabs.get(i).title);
            entry.setGravity(Gravity.CENTER);
            entry.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextLight));
            entry.setCompoundDrawablesWithIntrinsicBounds(null, tabs.get(i).icon, null, null);
            entry.setOnClickListener(view -> listener.onTabSelected(position));
            // Width 0 with weight 1 shares the bar's width equally: with four tabs each entry gets
            // a quarter.
            addView(entry, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
