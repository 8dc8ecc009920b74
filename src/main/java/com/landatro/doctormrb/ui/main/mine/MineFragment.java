/*
 * Shows the signed-in user's profile page. It reads the current user from DataCache to fill in the
 * name, hospital, avatar and version label, registers feedback contact details, and asks the
 * presenter for certificate data. Taps either write preference keys that choose a React Native
 * module and then open ReactNativeActivity, or start the version check, certificate flows or
 * logout. Presenter results come back through the MineView callbacks, and EventBus IndexedValue
 * events refresh the name, hospital, watermark and avatar. Views are bound in onCreateView and
 * unbound in onDestroyView, and the EventBus registration made in initData is removed in
 * onDestroy.
 */
package com.landatro.doctormrb.ui.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.base.config.AppConfig;
import com.landatro.doctormrb.base.BaseAppMvpFragment;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.ui.login.LoginActivity;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.HospitalUtils;
import com.landatro.doctormrb.untils.IndexedValue;
import com.landatro.doctormrb.untils.WatermarkUtils;
import com.landatro.doctormrb.view.dialog.LogoutDialog;
import com.landatro.doctormrb.view.dialog.SimpleDialog;
import com.landatro.mociredoctor.AppUpdateManager.AppUpdater;
import com.landatro.mociredoctor.AppUpdateManager.AppVersion;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belrirel.calib.CaDataContent;
import com.belrirel.calib.CaMssidData;
import com.belrirel.calib.CaValidation;
import com.zhuxing.baseframe.utils.NetworkUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.rong.imkit.RongIM;

import java.util.HashMap;

import lib.permission.rx.PermissionRequester;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：MineFragment
 */

