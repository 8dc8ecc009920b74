/*
 * Connects RapidConsultActivity's fields and clicks to a view tree. The constructor looks up each
 * required view by id, casts it and assigns the matching field, then attaches one debouncing
 * listener to each of the three clickable views. Those three views are kept so unbind can later
 * clear their listeners and null every field, which can happen only once.
 */
package com.landatro.doctormrb.services.rapidconsult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;

public class RapidConsultActivity_ViewBinding implements Unbinder {
  private RapidConsultActivity target;

  private View viewGoBack;

  private View viewGrownup;

  private View viewChildren;

  public RapidConsultActivity_ViewBinding(final RapidConsultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onClick'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new GoBackClickListener(this, target));
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.ivResetBack = Utils.findRequiredViewAsType(source, R.id.iv_reset_back, "field 'ivResetBack'", ImageView.class);
    target.conTopLayout = Utils.findRequiredViewAsType(source, R.id.con_top_layout, "field 'conTopLayout'", ConstraintLayout.class);
    // The two containers are click targets only, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.container_grownup, "method 'onClick'");
    viewGrownup = view;
    view.setOnClickListener(new GrownupClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.container_children, "method 'onClick'");
    viewChildren = view;
    view.setOnClickListener(new ChildrenClickListener(this, target));
  }

  @Override
  public void unbind() {
    RapidConsultActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.tvTopTitle = null;
    target.ivResetBack = null;
    target.conTopLayout = null;

    // Clearing the listeners drops their references to this binding and to the activity.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewGrownup.setOnClickListener(null);
    viewGrownup = null;
    viewChildren.setOnClickListener(null);
    viewChildren = null;
  }
}
