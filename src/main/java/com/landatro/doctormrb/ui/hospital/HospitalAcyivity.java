/*
 * Signs a doctor in with a hospital account, or binds that account to the doctor already signed
 * in, for the hospital passed in by intent. Taps on the code and login buttons go through the
 * presenter's validators before the presenter is asked to send a code or submit the login. The
 * presenter answers through the HospitalLoginView callbacks this screen implements. The countdown
 * disposable is shared by requestVerifyCode, which starts it, and resetVerifyButton, which stops
 * it and restores the button.
 */
package com.landatro.doctormrb.ui.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.base.account.AccountManager;
import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.landatro.doctormrb.untils.AppUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 医院账号登录: account, password and code for the hospital chosen in SelectHospitalAvtivity (extras
 * hospitalNo, hospitalName). With pref is_hospital_login "1" the signed-in doctor binds the account
 * (his mobile and ticket go along); with "2" it is a plain hospital-account login.
 */
public class HospitalAcyivity extends BaseAppMvpActivity<HospitalLoginView, HospitalLoginModel, HospitalLoginPresenter>
        implements HospitalLoginView {
    EditText etAccount;
    EditText etPwd;
    EditText etValidCode;
    Button btGetCode;
    /**
     * Hospital number from the intent extra, passed to each submitLogin call; it is null when the
     * extra is absent.
     */
    private String hospitalNo;
    /**
     * The running 60-second countdown of the code button, or null before the first code request.
     */
    private Disposable countdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_login;
    }

    @Override
    protected HospitalLoginPresenter createPresenter() {
        return new HospitalLoginPresenter(this);
    }

    @Override
    protected void initView() {
        hospitalNo = getIntent().getStringExtra("hospitalNo");
        ((TextView) findViewById(R.id.tv_top_title)).setText(getIntent().getStringExtra("hospitalName"));
        etAccount = findViewById(R.id.et_account);
        etPwd = findViewById(R.id.et_pwd);
        etValidCode = findViewById(R.id.et_valid_code);
        btGetCode = findViewById(R.id.bt_get_code);
        Button btLogin = findViewById(R.id.bt_login);
        btGetCode.setTextColor(AppUtils.getPrimaryColor());
        AppUtils.setTintPrimary(btLogin);
        ((ImageView) findViewById(R.id.iv_reset_back)).setOnClickListener(v -> finish());
        btGetCode.setOnClickListener(v -> requestVerifyCode());
        btLogin.setOnClickListener(v -> {
            // All three validators must pass and are checked left to right, so a bad account stops
            // the password and code checks from running.
            if (presenter.isAccountValid(etAccount.getText()) && presenter.isPasswordValid(etPwd.getText())
                    && presenter.isVerifyCodeValid(etValidCode.getText())) {
                presenter.submitLogin(mobile(), ticket(), hospitalNo, etAccount, etPwd, etValidCode);
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * True only when pref is_hospital_login is exactly "1". Any other value, null included, means
     * a plain hospital-account login.
     */
    private boolean bindsSignedInDoctor() {
        return "1".equals(PreferenceHelper.getInstance().getString("is_hospital_login"));
    }

    /**
     * Returns "" when not binding, when no user is cached or when the user's mobile is null, so it
     * never returns null.
     */
    private String mobile() {
        LoginDto user = DataCache.getInstance().getCurrentUser();
        return bindsSignedInDoctor() && user != null && user.getMobile() != null ? user.getMobile() : "";
    }

    /**
     * Returns the stored ticket only when binding; a plain login sends "".
     */
    private String ticket() {
        return bindsSignedInDoctor() ? PreferenceHelper.getInstance().getString("ticket") : "";
    }

    private void requestVerifyCode() {
        // Only the account is checked, so a code can be requested before a password is typed.
        if (!presenter.isAccountValid(etAccount.getText())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "2");
        params.put("account", etAccount.getText().toString());
        params.put("mobile", mobile());
        presenter.sendVerifyCode(params);
        // The button is disabled and the countdown starts as soon as the request is sent, not when
        // it is answered. interval emits 0, 1, … and take(60) keeps ticks 0 to 59, so the label
        // shows 59 at once and 0 on the last tick. The stream completes right after that, and
        // completion calls resetVerifyButton. bindUntilEvent(DESTROY) ends the ticks when the
        // activity is destroyed.
        btGetCode.setEnabled(false);
        // 60 秒倒计时
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS).take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(tick -> btGetCode.setText(String.format(getString(R.string.txt_register_re_obtain_auth_time), 59L - tick)
                        + getString(R.string.txt_register_re_obtain_auth)), Throwable::printStackTrace, this::resetVerifyButton);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onVerifyCodeReceived(String data) {
        ToastUtils.showToast(data);
    }

    @Override
    public void resetVerifyButton() {
        // When this is called before the 60 seconds are up, it disposes the countdown so a later
        // tick cannot overwrite the restored label.
        if (countdown != null && !countdown.isDisposed()) {
            countdown.dispose();
        }
        btGetCode.setEnabled(true);
        btGetCode.setText(R.string.txt_register_re_obtain_auth);
    }

    @Override
    public void onLoginResult(LoginDto dto) {
        // A missing openHospitalInfo counts as status "", which falls to the success branch.
        String status = dto.getOpenHospitalInfo() == null ? "" : dto.getOpenHospitalInfo().getStatus();
        if ("2".equals(status)) {
            ToastUtils.showToast("医院禁用");
        } else if ("3".equals(status)) {
            ToastUtils.showToast("医院过期");
        } else {
            // Only a status other than "2" or "3" marks the app as logged in and opens
            // HomeActivity with the LoginDto as a serializable extra. For example, status "2" only
            // shows a toast and stores nothing.
            PreferenceHelper.getInstance().put("rong_dis_bind", "0");
            PreferenceHelper.getInstance().put("is_login", "1");
            Bundle bundle = new Bundle();
            bundle.putSerializable("loginDto", dto);
            startActivity(new Intent(this, HomeActivity.class).putExtras(bundle));
            AccountManager.onLoginFinished();
        }
    }
}