public class MineFragment extends BaseAppMvpFragment<MineView, MineModel, MinePresenter> implements MineView {


    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_hospital)
    TextView tvMineHospital;
    @BindView(R.id.iv_page)
    ImageView ivPage;
    @BindView(R.id.rel_mine_top)
    RelativeLayout relMineTop;
    @BindView(R.id.tv_per_mater)
    TextView tvPerMater;
    @BindView(R.id.tv_mine_number)
    TextView tvMineNumber;
    @BindView(R.id.tv_mine_certificate_management)
    TextView tvMineCertificateManagement;
    @BindView(R.id.tv_mine_certificate)
    TextView tvMineCertificate;
    @BindView(R.id.tv_mine_pwsd)
    TextView tvMinePwsd;
    @BindView(R.id.tv_mine_login)
    TextView tvMineLogin;
    @BindView(R.id.tv_mine_contact)
    TextView tvMineContact;
    @BindView(R.id.tv_mine_edition)
    TextView tvMineEdition;
    @BindView(R.id.tv_mine_version)
    TextView tvMineVersion;
    @BindView(R.id.tv_mine_feedback)
    TextView tvMineFeedback;
    @BindView(R.id.tv_mine_network)
    TextView tvMineNetwork;
    @BindView(R.id.tv_mine_out_login)
    TextView tvMineOutLogin;

    /**
     * Host activity captured in onAttach; it is passed to the watermark utilities and to
     * AppUpdater.
     */
    private HomeActivity homeActivity;
    /**
     * Holds the ButterKnife binding from onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder3;
    /**
     * Snapshot of DataCache's current user, read again in setFeedbackInfo and in each EventBus
     * event so later edits are picked up.
     */
    LoginDto loginDto;
    LogoutDialog logoutDialog;
    /**
     * Assigned only in showMssidData and only when its userId is non-empty; the certificate
     * management tap uses it to choose between querying user state and loading CA data.
     */
    CaMssidData caMssidData;
    /**
     * Kept as a field because both button lambdas in showUpdateDialog dismiss it.
     */
    private SimpleDialog updateDialog;

    @Override
    protected void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity; any other activity makes this cast throw
        // ClassCastException.
        homeActivity = ((HomeActivity) activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the base class inflated, which fills every @BindView field
        // before initData touches them.
        unbinder3 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        AppUtils.setTintPrimary(relMineTop);
        tvMineCertificateManagement.setTextColor(AppUtils.getPrimaryColor());
        EventBus.getDefault().register(this);
        loginDto = DataCache.getInstance().getCurrentUser();
        // User type "2" always shows the real name, while type "1" depends on the EMR bind status;
        // any other type leaves the name and hospital views as the layout set them.
        if (loginDto.getUserType().equals("2")) {
                tvMineName.setText(loginDto.getRealName() + "");
                tvMineHospital.setText(loginDto.getOpenHospitalInfo().getHospitalName());
        } else if (loginDto.getUserType().equals("1")) {
            if (loginDto.getBindEmrStatus().equals("0")) {

                if (!StringUtils.isEmpty(loginDto.getRealName())) {
                    tvMineName.setText(loginDto.getRealName());
                } else if (!StringUtils.isEmpty(loginDto.getMobile())) {
                    String phone = loginDto.getMobile();
                    // Masks the middle four digits: the mobile "12345678901" becomes "123" +
                    // "****" + "8901".
                    tvMineName.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
                }
                tvMineHospital.setText(loginDto.getOpenHospitalInfo().getHospitalName());
            } else if (loginDto.getBindEmrStatus().equals("1")) {
                tvMineName.setText(loginDto.getRealName() + "");
                tvMineHospital.setText(loginDto.getOpenHospitalInfo().getHospitalName());
            }
        }

        if (!StringUtils.isEmpty(loginDto.getHeadIcon())) {
            RequestOptions options = new RequestOptions();
            // Skipping both the memory cache and the disk cache makes each load fetch the avatar
            // again, so a new picture at the same URL is not hidden by a cached copy.
            options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(getContext()).load(loginDto.getHeadIcon()).apply(options).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(ivPage);
        }

        // environment suffix shown after the version number
        String version = "";
        // The switch is on the literal "_online", so only the first case runs and the version
        // label shows no suffix.
        switch ("_online") {
            case "_online":  version = "";
                break;
            case "_pre":  version = "(测试环境)";
                break;
            case "_dev":  version = "(开发环境)";
                break;
            case "_gray":  version = "(灰度环境)";
                break;
        }
        tvMineVersion.setText(AppConfig.VERSION_NAME + version);
        setFeedbackInfo();
        loadCertificateStatus();
    }

    private void loadCertificateStatus() {
        // The certificate entry is shown and the MSSID query is sent only for non-partner users
        // with HIS status "1". The map matches buildCertificateParams, with empty strings when an
        // EMR or HIS account is absent, and the reply arrives in showMssidData.
        if (HospitalUtils.isNotPartnerUser() && loginDto.getBindHisStatus().equals("1")) {
            tvMineCertificate.setVisibility(View.VISIBLE);
            HashMap<String, Object> params = new HashMap<>();
            params.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
            params.put("emrUserId", loginDto.getEmrAccountInfo() != null ? loginDto.getEmrAccountInfo().getEmrUserId() : "");
            params.put("hisUserId", loginDto.getHisAccountInfo() != null ? loginDto.getHisAccountInfo().getDoctorId() : "");
            params.put("appCode", "2");
            presenter.loadMssidData(params);
        }
    }

    private void setFeedbackInfo() {
        // Reads the user again rather than trusting the field, then sets the feedback nickname and
        // a JSON contact object chosen by the same type and bind-status branches as initData.
        loginDto = DataCache.getInstance().getCurrentUser();
        JSONObject contact = new JSONObject();
        if (loginDto.getUserType().equals("2")) {
            com.alibaba.sdk.android.feedback.impl.FeedbackAPI.setUserNick(loginDto.getRealName() + loginDto.getOpenHospitalInfo().getHospitalName());
            try {
                contact.put("userName", loginDto.getRealName());
                contact.put("hospitalName", loginDto.getOpenHospitalInfo().getHospitalName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (loginDto.getUserType().equals("1")) {
            if (loginDto.getBindEmrStatus().equals("0")) {
                com.alibaba.sdk.android.feedback.impl.FeedbackAPI.setUserNick(loginDto.getMobile() + loginDto.getOpenHospitalInfo().getHospitalName());
                try {
                    // A phone-only login has no real name, so a fixed label stands in for userName
                    // and the mobile is sent as telephone.
                    contact.put("userName", "该用户为手机号登录未绑定账户信息");
                    contact.put("hospitalName", loginDto.getOpenHospitalInfo().getHospitalName());
                    contact.put("telephone", loginDto.getMobile());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (loginDto.getBindEmrStatus().equals("1")) {
                com.alibaba.sdk.android.feedback.impl.FeedbackAPI.setUserNick(loginDto.getRealName() + loginDto.getOpenHospitalInfo().getHospitalName());
                try {
                    contact.put("userName", loginDto.getRealName());
                    contact.put("hospitalName", loginDto.getOpenHospitalInfo().getHospitalName());
                    contact.put("telephone", loginDto.getMobile());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Is called even when no branch matched; in that case the contact object is empty and no
        // nickname was set.
        com.alibaba.sdk.android.feedback.impl.FeedbackAPI.setAppExtInfo(contact);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the field references must not be used after
        // this point.
        unbinder3.unbind();
    }

    @OnClick({R.id.tv_mine_number, R.id.tv_mine_certificate, R.id.tv_per_mater, R.id.tv_mine_network, R.id.tv_private_policy, R.id.tv_mine_pwsd, R.id.tv_mine_login, R.id.tv_mine_contact, R.id.tv_mine_edition, R.id.tv_mine_feedback, R.id.tv_mine_out_login, R.id.tv_mine_certificate_management})
    public void onViewClicked(View view) {
        // Most entries first store "moduleName", plus any extra keys, in PreferenceHelper and only
        // then start ReactNativeActivity. The keys must be written first because the activity
        // reads them to choose its screen. Cases that don't set "is_water_mark" leave whatever
        // value was stored before.
        switch (view.getId()) {
            case R.id.tv_mine_number:
                PreferenceHelper.getInstance().putString("moduleName", "AboutAccount");
                PreferenceHelper.getInstance().putString("BindFrom", "0");
                PreferenceHelper.getInstance().putString("is_water_mark", "0");
                Intent intent = new Intent(getActivity(), ReactNativeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_mine_certificate:
                // With HIS or EMR bound, this entry does nothing; it only warns when neither is
                // bound.
                if (!loginDto.getBindHisStatus().equals("1") && !loginDto.getBindEmrStatus().equals("1")) {
                    ToastUtils.showWarning("请绑定his或emr之后操作！");
                }
                break;
            case R.id.tv_mine_certificate_management:
                if (loginDto.getBindHisStatus().equals("1") || loginDto.getBindEmrStatus().equals("1")) {
                    // When a stored MSSID user id exists, its state is queried with
                    // CaDeleteUserCallback. Otherwise CA data is requested, which continues in
                    // showCaData.
                    if (caMssidData != null && !"".equals(caMssidData.getUserId())) {
                        CaValidation.getInstance().cossGetUserState(getContext(), caMssidData.getUserId(), new CaDeleteUserCallback(this));
                    } else {
                        presenter.loadCaData(buildCertificateParams());
                    }
                } else {
                    ToastUtils.showWarning("请绑定his或emr之后操作！");
                }
                break;
            case R.id.tv_per_mater:
                PreferenceHelper.getInstance().putString("moduleName", "MyInfo");
                PreferenceHelper.getInstance().putString("is_water_mark", "1");
                startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                break;
            case R.id.tv_mine_pwsd:
                PreferenceHelper.getInstance().putString("moduleName", "ModifyPsw");
                PreferenceHelper.getInstance().putString("ModifyType", "4");
                PreferenceHelper.getInstance().putString("ModifyPswTitle", "修改密码");
                PreferenceHelper.getInstance().putString("is_water_mark", "0");
                startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                break;
            case R.id.tv_mine_login:
                PreferenceHelper.getInstance().putString("moduleName", "MyDefaultLogin");
                startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                break;
            case R.id.tv_private_policy:
                PreferenceHelper.getInstance().putString("moduleName", "PrivacyPolicy");
                startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                break;
            case R.id.tv_mine_edition:
                PreferenceHelper.getInstance().putString("is_loading", "");
                presenter.checkAppVersion(buildVersionParams());
                break;
            case R.id.tv_mine_feedback:
                PreferenceHelper.getInstance().putString("moduleName", "MyFeedBack");
                startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                break;
            case R.id.tv_mine_out_login:
                PreferenceHelper.getInstance().putString("is_loading", "");
                // Each tap builds a new dialog and stores it, because logout2 dismisses whichever
                // dialog is in this field.
                logoutDialog = new LogoutDialog(getContext());
                TextView cancel = (TextView) logoutDialog.getCancelView();
                TextView accept = (TextView) logoutDialog.getConfirmView();
                cancel.setOnClickListener(new DismissClickListener(this));
                accept.setOnClickListener(new UserTypeClickListener(this));
                logoutDialog.show();

                break;
            case R.id.tv_mine_network:
                startActivity(new Intent(getActivity(), NetConfig.class));
                break;
            // tv_mine_contact is the only bound id without its own case, so it ends up here.
            default://服务协议
                PreferenceHelper.getInstance().putString("moduleName", "ServiceAgreement");
                startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                break;
        }
    }

    /**
     * Requires logoutDialog to be set, which happens only on the logout tap. It marks RongIM as
     * unbound, logs out of RongIM, clears the login flag and opens LoginActivity.
     */
    final void logout2() {
        logoutDialog.dismiss();
        PreferenceHelper.getInstance().putString("rong_dis_bind", "0");
        RongIM.getInstance().logout();
        PreferenceHelper.getInstance().putString("is_login", "0");
        startActivity(new Intent(getContext(), LoginActivity.class));
        // Finishing the host keeps the back button from returning to the signed-in screens.
        getActivity().finish();
    }

    /**
     * Package-private, so other classes in this package can change the label of the certificate
     * management entry.
     */
    final void setCertificateManagementText(String loginOut) {
        tvMineCertificateManagement.setText(loginOut);
    }

    /**
     * Builds the single-entry map keyed by the current user's userLoginInfoId.
     */
    final HashMap<String, Object> buildLoginInfoParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userLoginInfoId", loginDto.getUserLoginInfoId());
        return params;
    }

    /**
     * Missing EMR or HIS account info becomes an empty string rather than null; appCode is fixed
     * at "2".
     */
    public HashMap<String, Object> buildCertificateParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        params.put("emrUserId", loginDto.getEmrAccountInfo() != null ? loginDto.getEmrAccountInfo().getEmrUserId() : "");
        params.put("hisUserId", loginDto.getHisAccountInfo() != null ? loginDto.getHisAccountInfo().getDoctorId() : "");
        params.put("appCode", "2");
        return params;
    }

    @Override
    public void hideProgress() {
        // The MineView hideProgress callback here ends the session by running logout2.
        logout2();
    }

    /**
     * 新版本提示框
     *
     * @param version
     */
    private void showUpdateDialog(AppVersion version) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext());
        builder.setTitle("版本更新");
        String msg = "版本更新功能展示：\n\n" + version.getUpdateMsg();
        builder.setMessage(msg);
        // Choosing "later" still downloads, without forcing, when the device is on Wi-Fi and the
        // "surecheckwlan" preference is true.
        builder.setNegativeButton("稍后", view -> {
            updateDialog.dismiss();
            // 当前网络满足条件
            if (NetworkUtils.isWifiConnected()) {
                if (PreferenceHelper.getInstance().getBoolean("surecheckwlan")) {
                    checkPermissionAndDownload(getActivity(), version, false);
                }
            }
        });
        builder.setPositiveButton("立即更新", view -> {
            updateDialog.dismiss();
            checkPermissionAndDownload(getActivity(), version, true);
        });
        updateDialog = builder.create();
        updateDialog.show();

    }

    /**
     * 更新前确认权限
     *
     * @param v
     */
    public void checkPermissionAndDownload(FragmentActivity v, AppVersion version, boolean forceUpdate) {
        // Requests storage write permission; the grant result goes to UpdatePermissionConsumer and
        // errors go to UpdateErrorConsumer, both given this fragment, the activity and the
        // version.
        new PermissionRequester(v).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe(new UpdatePermissionConsumer(this, v, version), new UpdateErrorConsumer(this, v, version));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(IndexedValue ev) {
        loginDto = DataCache.getInstance().getCurrentUser();
        // Index 6 means the profile changed: the watermark is removed before it is added so only
        // one remains, and the name and hospital are refreshed. Index 7 refreshes only the
        // hospital, index 19 loads a new avatar, and other indexes only re-read the user.
        if (ev.index == 6) {
            WatermarkUtils.removeWatermark(homeActivity);
            WatermarkUtils.addWatermark(homeActivity);
            loginDto = DataCache.getInstance().getCurrentUser();
            tvMineName.setText(loginDto.getRealName());
            tvMineHospital.setText(loginDto.getOpenHospitalInfo().getHospitalName());
        } else if (ev.index == 7) {
            tvMineHospital.setText(loginDto.getOpenHospitalInfo().getHospitalName());
        } else if (ev.index == 19) {
            // For index 19, ev.value must be a String URL; an empty value leaves the current
            // avatar in place.
            if (!StringUtils.isEmpty((String) ev.value)) {
                RequestOptions options = new RequestOptions();
                options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(getContext()).load((String) ev.value).apply(options).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(ivPage);
            }
        }
    }

    /**
     * Sends the running version with the fixed app code "2" and platform "AD"; the reply arrives
     * in showAppVersion.
     */
    private HashMap<String, Object> buildVersionParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVersion", AppConfig.VERSION_NAME);
        params.put("app", "2");
        params.put("plat", "AD");
        return params;
    }

    @Override
    public void showAppVersion(AppVersion appVersion) {
        String newVersion = appVersion.getVersion();
        // Versions compare component by component, numerically where both parts are digits, so
        // "2.10.0" against "2.9.0" is positive and offers the update, while an equal or lower
        // version shows the up-to-date toast.
        int b = AppUtils.compareVersions(newVersion, AppConfig.VERSION_NAME);
        if (b > 0) {
            // 后台控制强制更新
            if (!StringUtils.isEmpty(appVersion.getForceUpdate()) && appVersion.getForceUpdate().equals("1")) {
                AppUpdater.getInstance(homeActivity).startUpdate(AppUtils.getPrimaryColorRes(), appVersion, homeActivity, new AppUpdateCallback(this));
            } else {
                showUpdateDialog(appVersion);
            }
        } else {
            ToastUtils.showMessage("已是最新版本！");
        }
    }

    @Override
    public void showCaData(CaDataContent caData) {
        // Second step of the certificate flow: the code from the CA data response starts a
        // certificate download, and the result goes to CertRequestCallback.
        CaValidation.getInstance().downloadCertificate(getContext(), caData.getCode(), new CertRequestCallback(this));
    }

    @Override
    public void showMssidData(CaMssidData caMssidData) {
        // A null response hides both certificate entries. A non-null one shows them, and the user
        // state is queried only when a userId is present, which is also the only case where the
        // response is stored.
        if (caMssidData != null) {
            setCertificateVisibility(true);
            if (caMssidData != null && !StringUtils.isEmpty(caMssidData.getUserId())) {
                this.caMssidData = caMssidData;
                CaValidation.getInstance().cossGetUserState(getContext(), caMssidData.getUserId(), new CaGetUserCallback(this));
            }
        } else setCertificateVisibility(false);
    }

    /**
     * Keeps the certificate entry and the management entry shown or hidden together.
     */
    private void setCertificateVisibility(boolean status) {
        tvMineCertificate.setVisibility(status ? View.VISIBLE : View.GONE);
        tvMineCertificateManagement.setVisibility(status ? View.VISIBLE : View.GONE);
    }

}
