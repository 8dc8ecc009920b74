/*
 * Runs the launch screen. It resets a few stored keys, reads the saved login state and starts
 * location. It then asks for location and phone-state permissions if any is missing; the answer
 * arrives in onRequestPermissionsResult under request code 100. With or without the permissions,
 * it ends in startCountdown, which ticks the skip label every second and schedules a redirect
 * after 3 seconds. The redirect, or an earlier tap on the label, goes to login or home based on
 * loginState and the cached user.
 */
package com.landatro.doctormrb.ui.flash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.ui.login.LoginActivity;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.landatro.doctormrb.untils.NetworkUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.RomUtils;

import app.location.LocationHelper;
import app.push.huawei.HuaweiPush;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：启动页
 */
public class FlashActivity extends BaseAppMvpActivity<FlashView, FlashPresenter, FlashPresenterFactory> implements FlashView {

    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Decremented by SkipCountdownRunnable on each tick: the label reads 3, 2, 1, and at 0 the
     * timer stops.
     */
    int countDown = 4;
    /**
     * One Timer per activity; onDestroy cancels it, and a cancelled Timer can't take new tasks.
     */
    Timer timer = new Timer();
    /**
     * Value of "is_login": empty or "0" leads to login, "1" leads to a check of the cached user,
     * and other values start no activity.
     */
    String loginState;
    LoginDto loginDto;
    TimerTask task = new CountdownTimerTask(this);
    private Handler handler;
    /**
     * Pending redirect; kept so both onDestroy and a skip tap can remove it from the handler.
     */
    private Runnable toMain;

    @Override
    public void initView() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setStatusBar();
        // These keys are reset on every launch before the login state is read.
        PreferenceHelper.getInstance().putString("is_loading", "");
        PreferenceHelper.getInstance().putString("servemodule", "");
        PreferenceHelper.getInstance().putString("ispatienthome", "0");
        loginState = PreferenceHelper.getInstance().getString("is_login");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks and drops the pending redirect so neither runs against a destroyed
        // activity.
        timer.cancel();
        if (toMain != null && handler != null) {
            handler.removeCallbacks(toMain);
        }

        LocationHelper.stopLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {//定位权限
            // Only the first result, coarse location, is checked. When it is granted, location may
            // start; when it is denied, the countdown still runs, so startup never waits on
            // permissions.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationIfOnline();
            } else {
                startCountdown();
            }
        }


    }

    @OnClick(R.id.tv_time)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // Removing the queued redirect first keeps it from opening a second screen after
                // this tap has already navigated.
                if (toMain != null && handler != null) {
                    handler.removeCallbacks(toMain);
                }
                if (TextUtils.isEmpty(loginState) || loginState.equals("0")) {
                    Intent intent = new Intent(FlashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else if (loginState.equals("1")) {
                    loginDto = DataCache.getInstance().getCurrentUser();
                    // Home is opened only for a cached user that has hospital info; otherwise the
                    // user goes to login.
                    if (loginDto != null && loginDto.getOpenHospitalInfo() != null) {
                        Intent intent = new Intent(FlashActivity.this, HomeActivity.class);
                        intent.putExtra("ticket_login", "0");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(FlashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void initData() {
        applyEmuiAdaptation();

    }


    public void setStatusBar() {
        // Starts location with the "register" tag before the permission check, so this call
        // happens whatever the permission state.
        LocationHelper.startActionLocation(this, "register");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission
                (FlashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(FlashActivity.this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {//申请权限
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(FlashActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest
                    .permission.READ_PHONE_STATE}, 100);
        } else {
            startLocationIfOnline();
        }
    }

    private void startLocationIfOnline() {
        // Location starts only with a network connection; the countdown starts either way.
        if (NetworkUtils.isNetworkAvailable(FlashActivity.this)) {
            LocationHelper.startLocation();
            startCountdown();
        } else {
            startCountdown();
        }
    }

    /**
     * 每秒刷新跳过倒计时，3秒后跳转
     */
    private void startCountdown() {
        // First tick after one second, then one tick every second.
        timer.schedule(task, 1000, 1000);
        handler = new Handler();
        // Fires at 3 seconds, around the tick that shows 1.
        handler.postDelayed(toMain = new FlashRedirectRunnable(this), 3000);
    }

    /**
     * 仅在华为EMUI系统上执行
     */
    private void applyEmuiAdaptation() {

        // Push connects only when the system name is "sys_emui"; other systems skip it.
        switch (RomUtils.getSystemName()) {
            case "sys_emui":
                HuaweiPush.getInstance().connect(FlashActivity.this);
                break;
        }
    }

    @Override
    public FlashPresenterFactory createPresenter() {
        // The activity gets this factory, which builds the FlashPresenter through createModel.
        return new FlashPresenterFactory(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash;
    }

}
