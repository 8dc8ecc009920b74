/*
 * Drives a chat screen whose header, menus, timers and info panel change with the service module
 * stored under the "servemodule" preference. onCreate binds the views, reads targetId from the
 * intent URI and calls initView. initView picks one of five layouts: group discussion, consult,
 * fragment consult, rapid consult or online revisit. Each request is an OkGo call adapted to an
 * RxJava Observable, run on the io scheduler and delivered on the main thread to a subscriber
 * class that gets this activity. EventBus events change shared state such as consultOrderStatus,
 * optionList and furthConsult, and they open React Native screens configured through
 * PreferenceHelper keys. initView registers with EventBus and onDestroy unregisters.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landatro.doctormrb.untils.KeyValueHolder;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.rongcloud.bean.ConsultExtensionOptions;
import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;
import com.landatro.doctormrb.rongcloud.groupdetail.GroupDetailActivity;
import com.landatro.doctormrb.rongcloud.utils.ActivityStackUtils;
import com.landatro.doctormrb.services.consult.ConsultMessageManager;
import com.landatro.doctormrb.services.consult.consultimage.PreViewPhotoActivity;
import com.landatro.doctormrb.services.consult.dialog.cancelReasonDialog;
import com.landatro.doctormrb.services.consult.dialog.consultMenuDialog;
import com.landatro.doctormrb.services.consult.dialog.consultOptionDialog;
import com.landatro.doctormrb.services.consult.dialog.netrevisitMenuDialog;
import com.landatro.doctormrb.services.consult.docemr.DocEmrActivity;
import com.landatro.doctormrb.services.consult.popup.ConsultMoreMenu;
import com.landatro.doctormrb.services.consult.question.QuestionActivity;
import com.landatro.doctormrb.services.consult.recordemr.RecordEmrActivity;
import com.landatro.doctormrb.services.netrevisit.bean.FurthConsultOrderMsgVo;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.landatro.doctormrb.services.netrevisit.history.HistoryListActivity;
import com.landatro.doctormrb.services.netrevisit.popup.CancelPopup;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.HospitalUtils;
import com.landatro.doctormrb.untils.ToastUtils;
import com.landatro.doctormrb.view.dialog.SimpleDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends FragmentActivity {

    @BindView(R.id.iv_groupdetail) ImageView ivGroupdetail;
    @BindView(R.id.tv_group) TextView tvGroup;
    @BindView(R.id.tv_timer) TextView tvTimer;
    @BindView(R.id.timer) public TextView timer;
    @BindView(R.id.time_group) RelativeLayout timeGroup;
    @BindView(R.id.control_txt) TextView controlTxt;
    @BindView(R.id.control_txt_netrevisit) TextView controlTxtNetrevisit;
    @BindView(R.id.control_group) LinearLayout controlGroup;
    @BindView(R.id.control_group_netrevisit) LinearLayout controlGroupNetrevisit;
    @BindView(R.id.control_arrow) ImageView controlArrow;
    @BindView(R.id.control_arrow_netrevisit) ImageView controlArrowNetrevisit;
    @BindView(R.id.netrevisit_illness_title) TextView netrevisitIllnessTitle;
    @BindView(R.id.netrevisit_illness_allergy) TextView netrevisitIllnessAllergy;
    @BindView(R.id.netrevisit_illness_des) TextView netrevisitIllnessDes;
    @BindView(R.id.netrevisit_ongoning) TextView netrevisitOngoning;
    @BindView(R.id.consult_illness_title) TextView consultIllnessTitle;
    @BindView(R.id.consult_illness_des) TextView consultIllnessDes;
    @BindView(R.id.consult_extension_top) LinearLayout consultExtensionTop;
    @BindView(R.id.netrevisit_extension_top) LinearLayout netrevisitExtensionTop;
    @BindView(R.id.netrevisit_extension_btns) LinearLayout netrevisitExtensionBtns;
    @BindView(R.id.consult_converse_group) RelativeLayout consultConverseGroup;
    @BindView(R.id.netrevisit_converse_group) RelativeLayout netrevisitConverseGroup;
    @BindView(R.id.ll_constation) RelativeLayout llConstation;
    @BindView(R.id.sing_iv_more) ImageView singIvMore;
    @BindView(R.id.sing_iv_record) ImageView singIvRecord;
    @BindView(R.id.consult_extension_btns) LinearLayout consultExtensionBtns;
    @BindView(R.id.ll_back) LinearLayout llBack;
    @BindView(R.id.convsGroupBtns) RelativeLayout convsGroupBtns;
    @BindView(R.id.convsSglBtns) RelativeLayout convsSglBtns;

    private String title;
    String targetId;
    ListFurthConsult furthConsult;
    LoginDto loginDto;
    String consultOrderStatus;

    ArrayList<String> optionList = new ArrayList<>();
    boolean suppressRefresh = true;
    private int countdownSeconds = -1;
    private int elapsedSeconds = 0;
    int animationDuration = 0;
    Disposable timerSubscription;
    Disposable netrevisitSubscription;
    cancelReasonDialog cancelReasonDialog;
    consultOptionDialog consultOptionDialog;
    consultMenuDialog consultMenuDialog;
    netrevisitMenuDialog netrevisitDialog;
    private SimpleDialog alertDialog;
    SimpleDialog warnDialog = null;

    private RelativeLayout callAnimation;
    private ProgressBar callLoading;
    private LinearLayout orderEndLayout;
    private TextView orderEndDes;
    private RongExtension extension;

    /**
     * Starts the one-second consult countdown. It only runs in the consult serve module and only
     * when a positive number of seconds is set. Any earlier countdown subscription is disposed
     * first so two tickers never run at once. Each tick reaches updateCountdown through
     * CountdownSubscriber.
     */
    private void startCountdown() {
        if (!HospitalUtils.isConsultServeModule()) return;
        if (countdownSeconds <= 0) return;
        if (timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
        // Ticks are produced on the io scheduler but observed on the main thread, because
        // updateCountdown writes to tvTimer.
        Observable.interval(1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CountdownSubscriber(this));
    }

    /**
     * Disposes the countdown and clears the reference, so a later startCountdown or disposeTimer
     * call finds nothing to dispose. It is safe to call repeatedly.
     */
    private void disposeTimer() {
        if (timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
    }

    /**
     * Handles one countdown tick. At zero or below it stops the timer and shows the finished
     * label. Otherwise it decrements first and then formats, so a countdown set to 125 shows 124
     * seconds on its first tick. The remaining time is rounded up to a whole unit.
     */
    final void updateCountdown() {
        if (countdownSeconds <= 0) {
            disposeTimer();
            tvTimer.setText("\u54a8\u8be2\u5df2\u5b8c\u6210");
            return;
        }
        // Decrementing before formatting means the displayed value is always the time left after
        // this tick.
        countdownSeconds--;
        int s = countdownSeconds;
        String display = "" + s;
        String unit = "\u79d2";
        // Remaining time is rounded up to whole hours or minutes
        if (s / 60 / 60 > 0) {
            int hours = s / 60 / 60;
            display = String.valueOf(s % 3600 > 0 ? hours + 1 : hours);
            // The only case that leaves this branch in minutes is exactly one hour (s / 3600 == 1
            // and no remainder).
            if (s / 3600 != 1 || s % 3600 != 0) {
                unit = "\u5c0f\u65f6";
            } else {
                display = "60";
                unit = "\u5206";
            }
        } else if (s / 60 <= 0) {
            display = "" + s;
        } else {
            // Minute branch, for 60 to 3599 seconds. 125 gives totalMin 2 with remainder 5 and
            // shows 3. 3599 gives 59 with remainder 59 and shows 60.
            int totalMin = s / 60;
            display = String.valueOf(s % 60 > 0 ? totalMin + 1 : totalMin);
            if (s / 60 == 59 && s % 60 > 0) {
                display = "60";
            }
            // Exactly 60 seconds shows 60 but keeps the initial unit, so the label never reads 1
            // minute. Every other value here switches to the minute unit.
            if (s / 60 == 1 && s % 60 == 0) {
                display = "60";
            } else {
                unit = "\u5206";
            }
        }
        // Builds the label from a fixed format string with the rounded number and the unit chosen
        // above.
        String label = String.format("\u8fdb\u884c\u4e2d  \u5269\u4f59%s%s", display, unit);
        tvTimer.setText(label);
    }

    /**
     * Creates a new option dialog on every call and keeps it in consultOptionDialog.
     * buildCancelReasonParams later reads that dialog's values, so this must run before that
     * builder is used.
     */
    final void showOrderOptionsDialog() {
        consultOptionDialog = new consultOptionDialog(this);
        consultOptionDialog.setCallback(new ConsultOptionCallback(this));
        consultOptionDialog.setDismissListener(new ConsultOptionDismissListener(this));
        consultOptionDialog.show();
    }

    /**
     * Creates a new menu dialog and stores it in consultMenuDialog. buildNetrevisitCancelParams
     * reads its values list, so this must run first.
     */
    final void showSurveyDialog() {
        consultMenuDialog = new consultMenuDialog(this);
        consultMenuDialog.setCallback(new ConsultMenuCallback(this));
        consultMenuDialog.setDismissListener(new ConsultMenuDismissListener(this));
        consultMenuDialog.show();
    }

    /**
     * Sets the remaining consult seconds and starts the countdown. A value of zero or less stores
     * the number but starts no ticker.
     */
    public void setCountdown(int seconds) {
        countdownSeconds = seconds;
        startCountdown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        // The status bar color can only be set on API 21 and later, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(AppUtils.getPrimaryColorRes()));
        }
        // ButterKnife must bind before initView, because initView dereferences the @BindView
        // fields.
        ButterKnife.bind(this);
        // The target id comes from the intent's data URI query, so an intent without data fails
        // here.
        targetId = getIntent().getData().getQueryParameter("targetId");
        initView();
    }

    /**
     * Wires the screen for the current serve module. It looks up the input extension, the
     * order-end bar and the call animation views, registers for EventBus events, caches the
     * logged-in user, and then branches on the module.
     */
    private void initView() {
        AppUtils.setTintSubMain(consultExtensionTop);
        AppUtils.setTintSubMain(llConstation);
        extension = findViewById(io.rong.callkit.R.id.rc_extension);
        orderEndLayout = findViewById(io.rong.imkit.R.id.ll_order_end);
        orderEndDes = findViewById(io.rong.imkit.R.id.ll_order_end_des);
        callAnimation = findViewById(io.rong.imkit.R.id.call_animation);
        callLoading = findViewById(io.rong.imkit.R.id.call_loading);
        EventBus.getDefault().register(this);
        loginDto = DataCache.getInstance().getCurrentUser();
        if (AppUtils.isSpecialHospital()) singIvRecord.setVisibility(View.VISIBLE);
        // Maps the module preference to a number. Any value not listed leaves -1, so no branch
        // runs and only the message interceptor at the end is set.
        String currentModule = PreferenceHelper.getInstance().getString("servemodule");
        int moduleType = -1;
        switch (currentModule) {
            case "servemodule_case_disscuss": moduleType = 0; break;
            case "servemodule_consult": moduleType = 1; break;
            case "servemodule_fragmentconsult": moduleType = 2; break;
            case "servemodule_rapidconsult": moduleType = 3; break;
            case "servemodule_netrevisit": moduleType = 4; break;
        }
        switch (moduleType) {
            // The group chat hides both info panels, shows the group button row and keeps the
            // input extension visible (setConsultButtonsVisible(false) hides the order-end bar).
            // It also registers this activity with ActivityStackUtils.
            case 0: { // case discussion group chat
                hideConsultTop(); hideNetrevisitTop();
                convsGroupBtns.setVisibility(View.VISIBLE); convsSglBtns.setVisibility(View.GONE);
                setConsultButtonsVisible(false);
                ActivityStackUtils.addActivity(this);
                LoginDto gDto = DataCache.getInstance().getCurrentUser();
                GroupInfo gi = DataCache.getInstance().getGroupInfo();
                // Falls back to a fixed title when the cached group info or its name is missing.
                if (gi == null || gi.getGroupName() == null) tvGroup.setText("\u7fa4\u804a\u5929\u754c\u9762");
                else tvGroup.setText(gi.getGroupName());
                loadGroupDoctors(gi, gDto);
                break;
            }
            // Consult module. The info panel is set up and its detail is fetched, and the title
            // comes from the intent URI. The more-menu contents depend on order type, order
            // status, observer mode, post-operation info and the offline-visit flag.
            case 1: { // consult
                hideNetrevisitTop();
                setupConsultPanel(true);
                title = getIntent().getData().getQueryParameter("title");
                tvGroup.setText(title);
                convsGroupBtns.setVisibility(View.GONE);
                convsSglBtns.setVisibility(View.VISIBLE);
                {
                    // Order type and hasOperationInfo are read once here and captured by the click
                    // lambda. consultOrderStatus is a field, so it is read at click time and picks
                    // up changes from the "first_replay" event.
                    final String ot = PreferenceHelper.getInstance().getString("consult_order_type");
                    consultOrderStatus = PreferenceHelper.getInstance().getString("consult_order_statue");
                    // Post-operation info counts only when the flag preference is true and its
                    // document URL preference is not blank.
                    final boolean hasOperationInfo = PreferenceHelper.getInstance().getBoolean("consult_operflag")
                        && !StringUtils.isBlank(PreferenceHelper.getInstance().getString("consult_operdocurl"));

                    // Timer display based on order status
                    String tst = PreferenceHelper.getInstance().getString("consult_order_statue");
                    // Status 20 shows a fixed waiting label. Status 40 leaves the text for the
                    // countdown to fill. Any other status shows the same ended label that
                    // showConsultEnded uses.
                    switch (tst) {
                        case "20":
                            tvTimer.setText("待回复");
                            break;
                        case "40":
                            break;
                        default:
                            tvTimer.setText("\u54a8\u8be2\u5df2\u7ed3\u675f");
                            break;
                    }

                    // Rebuilds optionList on each click and then shows the menu, even when the
                    // list ends up empty.
                    singIvMore.setOnClickListener(v -> {
                        // Observer mode replaces every order-based entry with a single entry.
                        if (isFromObserver()) {
                            optionList.clear();
                            optionList.add("\u9ad8\u5ea6\u89c2\u5bdf");
                        } else {
                            optionList.clear();
                            // For order type 1 with status 40, when post-operation info exists and
                            // the caller is not an observer, the menu gets four entries: end,
                            // cancel, post-operation and the observation entry.
                            if (ot.equals("1")) {
                                if (consultOrderStatus.equals("20")) {
                                    optionList.add("\u53d6\u6d88\u8ba2\u5355");
                                    if (hasOperationInfo) {
                                        optionList.add("\u672f\u540e\u4fe1\u606f");
                                    }
                                } else if (consultOrderStatus.equals("40")) {
                                    optionList.clear();
                                    optionList.add("\u7ed3\u675f\u8ba2\u5355");
                                    optionList.add("\u53d6\u6d88\u8ba2\u5355");
                                    if (hasOperationInfo) {
                                        optionList.add("\u672f\u540e\u4fe1\u606f");
                                    }
                                    optionList.add("\u9ad8\u5ea6\u89c2\u5bdf");
                                } else {
                                    optionList.clear();
                                    if (hasOperationInfo) {
                                        optionList.add("\u672f\u540e\u4fe1\u606f");
                                    } else {
                                        singIvMore.setVisibility(View.GONE);
                                    }
                                }
                            } else if (hasOperationInfo) {
                                optionList.clear();
                                optionList.add("\u672f\u540e\u4fe1\u606f");
                            } else {
                                singIvMore.setVisibility(View.GONE);
                            }
                        }
                        // An offline visit appends one more entry and forces the button visible
                        // again, even if a branch above hid it.
                        if (isOfflineVisit()) {
                            optionList.add("\u7ebf\u4e0b\u5c31\u8bca");
                            singIvMore.setVisibility(View.VISIBLE);
                        }
                        showMoreMenu(v, optionList);
                    });
                    // Opens the React Native medical-browse screen. Its parameters are written to
                    // PreferenceHelper just before startActivity, and the intent carries no
                    // extras.
                    singIvRecord.setOnClickListener(v -> {
                        PreferenceHelper.getInstance().put("moduleName", "PatientCounseling_MedicalBrowse");
                        PreferenceHelper.getInstance().put("is_water_mark", "1");
                        PreferenceHelper.getInstance().put("lookReportAndVisitParmas", "{}");
                        PreferenceHelper.getInstance().put("sourceModule", "4");
                        Intent ri = new Intent(this, ReactNativeActivity.class);
                        startActivity(ri);
                    });
                    // Initial button state. Order type 1 shows the more button. If the ongoing
                    // status preference is "2", showStatusText replaces the input extension with
                    // the order-end bar; otherwise the input stays. Order type 0 shows the more
                    // button only when post-operation info exists or this is an offline visit.
                    switch (ot) {
                        case "1":
                            singIvMore.setVisibility(View.VISIBLE);
                            if (PreferenceHelper.getInstance().getString("consult_order_ongoing_statue").equals("2"))
                                showStatusText(true, "\u672a\u5f00\u59cb");
                            else setConsultButtonsVisible(false);
                            break;
                        case "0":
                            if (!hasOperationInfo && !isOfflineVisit()) {
                                singIvMore.setVisibility(View.GONE);
                            } else {
                                singIvMore.setVisibility(View.VISIBLE);
                            }
                            setConsultButtonsVisible(false);
                            break;
                    }
                    // Observer mode always shows the more button, whatever the order-type branch
                    // decided.
                    if (isFromObserver()) singIvMore.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Fragment consult. It is set up like the consult branch, but its timer label treats
            // statuses 20 and 40 alike. Its menu only offers cancel (status 20) or end plus cancel
            // (status 40), and only for order type 1.
            case 2: { // fragment consult
                hideNetrevisitTop();
                setupConsultPanel(true);
                title = getIntent().getData().getQueryParameter("title");
                tvGroup.setText(title);
                convsGroupBtns.setVisibility(View.GONE);
                convsSglBtns.setVisibility(View.VISIBLE);
                {
                    final String orderType = PreferenceHelper.getInstance().getString("consult_order_type");
                    consultOrderStatus = PreferenceHelper.getInstance().getString("consult_order_statue");
                    String fcOrderStatus = PreferenceHelper.getInstance().getString("consult_order_statue");
                    switch (fcOrderStatus) {
                        case "20":
                        case "40":
                            tvTimer.setText("待回复");
                            break;
                        default:
                            tvTimer.setText("\u54a8\u8be2\u5df2\u7ed3\u675f");
                            break;
                    }
                    // For any status other than 20 or 40, or any order type other than 1, the list
                    // is cleared or left empty and the button is hidden. The empty menu is still
                    // shown.
                    singIvMore.setOnClickListener(v -> {
                        optionList.clear();
                        if (orderType.equals("1")) {
                            if (consultOrderStatus.equals("20")) {
                                optionList.add("\u53d6\u6d88\u8ba2\u5355");
                            } else if (consultOrderStatus.equals("40")) {
                                optionList.clear();
                                optionList.add("\u7ed3\u675f\u8ba2\u5355");
                                optionList.add("\u53d6\u6d88\u8ba2\u5355");
                            } else {
                                optionList.clear();
                                singIvMore.setVisibility(View.GONE);
                            }
                        } else {
                            singIvMore.setVisibility(View.GONE);
                        }
                        showMoreMenu(v, optionList);
                    });
                    singIvRecord.setOnClickListener(v -> {
                        PreferenceHelper.getInstance().put("moduleName", "PatientCounseling_MedicalBrowse");
                        PreferenceHelper.getInstance().put("is_water_mark", "1");
                        PreferenceHelper.getInstance().put("lookReportAndVisitParmas", "{}");
                        PreferenceHelper.getInstance().put("sourceModule", "4");
                        Intent ri = new Intent(this, ReactNativeActivity.class);
                        startActivity(ri);
                    });
                    // Same initial visibility rule as the consult branch, except that order type 0
                    // always hides the more button.
                    switch (orderType) {
                        case "1":
                            singIvMore.setVisibility(View.VISIBLE);
                            if (PreferenceHelper.getInstance().getString("consult_order_ongoing_statue").equals("2"))
                                showStatusText(true, "\u672a\u5f00\u59cb");
                            else setConsultButtonsVisible(false);
                            break;
                        case "0":
                            singIvMore.setVisibility(View.GONE);
                            setConsultButtonsVisible(false);
                            break;
                    }
                    if (isFromObserver()) singIvMore.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Rapid consult hides both info panels, so no detail fetch runs.
            case 3: { // rapid consult: no info card
                hideConsultTop();
                hideNetrevisitTop();
                title = getIntent().getData().getQueryParameter("title");
                tvGroup.setText(title);
                convsGroupBtns.setVisibility(View.GONE);
                convsSglBtns.setVisibility(View.VISIBLE);
                {
                    final String orderType = PreferenceHelper.getInstance().getString("consult_order_type");
                    consultOrderStatus = PreferenceHelper.getInstance().getString("consult_order_statue");
                    // The more button is visible only for order type 1.
                    singIvMore.setVisibility(orderType.equals("1") ? View.VISIBLE : View.GONE);
                    // For order type 1, status 20 gives a single cancel entry and every other
                    // status gives end plus cancel. For other order types the list is not rebuilt,
                    // so it keeps whatever it held before.
                    singIvMore.setOnClickListener(v -> {
                        if (orderType.equals("1")) {
                            if (consultOrderStatus.equals("20")) {
                                optionList.clear();
                                optionList.add("\u53d6\u6d88\u8ba2\u5355");
                            } else {
                                optionList.clear();
                                optionList.add("\u7ed3\u675f\u8ba2\u5355");
                                optionList.add("\u53d6\u6d88\u8ba2\u5355");
                            }
                        }
                        showMoreMenu(v, optionList);
                    });
                    singIvRecord.setOnClickListener(v -> {
                        PreferenceHelper.getInstance().put("moduleName", "PatientCounseling_MedicalBrowse");
                        PreferenceHelper.getInstance().put("is_water_mark", "1");
                        PreferenceHelper.getInstance().put("lookReportAndVisitParmas", "{}");
                        PreferenceHelper.getInstance().put("sourceModule", "4");
                        Intent ri = new Intent(this, ReactNativeActivity.class);
                        startActivity(ri);
                    });
                    switch (orderType) {
                        case "1":
                            singIvMore.setVisibility(View.VISIBLE);
                            if (PreferenceHelper.getInstance().getString("consult_order_ongoing_statue").equals("2"))
                                showStatusText(true, "\u672a\u5f00\u59cb");
                            else setConsultButtonsVisible(false);
                            break;
                        case "0":
                            singIvMore.setVisibility(View.GONE);
                            setConsultButtonsVisible(false);
                            break;
                    }
                }
                break;
            }
            // Online revisit. It takes the order from DataCache, sets up the revisit info panel
            // (which fetches the order message) and always shows the more button.
            case 4: { // online revisit
                hideConsultTop();
                this.furthConsult = DataCache.getInstance().getNetRevisit();
                setupNetrevisitPanel(true);
                title = getIntent().getData().getQueryParameter("title");
                tvGroup.setText(title);
                convsGroupBtns.setVisibility(View.GONE);
                convsSglBtns.setVisibility(View.VISIBLE);
                consultOrderStatus = PreferenceHelper.getInstance().getString("consult_order_statue");
                singIvMore.setVisibility(View.VISIBLE);
                // The menu opens only once an order is cached. Otherwise the click does nothing.
                singIvMore.setOnClickListener(v -> {
                    if (furthConsult != null)
                        showNetrevisitMenu(v, this.furthConsult);
                });
                singIvRecord.setOnClickListener(v -> {
                    PreferenceHelper.getInstance().put("moduleName", "PatientCounseling_MedicalBrowse");
                    PreferenceHelper.getInstance().put("is_water_mark", "1");
                    PreferenceHelper.getInstance().put("lookReportAndVisitParmas", "{}");
                    PreferenceHelper.getInstance().put("sourceModule", "4");
                    Intent ri = new Intent(this, ReactNativeActivity.class);
                    startActivity(ri);
                });
                ListFurthConsult consult = this.furthConsult;
                if (consult != null) {
                    switch (consult.getStatus()) {
                        case "200":
                        case "-540":
                        case "-550":
                        default:
                            break;
                    }
                }
                setConsultButtonsVisible(false);
                break;
            }
        }
        // Installs the message interceptor for every module, including when no branch matched.
        RongIM.getInstance().setMessageInterceptor(new ConversationMessageInterceptor(this));
    }

    /**
     * Observer mode is on only when the "fromobserver" preference is exactly "1". onDestroy resets
     * it to "0".
     */
    final boolean isFromObserver() {
        String from = PreferenceHelper.getInstance().getString("fromobserver");
        if (StringUtils.isBlank(from)) return false;
        return from.equals("1");
    }

    /**
     * Stops the countdown and shows the ended label, but only in the consult or fragment consult
     * module.
     */
    final void showConsultEnded() {
        if (HospitalUtils.isConsultModuleOrFragment()) {
            disposeTimer();
            tvTimer.setText("\u54a8\u8be2\u5df2\u7ed3\u675f");
        }
    }

    /**
     * Reads the offline-visit flag from the intent extras. A missing intent, missing extras or a
     * blank flag all count as false, and only "1" counts as true.
     */
    private boolean isOfflineVisit() {
        String offlineFlag = "";
        if (getIntent() != null && getIntent().getExtras() != null && !StringUtils.isBlank(getIntent().getExtras().getString("offlineVisitFlag"))) {
            offlineFlag = getIntent().getExtras().getString("offlineVisitFlag");
        }
        if (StringUtils.isBlank(offlineFlag)) return false;
        return offlineFlag.equals("1");
    }

    /**
     * Opens the revisit history for the current doctor and the cached revisit patient. It needs a
     * cached revisit order and hospital info on the login user.
     */
    final void openHistoryList() {
        String hospitalNo = loginDto.getOpenHospitalInfo().getHospitalNo();
        String dUserId = loginDto.getUserId();
        String pUserId = DataCache.getInstance().getNetRevisit().getpUserId();
        Intent intent = new Intent(this, HistoryListActivity.class);
        intent.putExtra("hospitalNo", hospitalNo);
        intent.putExtra("dUserId", dUserId);
        intent.putExtra("pUserId", pUserId);
        startActivity(intent);
    }

    /**
     * Sends a tip message of type "901" to the conversation target on behalf of the logged-in
     * user.
     */
    final void showRingReminder() {
        ConsultMessageManager.getInstance().sendTipsMessage("\u4e3a\u907f\u514d\u8fc7\u53f7\uff0c\u8bf7\u53ca\u65f6\u63a5\u542c\u533b\u751f\u89c6\u9891",
            "901", loginDto, targetId, null);
    }

    /**
     * Sends a tip message of type "903" when the "CALLING_HANGUP" event arrives.
     */
    private void showEmergencyComplete() {
        ConsultMessageManager.getInstance().sendTipsMessage("\u5982\u8bca\u7597\u5df2\u5b8c\u6210\uff0c\u8bf7\u4e8e\u53f3\u4e0a\u89d2\u64cd\u4f5c\u5b8c\u6210\u5c31\u8bca",
            "903", loginDto, targetId, null);
    }

    /**
     * Posts the observe-consult request. type is "2" when the issueFlag preference is blank or
     * "1", and "1" otherwise. The same params go into both the URL query and the JSON body.
     * IssueFlagSubscriber receives this activity and the params.
     */
    final void requestConsultInfo() {
        String serviceCode = PreferenceHelper.getInstance().getString("HealthServiceCode");
        String type = "1";
        if (StringUtils.isBlank(PreferenceHelper.getInstance().getString("issueFlag")) ||
            PreferenceHelper.getInstance().getString("issueFlag").equals("1")) {
            type = "2";
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        params.put("consultBillId", PreferenceHelper.getInstance().getString("consult_billid"));
        params.put("type", type);
        params.put("serviceCode", serviceCode);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrlWithParams(ApiEndpoints.observeConsult[0], params))
            .headers("api-version", ApiEndpoints.observeConsult[1]))
            .upJson(RequestBuilder.buildRequest(params)))
            .converter(new NoopBooleanSubscriberB(this)))
            .adapt(new ObservableBody())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new IssueFlagSubscriber(this, this, params));
    }

    /**
     * Marks the cached revisit order with status "200" and hides the more button. startTimer("0")
     * then hides the elapsed-time group, because the status is no longer "40". The input extension
     * stays visible and a type-"902" tip is sent.
     */
    final void completeConsult() {
        furthConsult.setStatus("200");
        singIvMore.setVisibility(View.GONE);
        startTimer("0");
        setConsultButtonsVisible(false);
        ConsultMessageManager.getInstance().sendTipsMessage("\u672c\u6b21\u5c31\u8bca\u5df2\u5b8c\u6210\uff0c\u8bf7\u68c0\u67e5\u5904\u65b9\u5355\u548c\u75c5\u5386\u662f\u5426\u63d0\u4ea4",
            "902", loginDto, targetId, null);
    }

    /**
     * Same issueFlag-to-type rule as requestConsultInfo, but it sends no serviceCode and posts to
     * the fragment observe endpoint.
     */
    final void requestObserveConsult() {
        String type = "1";
        if (StringUtils.isBlank(PreferenceHelper.getInstance().getString("issueFlag")) ||
            PreferenceHelper.getInstance().getString("issueFlag").equals("1")) {
            type = "2";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        map.put("consultBillId", PreferenceHelper.getInstance().getString("consult_billid"));
        map.put("type", type);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrlWithParams(ApiEndpoints.fragmentObserveConsult[0], map))
            .headers("api-version", ApiEndpoints.fragmentObserveConsult[1]))
            .upJson(RequestBuilder.buildRequest(map)))
            .converter(new NoopBooleanSubscriberC(this)))
            .adapt(new ObservableBody())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new IssueFlagObserver(this, this, map));
    }

    /**
     * Opens the React Native prescription screen with the watermark flag and two recipe preference
     * keys set before launch.
     */
    private void openPresMedicine() {
        PreferenceHelper.getInstance().put("is_water_mark", "1");
        PreferenceHelper.getInstance().put("moduleName", "PresMedicine");
        PreferenceHelper.getInstance().put("recipeOrderType", "2");
        PreferenceHelper.getInstance().put("recipeOrderCategory", "1");
        startActivity(new Intent(this, ReactNativeActivity.class));
    }

    private void openContinuePresMedicine() {
        PreferenceHelper.getInstance().put("is_water_mark", "1");
        PreferenceHelper.getInstance().put("moduleName", "continuepresmedicine");
        startActivity(new Intent(this, ReactNativeActivity.class));
    }

    /**
     * Opens the medical-record screen. A blank mrStatus on the cached revisit counts as "2", which
     * stores "2" and an empty record id. Any other status stores the order's own status and record
     * id.
     */
    private void openMedicineRecord() {
        PreferenceHelper.getInstance().put("is_water_mark", "1");
        PreferenceHelper.getInstance().put("moduleName", "CreatMedicineRecord");
        PreferenceHelper.getInstance().put("mrTemplate", "");
        ListFurthConsult nc = DataCache.getInstance().getNetRevisit();
        String emrStatus = nc.getMrStatus();
        if (StringUtils.isBlank(emrStatus)) emrStatus = "2";
        if (emrStatus.equals("2")) {
            PreferenceHelper.getInstance().put("mrStatus", "2");
            PreferenceHelper.getInstance().put("medicalRecordId", "");
        } else {
            PreferenceHelper.getInstance().put("mrStatus", nc.getMrStatus());
            PreferenceHelper.getInstance().put("medicalRecordId", nc.getMedicalRecordId());
        }
        startActivity(new Intent(this, ReactNativeActivity.class));
    }

    private void openWatermarkRn() {
        PreferenceHelper.getInstance().put("is_water_mark", "1");
        startActivity(new Intent(this, ReactNativeActivity.class));
    }

    private void openDoctorExamine() {
        PreferenceHelper.getInstance().put("moduleName", "DoctorExamine");
        startActivity(new Intent(this, ReactNativeActivity.class));
    }

    /**
     * Public so that code outside this activity can open the check-form list through the same
     * preference-then-launch pattern.
     */
    public void openDoctorCheckList() {
        PreferenceHelper.getInstance().put("moduleName", "DoctorCheckFormList");
        startActivity(new Intent(this, ReactNativeActivity.class));
    }

    private void openCommonLanguage() {
        PreferenceHelper.getInstance().put("is_water_mark", "1");
        PreferenceHelper.getInstance().put("moduleName", "CommonLanguage");
        startActivity(new Intent(this, ReactNativeActivity.class));
    }

    final void openConsultOffVisit() {
        PreferenceHelper.getInstance().put("moduleName", "ConsultOffVisit");
        startActivity(new Intent(this, ReactNativeActivity.class));
    }

    /**
     * On destroy, collapses the consult panel and stops both timers. It then resets the observer,
     * tag-message and serve-extra preferences so the next conversation does not inherit them, and
     * unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        collapseConsultView(consultExtensionTop);
        disposeTimer();
        cancelTimerSubscription();
        PreferenceHelper.getInstance().put("fromobserver", "0");
        PreferenceHelper.getInstance().put("is_tag_message", "");
        PreferenceHelper.getInstance().put("serve_extra", "");
        EventBus.getDefault().unregister(this);
    }

    /**
     * A grant result of 0 is PERMISSION_GRANTED. Request 100 only reports a refusal. Request 123
     * is the call-phone request from checkCallPhonePermission: it calls on grant and shows a toast
     * otherwise. All other codes go to the superclass.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100 && grantResults[0] != 0) {
            ToastHelper.show("\u8bf7\u5728\u8bbe\u7f6e\u4e2d-\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u62e8\u6253\u7535\u8bdd\u6743\u9650\uff01");
        } else if (requestCode == 123) {
            if (grantResults[0] == 0) { // PERMISSION_GRANTED
                callPhone();
            } else {
                ToastUtils.showToastCenter("\u672a\u5f00\u542f\u62e8\u6253\u7535\u8bdd\u6743\u9650");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * On every resume, reconnects to RongIM with the stored token if the client is not currently
     * connected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            RongIM.connect(PreferenceHelper.getInstance().getString("consult_rong_token"), new ConnectCallback(this));
        }
    }

    /**
     * The back button finishes the activity and the group icon opens the group detail screen.
     * Clicks on ll_constation are bound but do nothing.
     */
    @OnClick({R.id.iv_groupdetail, R.id.ll_back, R.id.ll_constation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_groupdetail:
                Intent i = new Intent(this, GroupDetailActivity.class);
                startActivity(i);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_constation:
                break;
        }
    }

    /**
     * Central EventBus handler, run on the main thread. Each key is checked independently by a
     * chain of ifs and then a final switch. Only the "first_replay" status-500 case and the
     * "firstreplynetrevisit" status -540 case return early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(KeyValueHolder event) {
        // A group name update applies only when the event's extra matches this conversation's
        // targetId.
        if (TextUtils.equals(event.key, "GROUP_DETAIL_NAME") && TextUtils.equals(targetId, (String) event.extra)) {
            String name = (String) event.value;
            tvGroup.setText(name);
        }
        if (TextUtils.equals(event.key, "CALL_PHONE_NUM")) {
            checkCallPhonePermission();
        }
        // Prescriptions open only when the cached revisit's mrStatus is "1". Otherwise a warning
        // dialog is shown.
        if (TextUtils.equals(event.key, "PresMedicine")) {
            furthConsult = DataCache.getInstance().getNetRevisit();
            if (!StringUtils.isBlank(furthConsult.getMrStatus()) && furthConsult.getMrStatus().equals("1")) {
                openPresMedicine();
            } else {
                showPrescriptionWarning();
            }
        }
        // The survey flag is read before it is overwritten with "1". The examine screen therefore
        // opens only when the flag was "0" before this event, and at most once until something
        // resets it.
        String surveyFlag = PreferenceHelper.getInstance().getString("eventbus_suvery", "");
        if (TextUtils.equals(event.key, "DoctorExamine")) {
            PreferenceHelper.getInstance().put("eventbus_suvery", "1");
            if (surveyFlag.equals("0")) openDoctorExamine();
        }
        // The first reply moves the order to status 40 unless it is already 500. optionList is
        // rebuilt with end and cancel, plus the post-operation and observation entries when
        // HospitalUtils allows them, and the countdown starts.
        if (TextUtils.equals(event.key, "first_replay")) {
            if (consultOrderStatus.equals("500")) return;
            consultOrderStatus = "40";
            optionList.clear();
            optionList.add("\u7ed3\u675f\u8ba2\u5355");
            optionList.add("\u53d6\u6d88\u8ba2\u5355");
            if (HospitalUtils.hasConsultOperation()) optionList.add("\u672f\u540e\u4fe1\u606f");
            if (HospitalUtils.isConsultModuleOnly()) optionList.add("\u9ad8\u5ea6\u89c2\u5bdf");
            startCountdown();
        }
        // When the patient completes, the more button stays only if post-operation info exists.
        // The consult is then shown as ended and the input extension is kept.
        if (TextUtils.equals(event.key, "patient_complete")) {
            if (PreferenceHelper.getInstance().getBoolean("consult_operflag") &&
                !StringUtils.isBlank(PreferenceHelper.getInstance().getString("consult_operdocurl"))) {
                singIvMore.setVisibility(View.VISIBLE);
            } else {
                singIvMore.setVisibility(View.GONE);
            }
            showConsultEnded();
            setConsultButtonsVisible(false);
        }
        if (TextUtils.equals(event.key, "consult_id_start")) {
            PreferenceHelper.getInstance().put("consult_order_ongoing_statue", "1");
            setConsultButtonsVisible(false);
        }
        if (TextUtils.equals(event.key, "ContinueMedicine")) {
            openContinuePresMedicine();
        }
        // Same read-then-set pattern as the survey flag. The record screen opens only when this
        // flag was "0" before the event.
        String mrSurveyFlag = PreferenceHelper.getInstance().getString("eventbus_suvery_mrrecord", "");
        if (TextUtils.equals(event.key, "CreatMedicineRecord")) {
            PreferenceHelper.getInstance().put("eventbus_suvery_mrrecord", "1");
            if (mrSurveyFlag.equals("0")) openMedicineRecord();
        }
        if (TextUtils.equals(event.key, "rxmsg_xieheshuhou")) {
            openWatermarkRn();
        }
        if (TextUtils.equals(event.key, "CommonLanguage")) {
            openCommonLanguage();
        }
        if (TextUtils.equals(event.key, "system_complete")) {
            completeConsult();
        }
        // The call lifecycle and revisit events are dispatched by exact key.
        switch (event.key) {
            case "CALLING_OUT":
                postConsultState();
                break;
            case "CALLING_CONNECTED":
                sendVisitFlag(true);
                break;
            case "CALLING_REJECT":
                sendVisitFlag(false);
                break;
            case "CALLING_HANGUP":
                showEmergencyComplete();
                break;
            case "firstreplynetrevisit":
                // A revisit with status -540 ignores the first-reply event. Otherwise, while
                // suppressRefresh is true, the order moves to "40" and the elapsed timer starts
                // from offset 1.
                if (furthConsult.getStatus().equals("-540")) return;
                if (suppressRefresh) {
                    furthConsult.setStatus("40");
                    startTimer("1");
                }
                suppressRefresh = true;
                break;
            // Places the chosen common phrase into the RongIM input box.
            case "sendcommonlanguage":
                extension.getInputEditText().setText(event.value.toString());
                break;
        }
    }

    /**
     * Starts the revisit elapsed-time display. time1 is the starting offset in seconds. Any
     * previous subscription is disposed first. When the timer view is missing, time1 is blank or
     * the order status is not "40", it only hides the time group. So startTimer("0") after
     * completion hides it and does not count.
     */
    public void startTimer(String time1) {
        if (netrevisitSubscription != null) {
            cancelTimerSubscription();
        }
        if (timer == null || StringUtils.isBlank(time1) || !furthConsult.getStatus().equals("40")) {
            if (timer != null) timeGroup.setVisibility(View.GONE);
            return;
        }
        // The offset is parsed as an int, so a non-numeric string throws NumberFormatException.
        int remainTime = Integer.parseInt(time1);
        timeGroup.setVisibility(View.VISIBLE);
        timer.setTextColor(AppUtils.getPrimaryColor());
        netrevisitOngoning.setTextColor(AppUtils.getPrimaryColor());
        // Resets the tick counter so the first displayed value is offset plus one.
        // updateElapsedTimer turns that sum into hours, minutes and seconds.
        elapsedSeconds = 0;
        Observable.interval(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new TimerSubscriber(this, remainTime));
    }

    /**
     * Shows the call animation in place of the input, then GETs the call-up endpoint for the
     * stored consult bill. LoadConsultDetailSubscriber receives the response.
     */
    public void callPhone() {
        setNetrevisitButtonsVisible(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("consultBillId", PreferenceHelper.getInstance().getString("consult_billid"));
        ((Observable) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiEndpoints.buildUrlWithToken(ApiEndpoints.callUp[0]))
            .headers("api-version", ApiEndpoints.callUp[1]))
            .params(RequestBuilder.buildDefaultParams(map), true))
            .converter(new NoopBooleanSubscriberC(this)))
            .adapt(new ObservableBody())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LoadConsultDetailSubscriber(this, this));
    }

    /**
     * Disposes the revisit timer subscription if there is one. The reference is not cleared.
     */
    public void cancelTimerSubscription() {
        if (netrevisitSubscription != null) {
            netrevisitSubscription.dispose();
        }
    }

    /**
     * From API 23 on, CALL_PHONE is checked at runtime and requested with code 123. A value of 0
     * from checkSelfPermission means granted. Older versions call straight away.
     */
    private void checkCallPhonePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") != 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, 123);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    /**
     * Shows a single-button warning. The button lambda reads warnDialog when clicked, which
     * happens after create() has assigned it, so it dismisses this dialog.
     */
    public void showPrescriptionWarning() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(this);
        SimpleDialog sd1 = warnDialog;
        builder.setTitle("");
        builder.setMessage("\u8bf7\u5148\u4e66\u5199\u75c5\u5386\uff0c\u518d\u5f00\u5177\u5904\u65b9");
        builder.setSingleButton("\u786e\u5b9a", v -> {
            warnDialog.dismiss();
        });
        warnDialog = builder.create();
        warnDialog.show();
    }

    /**
     * Body for the no-show request: the order id, the doctor and patient ids, an empty reason and
     * statusOther "1".
     */
    public HashMap<String, Object> buildCancelParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("furthConsultOrderId", furthConsult.getFurthConsultOrderId());
        params.put("dUserId", loginDto.getUserId());
        params.put("pUserId", furthConsult.getpUserId());
        params.put("reason", "");
        params.put("statusOther", "1");
        return params;
    }

    /**
     * Takes reason and statusOther from the option dialog's values at indexes 0 and 2. The dialog
     * must exist and its list must hold at least three entries.
     */
    public HashMap<String, Object> buildCancelReasonParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("furthConsultOrderId", furthConsult.getFurthConsultOrderId());
        params.put("dUserId", loginDto.getUserId());
        params.put("pUserId", furthConsult.getpUserId());
        params.put("reason", consultOptionDialog.getValues().get(0));
        params.put("statusOther", consultOptionDialog.getValues().get(2));
        return params;
    }

    /**
     * Body for the video connect report. isConnect stays a boolean and is not turned into a
     * string.
     */
    public HashMap<String, Object> buildConnectParams(boolean isConnect) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("furthConsultOrderId", furthConsult.getFurthConsultOrderId());
        params.put("dUserId", loginDto.getUserId());
        params.put("isConnect", isConnect);
        return params;
    }

    /**
     * Reads the reason from cancelReasonDialog, so showCancelReasonDialog must have run first.
     */
    public HashMap<String, Object> buildCloseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("consultBillId", PreferenceHelper.getInstance().getString("consult_billid"));
        params.put("userId", loginDto.getUserId());
        params.put("reason", cancelReasonDialog.getReason());
        return params;
    }

    /**
     * Like buildCloseParams, but keyed by dUserId and with a fixed type of "1".
     */
    public HashMap<String, Object> buildConsultCancelParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("consultBillId", PreferenceHelper.getInstance().getString("consult_billid"));
        params.put("dUserId", loginDto.getUserId());
        params.put("reason", cancelReasonDialog.getReason());
        params.put("type", "1");
        return params;
    }

    /**
     * Takes the hospital number from the current DataCache user, not from the loginDto field.
     */
    public HashMap<String, Object> buildHospitalParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("hospitalNo", DataCache.getInstance().getCurrentUser().getOpenHospitalInfo().getHospitalNo());
        params.put("consultBillId", PreferenceHelper.getInstance().getString("consult_billid"));
        return params;
    }

    public HashMap<String, String> buildConsultBillParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("consultBillId", PreferenceHelper.getInstance().getString("consult_billid"));
        return params;
    }

    /**
     * Minimal revisit body: the order id and the doctor id. postConsultState uses it.
     */
    public HashMap<String, Object> buildFurthParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("furthConsultOrderId", furthConsult.getFurthConsultOrderId());
        params.put("dUserId", loginDto.getUserId());
        return params;
    }

    /**
     * Reason and status come from the revisit menu dialog's values 0 and 1. For hospital number
     * 400686312, value "1" maps to statusOther "3" and "2" maps to "4". Any other value leaves
     * statusOther out. Every other hospital passes value 1 unchanged.
     */
    public HashMap<String, Object> buildNetrevisitCancelParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("furthConsultOrderId", furthConsult.getFurthConsultOrderId());
        params.put("dUserId", loginDto.getUserId());
        params.put("pUserId", furthConsult.getpUserId());
        params.put("reason", consultMenuDialog.getValues().get(0));
        if (loginDto.getOpenHospitalInfo().getHospitalNo().equals("400686312")) {
            if ("1".equals(consultMenuDialog.getValues().get(1))) params.put("statusOther", "3");
            if ("2".equals(consultMenuDialog.getValues().get(1))) params.put("statusOther", "4");
        } else {
            params.put("statusOther", consultMenuDialog.getValues().get(1));
        }
        return params;
    }

    /**
     * Body for the next-patient request, built from the cached revisit order and the login user.
     */
    public HashMap<String, Object> buildRecordParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("clinicTime", furthConsult.getClinicTime());
        params.put("dUserId", loginDto.getUserId());
        params.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        params.put("statusOther", furthConsult.getHospitalNo());
        return params;
    }

    /**
     * The group must be non-null. loadGroupDoctors checks this before it builds the body.
     */
    private Map<String, Object> buildGroupParams(GroupInfo info, LoginDto dto) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", info.getGroupId());
        params.put("hospitalNo", dto.getOpenHospitalInfo().getHospitalNo());
        return params;
    }

    /**
     * Reports an outgoing video call. The api-version header comes from the endpoint table, except
     * that hospital number 400686312 uses "2.0.1".
     */
    private void postConsultState() {
        String version = ApiEndpoints.firstVideoCall[1];
        if (loginDto.getOpenHospitalInfo().getHospitalNo().equals("400686312")) version = "2.0.1";
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrlWithToken(ApiEndpoints.firstVideoCall[0]))
            .headers("api-version", version))
            .upJson(RequestBuilder.buildRequest(buildFurthParams())))
            .converter(new NoopBooleanSubscriberD(this)))
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PostStateSubscriber(this, this));
    }

    /**
     * Reports whether the video call connected. The api-version header is the app version name,
     * not the endpoint's own version.
     */
    private void sendVisitFlag(boolean connected) {
        String version = HospitalUtils.getAppVersionName();
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo
            .post(ApiEndpoints.buildUrlWithToken(ApiEndpoints.connectFurthVideo[0]))
            .headers("api-version", version))
            .upJson(RequestBuilder.buildRequest(buildConnectParams(connected))))
            .converter(new NoopBooleanSubscriberE(this)))
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SendFlagSubscriber(this, this, connected));
    }

    /**
     * GETs the consult attachment detail for the stored bill and service code. The consult module
     * uses it when setting up its panel.
     */
    public void fetchConsultDetail() {
        String serviceCode = PreferenceHelper.getInstance().getString("HealthServiceCode");
        HashMap<String, String> map = new HashMap<>();
        map.put("consultBillId", PreferenceHelper.getInstance().getString("consult_billid"));
        map.put("serviceCode", serviceCode);
        ((Observable) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiEndpoints.buildUrlWithToken(ApiEndpoints.getAttachListByConsultBillId[0]))
            .headers("api-version", ApiEndpoints.getAttachListByConsultBillId[1]))
            .params(RequestBuilder.buildDefaultParams(map)))
            .converter(new ConsultDetailConverter(this)))
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsultDetailSubscriber(this, this));
    }

    /**
     * The fragment consult's version of the detail fetch. It POSTs only the bill id and shares the
     * converter and subscriber with fetchConsultDetail.
     */
    public void fetchUserConsultInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("consultBillId", PreferenceHelper.getInstance().getString("consult_billid"));
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrlWithToken(ApiEndpoints.fragmentGetAttachList[0]))
            .headers("api-version", ApiEndpoints.fragmentGetAttachList[1]))
            .upJson(RequestBuilder.buildRequest(params)))
            .converter(new ConsultDetailConverter(this)))
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsultDetailSubscriber(this, this));
    }

    /**
     * Fetches the revisit order message. furthConsult must be set, and setupNetrevisitPanel runs
     * this right after initView assigns it.
     */
    public void fetchNetrevisitOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("furthConsultOrderId", furthConsult.getFurthConsultOrderId());
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo
            .post(ApiEndpoints.buildUrlWithToken(ApiEndpoints.getFurthConsultOrderMsg[0]))
            .headers("api-version", ApiEndpoints.getFurthConsultOrderMsg[1]))
            .upJson(RequestBuilder.buildRequest(params)))
            .converter(new FurthConsultOrderCallback(this)))
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FurthConsultOrderSubscriber(this, this));
    }

    /**
     * Fetches the revisit's recipe flag using the order id and the hospital number.
     * ChargeBillSubscriber receives the response.
     */
    public void fetchNetrevisitStatus() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("furthConsultOrderId", furthConsult.getFurthConsultOrderId());
        params.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo
            .post(ApiEndpoints.buildUrlWithToken(ApiEndpoints.getRecipeFlag[0]))
            .headers("api-version", ApiEndpoints.getRecipeFlag[1]))
            .upJson(RequestBuilder.buildRequest(params)))
            .converter(new NoopBooleanSubscriber(this)))
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChargeBillSubscriber(this, this));
    }

    /**
     * Sends a consult order status update. Rapid consult uses the quick endpoint and version, and
     * every other module uses the standard one.
     */
    void fetchRecordInfo(HashMap<String, String> params) {
        String recordUrl = ApiEndpoints.updateConsultOrderStatus[0];
        String recordVersion = ApiEndpoints.updateConsultOrderStatus[1];
        String serve2 = PreferenceHelper.getInstance().getString("servemodule");
        int isQuick3 = -1;
        switch (serve2) {
            case "servemodule_rapidconsult":
                isQuick3 = 0; break;
        }
        if (isQuick3 == 0) {
            recordUrl = ApiEndpoints.quickUpdateConsultOrderStatus[0];
            recordVersion = ApiEndpoints.quickUpdateConsultOrderStatus[1];
        }
        ((Observable) ((GetRequest) ((GetRequest) ((GetRequest) OkGo
            .get(ApiEndpoints.buildUrlWithToken(recordUrl))
            .headers("api-version", recordVersion))
            .params(RequestBuilder.buildDefaultParams(params)))
            .converter(new NoopBooleanSubscriberF(this)))
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EndOrderSubscriber(this, this));
    }

    /**
     * Cancels a consult along two choices. Status "20" uses the payment-cancel endpoints and any
     * other status uses the confirm-cancel endpoints. Within each, rapid consult picks the quick
     * variant. The params go into both the URL and the JSON body.
     */
    @SuppressLint("CheckResult")
    void sendConsultRequest(HashMap<String, Object> params) throws UnsupportedEncodingException {
        String url8 = "";
        String ver8 = "";
        if (consultOrderStatus.equals("20")) {
            String serve9 = PreferenceHelper.getInstance().getString("servemodule");
            int quick9 = -1;
            switch (serve9) {
                case "servemodule_rapidconsult": quick9 = 0; break;
            }
            if (quick9 == 0) {
                url8 = ApiEndpoints.quickCancelConsultPayment[0]; ver8 = ApiEndpoints.quickCancelConsultPayment[1];
            } else {
                url8 = ApiEndpoints.cancelConsultPayment[0]; ver8 = ApiEndpoints.cancelConsultPayment[1];
            }
        } else {
            String serve9 = PreferenceHelper.getInstance().getString("servemodule");
            int quick9 = -1;
            switch (serve9) {
                case "servemodule_rapidconsult": quick9 = 0; break;
            }
            if (quick9 == 0) {
                url8 = ApiEndpoints.quickCancelConsultConfirm[0]; ver8 = ApiEndpoints.quickCancelConsultConfirm[1];
            } else {
                url8 = ApiEndpoints.cancelConsultConfirm[0]; ver8 = ApiEndpoints.cancelConsultConfirm[1];
            }
        }
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrlWithParams(url8, params))
            .headers("api-version", ver8))
            .upJson(RequestBuilder.buildRequest(params)))
            .converter(new NoopBooleanSubscriberD(this)))
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CancelConsultSubscriber(this, this));
    }

    /**
     * The fragment consult cancel. Status "20" uses the payment endpoint and anything else uses
     * the confirm endpoint, with no rapid variant.
     */
    @SuppressLint("CheckResult")
    void sendOrderRequest(HashMap<String, Object> params) throws UnsupportedEncodingException {
        String url;
        String version;
        if (consultOrderStatus.equals("20")) {
            url = ApiEndpoints.fragmentCancelConsultPayment[0];
            version = ApiEndpoints.fragmentCancelConsultPayment[1];
        } else {
            url = ApiEndpoints.fragmentCancelConsultConfirm[0];
            version = ApiEndpoints.fragmentCancelConsultConfirm[1];
        }
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrlWithParams(url, params))
            .headers("api-version", version))
            .upJson(RequestBuilder.buildRequest(params)))
            .converter(new NoopBooleanSubscriberE(this)))
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CancelOrderSubscriber(this, this));
    }

    /**
     * Builds a two-button confirm dialog for one of two known menu titles, and the title picks
     * both the message and the action. Any other title gives an empty message, and confirming only
     * dismisses. Both lambdas read alertDialog when clicked, after create() has assigned it.
     */
    void showConfirmDialog(String title) {
        String message = title.equals("\u63d0\u9192\u4e0b\u4e00\u60a3\u8005\u5c31\u8bca")
            ? "\u5f53\u524d\u5c31\u8bca\u5373\u5c06\u7ed3\u675f\uff0c\u63d0\u9192\u4e0b\u4e00\u4f4d\u7528\u6237\u505a\u597d\u51c6\u5907\uff1f" : "";
        if (title.equals("\u7528\u6237\u723d\u7ea6")) {
            message = "\u60a8\u786e\u5b9a\u8be5\u7528\u6237\u5df2\u723d\u7ea6\uff08\u672a\u80fd\u5728\u9884\u7ea6\u65f6\u95f4\u5185\u5b8c\u6210\u5c31\u8bca\uff09";
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder(this);
        String finalT = title;
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("\u53d6\u6d88", v -> {
            alertDialog.dismiss();
        });
        builder.setPositiveButton("\u786e\u5b9a", v -> {
            // Confirming the first known title posts the next-patient request. Confirming the
            // second posts the no-show request with the default cancel body.
            if (finalT.equals("\u63d0\u9192\u4e0b\u4e00\u60a3\u8005\u5c31\u8bca")) {
                submitOrderAction(buildRecordParams());
            } else if (finalT.equals("\u7528\u6237\u723d\u7ea6")) {
                submitNoShow(buildCancelParams());
            }
            alertDialog.dismiss();
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Creates a new cancel-reason dialog each time and keeps it in a field, because
     * buildCloseParams and buildConsultCancelParams read its reason later. The index argument is
     * not used.
     */
    void showCancelReasonDialog(int index) {
        cancelReasonDialog = new cancelReasonDialog(this);
        cancelReasonDialog.setCallback(new ServeModuleClickListener(this));
        cancelReasonDialog.setDismissListener(new DismissClickListener(this));
        cancelReasonDialog.show();
    }

    /**
     * Creates the revisit menu dialog with its own callback and dismiss listeners. The index
     * argument is not used.
     */
    private void showNetrevisitDialog(int index) {
        netrevisitDialog = new netrevisitMenuDialog(this);
        netrevisitDialog.setCallback(new ServeModuleDismissClickListener(this));
        netrevisitDialog.setDismissListener(new DismissDialogClickListener(this));
        netrevisitDialog.show();
    }

    /**
     * Queries the group members only when group info exists and its doctor list is null or empty.
     * A missing group sends no request.
     */
    private void loadGroupDoctors(GroupInfo info, LoginDto dto) {
        if (info != null && (info.getDoctors() == null || info.getDoctors().size() <= 0)) {
            ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo
                .post(ApiEndpoints.buildUrlWithToken(ApiEndpoints.queryDiscussionGroupById[0]))
                .headers("api-version", ApiEndpoints.queryDiscussionGroupById[1]))
                .upJson(RequestBuilder.buildRequest(buildGroupParams(info, dto))))
                .converter(new GroupDoctorsConverter(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GroupInfoObserver(this, this));
        }
    }

    /**
     * Posts the next-patient request with the body serialized to a JSON string first.
     */
    @SuppressLint("CheckResult")
    void submitOrderAction(HashMap<String, Object> params) {
        String url5 = ApiEndpoints.nextPatient[0];
        String ver5 = ApiEndpoints.nextPatient[1];
        String json5 = RequestBuilder.buildRequest(params).toString();
        PostRequest request5 = (PostRequest) ((PostRequest) ((PostRequest) OkGo
            .post(ApiEndpoints.buildUrlWithToken(url5))
            .headers("api-version", ver5))
            .upJson(json5))
            .converter(new SubmitOrderConverter(this));
        ((Observable) request5.adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubmitOrderSubscriber(this, this));
    }

    /**
     * Posts the no-show request built by buildCancelParams.
     */
    @SuppressLint("CheckResult")
    void submitNoShow(HashMap<String, Object> params) {
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo
            .post(ApiEndpoints.buildUrlWithToken(ApiEndpoints.breakFurthConsult[0]))
            .headers("api-version", ApiEndpoints.breakFurthConsult[1]))
            .upJson(RequestBuilder.buildRequest(params)))
            .converter(new NoopBooleanSubscriberF(this)))
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NoShowSubscriber(this, this));
    }

    /**
     * Posts a fragment consult order status update with the given params.
     */
    void submitNetrevisitAction(HashMap<String, Object> params) {
        String url4 = ApiEndpoints.fragmentUpdateConsultOrderStatus[0];
        String ver4 = ApiEndpoints.fragmentUpdateConsultOrderStatus[1];
        String json4 = RequestBuilder.buildRequest(params).toString();
        PostRequest request4 = (PostRequest) ((PostRequest) ((PostRequest) OkGo
            .post(ApiEndpoints.buildUrlWithToken(url4))
            .headers("api-version", ver4))
            .upJson(json4))
            .converter(new NoopBooleanSubscriberB(this));
        ((Observable) request4.adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EndOrderObserver(this, this));
    }

    /**
     * Cancels a revisit order. Hospital number 400686312 overrides the api-version header with
     * "2.0.2".
     */
    @SuppressLint("CheckResult")
    void updateNetrevisitOrder(HashMap<String, Object> params) {
        String version = ApiEndpoints.cancelFurthConsult[1];
        if (loginDto.getOpenHospitalInfo().getHospitalNo().equals("400686312")) version = "2.0.2";
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo
            .post(ApiEndpoints.buildUrlWithToken(ApiEndpoints.cancelFurthConsult[0]))
            .headers("api-version", version))
            .upJson(RequestBuilder.buildRequest(params)))
            .converter(new NoopBooleanSubscriber(this)))
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateNetrevisitSubscriber(this, this));
    }

    /**
     * Posts the finish-apply request. NetrevisitActionSubscriber also receives the params.
     */
    @SuppressLint("CheckResult")
    private void sendNetrevisitOrder(HashMap<String, Object> params) {
        String url2 = ApiEndpoints.finishFurthApply[0];
        String ver2 = ApiEndpoints.finishFurthApply[1];
        String json2 = RequestBuilder.buildRequest(params).toString();
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo
            .post(ApiEndpoints.buildUrlWithToken(url2))
            .headers("api-version", ver2))
            .upJson(json2))
            .converter(new NoopBooleanSubscriberB(this)))
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetrevisitActionSubscriber(this, this, params));
    }

    /**
     * Completes a revisit. The header version defaults to "2.0.0". Hospital numbers 40068980X4 and
     * 400003235 use "2.0.2" and 400686312 uses "2.0.3". A user, hospital info or hospital number
     * that is null keeps the default.
     */
    @SuppressLint("CheckResult")
    void postConsultStatus(HashMap<String, Object> params) {
        LoginDto dto3 = DataCache.getInstance().getCurrentUser();
        String version3 = "2.0.0";
        if (dto3 != null && dto3.getOpenHospitalInfo() != null && dto3.getOpenHospitalInfo().getHospitalNo() != null) {
            String hn = dto3.getOpenHospitalInfo().getHospitalNo();
            if (hn.equals("40068980X4") || hn.equals("400003235")) version3 = "2.0.2";
            else if (hn.equals("400686312")) version3 = "2.0.3";
        }
        String json3 = RequestBuilder.buildRequest(params).toString();
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo
            .post(ApiEndpoints.buildUrlWithToken(ApiEndpoints.completeFurthConsult[0]))
            .headers("api-version", version3))
            .upJson(json3))
            .converter(new NoopBooleanSubscriberC(this)))
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PostStatusSubscriber(this, this, dto3));
    }

    private void hideConsultTop() {
        consultExtensionTop.setVisibility(View.GONE);
    }

    private void hideNetrevisitTop() {
        netrevisitExtensionTop.setVisibility(View.GONE);
    }

    /**
     * Makes the consult header tap toggle the info panel. When show is true it shows and tints the
     * timer and panel header. It then fetches the panel data: a POST for fragment consult, a GET
     * for consult, and nothing for any other module.
     */
    private void setupConsultPanel(boolean show) {
        controlGroup.setClickable(true);
        controlGroup.setOnClickListener(v -> {
            // The panel's current visibility decides the direction, so repeated taps alternate
            // between expanding and collapsing.
            if (consultExtensionTop.getVisibility() == View.GONE) {
                expandConsultTop(consultExtensionTop);
            } else {
                collapseConsultView(consultExtensionTop);
            }
        });
        if (show) {
            tvTimer.setVisibility(View.VISIBLE);
            consultConverseGroup.setVisibility(View.VISIBLE);
            tvTimer.setTextColor(AppUtils.getPrimaryColor());
            AppUtils.setTintSubMain(consultConverseGroup);
            controlTxt.setTextColor(AppUtils.getPrimaryColor());
            controlTxt.setText("\u54a8\u8be2\u5355\u8be6\u60c5");
            controlArrow.setImageDrawable(AppUtils.getTintedDrawable(R.drawable.arrow_down_consult));
        } else {
            consultConverseGroup.setVisibility(View.GONE);
        }
        String pt = PreferenceHelper.getInstance().getString("servemodule");
        int panelType = -1;
        switch (pt) {
            case "servemodule_fragmentconsult":
                panelType = 0; break;
            case "servemodule_consult":
                panelType = 1; break;
        }
        if (panelType == 0) {
            fetchUserConsultInfo();
        } else if (panelType == 1) {
            fetchConsultDetail();
        }
    }

    /**
     * Same toggle wiring for the revisit panel. The order message is fetched whether or not show
     * is true.
     */
    private void setupNetrevisitPanel(boolean show) {
        controlGroupNetrevisit.setClickable(true);
        controlGroupNetrevisit.setOnClickListener(v -> {
            if (netrevisitExtensionTop.getVisibility() == View.GONE) {
                expandNetrevisitTop(netrevisitExtensionTop);
            } else {
                collapseNetrevisitView(netrevisitExtensionTop);
            }
        });
        if (show) {
            netrevisitConverseGroup.setVisibility(View.VISIBLE);
            AppUtils.setTintSubMain(netrevisitConverseGroup);
            controlTxtNetrevisit.setTextColor(AppUtils.getPrimaryColor());
            controlTxtNetrevisit.setText("\u9884\u7ea6\u5355\u8be6\u60c5");
            controlArrowNetrevisit.setImageDrawable(AppUtils.getTintedDrawable(R.drawable.arrow_down_consult));
        } else {
            netrevisitConverseGroup.setVisibility(View.GONE);
        }
        fetchNetrevisitOrder();
    }

    /**
     * Makes the panel visible first so the height animation can be seen. It animates from 0 to the
     * value held in animationDuration, which the update listener receives as the end size. No
     * duration is set, so ValueAnimator's default applies.
     */
    private void expandConsultTop(View targetView) {
        targetView.setVisibility(View.VISIBLE);
        ValueAnimator va = createHeightAnimator(targetView, 0, animationDuration);
        va.start();
    }

    private void expandNetrevisitTop(View targetView) {
        targetView.setVisibility(View.VISIBLE);
        ValueAnimator va = createSlideAnimator(targetView, 0, animationDuration);
        va.start();
    }

    /**
     * Animates from the view's current height down to 0. The collapse listener gets the view so it
     * can act when the animation ends.
     */
    private void collapseConsultView(View view) {
        int origHeight = view.getHeight();
        ValueAnimator va = createHeightAnimator(view, origHeight, 0);
        va.addListener(new ConsultCollapseListener(this, view));
        va.start();
    }

    private void collapseNetrevisitView(View view) {
        int origHeight = view.getHeight();
        ValueAnimator va = createSlideAnimator(view, origHeight, 0);
        va.addListener(new NetrevisitCollapseListener(this, view));
        va.start();
    }

    /**
     * Passing true hides the input extension and shows the order-end bar. Passing false does the
     * reverse. Either way the call animation is hidden.
     */
    public void setConsultButtonsVisible(boolean visible) {
        extension.setVisibility(visible ? View.GONE : View.VISIBLE);
        orderEndLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        callAnimation.setVisibility(View.GONE);
    }

    /**
     * Passing true swaps the input extension for the call animation. The order-end bar is always
     * hidden.
     */
    public void setNetrevisitButtonsVisible(boolean visible) {
        extension.setVisibility(visible ? View.GONE : View.VISIBLE);
        orderEndLayout.setVisibility(View.GONE);
        callAnimation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Like setConsultButtonsVisible, but it also sets the bar's text. A blank statusText keeps
     * whatever text the bar already shows.
     */
    public void showStatusText(boolean visible, String statusText) {
        extension.setVisibility(visible ? View.GONE : View.VISIBLE);
        orderEndLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!StringUtils.isBlank(statusText)) {
            orderEndDes.setText(statusText);
        }
        callAnimation.setVisibility(View.GONE);
    }

    /**
     * Called once per revisit timer tick. The counter increases even while the activity is
     * finishing, but the view is left alone then. Elapsed 1 with offset 3661 gives 3662 seconds,
     * shown as 01:01:02.
     */
    void updateElapsedTimer(int startOffset) {
        elapsedSeconds++;
        if (isFinishing()) return;
        int totalSec = elapsedSeconds + startOffset;
        int h = totalSec / 3600;
        int m = (totalSec % 3600) / 60;
        int s = totalSec % 60;
        String timeText = String.format("\u5df2\u5c31\u8bca\uff1a%02d:%02d:%02d", h, m, s);
        timer.setText(timeText);
    }

    /**
     * Reuses the shared ConsultMoreMenu instance and resets its listener with the current options.
     * The issueFlag preference goes to show.
     */
    private void showMoreMenu(View anchor, List<String> options) {
        ConsultMoreMenu menu = ConsultMoreMenu.getInstance(this);
        menu.setListener(new ConsultMoreMenuCallback(this, options));
        menu.show(anchor, options, PreferenceHelper.getInstance().getString("issueFlag"));
    }

    /**
     * Builds the revisit menu from the order status. A null status shows no menu at all. Every
     * other status ends with the history entry. Status "40" at a hospital other than 400686312
     * gives three entries plus history.
     */
    private void showNetrevisitMenu(View anchor, ListFurthConsult order) {
        ArrayList<String> options = new ArrayList<>();
        if (order.getStatus() == null) return;
        switch (order.getStatus()) {
            case "200":
                // Status "200" adds an entry only for hospital number 400686312. Everywhere else
                // the menu holds just the history entry.
                if (loginDto.getOpenHospitalInfo().getHospitalNo().equals("400686312")) {
                    options.add("\u53d1\u9001\u7533\u8bf7\u5355");
                }
                break;
            case "30":
            case "-530":
            case "20":
                options.add("\u53d6\u6d88\u63a5\u8bca");
                options.add("\u7528\u6237\u723d\u7ea6");
                break;
            case "40":
                if (loginDto.getOpenHospitalInfo().getHospitalNo().equals("400686312")) {
                    String so = order.getStatusOther();
                    // At hospital number 400686312, a statusOther of "3" or "4" drops two entries
                    // and leaves cancel and remind-next. Any other value, including blank, keeps
                    // all four entries.
                    if (StringUtils.isBlank(so) || !("3".equals(so) || "4".equals(so))) {
                        options.add("\u53d6\u6d88\u63a5\u8bca");
                        options.add("\u5b8c\u6210\u5c31\u8bca");
                        options.add("\u53d1\u9001\u7533\u8bf7\u5355");
                        options.add("\u63d0\u9192\u4e0b\u4e00\u60a3\u8005\u5c31\u8bca");
                    } else {
                        options.add("\u53d6\u6d88\u63a5\u8bca");
                        options.add("\u63d0\u9192\u4e0b\u4e00\u60a3\u8005\u5c31\u8bca");
                    }
                } else {
                    options.add("\u53d6\u6d88\u63a5\u8bca");
                    options.add("\u5b8c\u6210\u5c31\u8bca");
                    options.add("\u63d0\u9192\u4e0b\u4e00\u60a3\u8005\u5c31\u8bca");
                }
                break;
            case "-540":
            case "-550":
            case "-520":
            default:
                break;
        }
        options.add("\u5386\u53f2\u95ee\u8bca\u8bb0\u5f55");
        CancelPopup popup = CancelPopup.getInstance(this);
        popup.setListener(new NetrevisitMenuCallback(this, options));
        popup.show(anchor, options);
    }

    /**
     * Fills the consult info panel. The title joins every non-null option title, each followed by
     * two spaces, for example "A  B  ". Count buttons are added for attachments, questions and an
     * EMR entry. Each button's text is "title:count", and a tap opens the matching screen.
     */
    void fillConsultInfo(ConsultOrderVo vo) {
        String title = "";
        if (vo.getOptionList() != null) {
            for (ConsultOrderVo.OptionListBean item : vo.getOptionList()) {
                if (item.getTitle() != null) {
                    title += item.getTitle() + "  ";
                }
            }
        }
        String des = vo.getIllnessDesc() != null ? vo.getIllnessDesc() : "";
        List<ConsultExtensionOptions> options = new ArrayList<>();
        if (vo.getAttachList() != null && vo.getAttachList().size() > 0) {
            ConsultExtensionOptions imgOpt = new ConsultExtensionOptions();
            imgOpt.setType(ConsultExtensionOptions.ExtentionType.IMAGE);
            imgOpt.setTitle("\u56fe\u7247");
            imgOpt.setCount(vo.getAttachList().size() + "");
            options.add(imgOpt);
        }
        if (vo.getQuestionList() != null && vo.getQuestionList().size() > 0) {
            ConsultExtensionOptions qOpt = new ConsultExtensionOptions();
            qOpt.setType(ConsultExtensionOptions.ExtentionType.QUESATION);
            qOpt.setTitle("\u95ee\u5377");
            qOpt.setCount(vo.getQuestionList().size() + "");
            options.add(qOpt);
        }
        // An EMR button is added for any content type other than null or "0". Type "1" counts
        // records and type "2" counts documents.
        if (vo.getContentType() != null && !vo.getContentType().equals("0")) {
            ConsultExtensionOptions emrOpt = new ConsultExtensionOptions();
            emrOpt.setType(ConsultExtensionOptions.ExtentionType.EMR);
            emrOpt.setSubType(vo.getContentType());
            switch (vo.getContentType()) {
                case "1":
                    if (vo.getRecordList() != null) {
                        emrOpt.setTitle("\u75c5\u5386");
                        emrOpt.setCount(vo.getRecordList().size() + "");
                    }
                    break;
                case "2":
                    if (vo.getDocList() != null) {
                        emrOpt.setTitle("\u62a5\u544a");
                        emrOpt.setCount(vo.getDocList().size() + "");
                    }
                    break;
            }
            options.add(emrOpt);
        }
        consultIllnessTitle.setText(title);
        consultIllnessDes.setText(des);
        // Button views are appended to the container without removing existing ones.
        for (ConsultExtensionOptions opt : options) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_consult_extention_btns, null);
            TextView btn = item.findViewById(R.id.consult_extension_btn);
            btn.setOnClickListener(v -> handleConsultExtension(opt, vo));
            TextView tv = item.findViewById(R.id.consult_extension_btn);
            tv.setText(opt.getTitle() + ":" + opt.getCount());
            consultExtensionBtns.addView(item);
        }
        AppUtils.setTintSubMain(consultExtensionTop);
        // Registers a pre-draw listener on the decor view after the content is filled, so
        // measuring happens once layout reflects the new buttons.
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(
            new ConsultPreDrawListener(this));
    }

    /**
     * Fills the revisit info panel. The allergy text stays at its default unless isAllergies is
     * "1" and a description exists. Only image and visit-record buttons can appear.
     */
    void fillNetrevisitInfo(FurthConsultOrderMsgVo vo) {
        String des = vo.getIllnessDesc() != null ? vo.getIllnessDesc() : "";
        String allergy = "\u65e0";
        if (vo.getIsAllergies() != null && vo.getIsAllergies().equals("1") && vo.getAllergiesDesc() != null) {
            allergy = vo.getAllergiesDesc();
        }
        List<ConsultExtensionOptions> options = new ArrayList<>();
        if (vo.getAttachs() != null && vo.getAttachs().size() > 0) {
            ConsultExtensionOptions imgOpt = new ConsultExtensionOptions();
            imgOpt.setType(ConsultExtensionOptions.ExtentionType.IMAGE);
            imgOpt.setTitle("\u56fe\u7247");
            imgOpt.setCount(vo.getAttachs().size() + "");
            options.add(imgOpt);
        }
        if (vo.getVisitRecords() != null && vo.getVisitRecords().size() > 0) {
            ConsultExtensionOptions emrOpt = new ConsultExtensionOptions();
            emrOpt.setType(ConsultExtensionOptions.ExtentionType.EMR);
            emrOpt.setSubType("1");
            emrOpt.setTitle("\u75c5\u5386");
            emrOpt.setCount(vo.getVisitRecords().size() + "");
            options.add(emrOpt);
        }
        netrevisitIllnessTitle.setText("#\u5728\u7ebf\u590d\u8bca #\u75c5\u60c5\u63cf\u8ff0");
        netrevisitIllnessDes.setText(des);
        netrevisitIllnessAllergy.setText("\u8fc7\u654f\u53f2: " + allergy);
        for (ConsultExtensionOptions opt : options) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_consult_extention_btns, null);
            TextView btn = item.findViewById(R.id.consult_extension_btn);
            btn.setOnClickListener(v -> handleNetrevisitExtension(opt, vo));
            TextView tv = item.findViewById(R.id.consult_extension_btn);
            tv.setText(opt.getTitle() + ":" + opt.getCount());
            netrevisitExtensionBtns.addView(item);
        }
        AppUtils.setTintSubMain(netrevisitExtensionTop);
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(
            new MeasureTopViewPreDrawListener(this));
    }

    /**
     * Passes the question list to QuestionActivity as JSON in the "reportquestion" preference, not
     * as an intent extra.
     */
    private void openQuestionPage(ConsultExtensionOptions opt, ConsultOrderVo vo) {
        PreferenceHelper.getInstance().put("reportquestion",
            JSON.toJSONString(vo.getQuestionList()));
        Intent intent = new Intent(this, QuestionActivity.class);
        startActivity(intent);
    }

    private void openNetrevisitImages(ConsultExtensionOptions opt, FurthConsultOrderMsgVo vo) {
        PreferenceHelper.getInstance().put("consult_imgs",
            JSON.toJSONString(vo.getAttachs()));
        startActivity(new Intent(this, PreViewPhotoActivity.class));
    }

    private void openNetrevisitRecord(ConsultExtensionOptions opt, FurthConsultOrderMsgVo vo) {
        PreferenceHelper.getInstance().put("reportjson",
            JSON.toJSONString(vo.getVisitRecords()));
        startActivity(new Intent(this, RecordEmrActivity.class));
    }

    private void handleConsultExtension(ConsultExtensionOptions opt, ConsultOrderVo vo) {
        if (opt.getType() == ConsultExtensionOptions.ExtentionType.IMAGE) {
            openImagePreview(opt, vo);
        }
        if (opt.getType() == ConsultExtensionOptions.ExtentionType.QUESATION) {
            openQuestionPage(opt, vo);
        }
        if (opt.getType() == ConsultExtensionOptions.ExtentionType.EMR) {
            openEmrPage(opt, vo);
        }
    }

    /**
     * Before the record screen opens, each visit record gets the order id. Records with a blank
     * hospital number get the login hospital number and "2" for the app code, name and app fields.
     * This runs for image taps too, so the cached records change either way.
     */
    private void handleNetrevisitExtension(ConsultExtensionOptions opt, FurthConsultOrderMsgVo vo) {
        if (opt.getType() == ConsultExtensionOptions.ExtentionType.IMAGE) {
            openNetrevisitImages(opt, vo);
        }
        if (vo.getVisitRecords() != null) {
            for (ConsultOrderVo.RecordListBean item : vo.getVisitRecords()) {
                item.setFurthConsultOrderId(vo.getFurthConsultOrderId());
                if (StringUtils.isBlank(item.getHospitalNo())) {
                    item.setHospitalNo(loginDto.getOpenHospitalInfo().getHospitalNo());
                    item.setAppCode("2");
                    item.setAppName("2");
                    item.setApp("2");
                }
            }
        }
        if (opt.getType() == ConsultExtensionOptions.ExtentionType.EMR) {
            openNetrevisitRecord(opt, vo);
        }
    }

    private void openImagePreview(ConsultExtensionOptions opt, ConsultOrderVo vo) {
        PreferenceHelper.getInstance().put("consult_imgs",
            JSON.toJSONString(vo.getAttachList()));
        startActivity(new Intent(this, PreViewPhotoActivity.class));
    }

    /**
     * Sub-type "1" sends the record list to RecordEmrActivity. Any other sub-type, including null,
     * sends the document list to DocEmrActivity.
     */
    private void openEmrPage(ConsultExtensionOptions opt, ConsultOrderVo vo) {
        String subType = opt.getSubType();
        if (subType != null && subType.equals("1")) {
            PreferenceHelper.getInstance().put("reportjson",
                JSON.toJSONString(vo.getRecordList()));
            startActivity(new Intent(this, RecordEmrActivity.class));
        } else {
            PreferenceHelper.getInstance().put("docemrjson",
                JSON.toJSONString(vo.getDocList()));
            startActivity(new Intent(this, DocEmrActivity.class));
        }
    }

    /**
     * Builds an integer animator from start to end. ControlExpandListener receives the view and
     * the end value to apply on each frame.
     */
    private ValueAnimator createHeightAnimator(View view, int start, int end) {
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.addUpdateListener(new ControlExpandListener(this, view, end));
        return va;
    }

    /**
     * Same as createHeightAnimator, but the revisit panel's NetrevisitExpandListener applies the
     * frames.
     */
    private ValueAnimator createSlideAnimator(View view, int start, int end) {
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.addUpdateListener(new NetrevisitExpandListener(this, view, end));
        return va;
    }

}
