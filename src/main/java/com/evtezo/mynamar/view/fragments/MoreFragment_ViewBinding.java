package com.evtezo.mynamar.view.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.CustomTextView;

import garteto.ViewBindingUtils;

/**
 * Assigns the two MoreFragment fields that onViewCreated does not look up itself.
 */
public class MoreFragment_ViewBinding implements Unbinder {

    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        target.userNameCtv = ViewBindingUtils.findRequiredViewAsType(source, R.id.user_name_ctv, "field 'userNameCtv'", CustomTextView.class);
        target.selectedLangFlag = ViewBindingUtils.findRequiredViewAsType(source, R.id.selectedLangFlag, "field 'selectedLangFlag'", AppCompatImageView.class);
    }

}
