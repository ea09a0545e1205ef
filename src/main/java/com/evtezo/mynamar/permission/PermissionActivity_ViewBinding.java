/*
 * Connects PermissionActivity to its layout when ButterKnife.bind runs. The constructor looks each
 * view up by id in the given root, stores it in the matching public field and routes the
 * next_splash button's clicks to onButtonClick.
 */
package com.evtezo.mynamar.permission;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.CustomButton;
import com.evtezo.mynamar.view.customview.CustomTextView;


public class PermissionActivity_ViewBinding implements Unbinder {
  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout, so a renamed id fails in onCreate at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.next_splash, "field 'checkPermission' and method 'onButtonClick'");
    target.checkPermission = Utils.castView(view, R.id.next_splash, "field 'checkPermission'", CustomButton.class);
    // DebouncingOnClickListener drops clicks that follow one another within the same frame, so a
    // double tap calls onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    target.permission_my_mm = Utils.findRequiredViewAsType(source, R.id.permission_my_mm, "field 'permission_my_mm'", CustomTextView.class);
    target.permission_my_mm_1 = Utils.findRequiredViewAsType(source, R.id.permission_my_mm_1, "field 'permission_my_mm_1'", CustomTextView.class);
    target.getting_started_title = Utils.findRequiredViewAsType(source, R.id.getting_started_title, "field 'getting_started_title'", CustomTextView.class);
    target.description_english = Utils.findRequiredViewAsType(source, R.id.description_english, "field 'description_english'", CustomTextView.class);
    target.llPermissionTextLayout = Utils.findRequiredViewAsType(source, R.id.permission_text, "field 'llPermissionTextLayout'", LinearLayout.class);
    target.llGetStartedLayout = Utils.findRequiredViewAsType(source, R.id.started_layout, "field 'llGetStartedLayout'", LinearLayout.class);
  }

  /**
   * Releases nothing: the fields stay set and the click listener stays on the button.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
