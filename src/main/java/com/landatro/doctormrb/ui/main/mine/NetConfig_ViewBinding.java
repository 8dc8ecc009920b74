/*
 * Binds the network settings activity's views. The back row and the WLAN icon are looked up,
 * stored on the activity and given listeners that forward clicks, while the header row is only
 * assigned. unbind clears the activity's fields, detaches both listeners, and throws if it is
 * called a second time.
 */
package com.landatro.doctormrb.ui.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;

public class NetConfig_ViewBinding implements Unbinder {
  private NetConfig target;

  private View backView;

  private View sureCheckWlanView;

  public NetConfig_ViewBinding(final NetConfig target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted text names the field and method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    target.llConstation = Utils.findRequiredViewAsType(source, R.id.ll_constation, "field 'llConstation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sureCheckWlan, "field 'sureCheckWlan' and method 'onViewClicked'");
    target.sureCheckWlan = Utils.castView(view, R.id.sureCheckWlan, "field 'sureCheckWlan'", ImageView.class);
    sureCheckWlanView = view;
    view.setOnClickListener(new SureCheckWlanClickListener(this, target));
  }

  @Override
  public void unbind() {
    NetConfig target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than reach the views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llConstation = null;
    target.sureCheckWlan = null;

    // Detaching the listeners breaks the path from the views back to this binding and the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    sureCheckWlanView.setOnClickListener(null);
    sureCheckWlanView = null;
  }
}
