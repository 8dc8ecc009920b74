/*
 * Binds the fragment's order list and its empty-state refresh layout from the inflated view, and
 * clears both on unbind.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UnfinishFragment_ViewBinding implements Unbinder {
  private UnfinishFragment target;

  public UnfinishFragment_ViewBinding(UnfinishFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or its view is not of the given type; the message names the
    // field.
    target.recyclerUnfinish = Utils.findRequiredViewAsType(source, R.id.recycler_unfinish, "field 'recyclerUnfinish'", XRecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UnfinishFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUnfinish = null;
    target.noDataView = null;
  }
}
