/*
 * Shows the bottom-bar screen and swaps the fragment in its frameLayout container when a tab is
 * picked. Each tab position takes a fragment from tabItems by index. One position only shows a
 * message, and another also sets a static flag on ReportFragment first.
 */
package com.evtezo.mynamar.navigation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.bluetooth.report.ReportFragment;

import java.util.ArrayList;
import java.util.List;

import garteto.AppHelper;
import garteto.TabBar;
import garteto.TabItem;
import garteto.TabSelector;

public class BottomBarHolderActivity extends AppCompatActivity implements TabBar.OnTabSelectedListener, TabSelector {
    /**
     * Starts empty. Entries at indexes 0, 1 and 3 must be added before those tabs are picked, or
     * the lookups throw IndexOutOfBoundsException.
     */
    public List<TabItem> tabItems = new ArrayList<TabItem>();
    @Override
    public void onTabSelected(int position) {
        Fragment selectedFragment = null;
        switch (position) {

            case 0:
                selectedFragment = tabItems.get(0).fragment;
                break;

            case 1:
                // Set before the transaction is committed, so the flag is in place by the time the
                // fragment is attached.
                ReportFragment.reportMode = true;
                selectedFragment = tabItems.get(1).fragment;
                break;

            // Leaves selectedFragment null, so the current fragment stays. Positions outside 0 to
            // 3 do the same without a message.
            case 2:
                AppHelper.showMessage(this, "Coming Soon!", true);
                break;

            case 3:
                selectedFragment = tabItems.get(3).fragment;

                break;

        }

        if (selectedFragment != null) {

            // The transaction is only built when a tab chose a fragment. It takes the shown
            // fragment out of frameLayout; tapping the shown tab again leaves it as it is.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frameLayout, selectedFragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_bar_holder);
    }
}
