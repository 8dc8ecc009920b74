/*
 * Connects the activity's view fields to the views in a layout, in the manner of a ButterKnife
 * binder. The constructor looks up each of the 17 ids in source and stores the view, with its type
 * checked, in the matching field of the target. A missing id or a wrong type fails at once, and
 * the string argument names the field in the error. unbind clears the target reference and every
 * bound field, so it may run only once.
 */
package com.landatro.doctormrb.services.consult;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ConsultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private ConsultActivity target;

  public ConsultActivity_ViewBinding(ConsultActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the view is absent or not of the given class,
    // so the layout must contain all 17 ids.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvMySchedule = Utils.findRequiredViewAsType(source, R.id.tv_my_schedule, "field 'tvMySchedule'", TextView.class);
    target.bgLineMySchedule = Utils.findRequiredViewAsType(source, R.id.bg_line_my_schedule, "field 'bgLineMySchedule'", ImageView.class);
    target.mySchedule = Utils.findRequiredViewAsType(source, R.id.my_schedule, "field 'mySchedule'", RelativeLayout.class);
    target.tvCompleteSchedule = Utils.findRequiredViewAsType(source, R.id.tv_complete_schedule, "field 'tvCompleteSchedule'", TextView.class);
    target.bgLineComplete = Utils.findRequiredViewAsType(source, R.id.bg_line_complete, "field 'bgLineComplete'", ImageView.class);
    target.completeSchedule = Utils.findRequiredViewAsType(source, R.id.complete_schedule, "field 'completeSchedule'", RelativeLayout.class);
    target.consultConfig = Utils.findRequiredViewAsType(source, R.id.consult_config, "field 'consultConfig'", ImageButton.class);
    target.llConstation = Utils.findRequiredViewAsType(source, R.id.ll_constation, "field 'llConstation'", RelativeLayout.class);
    target.schedules = Utils.findRequiredViewAsType(source, R.id.schedules, "field 'schedules'", XRecyclerView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
    target.tv2config = Utils.findRequiredViewAsType(source, R.id.tv2config, "field 'tv2config'", TextView.class);
    target.rl_goodfield_set = Utils.findRequiredViewAsType(source, R.id.rl_goodfield_set, "field 'rl_goodfield_set'", RelativeLayout.class);
    target.upHospital = Utils.findRequiredViewAsType(source, R.id.up_hospital, "field 'upHospital'", RelativeLayout.class);
    target.tvSingleSet = Utils.findRequiredViewAsType(source, R.id.tv_single_set, "field 'tvSingleSet'", TextView.class);
    target.floatObserver = Utils.findRequiredViewAsType(source, R.id.float_observer, "field 'floatObserver'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConsultActivity target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are cleared, while the local copy is used to null each view
    // reference so that the activity no longer holds the views.
    this.target = null;

    target.llBack = null;
    target.tvMySchedule = null;
    target.bgLineMySchedule = null;
    target.mySchedule = null;
    target.tvCompleteSchedule = null;
    target.bgLineComplete = null;
    target.completeSchedule = null;
    target.consultConfig = null;
    target.llConstation = null;
    target.schedules = null;
    target.ivNodata = null;
    target.noDataView = null;
    target.tv2config = null;
    target.rl_goodfield_set = null;
    target.upHospital = null;
    target.tvSingleSet = null;
    target.floatObserver = null;
  }
}
