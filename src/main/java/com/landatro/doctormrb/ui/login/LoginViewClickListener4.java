/*
 * Passes a click on its bound view, with that View, to LoginActivity.onViewClicked; the
 * ButterKnife DebouncingOnClickListener base drops repeat clicks arriving too soon after the last
 * one.
 */
package com.landatro.doctormrb.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginViewClickListener4 extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginViewClickListener4(LoginActivity_ViewBinding binding1, LoginActivity activity1) {
        this.binding = binding1;
        this.activity = activity1;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
