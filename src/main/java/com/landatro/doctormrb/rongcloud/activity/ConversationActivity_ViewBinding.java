/*
 * The constructor looks up each view of the conversation layout by id and stores it on
 * ConversationActivity's fields. A missing id or a wrong view type throws at once. Three views
 * also get click listeners, and this class keeps references to them so unbind can detach the
 * listeners. The activity must not use the bound fields before the constructor runs or after
 * unbind.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;

/**
 * Binds the conversation screen's views by id and wires the clicks of the group-detail, back and
 * order-header views to onViewClicked; unbind() clears them.
 */
public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ConversationActivity target;

  /**
   * Views that received listeners, kept here because unbind nulls the activity's fields but still
   * has to reach these views.
   */
  private View ivGroupdetailView;
  private View llBackView;
  private View llConstationView;

  /**
   * source is the view tree searched for every id. Each lookup is required, so a layout lacking
   * any id fails here instead of leaving a field null.
   */
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes the exception message when the id is missing; it names the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_groupdetail, "field 'ivGroupdetail' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with that same description on a
    // mismatch.
    target.ivGroupdetail = Utils.castView(view, R.id.iv_groupdetail, "field 'ivGroupdetail'", ImageView.class);
    ivGroupdetailView = view;
    // The listener receives both this binding and the activity.
    view.setOnClickListener(new BindingDebounceClickListener(this, target));
    // From here, views without a listener use findRequiredViewAsType, which does the lookup and
    // the type check in one call.
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.timeGroup = Utils.findRequiredViewAsType(source, R.id.time_group, "field 'timeGroup'", RelativeLayout.class);
    target.controlTxt = Utils.findRequiredViewAsType(source, R.id.control_txt, "field 'controlTxt'", TextView.class);
    target.controlTxtNetrevisit = Utils.findRequiredViewAsType(source, R.id.control_txt_netrevisit, "field 'controlTxtNetrevisit'", TextView.class);
    target.controlGroup = Utils.findRequiredViewAsType(source, R.id.control_group, "field 'controlGroup'", LinearLayout.class);
    target.controlGroupNetrevisit = Utils.findRequiredViewAsType(source, R.id.control_group_netrevisit, "field 'controlGroupNetrevisit'", LinearLayout.class);
    target.controlArrow = Utils.findRequiredViewAsType(source, R.id.control_arrow, "field 'controlArrow'", ImageView.class);
    target.controlArrowNetrevisit = Utils.findRequiredViewAsType(source, R.id.control_arrow_netrevisit, "field 'controlArrowNetrevisit'", ImageView.class);
    target.netrevisitIllnessTitle = Utils.findRequiredViewAsType(source, R.id.netrevisit_illness_title, "field 'netrevisitIllnessTitle'", TextView.class);
    target.netrevisitIllnessAllergy = Utils.findRequiredViewAsType(source, R.id.netrevisit_illness_allergy, "field 'netrevisitIllnessAllergy'", TextView.class);
    target.netrevisitIllnessDes = Utils.findRequiredViewAsType(source, R.id.netrevisit_illness_des, "field 'netrevisitIllnessDes'", TextView.class);
    target.netrevisitOngoning = Utils.findRequiredViewAsType(source, R.id.netrevisit_ongoning, "field 'netrevisitOngoning'", TextView.class);
    target.consultIllnessTitle = Utils.findRequiredViewAsType(source, R.id.consult_illness_title, "field 'consultIllnessTitle'", TextView.class);
    target.consultIllnessDes = Utils.findRequiredViewAsType(source, R.id.consult_illness_des, "field 'consultIllnessDes'", TextView.class);
    target.consultExtensionTop = Utils.findRequiredViewAsType(source, R.id.consult_extension_top, "field 'consultExtensionTop'", LinearLayout.class);
    target.netrevisitExtensionTop = Utils.findRequiredViewAsType(source, R.id.netrevisit_extension_top, "field 'netrevisitExtensionTop'", LinearLayout.class);
    target.netrevisitExtensionBtns = Utils.findRequiredViewAsType(source, R.id.netrevisit_extension_btns, "field 'netrevisitExtensionBtns'", LinearLayout.class);
    target.consultConverseGroup = Utils.findRequiredViewAsType(source, R.id.consult_converse_group, "field 'consultConverseGroup'", RelativeLayout.class);
    target.netrevisitConverseGroup = Utils.findRequiredViewAsType(source, R.id.netrevisit_converse_group, "field 'netrevisitConverseGroup'", RelativeLayout.class);
    // Same steps as ivGroupdetail: required lookup, cast to RelativeLayout, keep the view, then
    // attach ConversationClickListener.
    view = Utils.findRequiredView(source, R.id.ll_constation, "field 'llConstation' and method 'onViewClicked'");
    target.llConstation = Utils.castView(view, R.id.ll_constation, "field 'llConstation'", RelativeLayout.class);
    llConstationView = view;
    view.setOnClickListener(new ConversationClickListener(this, target));
    target.singIvMore = Utils.findRequiredViewAsType(source, R.id.sing_iv_more, "field 'singIvMore'", ImageView.class);
    target.singIvRecord = Utils.findRequiredViewAsType(source, R.id.sing_iv_record, "field 'singIvRecord'", ImageView.class);
    target.consultExtensionBtns = Utils.findRequiredViewAsType(source, R.id.consult_extension_btns, "field 'consultExtensionBtns'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The back row gets BindingDebounceClickListenerB, a different class from the one on
    // ivGroupdetail.
    view.setOnClickListener(new BindingDebounceClickListenerB(this, target));
    target.convsGroupBtns = Utils.findRequiredViewAsType(source, R.id.convsGroupBtns, "field 'convsGroupBtns'", RelativeLayout.class);
    target.convsSglBtns = Utils.findRequiredViewAsType(source, R.id.convsSglBtns, "field 'convsSglBtns'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the field can be nulled while the method still clears the
    // activity's views.
    ConversationActivity target = this.target;
    // Calling unbind a second time throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 29 fields set in the constructor is nulled here. A field added to the
    // constructor needs a matching line here, or the activity keeps holding the old view.
    target.ivGroupdetail = null;
    target.tvGroup = null;
    target.tvTimer = null;
    target.timer = null;
    target.timeGroup = null;
    target.controlTxt = null;
    target.controlTxtNetrevisit = null;
    target.controlGroup = null;
    target.controlGroupNetrevisit = null;
    target.controlArrow = null;
    target.controlArrowNetrevisit = null;
    target.netrevisitIllnessTitle = null;
    target.netrevisitIllnessAllergy = null;
    target.netrevisitIllnessDes = null;
    target.netrevisitOngoning = null;
    target.consultIllnessTitle = null;
    target.consultIllnessDes = null;
    target.consultExtensionTop = null;
    target.netrevisitExtensionTop = null;
    target.netrevisitExtensionBtns = null;
    target.consultConverseGroup = null;
    target.netrevisitConverseGroup = null;
    target.llConstation = null;
    target.singIvMore = null;
    target.singIvRecord = null;
    target.consultExtensionBtns = null;
    target.llBack = null;
    target.convsGroupBtns = null;
    target.convsSglBtns = null;

    // Detaching the listeners stops them, and with them this binding and the activity, from being
    // invoked by taps after unbind.
    ivGroupdetailView.setOnClickListener(null);
    ivGroupdetailView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llConstationView.setOnClickListener(null);
    llConstationView = null;
  }
}
