package garteto;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

public class FragmentTab {
    public String title;
    public Drawable icon;
    public Fragment fragment;

    public FragmentTab(String title, Drawable icon, Fragment fragment) {
        this.title = title;
        this.icon = icon;
        this.fragment = fragment;
    }
}
