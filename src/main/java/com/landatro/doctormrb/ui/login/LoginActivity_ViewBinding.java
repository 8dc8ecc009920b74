/*
 * Connects LoginActivity's annotated fields and click handler to the views in a layout. The
 * constructor looks up each required view under source and assigns it. For the five clickable
 * views it also installs a debouncing listener that calls onViewClicked. unbind reverses all of
 * this once, nulling the fields and removing those listeners.
 */
package com.landatro.doctormrb.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View viewLoginPsdForget;

  private View viewTvToHos;

  private View viewLoginStylePassword;

  private View viewLoginStyleVercode;

  private View viewLoginTvRegist;

  /**
   * A missing view, or one of the wrong type, makes the lookup throw with the quoted field text in
   * the message, so the layout must contain every id used here.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.txtLayoutPhone = Utils.findRequiredViewAsType(source, R.id.txt_layout_phone, "field 'txtLayoutPhone'", TextInputLayout.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.txtLayoutPwd = Utils.findRequiredViewAsType(source, R.id.txt_layout_pwd, "field 'txtLayoutPwd'", TextInputLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", TextView.class);
    // Views with a click handler are found once as plain Views and then cast for the field, so the
    // same instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.login_psd_forget, "field 'loginPsdForget' and method 'onViewClicked'");
    target.loginPsdForget = Utils.castView(view, R.id.login_psd_forget, "field 'loginPsdForget'", TextView.class);
    viewLoginPsdForget = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginLogoBg = Utils.findRequiredViewAsType(source, R.id.loginLogoBg, "field 'loginLogoBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_hos, "field 'tvToHos' and method 'onViewClicked'");
    target.tvToHos = Utils.castView(view, R.id.tv_to_hos, "field 'tvToHos'", TextView.class);
    viewTvToHos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_style_password, "field 'loginStylePassword' and method 'onViewClicked'");
    target.loginStylePassword = Utils.castView(view, R.id.login_style_password, "field 'loginStylePassword'", TextView.class);
    viewLoginStylePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_style_vercode, "field 'loginStyleVercode' and method 'onViewClicked'");
    target.loginStyleVercode = Utils.castView(view, R.id.login_style_vercode, "field 'loginStyleVercode'", TextView.class);
    viewLoginStyleVercode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRegisterAuth = Utils.findRequiredViewAsType(source, R.id.et_register_auth, "field 'etRegisterAuth'", EditText.class);
    target.txtLayoutAuth = Utils.findRequiredViewAsType(source, R.id.txt_layout_auth, "field 'txtLayoutAuth'", TextInputLayout.class);
    target.btResetAuth = Utils.findRequiredViewAsType(source, R.id.bt_reset_auth, "field 'btResetAuth'", Button.class);
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    // login_tv_regist has no field in the activity; it is looked up only to receive the click
    // handler.
    viewLoginTvRegist = Utils.findRequiredView(source, R.id.login_tv_regist, "method 'onViewClicked'");
    viewLoginTvRegist.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.txtLayoutPhone = null;
    target.editPwd = null;
    target.txtLayoutPwd = null;
    target.loginBtn = null;
    target.loginPsdForget = null;
    target.loginLogoBg = null;
    target.tvToHos = null;
    target.loginStylePassword = null;
    target.loginStyleVercode = null;
    target.etRegisterAuth = null;
    target.txtLayoutAuth = null;
    target.btResetAuth = null;
    target.llRegister = null;

    // These views are non-null here because the constructor either assigned all five or threw.
    viewLoginPsdForget.setOnClickListener(null);
    viewLoginPsdForget = null;
    viewTvToHos.setOnClickListener(null);
    viewTvToHos = null;
    viewLoginStylePassword.setOnClickListener(null);
    viewLoginStylePassword = null;
    viewLoginStyleVercode.setOnClickListener(null);
    viewLoginStyleVercode = null;
    viewLoginTvRegist.setOnClickListener(null);
    viewLoginTvRegist = null;
  }
}
