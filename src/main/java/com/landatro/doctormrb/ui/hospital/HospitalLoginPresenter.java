/*
 * Validates hospital login input and sends two requests through HospitalLoginModel: a
 * verification-code request and the login itself. Each validator returns true for non-empty text,
 * and otherwise shows a prompt and returns false. submitLogin does not run these validators
 * itself, so callers must check the input first. submitLogin turns three EditTexts plus stored
 * location, device and push data into a request map and subscribes LoginSubscriber to the model's
 * result, while sendVerifyCode forwards a ready map and subscribes VerifyCodeSubscriber.
 */
package com.landatro.doctormrb.ui.hospital;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.landatro.doctormrb.common.CommonUtils;
import com.landatro.doctormrb.common.DeviceUtils;
import com.landatro.mvplib.base.BasePresenter;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class HospitalLoginPresenter extends BasePresenter<HospitalLoginView, HospitalLoginModel> {
  public HospitalLoginPresenter(BaseMvpActivity activity) {
    super(activity);
  }

  @Override public HospitalLoginModel createModel(RxFragment fragment) {
    return null;
  }

  /**
   * Only this overload supplies a model; submitLogin and sendVerifyCode cast getModel() to
   * HospitalLoginModel.
   */
  @Override public HospitalLoginModel createModel(BaseMvpActivity activity) {
    return new HospitalLoginModel(activity);
  }

  public boolean isAccountValid(CharSequence account) {
    if (!TextUtils.isEmpty(account)) {
      return true;
    } else {
      ToastUtils.showToast("请输入账号");
      return false;
    }
  }

  public boolean isPasswordValid(CharSequence pwd) {
    if (!TextUtils.isEmpty(pwd)) {
      return true;
    } else {
      ToastUtils.showToast("请输入密码");
      return false;
    }
  }

  /**
   * Unlike the account and password checks, an empty code is reported through the view's
   * showMessage instead of a toast.
   */
  public boolean isVerifyCodeValid(CharSequence code) {
    if (!TextUtils.isEmpty(code)) {
      return true;
    } else {
      getView().showMessage("请获取并录入验证码");
      return false;
    }
  }

  public void submitLogin(String mobile, String ticket, String hospitalId,EditText mAccountEt,EditText mPwdEt,EditText mValidCodeEt) {
    ((HospitalLoginModel) getModel()).login(buildLoginParams(mobile, ticket, hospitalId,mAccountEt,mPwdEt,mValidCodeEt)).subscribe(new LoginSubscriber(this, activity));
  }

  public void sendVerifyCode(Map<String, Object> paramsMap) {
    ((HospitalLoginModel) getModel()).requestVerifyCode(paramsMap).subscribe(new VerifyCodeSubscriber(this, activity));
  }
  /**
   * Mixes fixed fields (accountFlag and appCode "2", plat "AD", and blank city, province, country,
   * deptCode and realName) with the caller's mobile, ticket and hospitalId and the raw text of the
   * three fields, so password and validCode go out exactly as typed.
   */
  private Map<String, Object> buildLoginParams(String mobile, String ticket, String hospitalId,EditText mAccountEt,EditText mPwdEt,EditText mValidCodeEt) {
    String latitude = PreferenceHelper.getInstance().getString("location_latitude");
    String longitude = PreferenceHelper.getInstance().getString("location_longitude");
    String deviceId = DeviceUtils.getDeviceId(activity);
    String pushToken = PreferenceHelper.getInstance().getString("pushDeviceToken");
    // With no stored push token the device id stands in, so pushDeviceToken is only empty when the
    // device id is too.
    if (pushToken == null || TextUtils.isEmpty(pushToken)) {
      pushToken = deviceId;
    }
    Map<String, Object> paramsMap = new HashMap();
    paramsMap.put("account", this.textOf(mAccountEt));
    paramsMap.put("accountFlag", "2");
    paramsMap.put("appCode", "2");
    paramsMap.put("city", "");
    paramsMap.put("deptCode", "");
    paramsMap.put("country", "");
    paramsMap.put("deviceCode", deviceId);
    paramsMap.put("deviceId", deviceId);
    paramsMap.put("deviceModel", DeviceUtils.getDeviceModel());
    paramsMap.put("emrVerify", ticket);
    paramsMap.put("hospitalNo", hospitalId);
    // Appending "" turns a null preference into the text "null" instead of leaving the value null.
    paramsMap.put("latitude", latitude+"");
    paramsMap.put("longitude", longitude+"");
    paramsMap.put("mobile", mobile);
    paramsMap.put("password", this.textOf(mPwdEt));
    paramsMap.put("plat", "AD");
    paramsMap.put("province", "");
    paramsMap.put("pushDeviceToken", pushToken);
    paramsMap.put("pushPlatType", CommonUtils.getRomType());
    paramsMap.put("realName", "");
    paramsMap.put("sysVersion", DeviceUtils.getSdkVersion());
    paramsMap.put("validCode", this.textOf(mValidCodeEt));
    paramsMap.put("version", "4.7.4");
    return paramsMap;
  }

  private String textOf(TextView textView) {
    return textView.getText().toString();
  }
}
