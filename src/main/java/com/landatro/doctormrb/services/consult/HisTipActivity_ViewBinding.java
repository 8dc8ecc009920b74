/*
 * ButterKnife binding for HisTipActivity. The constructor finds each annotated view in source by
 * id and stores it in the activity's field, and unbind clears those fields. findRequiredViewAsType
 * fails if a view is missing or has another type, naming the quoted field in the error.
 */
package com.landatro.doctormrb.services.consult;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;

public class HisTipActivity_ViewBinding implements Unbinder {
  private HisTipActivity target;

  public HisTipActivity_ViewBinding(HisTipActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The content id comes from io.rong.imkit.R, matching the annotation on
    // HisTipActivity.content.
    target.content = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.content, "field 'content'", TextView.class);
    target.llConstation = Utils.findRequiredViewAsType(source, R.id.ll_constation, "field 'llConstation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HisTipActivity target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding holds no reference to the activity once
    // unbinding has started.
    this.target = null;

    target.llBack = null;
    target.title = null;
    target.content = null;
    target.llConstation = null;
  }
}
