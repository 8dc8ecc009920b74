/*
 * Validates the register form fields and starts the three requests, each paired with an observer
 * that reports back to the view. Each check method shows a toast or message before it returns
 * false, so callers only need the Boolean.
 */
package com.landatro.doctormrb.ui.Register;

import android.text.TextUtils;

import com.landatro.doctormrb.untils.PasswordValidator;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterPresenter extends BasePresenter<RegisterView, RegisterModel> {

    public RegisterPresenter(BaseMvpActivity lifecycleProvider) {
        super(lifecycleProvider);
    }

    /**
     * Empty input and malformed input each get their own toast. Only a number that passes
     * isValidPhone returns true.
     */
    public boolean checkPhone(CharSequence phone) {
        if ( !TextUtils.isEmpty(phone) ) {
            if ( isValidPhone(phone) ) {
                return true;
            } else {
                ToastUtils.showToast("手机号格式不正确");
            }
        } else {
            ToastUtils.showToast("请输入手机号");
        }
        return false;
    }

    public boolean checkAuthCode(CharSequence code) {
        // The message goes through the view's showMessage instead of a toast.
        if ( TextUtils.isEmpty(code) ) {
            getView().showMessage("请获取并录入验证码");
            return false;
        }
        return true;
    }

    public boolean checkPassword(CharSequence password) {
        if ( !TextUtils.isEmpty(password) ) {
            // Only the length is checked here; everything else is left to PasswordValidator. A
            // 7-character password gets the format toast, while an 8-character one is passed on
            // and its result returned as is.
            if ( password.length() >= 8 ) {
                return PasswordValidator.isValidPassword(password);
            } else {
                ToastUtils.showToast("密码格式不正确，请核对后重试！");
            }
        } else {
            ToastUtils.showToast("请设置密码");
        }
        return false;
    }

    /**
     * 校验手机号码是否合法
     *
     * @return boolean
     */
    public static boolean isValidPhone(CharSequence mobiles) {
        // Eleven digits in all: one of the listed three-digit prefixes plus eight more.
        // 13812345678 matches, while 15412345678 fails because 15 may not be followed by 4.
        String regex = "^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(14[57]))\\d{8}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(mobiles);
        return matcher.matches();
    }

    /**
     * 默认参数（版本号，应用编号，平台等）
     */
    private Map<String, Object> defaultParams() {
        // Fixed values sent with the module list query.
        Map<String, Object> param = new HashMap<>();
        param.put("pageVersion", "1.1.0");
        param.put("appCode", "2");
        param.put("plat","AD");
        return param;
    }

    public void requestAuthCode(Map<String, Object> parmas) {
        // The activity is passed as the context that LoadingSubscriber needs.
        getModel().sendAuthCode(parmas)
                .subscribe(new AuthCodeObserver(this, activity));
    }

    /**
     * 注册用户
     */
    public void register(HashMap<String, Object> register) {
        getModel().register(register)
                .subscribe(new LoginObserver(this, activity));
    }
    public void openModule(String from) {
        // The module name is not sent in the request; it only travels to the observer, which opens
        // it once the list arrives.
        getModel().queryModules(defaultParams())
                .subscribe(new ModuleListObserver(this, activity,from));
    }
    @Override
    public RegisterModel createModel(BaseMvpActivity activity) {
        return new RegisterModel(activity);
    }

    @Override
    public RegisterModel createModel(RxFragment lifecycleProvider) {
        return null;
    }

}
