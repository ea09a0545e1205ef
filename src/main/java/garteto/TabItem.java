package garteto;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

/**
 * One tab of the bottom bar: its title, its icon and the fragment it shows.
 */
public class TabItem {
    public String title;
    public Drawable icon;
    public Fragment fragment;

    /**
     * TabBar reads title and icon only when setTabs runs.
     */
    public TabItem(String title, Drawable icon, Fragment fragment) {
        this.title = title;
        this.icon = icon;
        this.fragment = fragment;
    }
}
