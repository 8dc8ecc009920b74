/*
 * Registration screen where the user enters a phone number, code and password, picks a clinic,
 * accepts the terms and submits. initView wraps the three text fields as RxBinding streams. The
 * code button and the submit button each read the current values once through those streams and
 * hand the result to small consumer classes, which call RegisterPresenter. Results come back
 * through the RegisterView methods, and a clinic chosen on another screen arrives as an EventBus
 * event. hospitalNo and hospitalName hold the chosen clinic between that event and the submit.
 */
package com.landatro.doctormrb.ui.Register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.CommonUtils;
import com.landatro.doctormrb.common.DeviceUtils;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.landatro.doctormrb.ui.selecthospital.SelectHospitalAvtivity;
import com.landatro.doctormrb.ui.selecthospital.bean.HospitalInfoVo;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.KeyValueHolder;
import com.landatro.doctormrb.untils.Md5Utils;
import com.core.base.account.AccountManager;
import app.location.LocationHelper;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ResourceUtils;
import com.zhuxing.baseframe.utils.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册页
 */
public class RegisterActitity extends BaseAppMvpActivity<RegisterView, RegisterModel, RegisterPresenter>
        implements RegisterView {

    @BindView(R.id.iv_reset_back)
    ImageView ivResetBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.et_register_phone)
    EditText mEtPhone;
    @BindView(R.id.et_register_auth)
    EditText mEtAuth;
    @BindView(R.id.bt_reset_auth)
    Button btResetAuth;
    @BindView(R.id.et_register_pwsd)
    EditText mEtPwsd;
    @BindView(R.id.bt_resgiter)
    Button btResgiter;
    @BindView(R.id.ctv_agreement)
    CheckBox ctvAgreement;
    @BindView(R.id.con_top_layout)
    ConstraintLayout conTopLayout;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    /**
     * Sent as hospitalNo on register. initView sets a default, and each SELECT_HOSPITAL event
     * replaces it.
     */
    private String hospitalNo="";
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        AppUtils.setTintPrimary(conTopLayout);
        mEtPhone.setTextColor(AppUtils.getPrimaryColor());
        mEtAuth.setTextColor(AppUtils.getPrimaryColor());
        mEtPwsd.setTextColor(AppUtils.getPrimaryColor());
        btResetAuth.setTextColor(AppUtils.getPrimaryColor());
        AppUtils.setTintPrimary(btResetAuth);
        AppUtils.setTintPrimary(btResgiter);
        // Pairs with the unregister in onDestroy. Without this registration, handleMessageEvent
        // never receives the clinic choice.
        EventBus.getDefault().register(this);
        tvTopTitle.setText("注册");
        LocationHelper.startActionLocation(this, "register");
        // These streams must exist before requestAuthCode or submitRegister run, because both
        // subscribe to them directly.
        phoneObservable = RxTextView.textChanges(mEtPhone);
        authObservable = RxTextView.textChanges(mEtAuth);
        passwordObservable = RxTextView.textChanges(mEtPwsd);
        hospitalNo = "40068980X4";
        tvHospital.setText("示例诊所");

        // throttleFirst lets the first click through and drops any others in the next 2 seconds,
        // so one quick double tap cannot send two code requests.
        RxView.clicks(btResetAuth)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) click -> requestAuthCode());

    }
    /**
     * 绘制获取验证码的参数
     */
    final Map<String, Object> buildAuthCodeParams() {
        // The phone text is used as typed, since AuthButtonConsumer only calls this after
        // PhoneValidationFunction has accepted it.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appCode", "2");
        params.put("mobile", getTextValue(mEtPhone));
        params.put("sendType", "1");
        return params;
    }
    /**
     * 绘制注册提交的参数
     */
    final HashMap<String, Object> buildRegisterParams() {
        String lat = PreferenceHelper.getInstance().getString("location_latitude");
        String lng = PreferenceHelper.getInstance().getString("location_longitude");
        String unicode = DeviceUtils.getDeviceId(this);
        String jPushId = PreferenceHelper.getInstance().getString("pushDeviceToken");
        // When no push token is stored, or it is empty, the device id is sent in its place.
        if (jPushId == null || TextUtils.isEmpty(jPushId)) {
            jPushId = unicode;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appCode", "2");
        params.put("city", "");
        params.put("code", getTextValue(mEtAuth));//  验证码
        params.put("country", "1");//  国家代码
        params.put("deviceCode", unicode);
        params.put("deviceId", unicode);//设备唯一标识
        params.put("deviceModel", DeviceUtils.getDeviceModel());
        params.put("hospitalNo", hospitalNo);//机构编号
        params.put("latitude", lat);  // 所在位置经纬度
        params.put("longitude", lng);

        params.put("mobile", getTextValue(mEtPhone));
        // The password is sent as its MD5 hash, not as typed.
        params.put("password", Md5Utils.md5(getTextValue(mEtPwsd)));
        params.put("plat", "AD");
        params.put("province", "");
        params.put("pushDeviceToken", jPushId);//推送Id
        params.put("pushPlatType", CommonUtils.getRomType());
        params.put("sysVersion", DeviceUtils.getSdkVersion());
        params.put("version", "4.7.4");


        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers through ButterKnife. Those fields
        // stay null until this line runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    private Observable<CharSequence> phoneObservable;
    private Observable<CharSequence> authObservable;
    private Observable<CharSequence> passwordObservable;

    private void requestAuthCode() {
        // textChanges emits the field's current text as soon as it is subscribed. The chain
        // therefore runs once, synchronously, with the number now in the field, and dispose stops
        // it from reacting to later typing.
        phoneObservable
                .map(new PhoneValidationFunction(this))
                .subscribe(new AuthButtonConsumer(this))
                .dispose();
    }

    /**
     * 请求注册
     */
    private void submitRegister() {
        // The agreement box is checked first, so nothing is validated or sent until it is ticked.
        if (!ctvAgreement.isChecked()) {
            ToastUtils.showWarning("请阅读并同意《用户服务协议》和《隐私政策》");
            return;
        }
        // Each text stream emits its current value on subscribe, so combineLatest fires once with
        // all three values. RegisterInputChecker's Boolean decides whether SubmitConsumer sends
        // the request, and dispose ends the subscription straight away.
        Observable.combineLatest(phoneObservable, authObservable, passwordObservable, new RegisterInputChecker(this))
                .subscribe(new SubmitConsumer(this))
                .dispose();
    }

    private String getTextValue(TextView textView) {
        return textView.getText().toString();
    }

    @Override
    public void showMessage(String message) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // throwing.
        ToastUtils.showToast("" + message);
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rester;
    }

    @Override
    public void onLoginSuccess(LoginDto loginDto) {
        ToastUtils.showToast("注册成功");
        // Marks the user as logged in before opening the home screen, which receives the LoginDto
        // as an intent extra.
        PreferenceHelper.getInstance().putString("is_login", "1");

        // 注册成功后直接进入首页
        Intent intentMenu = new Intent(RegisterActitity.this, HomeActivity.class);
        intentMenu.putExtra("loginDto", loginDto);
        startActivity(intentMenu);
        AccountManager.onLoginFinished();
    }

    /**
     * Set by CountdownObserver.onSubscribe. resetAuthButton disposes it to stop a countdown that
     * is still running.
     */
    Disposable countdownDisposable;

    /**
     * 倒计时完成回调
     */
    @Override
    public void resetAuthButton() {
        // Disposing only while the subscription is active lets this method serve both a failed
        // request mid-countdown and the countdown's own completion.
        if ( null != countdownDisposable && !countdownDisposable.isDisposed() ) {
            countdownDisposable.dispose();
        }
        btResetAuth.setEnabled(true);
        btResetAuth.setText(ResourceUtils.getString(R.string.txt_register_re_obtain_auth));
    }

    @Override
    public void openReactNative(String event) {
        // The module name is passed through preferences, not through the intent;
        // ReactNativeActivity is started with no extras.
        PreferenceHelper.getInstance().putString("moduleName",event);
        Intent intent = new Intent(this, ReactNativeActivity.class);
        startActivity(intent);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void handleMessageEvent(KeyValueHolder eventType) {
        // 选择医院后更新医院名称和编号
        if ( TextUtils.equals(eventType.key, "SELECT_HOSPITAL") ) {
            HospitalInfoVo selectedHospital = (HospitalInfoVo) eventType.value;
            hospitalName = selectedHospital.getHospitalName();
            hospitalNo = selectedHospital.getHospitalNo();
            tvHospital.setText(""+hospitalName);
            // The location lookup restarts after each clinic choice, with the same register tag
            // used in initView.
            LocationHelper.startActionLocation(this,"register");
        }

    }
    private String hospitalName = "";
    @OnClick({R.id.iv_reset_back, R.id.tv_hospital, R.id.bt_resgiter, R.id.txt_service_agreement, R.id.txt_private_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reset_back:
                finish();
                break;
            case R.id.tv_hospital:
                // Sets the sl_hospital flag in preferences before opening the clinic picker.
                PreferenceHelper.getInstance().put("sl_hospital", "1");
                startActivity(new Intent(this, SelectHospitalAvtivity.class));
                break;
            case R.id.txt_service_agreement:
                // Both policy links first load the module list and open the React Native screen
                // only when that reply arrives.
                presenter.openModule("ServiceAgreement");
                break;
            case R.id.txt_private_policy:
                presenter.openModule("PrivacyPolicy");
                break;
            case R.id.bt_resgiter:
                submitRegister();
                break;
        }
    }
}
