/*
 * Binds the views of HistoryListActivity by id. The constructor looks up each view in the given
 * root and stores it in the activity's fields. unbind clears those fields again and can be used
 * only once.
 */
package com.landatro.doctormrb.services.netrevisit.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HistoryListActivity_ViewBinding implements Unbinder {
  private HistoryListActivity target;

  public HistoryListActivity_ViewBinding(HistoryListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field when the id is missing
    // or the view has another type. So a layout without one of these ids stops binding here.
    target.back = Utils.findRequiredViewAsType(source, io.rong.callkit.R.id.back, "field 'back'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    target.llConstation = Utils.findRequiredViewAsType(source, R.id.ll_constation, "field 'llConstation'", RelativeLayout.class);
    target.schedules = Utils.findRequiredViewAsType(source, R.id.schedules, "field 'schedules'", XRecyclerView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
    target.upHospital = Utils.findRequiredViewAsType(source, R.id.up_hospital, "field 'upHospital'", RelativeLayout.class);
  }

  /**
   * The stored target is cleared before the fields, so a second unbind call hits the check and
   * throws instead of nulling the fields twice.
   */
  @Override
  public void unbind() {
    HistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.llBack = null;
    target.llConstation = null;
    target.schedules = null;
    target.ivNodata = null;
    target.noDataView = null;
    target.upHospital = null;
  }
}
