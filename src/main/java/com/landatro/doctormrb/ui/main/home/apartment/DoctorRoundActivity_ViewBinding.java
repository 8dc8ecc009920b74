/*
 * Wires DoctorRoundActivity's annotated fields to views in the inflated layout and later detaches
 * them. The constructor looks up each view by id with ButterKnife's findRequired helpers, which
 * throw with the quoted field name when a view is missing or has the wrong type. It also gives the
 * four clickable views (search, ward header, unit header and back) their own listener objects.
 * unbind undoes all of this once and throws if it is called again.
 */
package com.landatro.doctormrb.ui.main.home.apartment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * @description: DoctorRoundActivity绑定类
 */
public class DoctorRoundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the already-unbound marker.
   */
  private DoctorRoundActivity target;

  /**
   * The clickable views are kept so unbind can remove listeners from exactly the views that
   * received them.
   */
  private View viewTvSearch;

  private View viewTvPatientWard;

  private View viewTvPatientCode;

  private View viewLlGoBack;

  public DoctorRoundActivity_ViewBinding(final DoctorRoundActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, kept for its listener and then
    // cast into the typed field.
    View view;
    target.ivResetBack = Utils.findRequiredViewAsType(source, R.id.iv_reset_back, "field 'ivResetBack'", ImageView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // Lookup and cast are separate steps because the same View is needed both as the typed field
    // and as the holder of the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // Each listener receives both this binding and the target activity.
    view.setOnClickListener(new SearchViewClickListener(this,target));
    target.llSift = Utils.findRequiredViewAsType(source, R.id.ll_sift, "field 'llSift'", LinearLayout.class);
    target.llInhospital = Utils.findRequiredViewAsType(source, R.id.ll_inhospital, "field 'llInhospital'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_patient_ward, "field 'tvPatientWard' and method 'onViewClicked'");
    target.tvPatientWard = Utils.castView(view, R.id.tv_patient_ward, "field 'tvPatientWard'", TextView.class);
    viewTvPatientWard = view;
    view.setOnClickListener(new PatientWardViewClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_patient_code, "field 'tvPatientCode' and method 'onViewClicked'");
    target.tvPatientCode = Utils.castView(view, R.id.tv_patient_code, "field 'tvPatientCode'", TextView.class);
    viewTvPatientCode = view;
    view.setOnClickListener(new PatientCodeViewClickListener(this,target));
    target.rcyOutView = Utils.findRequiredViewAsType(source, R.id.rcy_out_view, "field 'rcyOutView'", XRecyclerView.class);
    target.ivDataAbnormal = Utils.findRequiredViewAsType(source, R.id.iv_data_abnormal, "field 'ivDataAbnormal'", ImageView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvAfreshLoad = Utils.findRequiredViewAsType(source, R.id.tv_afresh_load, "field 'tvAfreshLoad'", TextView.class);
    target.tvAfreshBind = Utils.findRequiredViewAsType(source, R.id.tv_afresh_bind, "field 'tvAfreshBind'", TextView.class);
    target.tvAfreshRegister = Utils.findRequiredViewAsType(source, R.id.tv_afresh_register, "field 'tvAfreshRegister'", TextView.class);
    target.re_commonality = Utils.findRequiredViewAsType(source, R.id.resource_commonality, "field 're_commonality'", ConstraintLayout.class);
    target.rcvWard = Utils.findRequiredViewAsType(source, R.id.rcv_ward, "field 'rcvWard'", XRecyclerView.class);
    target.rcvCode = Utils.findRequiredViewAsType(source, R.id.rcv_code, "field 'rcvCode'", XRecyclerView.class);
    target.relayWard = Utils.findRequiredViewAsType(source, R.id.relay_ward, "field 'relayWard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewLlGoBack = view;
    view.setOnClickListener(new GoBackViewClickListener(this,target));
  }

  /**
   * Clearing target first means a second call hits the guard and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    DoctorRoundActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every bound field is nulled so the activity keeps no view references after unbinding.
    target.ivResetBack = null;
    target.tvTopTitle = null;
    target.tvSearch = null;
    target.llSift = null;
    target.llInhospital = null;
    target.tvPatientWard = null;
    target.tvPatientCode = null;
    target.rcyOutView = null;
    target.ivDataAbnormal = null;
    target.tvData = null;
    target.tvAfreshLoad = null;
    target.tvAfreshBind = null;
    target.tvAfreshRegister = null;
    target.re_commonality = null;
    target.rcvWard = null;
    target.rcvCode = null;
    target.relayWard = null;
    target.llGoBack = null;

    // Listeners are removed before the references are dropped, so the views no longer point at
    // listener objects that hold the activity.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvPatientWard.setOnClickListener(null);
    viewTvPatientWard = null;
    viewTvPatientCode.setOnClickListener(null);
    viewTvPatientCode = null;
    viewLlGoBack.setOnClickListener(null);
    viewLlGoBack = null;
  }
}
