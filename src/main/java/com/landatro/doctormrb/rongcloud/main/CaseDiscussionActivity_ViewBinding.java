/*
 * Binds the discussion screen's views to CaseDiscussionActivity fields and wires two click
 * handlers, then undoes it all in unbind. The constructor looks up each id in source through
 * ButterKnife's Utils, which throws an exception naming the field when a required view is missing.
 * The back button and toolbar ids come from io.rong.callkit.R, and the rest from the app's own R.
 * unbind may be called at most once per binding; it clears the target fields and detaches both
 * listeners.
 */
package com.landatro.doctormrb.rongcloud.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.rong.callkit.R;

public class CaseDiscussionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then used as the marker that the bindings are already cleared.
   */
  private CaseDiscussionActivity target;

  /**
   * Kept only so unbind can detach the click listener; llGoBackView below serves the same purpose.
   */
  private View creatGroupView;

  private View llGoBackView;

  public CaseDiscussionActivity_ViewBinding(final CaseDiscussionActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.discussTitle = Utils.findRequiredViewAsType(source, com.landatro.doctormrb.beizhong.R.id.discuss_title, "field 'discussTitle'", TextView.class);
    // The description string is used only for the error message when the view is absent.
    view = Utils.findRequiredView(source, com.landatro.doctormrb.beizhong.R.id.creat_group, "field 'creatGroup' and method 'onViewClicked'");
    target.creatGroup = Utils.castView(view, com.landatro.doctormrb.beizhong.R.id.creat_group, "field 'creatGroup'", ImageButton.class);
    creatGroupView = view;
    view.setOnClickListener(new CreateGroupClickListener(this, target));
    target.recycleView = Utils.findRequiredViewAsType(source, com.landatro.doctormrb.beizhong.R.id.recycle_group_view, "field 'recycleView'", XRecyclerView.class);
    target.mCreatGroup = Utils.findRequiredViewAsType(source, com.landatro.doctormrb.beizhong.R.id.mCreatGroup, "field 'mCreatGroup'", RadioButton.class);
    target.groupListSwitch = Utils.findRequiredViewAsType(source, com.landatro.doctormrb.beizhong.R.id.group_list_switch, "field 'groupListSwitch'", RadioGroup.class);
    target.rlNullData = Utils.findRequiredViewAsType(source, com.landatro.doctormrb.beizhong.R.id.rl_null_data, "field 'rlNullData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.landatro.doctormrb.beizhong.R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, com.landatro.doctormrb.beizhong.R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    llGoBackView = view;
    view.setOnClickListener(new GoBackClickListener(this, target));
    target.toolbarTop = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbarTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CaseDiscussionActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.discussTitle = null;
    target.creatGroup = null;
    target.recycleView = null;
    target.mCreatGroup = null;
    target.groupListSwitch = null;
    target.rlNullData = null;
    target.llGoBack = null;
    target.toolbarTop = null;

    // The listeners were built with the target, so detaching them drops the views' references to
    // those listener objects.
    creatGroupView.setOnClickListener(null);
    creatGroupView = null;
    llGoBackView.setOnClickListener(null);
    llGoBackView = null;
  }
}
