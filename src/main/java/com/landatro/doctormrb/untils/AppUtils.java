/*
 * Gathers static helpers that work from shared state: the current user cached in DataCache, the
 * process-wide context from ContextHolder, and PreferenceHelper storage. Every theme helper goes
 * through getPrimaryColorRes or getSubMainColorRes. Those two pick a colour resource from the
 * user's hospital number on each call, so a different login changes the colours on the next call.
 * In the agreement flow, showAgreementDialog's link buttons call requestPage, which posts a signed
 * request on the io scheduler and hands the result to PageObserver on the main thread. Agreeing
 * stores a preference that stops the dialog from being shown again.
 */
package com.landatro.doctormrb.untils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.ui.login.LoginActivity;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.view.dialog.AgreementDialog;
import com.landatro.doctormrb.view.dialog.SimpleDialog;
import com.core.base.account.AccountManager;
import core.common.bus.event.BusEvent;
import com.google.gson.Gson;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.utils.ContextHolder;
import com.zhuxing.baseframe.utils.DrawableUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Static helpers for dialogs, theme colours chosen by the cached user's hospital number, the
 * login-expiry and agreement dialogs, and version comparison.
 */
public class AppUtils {

    /**
     * Compares dotted versions part by part, numerically where both parts are digits, so 2.10.0
     * is newer than 2.9.0. A missing part counts as "0".
     */
    public static int compareVersions(String a, String b) {
        // Splitting on an escaped dot gives the parts. An empty string gives one empty part, which
        // is not all digits and so is compared as text.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // Runs to the longer length and pads the shorter side with "0". For example, "1.2" vs
        // "1.2.0" compares "0" with "0" at the last step and returns 0, while "1.2" vs "1.2.1"
        // returns a negative value.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            // BigInteger lets parts of any length compare by value without overflow, so "10" beats
            // "9". If either part has a non-digit, String order applies instead: "10" vs "rc" is
            // negative because '1' sorts before 'r'.
            int c = p.matches("\\d+") && q.matches("\\d+")
                    ? new BigInteger(p).compareTo(new BigInteger(q)) : p.compareTo(q);
            if (c != 0) {
                // Only the sign matters, since String.compareTo can return values other than -1
                // and 1.
                return c;
            }
        }
        return 0;
    }

    /**
     * 安全地关闭Dialog
     *
     * @param dialog
     * @param context
     */
    public static void dismissDialogSafely(Dialog dialog, Context context) {
        // The dialog is dismissed only when the context is an Activity that is neither finishing
        // nor destroyed; with any other context it is left showing.
        if (dialog != null) {
            if (AppUtils.isActivityAlive(context)) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 判断activity是否活着
     * 某些机型在Activity销毁时，还会回调一些view事件，判断一下
     *
     * @param context
     * @return
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        boolean isAlive = true;
        // Any context that is not an Activity, such as the application context, is reported as not
        // alive.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                isAlive = false;
            }
        } else {
            isAlive = false;
        }
        return isAlive;
    }

    public static int getSubMainColorRes() {
        final String HOSPITAL_CODE_PARTNER = "400686312";
        LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        // This guard must run before the switch, because a switch on a null String throws
        // NullPointerException. A missing user, a missing hospital info or an empty number all
        // fall back to the common colour.
        if (loginDto == null || loginDto.getOpenHospitalInfo() == null || (StringUtils.isEmpty(loginDto.getOpenHospitalInfo().getHospitalNo()))) {
            return R.color.sub_main_color_common;//不是指定医院登录
        } else {
            String hospital_code = loginDto.getOpenHospitalInfo().getHospitalNo();
            // Only the partner code selects the alternative resource; every other number uses the
            // common one.
            switch (hospital_code) {
                case HOSPITAL_CODE_PARTNER:
                    return R.color.sub_main_color_chaoyang;
                default:
                    return R.color.sub_main_color_common;
            }
        }
    }

    // 判断当前用户所在的医院是否是特定医院
    public static boolean isSpecialHospital() {
        boolean result = false;
        String HOSPITAL_CODE_SPECIAL_1 = "40068980X4";
        String HOSPITAL_CODE_SPECIAL_2 = "400003235";
        LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        if (loginDto != null) {
            if (loginDto.getOpenHospitalInfo() != null) {
                // Calling equals on the constants means a null hospital number gives false instead
                // of throwing.
                result = HOSPITAL_CODE_SPECIAL_1.equals(loginDto.getOpenHospitalInfo().getHospitalNo()) ||
                        HOSPITAL_CODE_SPECIAL_2.equals(loginDto.getOpenHospitalInfo().getHospitalNo());
            }
        }
        return result;
    }

    // 判断当前用户所在医院是否是合作医院
    public static boolean isPartnerHospital() {
        boolean result = false;
        String HOSPITAL_CODE_PARTNER = "400686312";
        LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        if (loginDto != null) {
            if (loginDto.getOpenHospitalInfo() != null) {
                // A null hospital number also yields false here, because equals is called on the
                // constant.
                result = HOSPITAL_CODE_PARTNER.equals(loginDto.getOpenHospitalInfo().getHospitalNo());
            }
        }
        return result;
    }

    //页面接口请求params
    private static Map<String, Object> buildPageParams() {
        // A new map is built on each call, so no request shares a params map with another.
        // requestPage passes it to RequestBuilder.buildSignedRequest.
        Map<String, Object> params = new HashMap<>();
        params.put("pageVersion", "1.1.0");
        params.put("appCode", "2");
        params.put("plat", "AD");
        return params;
    }

    /**
     * 根据登录人账号判断返回不同的主题标识
     *
     * @return
     */
    public static int getPrimaryColorRes() {
        final String HOSPITAL_CODE_PARTNER = "400686312";
        LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        // Uses the same guard and switch as getSubMainColorRes, over the primary-colour pair; when
        // a hospital code changes, both methods must change together.
        if (loginDto == null || loginDto.getOpenHospitalInfo() == null || (StringUtils.isEmpty(loginDto.getOpenHospitalInfo().getHospitalNo()))) {
            return R.color.primary_color;//不是指定医院登录
        } else {
            String hospital_code = loginDto.getOpenHospitalInfo().getHospitalNo();
            switch (hospital_code) {
                case HOSPITAL_CODE_PARTNER:
                    return R.color.primary_color_chaoyang;
                default:
                    return R.color.primary_color;
            }
        }
    }

    /**
     * 展示登录状态异常弹窗
     *
     * @param activity
     * @param title
     * @param content
     */
    public static void showLoginExpiredDialog(Activity activity, String title, String content) {
        String warnningText = TextUtils.isEmpty(title) ? "登录状态异常" : title;
        String exceptionText = TextUtils.isEmpty(content) ? "您的身份已过期,请重新验证登录" : content;
        SimpleDialog.Builder builder = new SimpleDialog.Builder(activity);
        builder.setTitle(warnningText);
        builder.setMessage(exceptionText);
        // The push token is read before clear() and written back after it, so every other
        // preference is wiped but the device token survives. is_login is then set to "0" before
        // LoginActivity starts and this activity finishes.
        builder.setPositiveButton("确定", v -> {
            String savePushToken = PreferenceHelper.getInstance().getString("pushDeviceToken");
            PreferenceHelper.getInstance().clear();
            PreferenceHelper.getInstance().putString("pushDeviceToken", savePushToken);
            PreferenceHelper.getInstance().putString("is_login", "0");
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        });
        builder.create().show();
    }

    /**
     * 打开指定的ReactNative模块
     *
     * @param activity
     * @param moduleName
     */
    public static void openReactNative(Activity activity, String moduleName) {
        // A null activity skips both the preference write and the launch. The module name travels
        // through the shared "moduleName" preference, not an Intent extra, so it has to be written
        // before the activity starts.
        if (null != activity) {
            PreferenceHelper.getInstance().putString("moduleName", moduleName);
            Intent intent = new Intent(activity, ReactNativeActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 给 View 设置主题色
     *
     * @param view
     */
    @SuppressLint("ResourceAsColor")
    public static void setTintPrimary(View view) {
        // From API 21 the resolved colour is applied as a background tint over the existing
        // background. On older versions the colour resource replaces the background outright.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setBackgroundTintList(ColorStateList.valueOf(ContextHolder.get().getResources().getColor(AppUtils.getPrimaryColorRes())));
        } else {
            view.setBackgroundResource(AppUtils.getPrimaryColorRes());
        }
    }

    @SuppressLint("ResourceAsColor")
    public static void setTintSubMain(View view) {
        // From API 21 the resolved sub-main colour is applied as a background tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setBackgroundTintList(ColorStateList.valueOf(ContextHolder.get().getResources().getColor(AppUtils.getSubMainColorRes())));
        } else {
            view.setBackgroundResource(AppUtils.getPrimaryColorRes());
        }
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public static String toJson2(Object object) {
        // A new Gson with default settings is created on each call.
        Gson gson = new Gson();
        return gson.toJson(object);

    }

    /**
     * @return 返回不带透明度的16进制，且带#
     */
    public static String getThemeColorHex() {
        // Integer.toHexString of an opaque ARGB colour gives eight lowercase digits, e.g.
        // 0xFF123456 gives "ff123456", and substring(2, 8) turns that into "#123456". A colour
        // whose alpha is below 0x10 gives seven digits or fewer and returns the fixed fallback.
        String mColor = Integer.toHexString(ContextCompat.getColor(ContextHolder.get(), AppUtils.getPrimaryColorRes()));//去除透明度
        if (StringUtils.isEmpty(mColor) || mColor.length() <= 7) {
            return "#94070A";
        } else {
            return "#" + mColor.substring(2, 8);
        }
    }

    /**
     * 获取颜色
     *
     * @return
     */
    public static int getPrimaryColor() {
        return ContextCompat.getColor(ContextHolder.get(), AppUtils.getPrimaryColorRes());
    }

    /**
     * 用tint处理资源图的颜色
     *
     * @param resID
     * @return
     */
    @SuppressLint("ResourceAsColor")
    public static Drawable getTintedDrawable(@DrawableRes int resID) {
        // The colour is read at call time, so the tint follows the hospital of whoever is logged
        // in now.
        int color = AppUtils.getPrimaryColor();
        Drawable drawable = ContextCompat.getDrawable(ContextHolder.get(), resID);
        Drawable mDrawable = DrawableUtils.tint(drawable, color);
        return mDrawable;
    }

    /**
     * 判断应用在前台还是在后台
     *
     * @param context
     * @return
     */
    public static boolean isAppInForeground(Context context) {
        // Only a process whose name equals the package name counts, so a process with a suffixed
        // name never makes this return true. The importance must be exactly IMPORTANCE_FOREGROUND,
        // and a null process list returns false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> listInfo = am.getRunningAppProcesses();
        if (listInfo == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo aInfo : listInfo) {
            if (aInfo.processName.equals(context.getPackageName())) {
                if (aInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    //APP协议弹窗
    private static AgreementDialog agreementDialog;

    /**
     * APP服务协议和隐私政策的接口请求
     *
     * @param activity
     * @param type
     */
    public static void requestPage(Activity activity, String type) {
        ((Observable<BaseModel<List<Object>>>) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.getStaticPageList[0]))
                .headers("api-version", ApiEndpoints.getStaticPageList[1]))
                .upJson(RequestBuilder.buildSignedRequest(buildPageParams())))
                .converter(new PageConverter()))
                .adapt(new ObservableBody<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageObserver(activity, activity, type));
    }

    /**
     * 展示app服务协议和隐私政策弹窗
     *
     * @param activity
     */
    public static void showAgreementDialog(Activity activity) {
        // The dialog is skipped once "agree_read" holds "agreeread"; in this file, only the agree
        // button below writes that value.
        String isAgreeRead = PreferenceHelper.getInstance().getString("agree_read", "");
        boolean isAgree = isAgreeRead.equals("agreeread");
        if (isAgree) {
            return;
        }
        // The listeners read this call's own holder at click time, after create() below has
        // filled it.
        agreementDialog = null;
        final AgreementDialog[] dialogHolder = new AgreementDialog[1];
        AgreementDialog.Builder builder = new AgreementDialog.Builder(activity);
        // Rejecting dismisses the dialog and logs out without writing the preference, so the
        // dialog appears again on the next call.
        builder.setRejectListener(v -> {
            dialogHolder[0].dismiss();
            AccountManager.logout();
        });
        // Saves the flag first, then posts requestNotifyPermission and dismisses. isAgree is false
        // whenever this dialog exists, because the method returns early when it is true, so the
        // event is posted on every agree click.
        builder.setAgreeListener(v -> {
            PreferenceHelper.getInstance().putString("agree_read", "agreeread");
            if (!isAgree) {
                EventBus.getDefault().post(new BusEvent("requestNotifyPermission", ""));
            }
            dialogHolder[0].dismiss();
        });
        // The two link buttons leave the dialog open and call requestPage, passing the page type
        // on to PageObserver.
        builder.setServiceAgreementListener(v -> {
            requestPage(activity, "ServiceAgreement");
        });
        builder.setPrivacyPolicyListener(v -> {
            requestPage(activity, "PrivacyPolicy");
        });
        agreementDialog = builder.create();
        dialogHolder[0] = agreementDialog;
        agreementDialog.show();
    }
}
