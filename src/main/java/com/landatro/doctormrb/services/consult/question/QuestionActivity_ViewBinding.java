/*
 * Binds QuestionActivity's view fields by id from a source view and wires the back button to
 * onViewClicked. unbind reverses this exactly once.
 */
package com.landatro.doctormrb.services.consult.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class QuestionActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it so that a second unbind can be detected.
     */
    private QuestionActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View goBackView;

    public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
        this.target = target;

        // Required lookups fail with an error naming the field when the id is absent or has the
        // wrong view type.
        target.docrcyer = Utils.findRequiredViewAsType(source, R.id.docrcyer, "field 'docrcyer'", XRecyclerView.class);
        target.ivResetBack = Utils.findRequiredViewAsType(source, R.id.iv_reset_back, "field 'ivResetBack'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        goBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls finish only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
        target.conTopLayout = Utils.findRequiredViewAsType(source, R.id.con_top_layout, "field 'conTopLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        QuestionActivity target = this.target;
        // Nulling target before clearing the fields makes a second call throw instead of touching
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.docrcyer = null;
        target.ivResetBack = null;
        target.llGoBack = null;
        target.tvTopTitle = null;
        target.tvAdress = null;
        target.conTopLayout = null;

        // Removing the listener stops the back view from keeping a reference to the activity after
        // unbinding.
        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
