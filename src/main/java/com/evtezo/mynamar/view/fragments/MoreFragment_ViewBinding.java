/*
 * Links MoreFragment's userNameCtv and selectedLangFlag to views in the inflated layout by id, in
 * the form ButterKnife.bind uses. A missing or mistyped view throws at bind time, and unbind does
 * nothing. The fragment's other views come from findViewById.
 */
package com.evtezo.mynamar.view.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.CustomTextView;

import butterknife.internal.Utils;

public class MoreFragment_ViewBinding implements Unbinder {

    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        target.userNameCtv = Utils.findRequiredViewAsType(source, R.id.user_name_ctv, "field 'userNameCtv'", CustomTextView.class);
        target.selectedLangFlag = Utils.findRequiredViewAsType(source, R.id.selectedLangFlag, "field 'selectedLangFlag'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
    }
}
