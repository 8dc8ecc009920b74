/*
 * Binds ObserverListActivity's view fields and back click in the ButterKnife style: the
 * constructor looks up each required view in source and assigns it to the target, and unbind
 * clears them again.
 */
package com.landatro.doctormrb.services.consult.observer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ObserverListActivity_ViewBinding implements Unbinder {
    private ObserverListActivity target;

    /**
     * Kept so unbind can remove the click listener from the back view.
     */
    private View llBackView;

    public ObserverListActivity_ViewBinding(ObserverListActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing; the text names the field and method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // The debounced listener forwards the click to the target's onViewClicked.
        view.setOnClickListener(new ObserverBackClickListener(this, target));
        target.schedules = Utils.findRequiredViewAsType(source, R.id.schedules, "field 'schedules'", XRecyclerView.class);
        target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
        target.llConstation = Utils.findRequiredViewAsType(source, R.id.ll_constation, "field 'llConstation'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ObserverListActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.schedules = null;
        target.ivNodata = null;
        target.noDataView = null;
        target.llConstation = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
