/*
 * Connects the network revisit screen's views to the activity's fields and later releases them.
 * The constructor looks up each of the 22 views in the given root by its R.id and casts it to the
 * field's type; unbind drops the activity reference and nulls the same 22 fields, so the activity
 * keeps no views after unbinding. A binding can be unbound only once.
 */
package com.landatro.doctormrb.services.netrevisit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NetReVisitActivity_ViewBinding implements Unbinder {
  private NetReVisitActivity target;

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is missing from the layout or
   * the view has another type; the quoted field name goes into that message, so the layout must
   * contain every id below.
   */
  public NetReVisitActivity_ViewBinding(NetReVisitActivity target, View source) {
    this.target = target;

    // Back control first, then two groups of label, underline image and container for the
    // my-schedule and complete-schedule entries.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvMySchedule = Utils.findRequiredViewAsType(source, R.id.tv_my_schedule, "field 'tvMySchedule'", TextView.class);
    target.bgLineMySchedule = Utils.findRequiredViewAsType(source, R.id.bg_line_my_schedule, "field 'bgLineMySchedule'", ImageView.class);
    target.mySchedule = Utils.findRequiredViewAsType(source, R.id.my_schedule, "field 'mySchedule'", RelativeLayout.class);
    target.tvCompleteSchedule = Utils.findRequiredViewAsType(source, R.id.tv_complete_schedule, "field 'tvCompleteSchedule'", TextView.class);
    target.bgLineComplete = Utils.findRequiredViewAsType(source, R.id.bg_line_complete, "field 'bgLineComplete'", ImageView.class);
    target.completeSchedule = Utils.findRequiredViewAsType(source, R.id.complete_schedule, "field 'completeSchedule'", RelativeLayout.class);
    target.llConstation = Utils.findRequiredViewAsType(source, R.id.ll_constation, "field 'llConstation'", RelativeLayout.class);
    // This XRecyclerView is the list on which ReVisitRefreshListener later completes refresh and
    // load-more.
    target.schedules = Utils.findRequiredViewAsType(source, R.id.schedules, "field 'schedules'", XRecyclerView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
    // The quoted string only names the field in error messages, so renaming a field such as
    // tv2config means updating the assignment here and keeping that text matching.
    target.tv2config = Utils.findRequiredViewAsType(source, R.id.tv2config, "field 'tv2config'", TextView.class);
    target.upHospital = Utils.findRequiredViewAsType(source, R.id.up_hospital, "field 'upHospital'", RelativeLayout.class);
    target.singIvMore = Utils.findRequiredViewAsType(source, R.id.sing_iv_more, "field 'singIvMore'", ImageView.class);
    target.remineImg = Utils.findRequiredViewAsType(source, R.id.remine_img, "field 'remineImg'", ImageView.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'selectDate'", RelativeLayout.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", TextView.class);
    target.selectedDate = Utils.findRequiredViewAsType(source, R.id.selected_date, "field 'selectedDate'", TextView.class);
    target.btnGropus = Utils.findRequiredViewAsType(source, R.id.btn_gropus, "field 'btnGropus'", LinearLayout.class);
    target.tvSingleSet = Utils.findRequiredViewAsType(source, R.id.tv_single_set, "field 'tvSingleSet'", TextView.class);
    target.rlGoodfieldSet = Utils.findRequiredViewAsType(source, R.id.rl_goodfield_set, "field 'rlGoodfieldSet'", RelativeLayout.class);
    target.reRemine = Utils.findRequiredViewAsType(source, R.id.re_remine, "field 'reRemine'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copy to a local and clear this.target first, so a second unbind call sees null and throws
    // instead of nulling fields again.
    NetReVisitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must also be cleared
    // here.
    target.llBack = null;
    target.tvMySchedule = null;
    target.bgLineMySchedule = null;
    target.mySchedule = null;
    target.tvCompleteSchedule = null;
    target.bgLineComplete = null;
    target.completeSchedule = null;
    target.llConstation = null;
    target.schedules = null;
    target.ivNodata = null;
    target.noDataView = null;
    target.tv2config = null;
    target.upHospital = null;
    target.singIvMore = null;
    target.remineImg = null;
    target.selectDate = null;
    target.redPoint = null;
    target.selectedDate = null;
    target.btnGropus = null;
    target.tvSingleSet = null;
    target.rlGoodfieldSet = null;
    target.reRemine = null;
  }
}
