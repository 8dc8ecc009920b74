/*
 * Finds PatientFragment's views in the source view, stores them in the fragment's fields, and
 * wires six of them to the fragment's one onViewClicked handler through debounced listeners. The
 * constructor runs on the UI thread after the layout exists, and every lookup is a required one,
 * so an absent id throws instead of leaving a null field. unbind reverses the work: it nulls the
 * fragment's fields and detaches the six listeners, and it may run only once.
 */
package com.landatro.doctormrb.ui.main.patient;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.landatro.doctormrb.beizhong.R;

/**
 * Binds PatientFragment's views and its onViewClicked handler (written in the shape of ButterKnife's
 * generated bindings). The six clicked ids are the ones @OnClick names by number (public.xml).
 */
public class PatientFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private PatientFragment target;
  /**
   * Each clicked view is kept here only so unbind can remove its listener after the matching
   * fragment field has been nulled.
   */
  private View viewLlSift;
  private View viewTvPatientCode;
  private View viewTvPatientWard;
  private View viewRelayWard;
  private View viewTvSearch;
  private View viewLlInhospital;

  @UiThread
  public PatientFragment_ViewBinding(final PatientFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.ll_sift, "field 'llSift' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws with the given field name
    // if it is not.
    target.llSift = Utils.castView(view, R.id.ll_sift, "field 'llSift'", LinearLayout.class);
    viewLlSift = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference to them is
    // kept here.
    target.rcvWard = Utils.findRequiredViewAsType(source, R.id.rcv_ward, "field 'rcvWard'", XRecyclerView.class);
    target.rcvCode = Utils.findRequiredViewAsType(source, R.id.rcv_code, "field 'rcvCode'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_patient_code, "field 'tvPatientCode' and method 'onViewClicked'");
    target.tvPatientCode = Utils.castView(view, R.id.tv_patient_code, "field 'tvPatientCode'", TextView.class);
    viewTvPatientCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patient_ward, "field 'tvPatientWard' and method 'onViewClicked'");
    target.tvPatientWard = Utils.castView(view, R.id.tv_patient_ward, "field 'tvPatientWard'", TextView.class);
    viewTvPatientWard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llConstView = Utils.findRequiredViewAsType(source, R.id.ll_const_view, "field 'llConstView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.relay_ward, "field 'relayWard' and method 'onViewClicked'");
    target.relayWard = Utils.castView(view, R.id.relay_ward, "field 'relayWard'", RelativeLayout.class);
    viewRelayWard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_patient, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_emr, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field bringToFront holds the view with id fr_water_home.
    target.bringToFront = Utils.findRequiredViewAsType(source, R.id.fr_water_home, "field 'bringToFront'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_inhospital, "field 'llInhospital' and method 'onViewClicked'");
    target.llInhospital = Utils.castView(view, R.id.ll_inhospital, "field 'llInhospital'", LinearLayout.class);
    viewLlInhospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reWardCode = Utils.findRequiredViewAsType(source, R.id.re_ward_code, "field 'reWardCode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientFragment target = this.target;
    // A second unbind throws here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call fails at the check above.
    this.target = null;

    target.llSift = null;
    target.rcvWard = null;
    target.rcvCode = null;
    target.tvPatientCode = null;
    target.tvPatientWard = null;
    target.llConstView = null;
    target.relayWard = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvSearch = null;
    target.bringToFront = null;
    target.llInhospital = null;
    target.reWardCode = null;

    // The listeners are removed through the kept views because the fragment's fields for them are
    // already null at this point.
    viewLlSift.setOnClickListener(null);
    viewLlSift = null;
    viewTvPatientCode.setOnClickListener(null);
    viewTvPatientCode = null;
    viewTvPatientWard.setOnClickListener(null);
    viewTvPatientWard = null;
    viewRelayWard.setOnClickListener(null);
    viewRelayWard = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewLlInhospital.setOnClickListener(null);
    viewLlInhospital = null;
  }
}
