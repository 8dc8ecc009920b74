/*
 * ButterKnife binding for DocEmrActivity. The constructor looks up each required view in source,
 * casts it into the activity's field and gives the back button a debounced click handler that
 * calls onViewClicked, and unbind reverses all of this. The back view is kept in llGoBackView so
 * that unbind can detach its listener.
 */
package com.landatro.doctormrb.services.consult.docemr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DocEmrActivity_ViewBinding implements Unbinder {
  private DocEmrActivity target;

  private View llGoBackView;

  public DocEmrActivity_ViewBinding(final DocEmrActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with the quoted description when an id is absent or its view
    // has the wrong type, so the layout and the fields must match.
    target.docrcyer = Utils.findRequiredViewAsType(source, R.id.docrcyer, "field 'docrcyer'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    llGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.conTopLayout = Utils.findRequiredViewAsType(source, R.id.con_top_layout, "field 'conTopLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DocEmrActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docrcyer = null;
    target.llGoBack = null;
    target.tvTopTitle = null;
    target.conTopLayout = null;

    llGoBackView.setOnClickListener(null);
    llGoBackView = null;
  }
}
