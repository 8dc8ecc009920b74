/*
 * Connects RegisterActitity's annotated fields and click handler to the inflated layout. The
 * constructor finds each view by id, casts it and stores it on the activity, and unbind undoes
 * each of those steps. Five clickable views all forward to onViewClicked, which switches on the
 * view id. References to those views are kept in fields so that unbind can remove their listeners.
 */
package com.landatro.doctormrb.ui.Register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;

public class RegisterActitity_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind, so a null value marks the bindings as already released.
     */
    private RegisterActitity target;
    /**
     * Held only so that unbind can detach this view's listener; the two policy links have no
     * activity field, so these references are the only handle on them.
     */
    private View viewIvResetBack;
    private View viewTvHospital;
    private View viewBtResgiter;
    private View viewTxtServiceAgreement;
    private View viewTxtPrivatePolicy;

    /**
     * The order of lookups does not matter, but every required id must exist in the source view or
     * the constructor fails.
     */
    public RegisterActitity_ViewBinding(final RegisterActitity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout. A layout change therefore shows up at bind time instead of as a null view later.
        view = Utils.findRequiredView(source, R.id.iv_reset_back, "field 'ivResetBack' and method 'onViewClicked'");
        target.ivResetBack = Utils.castView(view, R.id.iv_reset_back, "field 'ivResetBack'", ImageView.class);
        viewIvResetBack = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast in a single step.
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital' and method 'onViewClicked'");
        target.tvHospital = Utils.castView(view, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        viewTvHospital = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEtPhone'", EditText.class);
        target.mEtAuth = Utils.findRequiredViewAsType(source, R.id.et_register_auth, "field 'mEtAuth'", EditText.class);
        target.btResetAuth = Utils.findRequiredViewAsType(source, R.id.bt_reset_auth, "field 'btResetAuth'", Button.class);
        target.mEtPwsd = Utils.findRequiredViewAsType(source, R.id.et_register_pwsd, "field 'mEtPwsd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_resgiter, "field 'btResgiter' and method 'onViewClicked'");
        target.btResgiter = Utils.castView(view, R.id.bt_resgiter, "field 'btResgiter'", Button.class);
        viewBtResgiter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ctvAgreement = Utils.findRequiredViewAsType(source, R.id.ctv_agreement, "field 'ctvAgreement'", CheckBox.class);
        target.conTopLayout = Utils.findRequiredViewAsType(source, R.id.con_top_layout, "field 'conTopLayout'", ConstraintLayout.class);
        // The service agreement link has no field on the activity; only its listener is attached,
        // and its id selects the module in onViewClicked.
        view = Utils.findRequiredView(source, R.id.txt_service_agreement, "method 'onViewClicked'");
        viewTxtServiceAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_private_policy, "method 'onViewClicked'");
        viewTxtPrivatePolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActitity target = this.target;
        // A second call throws instead of clearing the views twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so the check above catches every later call.
        this.target = null;

        // Nulling the view fields lets the activity let go of its views.
        target.ivResetBack = null;
        target.tvTopTitle = null;
        target.tvHospital = null;
        target.mEtPhone = null;
        target.mEtAuth = null;
        target.btResetAuth = null;
        target.mEtPwsd = null;
        target.btResgiter = null;
        target.ctvAgreement = null;
        target.conTopLayout = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        viewIvResetBack.setOnClickListener(null);
        viewIvResetBack = null;
        viewTvHospital.setOnClickListener(null);
        viewTvHospital = null;
        viewBtResgiter.setOnClickListener(null);
        viewBtResgiter = null;
        viewTxtServiceAgreement.setOnClickListener(null);
        viewTxtServiceAgreement = null;
        viewTxtPrivatePolicy.setOnClickListener(null);
        viewTxtPrivatePolicy = null;
    }
}
