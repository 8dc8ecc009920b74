/*
 * Binds the views of PieceConsultActivity and wires the back button's click to onViewClicked. The
 * constructor finds each required view, and unbind clears the fields and the click listener. The
 * two steps are used in that order, once each.
 */
package com.landatro.doctormrb.services.piececonsult;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.landatro.doctormrb.beizhong.R;

public class PieceConsultActivity_ViewBinding implements Unbinder {
  private PieceConsultActivity target;

  private View llBackView;

  public PieceConsultActivity_ViewBinding(final PieceConsultActivity target, View source) {
    this.target = target;

    View view;
    target.llConstationPiececonsult = Utils.findRequiredViewAsType(source, R.id.ll_constation_piececonsult, "field 'llConstationPiececonsult'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, io.rong.callkit.R.id.back, "field 'back'", ImageView.class);
    // The back view is found once and used for both the field and the click handler, so a missing
    // id fails with a message that names both.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    // The view is kept in its own field so unbind can remove the listener even after the target's
    // field is cleared.
    llBackView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one already handled, so
    // finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.viewPiece = Utils.findRequiredViewAsType(source, R.id.viewPiece, "field 'viewPiece'", ViewPager.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", BottomNavigationBar.class);
  }

  /**
   * The target is cleared first, so a second call throws. Removing the listener stops later clicks
   * from reaching an unbound activity.
   */
  @Override
  public void unbind() {
    PieceConsultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llConstationPiececonsult = null;
    target.back = null;
    target.llBack = null;
    target.viewPiece = null;
    target.bottomBar = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
