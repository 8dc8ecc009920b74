/*
 * Login screen with two modes kept in loginType: password ("1") and SMS code ("2"). A throttled
 * tap on the login button takes one snapshot of the phone and password text through
 * LoginInputValidator into LoginResultConsumer. A tap on the send-code button takes one snapshot
 * of the phone through PhoneValidationFunction into SendCodeConsumer, which calls the presenter
 * and starts the countdown that writes countdownDisposable. buildLoginParams and
 * buildSendCodeParams turn the fields into request maps, and onLoginResult routes a finished login
 * to the home screen, an EMR or HIS binding page, or hospital selection, leaving flags in
 * PreferenceHelper for the next screen.
 */
package com.landatro.doctormrb.ui.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.CommonUtils;
import com.landatro.doctormrb.common.DeviceUtils;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.ui.Register.RegisterActitity;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.landatro.doctormrb.ui.selecthospital.SelectHospitalAvtivity;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.Md5Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ResourceUtils;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseAppMvpActivity<LoginView, LoginModel, LoginPresenter> implements LoginView{
    /**
     * LoginActivity_ViewBinding assigns these fields directly, so they must not be private.
     */
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.txt_layout_phone)
    TextInputLayout txtLayoutPhone;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.txt_layout_pwd)
    TextInputLayout txtLayoutPwd;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_psd_forget)
    TextView loginPsdForget;
    @BindView(R.id.loginLogoBg)
    ImageView loginLogoBg;
    @BindView(R.id.tv_to_hos)
    TextView tvToHos;
    @BindView(R.id.login_style_password)
    TextView loginStylePassword;
    @BindView(R.id.login_style_vercode)
    TextView loginStyleVercode;

    /**
     * Helpers in this package, such as CountdownSubscriber, change this button directly.
     */
    @BindView(R.id.bt_reset_auth)
    Button btResetAuth;
    @BindView(R.id.et_register_auth)
    EditText etRegisterAuth;
    @BindView(R.id.txt_layout_auth)
    TextInputLayout txtLayoutAuth;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;

    /**
     * Created once in initView and combined afresh on each accepted login tap.
     */
    private Observable<CharSequence> phoneInputChanges;
    private Observable<CharSequence> passwordInputChanges;


    /**
     * Changed only by the two style tabs in onViewClicked; applyTheme and buildLoginParams read
     * it.
     */
    String loginType = "1";// 1 账号密码登录；2 验证码登录；

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.showAgreementDialog(this);
    }

    @Override
    public void initView() {

        phoneInputChanges = RxTextView.textChanges(editPhone);
        passwordInputChanges = RxTextView.textChanges(editPwd);
        // throttleFirst keeps the first tap and drops others for two seconds: taps at 0 s, 1.5 s
        // and 2.5 s start checks at 0 s and 2.5 s only.
        RxView.clicks(loginBtn).throttleFirst(2, TimeUnit.SECONDS).subscribe(ignore -> observeInputs());

        btResetAuth.setTextColor(AppUtils.getPrimaryColor());
        // A second change stream on the phone field, used only by requestVerifyCode.
        phoneText = RxTextView.textChanges(editPhone);

        RxView.clicks(btResetAuth).throttleFirst(2, TimeUnit.SECONDS).subscribe(ignore->{
            requestVerifyCode();
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the colours are reapplied each time the screen comes back to
        // the front.
        applyTheme();
    }

    private void applyTheme() {
        // Only the active tab is coloured here; the other keeps whatever colour it already has.
        if (loginType!=null&&loginType.equals("2")){
            loginStyleVercode.setTextColor(AppUtils.getPrimaryColor());
        }else {
            loginStylePassword.setTextColor(AppUtils.getPrimaryColor());
        }
        btResetAuth.setTextColor(AppUtils.getPrimaryColor());
        Drawable tintDrawable = AppUtils.getTintedDrawable(R.mipmap.login_bg);
        loginLogoBg.setImageDrawable(tintDrawable);
        editPhone.setTextColor(AppUtils.getPrimaryColor());
        editPwd.setTextColor(AppUtils.getPrimaryColor());
        etRegisterAuth.setTextColor(AppUtils.getPrimaryColor());
        AppUtils.setTintPrimary(loginBtn);
        tvToHos.setTextColor(AppUtils.getPrimaryColor());
    }

    @OnClick({R.id.login_tv_regist, R.id.login_psd_forget,R.id.tv_to_hos,R.id.login_style_vercode,R.id.login_style_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv_regist://注册
                startActivity(new Intent(this, RegisterActitity.class));
                break;
            case R.id.login_psd_forget:{//忘记密码
            // These preference entries are written before ReactNativeActivity starts; login_phone
            // carries the phone typed so far, or "" when the field is empty.
            PreferenceHelper.getInstance().put("moduleName", "ModifyPsw");
            PreferenceHelper.getInstance().put("ModifyType", "2");
            PreferenceHelper.getInstance().put("login_phone",
                    StringUtils.isEmpty(editPhone.getText()) ? "" : editPhone.getText().toString());
            PreferenceHelper.getInstance().put("ModifyPswTitle", "忘记密码");
            PreferenceHelper.getInstance().put("is_water_mark", "0");//用来控制是否显示水印
            startActivity(new Intent(this, ReactNativeActivity.class));
                break;}

            case R.id.tv_to_hos:{
                // The hospital flags here ("0" and "2") differ from the ones onLoginResult writes
                // ("3" and "1") before opening the same screen.
                PreferenceHelper.getInstance().put("sl_hospital", "0");
                PreferenceHelper.getInstance().put("is_hospital_login", "2");
                startActivity(new Intent(this, SelectHospitalAvtivity.class));
                break;
            }



            case R.id.login_style_password:{//密码登录
                // Tapping the tab that is already active changes nothing; switching shows the
                // password field and hides the code row.
                if (loginType!=null&&!loginType.equals("1")){
                    loginType="1";
                    loginStylePassword.setTextColor(AppUtils.getPrimaryColor());
                    int color1 = ContextCompat.getColor(LoginActivity.this, R.color.login_txt_color_hint);
                    loginStyleVercode.setTextColor(color1);
                    txtLayoutPwd.setVisibility(View.VISIBLE);
                    llRegister.setVisibility(View.GONE);
                }
            break;}

            case R.id.login_style_vercode:{//验证码登录
            // Mirror of the password tab: hides the password field and shows the code input and
            // send button.
            if (loginType!=null&&!loginType.equals("2")){
                loginType="2";
                loginStyleVercode.setTextColor(AppUtils.getPrimaryColor());
                int color2 = ContextCompat.getColor(LoginActivity.this, R.color.login_txt_color_hint);
                loginStylePassword.setTextColor(color2);
                txtLayoutPwd.setVisibility(View.GONE);
                llRegister.setVisibility(View.VISIBLE);


            }
            break;}
        }
    }

    private Observable<CharSequence> phoneText;


    /**
     * textChanges emits the current text as soon as it is subscribed, so the check and
     * SendCodeConsumer run once right here, and dispose stops later edits from sending codes.
     */
    private void requestVerifyCode(){
            phoneText.map(new PhoneValidationFunction(this))
            .subscribe(new SendCodeConsumer(this)).dispose();
    }

    /**
     * For a phone field holding 12345 the map is {appCode "2", mobile "12345", sendType "6"}; the
     * phone is not trimmed or checked here.
     */
    final Map<String,Object> buildSendCodeParams(){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appCode", "2");
        paramsMap.put("mobile", textOf(editPhone));
        paramsMap.put("sendType", "6");
        return paramsMap;
    }

    /**
     * Set by CountdownSubscriber.onSubscribe and disposed by resetVerifyButton; null until the
     * first countdown starts.
     */
    Disposable countdownDisposable;

    private void observeInputs() {

        // combineLatest waits for both streams, and each emits its current text on subscription,
        // so one pair is checked per tap; dispose then detaches so later typing does not trigger
        // further checks.
        Observable.combineLatest(phoneInputChanges, passwordInputChanges,
                new LoginInputValidator(this))
                .subscribe(new LoginResultConsumer(this))
        .dispose();

    }

    /**
     * Shared device, location and push fields come first, then one credential chosen by mode: code
     * mode adds validCode, and any other mode adds Md5Utils.md5 of the password; "code" is always
     * sent blank.
     */
    final Map<String, Object> buildLoginParams() {
        String latitude = PreferenceHelper.getInstance().getString("location_latitude");
        String longitude = PreferenceHelper.getInstance().getString("location_longitude");
        String deviceId = DeviceUtils.getDeviceId(this);
        String pushToken = PreferenceHelper.getInstance().getString("pushDeviceToken");
        // Without a stored push token, the device id is sent in its place.
        if (pushToken == null || TextUtils.isEmpty(pushToken)) {
            pushToken = deviceId;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appCode", "2");
        paramsMap.put("city", "");
        paramsMap.put("code", "");
        paramsMap.put("country", "");
        paramsMap.put("deviceCode", deviceId);
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("deviceModel", DeviceUtils.getDeviceModel());
        // Location strings go in exactly as getString returns them, with no conversion.
        paramsMap.put("latitude", latitude);
        paramsMap.put("longitude", longitude);
        paramsMap.put("mobile", textOf(editPhone));
        paramsMap.put("plat", "AD");
        paramsMap.put("province", "");
        paramsMap.put("pushDeviceToken", pushToken);
        paramsMap.put("pushPlatType", CommonUtils.getRomType());

        paramsMap.put("sysVersion", DeviceUtils.getSdkVersion());
        paramsMap.put("version", "4.7.4");
        paramsMap.put("loginType", loginType);
        //1 账号密码登录 2 验证码登录
        if (loginType!=null&& loginType.equals("2")){
            paramsMap.put("validCode", textOf(etRegisterAuth));
        }else {

            // 密码加密传输
            String pwd = Md5Utils.md5(textOf(editPwd));
            paramsMap.put("password", pwd);
        }
        return paramsMap;
    }

    private String textOf(TextView textView) {
        return textView.getText().toString();
    }

    @Override
    public void showPhoneError(int type) {
        // Codes other than 1 and 2 show nothing.
        switch (type) {
            case 1:
                ToastUtils.showToast("请输入正确的手机号！");
                break;
            case 2:
                ToastUtils.showToast("请输入正确的手机号格式！");
                break;
        }
    }

    @Override
    public void showPasswordError(int type) {
        switch (type) {
            case 1:
                ToastUtils.showToast("密码不能为空！");
                break;
            case 2:
                ToastUtils.showToast("至少输入六位！");
                break;
        }
    }

    @Override
    public void resetVerifyButton(){
        if (countdownDisposable != null&&!countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        btResetAuth.setEnabled(true);
        btResetAuth.setText(ResourceUtils.getString(R.string.txt_register_re_obtain_auth));
    }


    /**
     * Sets is_patient_type "2" and moduleName "BindHis" before opening ReactNativeActivity; unlike
     * navigateToHome it does not finish, so Back returns to the login screen.
     */
    private void openHisBinding() {
        PreferenceHelper.getInstance().put("is_patient_type", "2");//用来控制是 emr 还是 his
        PreferenceHelper.getInstance().put("moduleName", "BindHis");
        PreferenceHelper.getInstance().put("BindFrom", "1");
        PreferenceHelper.getInstance().put("bindFlag", "2");
        PreferenceHelper.getInstance().put("is_water_mark", "0");//用来控制是否显示水印
        startActivity(new Intent(this, ReactNativeActivity.class));
    }

    /**
     * Same as openHisBinding, except is_patient_type is "3" and moduleName is "BindEmr".
     */
    private void openEmrBinding() {
        PreferenceHelper.getInstance().put("is_patient_type", "3");//用来控制是 emr 还是 his
        PreferenceHelper.getInstance().put("bindFlag", "2");
        PreferenceHelper.getInstance().put("BindFrom", "1");
        PreferenceHelper.getInstance().put("moduleName", "BindEmr");
        PreferenceHelper.getInstance().put("is_water_mark", "0");//用来控制是否显示水印
        startActivity(new Intent(this, ReactNativeActivity.class));
    }

    @Override
    public void onLoginResult(LoginDto mLoginDto) {
        if (mLoginDto.getOpenHospitalInfo() != null) {
            if (mLoginDto.getOpenHospitalInfo().getStatus().equals("1")) {
                // userType "2" goes straight home without any binding checks.
                if (mLoginDto.getUserType().equals("2")){
                    navigateToHome(mLoginDto);
                }else {
                    if (mLoginDto.getBindEmrStatus().equals("1")){
                        if (mLoginDto.getEmrAccountInfo().getValidFlag().equals("1")){
                            if (mLoginDto.getBindHisStatus().equals("1")){
                                if (mLoginDto.getHisAccountInfo().getValidFlag().equals("1")){
                                    navigateToHome(mLoginDto);
                                }else {
                                    openHisBinding();
                                }
                            }else {
                                navigateToHome(mLoginDto);
                            }
                        }else {
                            openEmrBinding();
                        }
                    }else {
                        if (mLoginDto.getBindHisStatus().equals("1")){
                            if (mLoginDto.getHisAccountInfo().getValidFlag().equals("1")){
                                navigateToHome(mLoginDto);
                            }else {
                                openHisBinding();
                            }
                        }else {
                            navigateToHome(mLoginDto);
                        }
                    }
                }
            } else if (mLoginDto.getOpenHospitalInfo().getStatus().equals("2")) {
                ToastUtils.showToast("医院禁用");
            } else if (mLoginDto.getOpenHospitalInfo().getStatus().equals("3")) {
                ToastUtils.showToast("医院过期");
            }
        } else {
            // With no hospital info, the user picks a hospital, userId is passed along, and the
            // login screen closes.
            PreferenceHelper.getInstance().put("sl_hospital", "3");
            PreferenceHelper.getInstance().put("is_hospital_login", "1");
            Intent intent = new Intent(this, SelectHospitalAvtivity.class);
            intent.putExtra("userId",mLoginDto.getUserId());
            startActivity(intent);
            finish();
        }

    }

    /**
     * Marks the session as logged in, hands the whole LoginDto to HomeActivity under "loginDto",
     * and finishes so Back does not return to the login screen.
     */
    public void navigateToHome(LoginDto dto){
        PreferenceHelper.getInstance().put("rong_dis_bind", "0");
        PreferenceHelper.getInstance().put("is_login", "1");

        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("loginDto", dto);
        intent.putExtras(mBundle);
        startActivity(intent);
        finish();
    }
}
