/*
 * Binds HomeFragment's view fields to the views of an inflated layout and clears them again. The
 * constructor looks up each required id in the given root, casts it to the field's type and stores
 * it on the fragment. Three of those views also get a debounced click listener that leads to the
 * fragment's onViewClicked. The binding keeps those three views so unbind can detach their
 * listeners, and unbind nulls every field it set. Each binding can be unbound at most once,
 * because a second unbind throws.
 */
package com.landatro.doctormrb.ui.main.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.ui.main.utils.BannerIndicator;
import com.landatro.doctormrb.untils.VerticalSwipeRefreshLayout;
import com.landatro.doctormrb.view.InsetRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind; unbind tells a repeated call apart by
     * this being null.
     */
    private HomeFragment fragment;

    /**
     * Kept only so unbind can remove the listener set on it; the same holds for the two views
     * below.
     */
    private View frameLayoutView;

    private View homeHospitalView;

    private View rongConnectView;

    /**
     * Butterknife's Utils throws if an id is absent from view or its view has the wrong type, and
     * the quoted descriptions name the field in that error.
     */
    public HomeFragment_ViewBinding(final HomeFragment fragment, View view) {
        this.fragment = fragment;
        View view1 = Utils.findRequiredView(view, R.id.frameLayout, "field 'frameLayout' and method 'onViewClicked'");
        fragment.frameLayout = (FrameLayout) Utils.castView(view1, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        this.frameLayoutView = view1;
        // The listener holds both this binding and the fragment, so the fragment stays reachable
        // from the view until unbind removes the listener.
        view1.setOnClickListener(new FrameLayoutClickListener(this, fragment));
        fragment.mRcvBusiness = (InsetRecyclerView) Utils.findRequiredViewAsType(view, R.id.rcv_business, "field 'mRcvBusiness'", InsetRecyclerView.class);
        fragment.ssView = (ScrollView) Utils.findRequiredViewAsType(view, R.id.ss_view, "field 'ssView'", ScrollView.class);
        fragment.marqueeView = (ViewFlipper) Utils.findRequiredViewAsType(view, R.id.marquee_view, "field 'marqueeView'", ViewFlipper.class);
        view1 = Utils.findRequiredView(view, R.id.tv_home_hospital, "field 'tvHomeHospital' and method 'onViewClicked'");
        fragment.tvHomeHospital = (TextView) Utils.castView(view1, R.id.tv_home_hospital, "field 'tvHomeHospital'", TextView.class);
        this.homeHospitalView = view1;
        view1.setOnClickListener(new HomeHospitalClickListener(this, fragment));
        fragment.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        fragment.bannerIndicator = (BannerIndicator) Utils.findRequiredViewAsType(view, R.id.indicator, "field 'bannerIndicator'", BannerIndicator.class);
        fragment.llNotes = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_notes, "field 'llNotes'", LinearLayout.class);
        view1 = Utils.findRequiredView(view, R.id.rong_connect, "field 'rong_Connect' and method 'onViewClicked'");
        fragment.rong_Connect = (TextView) Utils.castView(view1, R.id.rong_connect, "field 'rong_Connect'", TextView.class);
        this.rongConnectView = view1;
        view1.setOnClickListener(new RongConnectClickListener(this, fragment));
        fragment.swiperereshlayout = (VerticalSwipeRefreshLayout) Utils.findRequiredViewAsType(view, R.id.swiperereshlayout, "field 'swiperereshlayout'", VerticalSwipeRefreshLayout.class);
        fragment.ivHomeBanner = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_home_banner, "field 'ivHomeBanner'", ImageView.class);
    }

    /**
     * The fragment reference is cleared first, so a second call finds null and throws instead of
     * calling setOnClickListener on view fields already set to null.
     */
    public void unbind() {
        HomeFragment HomeFragmentview = this.fragment;
        if (HomeFragmentview != null) {
            this.fragment = null;
            HomeFragmentview.frameLayout = null;
            HomeFragmentview.mRcvBusiness = null;
            HomeFragmentview.ssView = null;
            HomeFragmentview.marqueeView = null;
            HomeFragmentview.tvHomeHospital = null;
            HomeFragmentview.recyclerView = null;
            HomeFragmentview.bannerIndicator = null;
            HomeFragmentview.llNotes = null;
            HomeFragmentview.rong_Connect = null;
            HomeFragmentview.swiperereshlayout = null;
            HomeFragmentview.ivHomeBanner = null;
            this.frameLayoutView.setOnClickListener(null);
            this.frameLayoutView = null;
            this.homeHospitalView.setOnClickListener(null);
            this.homeHospitalView = null;
            this.rongConnectView.setOnClickListener(null);
            this.rongConnectView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
