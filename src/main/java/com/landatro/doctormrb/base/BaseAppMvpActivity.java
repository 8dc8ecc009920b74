/*
 * Extends the MVP base activity with setup that runs whenever a layout is set: it may mark the
 * window secure according to the analytics channel, binds annotated views, binds the account
 * manager and styles the status bar. A fixed set of screens gets the library's default status bar,
 * while all others get a primary-colored bar with content kept below it. Page statistics start in
 * onResume and end in onDestroy, and the account binding made in setContentView is released in
 * onDestroy. A helper puts text and optional side icons on a TextView.
 */
package com.landatro.doctormrb.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landatro.doctormrb.rongcloud.main.CaseDiscussionActivity;
import com.landatro.doctormrb.services.consult.ConsultActivity;
import com.landatro.doctormrb.services.consult.HisTipActivity;
import com.landatro.doctormrb.services.consult.observer.ObserverListActivity;
import com.landatro.doctormrb.services.consult.schedules.ScheduleDetailActivity;
import com.landatro.doctormrb.services.netrevisit.NetReVisitActivity;
import com.landatro.doctormrb.services.netrevisit.history.HistoryListActivity;
import com.landatro.doctormrb.services.rapidconsult.RapidConsultActivity;
import com.landatro.doctormrb.services.rapidconsult.activity.RapidOrderActivity;
import com.landatro.doctormrb.ui.Register.RegisterActitity;
import com.landatro.doctormrb.ui.hospital.HospitalAcyivity;
import com.landatro.doctormrb.ui.login.LoginActivity;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.landatro.doctormrb.ui.main.home.apartment.DoctorRoundActivity;
import com.landatro.doctormrb.ui.main.mine.NetConfig;
import com.landatro.doctormrb.ui.selecthospital.SelectHospitalAvtivity;
import com.landatro.doctormrb.ui.selectprivence.SelectPrivenceActivity;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.store.PreferenceStore;
import com.landatro.mvplib.base.BaseModel;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.core.base.account.AccountManager;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.AnalyticsConfig;

public abstract class BaseAppMvpActivity<V, M extends BaseModel, P extends BasePresenter<V,M>>  extends BaseMvpActivity<V,M,P> {

    @Override
    public void setContentView(int layoutResId) {
        // The layout is set first so the window and views exist before flags, binding and status
        // bar styling are applied.
        super.setContentView(layoutResId);
        // The switch value is a constant, so only the _online case ever runs.
        switch ("_online") {
            case "_online": {
                // block screenshots unless the app comes from the expected channel
                String channel = AnalyticsConfig.getChannel(this);
                // A null channel is treated like any other channel and gets FLAG_SECURE, which
                // also keeps the content off screen recordings and non-secure displays.
                if(channel==null||!channel.equals("examplecorp"))
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                break;
            }
            default:
                break;
        }
        // View binding happens here rather than in onCreate, so it follows every call to
        // setContentView.
        ButterKnife.bind(this);
        // Paired with AccountManager.unbind in onDestroy.
        AccountManager.bind(this);
        setStatusBar();
    }

    /**
     * 状态栏
     */
    private void setStatusBar() {
        // Screens in this list keep the library's default status bar setup; the test is by runtime
        // type, so subclasses of these screens match too.
        if (this instanceof LoginActivity||this instanceof HomeActivity||this instanceof RegisterActitity||this instanceof ConsultActivity||this instanceof SelectHospitalAvtivity
                ||this instanceof SelectPrivenceActivity||this instanceof HospitalAcyivity||this instanceof DoctorRoundActivity||this instanceof CaseDiscussionActivity
                ||this instanceof ScheduleDetailActivity||this instanceof NetConfig||this instanceof HisTipActivity||this instanceof NetReVisitActivity||this instanceof RapidConsultActivity
                ||this instanceof RapidOrderActivity||this instanceof HistoryListActivity||this instanceof ObserverListActivity) {
            ImmersionBar.with(this).init();
        } else {
            // The remaining screens get a bar with no darkening overlay, content padded below it
            // and the app's primary color.
            ImmersionBar barConfig = ImmersionBar.with(this);
            barConfig.statusBarAlpha(0.0f);
            barConfig.fitsSystemWindows(true);
            barConfig.statusBarColor(AppUtils.getPrimaryColorRes());
            barConfig.init();
        }
    }

    @Override
    protected void onDestroy() {
        AccountManager.unbind(this);
        // Page end is reported only here, once per activity, while page start is reported on every
        // resume.
        PreferenceStore.onPageEnd(getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        PreferenceStore.onPageStart(getClass().getSimpleName());
        super.onResume();
    }

    /**
     * Shows the text with optional left and right compound drawables.
     */
    protected void setTextWithDrawables(TextView textView,String text,boolean leftType,int leftDrawable,boolean rightType,int rightDrawable){
        if(textView != null){
            textView.setVisibility(View.VISIBLE);
            textView.setText(text == null ? "" : text );
            if(leftType&&rightType){
                Drawable drawable1 = getResources().getDrawable(leftDrawable);
                // setCompoundDrawables draws with each drawable's own bounds, so bounds are set to
                // the minimum size first; with the default empty bounds the icon would not show.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                Drawable drawable2 = getResources().getDrawable(rightDrawable);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                textView.setCompoundDrawables(drawable1, null, drawable2, null);
            }else
            if(leftType){
                Drawable drawableLeft = getResources().getDrawable(leftDrawable);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                textView.setCompoundDrawables(drawableLeft, null, null, null);
            }else
            if(rightType){
                Drawable drawableRight = getResources().getDrawable(rightDrawable);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawableRight, null);
            }
        }
    }

}
