/*
 * Binds the CommunoutHosLayout target to its inflated view. The constructor looks up seven views
 * by id and stores them in the target's fields. Four of the text views get debounced click
 * listeners that all call target.onViewClicked. unbind undoes this: it clears the target fields
 * and detaches those listeners, and it may run only once.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommunoutHosLayout_ViewBinding implements Unbinder {
  private CommunoutHosLayout target;

  /**
   * These four view references are kept only so unbind can remove the click listeners it attached.
   */
  private View tvDataView;

  private View tvAfreshLoadView;

  private View tvAfreshBindView;

  private View tvAfreshRegisterView;

  public CommunoutHosLayout_ViewBinding(CommunoutHosLayout target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the quoted field when the id is absent or
    // the view has another type, so a layout without these ids fails when binding.
    target.rcyInView = Utils.findRequiredViewAsType(source, R.id.rcy_out_view, "field 'rcyInView'", XRecyclerView.class);
    target.ivDataAbnormal = Utils.findRequiredViewAsType(source, R.id.iv_data_abnormal, "field 'ivDataAbnormal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onViewClicked'");
    target.tvData = Utils.castView(view, R.id.tv_data, "field 'tvData'", TextView.class);
    tvDataView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled. The only thing onViewClicked gets to tell the four views apart is the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_afresh_load, "field 'tvAfreshLoad' and method 'onViewClicked'");
    target.tvAfreshLoad = Utils.castView(view, R.id.tv_afresh_load, "field 'tvAfreshLoad'", TextView.class);
    tvAfreshLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.re_commonality = Utils.findRequiredViewAsType(source, R.id.resource_commonality, "field 're_commonality'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_afresh_bind, "field 'tvAfreshBind' and method 'onViewClicked'");
    target.tvAfreshBind = Utils.castView(view, R.id.tv_afresh_bind, "field 'tvAfreshBind'", TextView.class);
    tvAfreshBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_afresh_register, "field 'tvAfreshRegister' and method 'onViewClicked'");
    target.tvAfreshRegister = Utils.castView(view, R.id.tv_afresh_register, "field 'tvAfreshRegister'", TextView.class);
    tvAfreshRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind call
    // reaches the null check and throws instead of clearing twice.
    CommunoutHosLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyInView = null;
    target.ivDataAbnormal = null;
    target.tvData = null;
    target.tvAfreshLoad = null;
    target.re_commonality = null;
    target.tvAfreshBind = null;
    target.tvAfreshRegister = null;

    // Removing the listeners stops the views from calling back into a target whose fields are now
    // null.
    tvDataView.setOnClickListener(null);
    tvDataView = null;
    tvAfreshLoadView.setOnClickListener(null);
    tvAfreshLoadView = null;
    tvAfreshBindView.setOnClickListener(null);
    tvAfreshBindView = null;
    tvAfreshRegisterView.setOnClickListener(null);
    tvAfreshRegisterView = null;
  }
}
