/*
 * A SearchView that funnels its query-text and close events into one SearchListener, set through
 * setSearchListener.
 */
package com.evtezo.mynamar.view.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

/**
 * The search box over the pickers' lists; it hands what the user types and the closing of the
 * search to one listener.
 */
public class MaterialSearchView extends SearchView {

    public interface SearchListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        void onSearchClosed();
    }

    public MaterialSearchView(Context context) {
        super(context);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any query-text and close listeners set before, so only the last SearchListener
     * receives events.
     */
    public void setSearchListener(final SearchListener listener) {
        setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.onQueryTextChange(newText);
            }
        });
        setOnCloseListener(() -> {
            listener.onSearchClosed();
            // Returning false keeps SearchView's own close behaviour, which clears the query and
            // collapses the view.
            return false;
        });
    }
}
