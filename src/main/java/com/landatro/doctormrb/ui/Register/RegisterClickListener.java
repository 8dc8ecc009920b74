/*
 * Forwards clicks from a view bound by the register view binding to the register activity's
 * onViewClicked. The ButterKnife debouncing base class drops repeat clicks that arrive in quick
 * succession.
 */
package com.landatro.doctormrb.ui.Register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterClickListener extends DebouncingOnClickListener {
    final RegisterActitity_ViewBinding binding;
    final RegisterActitity target;

    RegisterClickListener(RegisterActitity_ViewBinding registerActitity_ViewBinding, RegisterActitity registerActitity) {
        super();
        this.binding = registerActitity_ViewBinding;
        this.target = registerActitity;
    }

    /**
     * The base class calls this only for a click that passes its debounce check.
     */
    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
