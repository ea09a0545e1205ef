/*
 * Links HomeFragment's seven public CustomTextView fields to views in the inflated layout, looked
 * up by id, in the form ButterKnife.bind uses. findRequiredViewAsType throws if an id is missing
 * or the view has a different type, and the quoted field name appears in that error. unbind does
 * nothing, so the fields keep their view references after the view is destroyed.
 */
package com.evtezo.mynamar.view.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.CustomTextView;

import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        target.userNameCtv = Utils.findRequiredViewAsType(source, R.id.user_name_ctv, "field 'userNameCtv'", CustomTextView.class);
        target.tvRedZoneCount = Utils.findRequiredViewAsType(source, R.id.tvRedZoneCount, "field 'tvRedZoneCount'", CustomTextView.class);
        target.tvPinkZoneCount = Utils.findRequiredViewAsType(source, R.id.tvPinkZoneCount, "field 'tvPinkZoneCount'", CustomTextView.class);
        target.tvYellowZoneCount = Utils.findRequiredViewAsType(source, R.id.tvYellowZoneCount, "field 'tvYellowZoneCount'", CustomTextView.class);
        target.tvGreenZoneCount = Utils.findRequiredViewAsType(source, R.id.tvGreenZoneCount, "field 'tvGreenZoneCount'", CustomTextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", CustomTextView.class);
        target.peopleMeet5Mins = Utils.findRequiredViewAsType(source, R.id.peopleMeet5Mins, "field 'peopleMeet5Mins'", CustomTextView.class);
    }

    @Override
    public void unbind() {
    }
}
