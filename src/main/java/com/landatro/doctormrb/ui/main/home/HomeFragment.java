/*
 * Runs the doctor app's home screen. initData starts the banner, notice, service-list and version
 * requests through the presenter, and the presenter answers through the HomeView callbacks, which
 * fill the ad carousel, the notice marquee and a paged service grid. A tapped service tile goes to
 * openService, which checks the tile's status and the cached user's HIS or EMR binding. It then
 * either opens a screen, often ReactNativeActivity after writing selector keys to
 * PreferenceHelper, or starts presenter calls that continue in showDoctorPer, showNotice,
 * showToast and showCaMssidData, with the "servemodule" preference choosing each next step. The
 * banner timer and the EventBus registration start in showAdBanner and initView and are released
 * in onDestroy.
 */
package com.landatro.doctormrb.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.base.config.AppConfig;
import app.location.LocationHelper;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.GlideApp;
import com.landatro.doctormrb.base.BaseAppMvpFragment;
import com.landatro.doctormrb.im.notify.RongCloudHelper;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.services.consult.ConsultMessageManager;
import com.landatro.doctormrb.services.consult.HisTipActivity;
import com.landatro.doctormrb.services.piececonsult.PieceConsultActivity;
import com.landatro.doctormrb.ui.Register.RegisterActitity;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.landatro.doctormrb.ui.main.home.activity.AdvertisActivity;
import com.landatro.doctormrb.ui.main.home.apartment.DoctorRoundActivity;
import com.landatro.doctormrb.ui.main.home.bean.AppAdDto;
import com.landatro.doctormrb.ui.main.home.bean.AppNotesDto;
import com.landatro.doctormrb.ui.main.home.bean.AppPubDto;
import com.landatro.doctormrb.ui.main.home.bean.DoctorPer;
import com.landatro.doctormrb.ui.main.home.business.BusinessAdapter;
import com.landatro.doctormrb.ui.main.utils.BannerIndicator;
import com.landatro.doctormrb.ui.main.utils.ImageBannerAdapter;
import com.landatro.doctormrb.ui.main.utils.SmoothLinearLayoutManager;
import com.landatro.doctormrb.ui.main.utils.transform.RoundedCornersTransform;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.HospitalUtils;
import com.landatro.doctormrb.untils.CaMessageEvent;
import com.landatro.doctormrb.untils.KeyValueHolder;
import com.landatro.doctormrb.untils.VerticalSwipeRefreshLayout;
import com.landatro.doctormrb.untils.push.notification.NotificationHelper;
import com.landatro.doctormrb.view.ChoiceView;
import com.landatro.doctormrb.view.InsetRecyclerView;
import com.landatro.doctormrb.view.dialog.SimpleDialog;
import com.landatro.mociredoctor.AppUpdateManager.AppUpdater;
import com.landatro.mociredoctor.AppUpdateManager.AppVersion;
import com.belrirel.calib.CaDataContent;
import com.belrirel.calib.CaMssidData;
import com.belrirel.calib.CaValidation;
import com.zhuxing.baseframe.utils.NetworkUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.rong.imkit.RongIM;

import lib.permission.rx.PermissionRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.pager.grid.DataTransformUtils;
import widget.pager.grid.PagerGridHelper;
import widget.pager.grid.transform.OneRowDataTransform;
import widget.pager.grid.transform.TwoRowDataTransform;

public class HomeFragment extends BaseAppMvpFragment<HomeView, HomeApiService, HomePresenter>
        implements HomeView, ChoiceView.Callback {
    @BindView(R.id.iv_home_banner)
    ImageView ivHomeBanner;
    @BindView(R.id.rong_connect)
    TextView rong_Connect;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.indicator)
    BannerIndicator bannerIndicator;
    @BindView(R.id.ss_view)
    ScrollView ssView;
    @BindView(R.id.ll_notes)
    LinearLayout llNotes;
    @BindView(R.id.marquee_view)
    ViewFlipper marqueeView;
    private BusinessAdapter businessAdapter;
    @BindView(R.id.rcv_business)
    InsetRecyclerView mRcvBusiness;

    private int spanCount = 4;
    AppPubDto servicePub;
    /**
     * Holds the last value passed to showCaMssidData. The CaMessageEvent handler needs its user id
     * to query certificate state, so that handler does nothing useful before a CA response has
     * arrived.
     */
    CaMssidData caData;
    /**
     * Created empty in initData, and the ADVERT_ISING event handler indexes into it. showAdBanner
     * takes a parameter of the same name that shadows this field, so the carousel list is not
     * stored here.
     */
    private List<AppAdDto> adList;
    /**
     * Set in onAttach by casting the host activity, so this fragment can only be attached to a
     * HomeActivity; anything else throws ClassCastException there.
     */
    HomeActivity homeActivity;
    /**
     * Shared by showRegisterPrompt and showEmrBindDialog; their button lambdas dismiss whichever
     * dialog was last assigned to this field.
     */
    private SimpleDialog promptDialog;
    /**
     * Set at the start of openService and read later by openServiceOrRevisit and
     * requestNetRevisitService; it stays null until a tile has been tapped.
     */
    private AppPubDto currentService;
    /**
     * Cached current user, reloaded from DataCache in initData, checkPasswordUpdate,
     * refreshHospitalName and several openService branches. The build*Params methods dereference
     * it and its hospital info without checks, so it must be loaded before any request is built.
     */
    private LoginDto loginDto;
    private List<AppPubDto> businessList = new ArrayList<>();
    Unbinder butterKnifeUnbinder;
    /**
     * Single-thread scheduler that drives banner auto-scroll; showAdBanner replaces it and
     * onDestroy shuts it down.
     */
    private ScheduledExecutorService bannerScheduler;

    /**
     * Each dialog keeps its own field so that its button lambdas, created before the dialog
     * exists, can dismiss it later.
     */
    private SimpleDialog notifyDialog;
    private SimpleDialog pwdDialog;
    private SimpleDialog updateDialog;
    private SimpleDialog hisBindDialog;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.swiperereshlayout)
    VerticalSwipeRefreshLayout swiperereshlayout;
    @BindView(R.id.tv_home_hospital)
    TextView tvHomeHospital;

    /**
     * 显示绑定his弹出框
     */
    private void showHisBindDialog() {
        // Picks the message from the hospital's hisVerify value: "4" gives the general account
        // message, any other non-empty value gives the HIS message, and null or empty leaves the
        // message blank. A null open-hospital info throws here.
        String currentHisVerify = loginDto.getOpenHospitalInfo().getHisVerify();
        String tipMessage = "";
        if (!StringUtils.isEmpty(currentHisVerify)) {
            if (currentHisVerify.equals("4")) {
                tipMessage = "您需要绑定账号才能使用该服务";
            } else {
                tipMessage = "您需要绑定HIS账号后才能使用该服务";
            }
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext());
        builder.setTitle("");
        builder.setMessage(tipMessage);
        // Writes the same preference keys as openBindHisPage before starting ReactNativeActivity,
        // so the keys are already stored when that activity starts.
        builder.setPositiveButton("绑定", itemView -> {
            hisBindDialog.dismiss();
            PreferenceHelper.getInstance().put("patient_home", "2");
            PreferenceHelper.getInstance().put("bindFlag", "1");
            PreferenceHelper.getInstance().put("BindFrom", "0");
            PreferenceHelper.getInstance().put("moduleName", "BindHis");
            PreferenceHelper.getInstance().put("is_water_mark", "0");
            getContext().startActivity(new Intent(getContext(), ReactNativeActivity.class));
        });
        builder.setNegativeButton("稍后", itemView -> {
            hisBindDialog.dismiss();
        });
        hisBindDialog = builder.create();
        hisBindDialog.show();
    }

    /**
     * 开启网络复诊
     */
    private void openNetRevisit() {
        // Stores "servemodule_netrevisit" before the presenter call; showDoctorPer and showNotice
        // read this key to decide the next request and the class name for the Rong connection.
        PreferenceHelper.getInstance().put("servemodule", "servemodule_netrevisit");
        RongCloudHelper.replaceDefaultExtensionModule();
        presenter.loadLoginData(loginDto);
    }
    /**
     * 请求服务
     */
    private void startNetRevisit() {
        // Doctors for whom HospitalUtils.isNotPartnerDoctor returns true go through a server check
        // with requestNetRevisitService first; the others open net revisit directly.
        if (HospitalUtils.isNotPartnerDoctor()) {
            requestNetRevisitService();
        } else {
            openNetRevisit();
        }

    }



    /**
     * 获取通知栏权限
     */
    private void checkNotifyPermission() {
        // Initialises NotificationHelper even when notifications are already enabled; the prompt
        // appears only when NotificationManagerCompat reports them disabled.
        NotificationHelper.getInstance().init(getContext());
        boolean isOpened = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        if (!isOpened) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext());
            builder.setTitle("您可以打开通知推送及时获知消息");
            builder.setMessage("第一时间收到患者回复");
            builder.setPositiveButton("开启", itemView -> {
                notifyDialog.dismiss();
                Intent intent = new Intent();
                // Chooses the settings screen by API level: 26 and above use the standard package
                // extra; 21 to 25 use the "app_package" and "app_uid" extras; 19 opens the app
                // details screen; 20 and 15 to 18 fall into the last branch, which opens app
                // details with a new-task flag. Below 15 the intent gets no action.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                } else if (Build.VERSION.SDK_INT >= 21) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", getActivity().getPackageName());
                    intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT == 19) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                } else if (Build.VERSION.SDK_INT >= 15) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                }
                startActivity(intent);
            });
            builder.setNegativeButton("不开启", itemView -> {
                notifyDialog.dismiss();
            });
            notifyDialog = builder.create();
            notifyDialog.show();
        }
    }

    /**
     * 打开修改密码页面
     */
    private void openModifyPassword() {
        // The password screen runs inside ReactNativeActivity, selected by "moduleName"; the other
        // keys are written first so they are in place before the activity starts.
        PreferenceHelper.getInstance().put("moduleName", "ModifyPsw");
        PreferenceHelper.getInstance().put("ModifyType", "4");
        PreferenceHelper.getInstance().put("ModifyPswTitle", "修改密码");
        PreferenceHelper.getInstance().put("is_water_mark", "0");
        startActivity(new Intent(getActivity(), ReactNativeActivity.class));
    }

    /**
     * 用户相关请求参数
     */
    private HashMap<String, Object> buildUserParams() {
        // The account depends on userType: "1" uses the user id, "2" uses the EMR account, and any
        // other type leaves it empty. The same value is sent as both "account" and "dUserId". A
        // null user type throws at the equals call.
        String account = "";
        if (loginDto.getUserType().equals("1")) {
            account = loginDto.getUserId();
        } else if (loginDto.getUserType().equals("2")) {
            account = loginDto.getEmrAccountInfo().getEmrAccount();
        }
        HashMap<String, Object> param = new HashMap();
        param.put("account", account);
        param.put("app", "2");
        param.put("appVersion", AppConfig.VERSION_NAME);
        param.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        param.put("plat", "AD");
        param.put("dUserId", account);
        param.put("userType", loginDto.getUserType());
        return param;
    }

    /**
     * 应用相关请求参数
     */
    private HashMap<String, Object> buildAppParams() {
        // Same app, version, hospital and platform fields as buildUserParams, without the account
        // fields; requestAppConfig sends it to loadServices.
        HashMap<String, Object> param = new HashMap();
        param.put("app", "2");
        param.put("appVersion", AppConfig.VERSION_NAME);
        param.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        param.put("plat", "AD");
        return param;
    }

    /**
     * 位置相关请求参数
     */
    private HashMap<String, Object> buildLocationParams() {
        // Identifies the home page banner slot through locationCode "HomePage";
        // requestLocationData sends it to loadBanners.
        HashMap<String, Object> param = new HashMap();
        param.put("app", "2");
        param.put("appUserType", "2");
        param.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        param.put("locationCode", "HomePage");
        param.put("plat", "AD");
        return param;

    }

    /**
     * 融云相关请求参数
     */
    private HashMap<String, Object> buildRongParams() {
        // Used only by the openService branch for tile "10012"; it sends the user's id and real
        // name for the Rong token request that is answered in showToast.
        HashMap<String, Object> param = new HashMap();
        param.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        param.put("rongcloudUserId", loginDto.getUserId());
        param.put("rongcloudUserName", loginDto.getRealName());
        return param;
    }

    /**
     * 版本更新相关请求参数
     */
    private HashMap<String, Object> buildVersionParams() {
        // The only builder that does not read loginDto, so the version request does not depend on
        // the user's hospital info.
        HashMap<String, Object> param = new HashMap();
        param.put("appVersion", AppConfig.VERSION_NAME);
        param.put("app", "2");
        param.put("plat", "AD");
        return param;
    }

    /**
     * 打开服务或者网络复诊
     */
    final void openServiceOrRevisit() {
        // Reached from showCaMssidData when CA is off. A null currentService, as after a replayed
        // push, or tile "10132" opens ReactNativeActivity with moduleName "10132"; any other tile
        // goes on to openNetRevisit.
        if (currentService == null || "10132".equals(currentService.getServiceCode())) {
            PreferenceHelper.getInstance().put("moduleName", "10132");
            startActivity(new Intent(getActivity(), ReactNativeActivity.class));
        } else {
            openNetRevisit();
        }
    }
    /**
     * 打开绑定his页面
     */
    private void openBindHisPage() {
        // Opened when showDoctorPer receives code "3"; it writes the same keys as the bind button
        // in showHisBindDialog.
        PreferenceHelper.getInstance().put("moduleName", "BindHis");
        PreferenceHelper.getInstance().put("patient_home", "2");
        PreferenceHelper.getInstance().put("BindFrom", "0");
        PreferenceHelper.getInstance().put("bindFlag", "1");
        PreferenceHelper.getInstance().put("is_water_mark", "0");
        getContext().startActivity(new Intent(getContext(), ReactNativeActivity.class));
    }

    /**
     * 显示注册提示弹框
     */
    private void showRegisterPrompt() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext());
        builder.setMessage("您需要注册手机号后才能使用该服务");
        // The positive button ("稍后") only dismisses; the negative button dismisses and opens
        // RegisterActitity.
        builder.setPositiveButton("稍后", itemView -> promptDialog.dismiss());
        builder.setNegativeButton("立即注册", itemView -> {
            promptDialog.dismiss();
            getContext().startActivity(new Intent(getContext(), RegisterActitity.class));
        });
        promptDialog = builder.create();
        promptDialog.show();
    }

    /**
     * 密码长时间未更新时提示修改
     */
    private void checkPasswordUpdate() {
        // Reloads loginDto from DataCache, which is why loadHomeData calls this last; the dialog
        // appears only when isUpdatePwdFlag is true, and a null user skips the check.
        loginDto = DataCache.getInstance().getCurrentUser();
        if (loginDto != null) {
            if (loginDto.isUpdatePwdFlag()) {
                SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext());
                builder.setTitle("密码安全提示");
                builder.setMessage("您的密码已经长时间未更新，为了您的安全考虑，请及时修改密码。");
                builder.setPositiveButton("下次再说", itemView -> pwdDialog.dismiss());
                builder.setNegativeButton("立即修改", itemView -> {
                    pwdDialog.dismiss();
                    openModifyPassword();
                });
                pwdDialog = builder.create();
                pwdDialog.show();
            }
        }
    }


    /**
     * 请求版本更新数据
     */
    private void requestVersionCheck() {
        // buildVersionParams carries only app, version and platform, so this request can be built
        // even when loginDto has no hospital info.
        presenter.loadPubList(buildVersionParams());
    }


    /**
     * 展示广告图片
     */
    private void showAdBanner(List<AppAdDto> adList) {
        // An empty list shows the bundled home_banner drawable with 10-pixel rounded corners, like
        // showDefaultBanner; a null list throws here.
        if (adList.size() <= 0) {
            GlideApp.getGlide(this)
                    .load(Integer.valueOf(R.drawable.home_banner))
                    .centerCrop()
                    .transform(new RoundedCornersTransform(10))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .into(ivHomeBanner);
            ivHomeBanner.setVisibility(View.VISIBLE);
        }else {
            // A non-empty list hides the static image and sets up a horizontal carousel with its
            // own adapter, layout manager and scroll listener on each call.
            ivHomeBanner.setVisibility(View.GONE);
            ImageBannerAdapter adapter = new ImageBannerAdapter(homeActivity, adList);
            SmoothLinearLayoutManager layoutManager = new SmoothLinearLayoutManager(homeActivity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);

            // Starts far from position 0, at 30 for three ads, a multiple of the ad count that
            // leaves earlier positions to scroll back through.
            recyclerView.scrollToPosition(adList.size()*10);
            //使RecyclerView滚动固定位置
            recyclerView.setOnFlingListener(null);
            // RecyclerView throws IllegalStateException when a SnapHelper is attached while a
            // fling listener is already set, so the listener cleared on the line above lets a
            // repeat call reattach a PagerSnapHelper to the same view.
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView);
            bannerIndicator.setNumber(adList.size());//设置指示器
            //监听事件
            recyclerView.addOnScrollListener(new BannerScrollListener(this, layoutManager, adList));

            // 每4秒执行一次轮播任务
            if (bannerScheduler != null) {
                // Stops the previous timer before starting a new one, so repeated banner loads
                // never run two auto-scroll tasks on the same carousel.
                bannerScheduler.shutdownNow();
            }
            // BannerAutoScrollTask first runs 4000 ms after scheduling and then every 4000 ms on
            // the scheduler's own thread, not the main thread.
            bannerScheduler = Executors.newScheduledThreadPool(1);
            bannerScheduler
                    .scheduleAtFixedRate(new BannerAutoScrollTask(this, layoutManager), 4000L, 4000L, TimeUnit.MILLISECONDS);
            //item点击事件
            adapter.setOnItemClickListener(new AdItemClickListener(this, adList));
        }
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE through an Rx requester; the result goes to
     * UpdateConfirmHandler and errors go to UpdateErrorHandler, both given the version to
     * download.
     */
    public void downloadApkWithPermission(FragmentActivity fragment, AppVersion appVersion, boolean isUpdate) {
        new PermissionRequester(fragment).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                .subscribe(new UpdateConfirmHandler(this, fragment, appVersion),
                        new UpdateErrorHandler(this, fragment, appVersion));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the host for later use as a Context and as the source of the launch intent's
        // extras in initData and initView.
        homeActivity = (HomeActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes after super.onCreateView has inflated the layout from getLayoutId, so the
        // @BindView fields are set before initView and initData use them.
        butterKnifeUnbinder = ButterKnife.bind(this, rootView);
        // Runs each time the view is created, not once per fragment.
        AppUtils.showAgreementDialog(getActivity());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. shutdownNow interrupts a running scroll task, and
        // clearing the field lets a later showAdBanner start a fresh one.
        EventBus.getDefault().unregister(this);
        LocationHelper.stopLocation();
        if (bannerScheduler != null) {
            bannerScheduler.shutdownNow();
            bannerScheduler = null;
        }

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Resets the field read by the ADVERT_ISING handler, then reloads the user that the
        // request builders depend on.
        adList = new ArrayList<>();
        loginDto = DataCache.getInstance().getCurrentUser();
        String from = homeActivity.getIntent().getStringExtra("ticket_login");
        // The home requests go out only when the launch intent has no non-empty "ticket_login"
        // extra; any other value skips them.
        if (TextUtils.isEmpty(from)) {
            loadHomeData();
        } else {
            from.equals("0");
        }
        // Pull-to-refresh is disabled here, although a listener is still installed and the scroll
        // view is set as the child that decides when pulling may start.
        swiperereshlayout.setEnabled(false);
        swiperereshlayout.setScrollUpChild(ssView);
        swiperereshlayout.setOnRefreshListener(new RefreshListener(this));
    }

    @OnClick({R.id.ll_load_register, R.id.tv_home_hospital, R.id.rong_connect})
    public void onViewClicked(View view) {
        view.getId();
    }

    /**
     * 初始化加载首页请求
     */
    public void loadHomeData() {
        // Three of these builders read loginDto, so it must already be loaded; checkPasswordUpdate
        // reloads it from DataCache at the end.
        requestLocationData();
        requestDoctorInfo();
        requestAppConfig();
        requestVersionCheck();
        checkPasswordUpdate();
    }


    /**
     * 请求用户详情
     */
    public void requestDoctorInfo() {
        // Sends the account-bearing parameters from buildUserParams to the presenter's
        // loadNotices.
        HashMap<String, Object> params = buildUserParams();
        presenter.loadNotices(params);
    }

    /**
     * 请求应用配置信息
     */
    public void requestAppConfig() {
        HashMap<String, Object> params = buildAppParams();
        presenter.loadServices(params);
    }

    /**
     * 请求首页位置数据，异常时忽略
     */
    public void requestLocationData() {
        // Exceptions thrown while building or sending the request, for example a
        // NullPointerException from missing hospital info, are swallowed, so the banner area keeps
        // its layout default.
        try {
            presenter.loadBanners(buildLocationParams());
        } catch (Exception e) {
        }
    }


    @Override
    public void showAds(List<AppAdDto> adDtoList) {
        showAdBanner(adDtoList);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so this must run once per
        // instance before the matching unregister in onDestroy.
        super.initView(view);
        //注册事件
        EventBus.getDefault().register(this);

        // Takes the hospital name from the launch intent's serialized "loginDto" extra rather than
        // DataCache; refreshHospitalName later rewrites it from DataCache.
        LoginDto user = (LoginDto) homeActivity.getIntent().getSerializableExtra("loginDto");
        if(user!=null&&user.getOpenHospitalInfo() != null){
            tvHomeHospital.setText(user.getOpenHospitalInfo().getHospitalName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * 显示绑定EMR弹出框
     */
    public void showEmrBindDialog() {
        // Shares promptDialog with showRegisterPrompt. Unlike the other module launches it stores
        // is_water_mark "1", and it starts the activity through homeActivity.
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext());
        builder.setMessage("您需要绑定EMR账号后才能使用该服务");
        builder.setPositiveButton("稍后", itemView -> promptDialog.dismiss());
        builder.setNegativeButton("立即绑定", itemView -> {
            promptDialog.dismiss();
            PreferenceHelper.getInstance().put("moduleName", "BindEmr");
            PreferenceHelper.getInstance().put("BindFrom", "0");
            PreferenceHelper.getInstance().put("bindFlag", "1");
            PreferenceHelper.getInstance().put("is_water_mark", "1");
            homeActivity.startActivity(new Intent(getContext(), ReactNativeActivity.class));
        });
        promptDialog = builder.create();
        promptDialog.show();
    }
    /**
     * 注册事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(KeyValueHolder event) {
        // Handles two keys. For "ADVERT_ISING" the value must be an Integer within adList's range,
        // otherwise the cast or get throws; "requestNotifyPermission" reruns the notification
        // check.
        String key = event.key;
        if (TextUtils.equals(key, "ADVERT_ISING")) {
            int position = (Integer) event.value;
            if (adList != null && adList.size() > 0) {
                Intent intent = new Intent(homeActivity, AdvertisActivity.class);
                intent.putExtra("targeturl", adList.get(position).getTargetUrl());
                intent.putExtra("targetName", adList.get(position).getName());
                startActivity(intent);
            }
        }
        if (TextUtils.equals(key, "requestNotifyPermission")) {
            checkNotifyPermission();
        }
    }

    @Override
    public void showNotes(List<AppNotesDto> notesDtos) {
        // An empty list hides the notice row; otherwise the flipper is cleared and refilled with
        // one notice_item view per note, so repeated calls do not pile up views.
        if (notesDtos.size() < 1) {
            llNotes.setVisibility(View.GONE);
            return;
        }
        llNotes.setVisibility(View.VISIBLE);
        marqueeView.removeAllViews();
        for (int i = 0; i < notesDtos.size(); i++) {
            View notics = View.inflate(homeActivity, R.layout.notice_item, null);
            TextView textView = notics.findViewById(R.id.tv_notice);
            textView.setText(notesDtos.get(i).getTitle());
            marqueeView.addView(notics);
        }

        // The flipper must already have an in-animation, presumably set in the layout, or this
        // throws NullPointerException. The listener receives the same notes list that fills the
        // views.
        marqueeView.getInAnimation().setAnimationListener(new MarqueeAnimationListener(this, notesDtos));
    }

    /**
     * 显示默认广告图片
     */
    @Override
    public void showDefaultBanner() {
        // The same image setup as the empty-list branch of showAdBanner, used when the presenter
        // has no ads to show.
        GlideApp.getGlide(this)
                .load(Integer.valueOf(R.drawable.home_banner))
                .centerCrop()
                .transform(new RoundedCornersTransform(10))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .into(ivHomeBanner);
        ivHomeBanner.setVisibility(View.VISIBLE);
    }

    /**
     * CA相关请求参数
     */
    public HashMap<String, Object> buildCaParams() {

        HashMap<String, Object> param = new HashMap();
        // Missing EMR or HIS account info becomes an empty id rather than a null; hospital info
        // must exist. Sent to loadRecommendations when CA is open but has no user id.
        param.put("emrUserId", loginDto.getEmrAccountInfo() != null ?
                loginDto.getEmrAccountInfo().getEmrUserId() : "");
        param.put("hisUserId", loginDto.getHisAccountInfo() != null ?
                loginDto.getHisAccountInfo().getDoctorId() : "");
        param.put("appCode", "2");
        param.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        return param;
    }

    /**
     * 请求网络复诊服务
     */
    public void requestNetRevisitService() {
        // Carries the same hospital, account and appCode fields as buildCaParams plus the service
        // code, and goes to loadAnnouncements.
        HashMap<String, Object> param = new HashMap<>();
        param.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        param.put("emrUserId", loginDto.getEmrAccountInfo() != null ?
                loginDto.getEmrAccountInfo().getEmrUserId() : "");
        param.put("hisUserId", loginDto.getHisAccountInfo() != null ?
                loginDto.getHisAccountInfo().getDoctorId() : "");
        param.put("appCode", "2");
        // currentService is set by openService; a replayed push (type 35, bus "MOBILE_SONSULT") comes
        // without a tile and stands for the mobile consult service 10132, whose EMR check it shares.
        param.put("serviceCode", currentService == null ? "10132" : currentService.getServiceCode());
        presenter.loadAnnouncements(param);
    }

    @Override
    public View getScrollView() {
        return ssView;
    }


        /**
         * Called from showToast with the token it has just stored; the connection result is
         * handled by RongConnectCallback.
         */
        private void connectRongIM(String token) {
            Log.e("tag_rong", "---执行");
            RongIM.connect(token, new RongConnectCallback(this));
        }
    /**
     * 刷新或切换医院
     */
    public void refreshHospitalName(LoginDto loginDto) {
        // The loginDto argument is not read; the name comes from DataCache. The view null check
        // covers calls made before binding, and a missing name leaves the current text.
        this.loginDto = DataCache.getInstance().getCurrentUser();
        if(tvHomeHospital != null){
            if(this.loginDto != null && this.loginDto.getOpenHospitalInfo() != null&&this.loginDto.getOpenHospitalInfo().getHospitalName()!=null){
                tvHomeHospital.setText(this.loginDto.getOpenHospitalInfo().getHospitalName());
            }
        }
    }

    private void showVersionUpdateDialog(AppVersion appVersion) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext());
        builder.setTitle("版本更新");
        builder.setMessage("版本更新功能展示：\n\n" + appVersion.getUpdateMsg());
        builder.setPositiveButton("稍后", itemView -> {
            updateDialog.dismiss();
            // Choosing later still starts a download with isUpdate false, but only on Wi-Fi and
            // only when the "surecheckwlan" preference is true; "立即更新" downloads at once with
            // true.
            if (NetworkUtils.isWifiConnected() && PreferenceHelper.getInstance().getBoolean("surecheckwlan")) {
                downloadApkWithPermission(getActivity(), appVersion, false);
            }
        });
        builder.setNegativeButton("立即更新", itemView -> {
            updateDialog.dismiss();
            downloadApkWithPermission(getActivity(), appVersion, true);
        });
        updateDialog = builder.create();
        updateDialog.show();
    }

    @Override
    public void showMessage(String message) {
        try {
            // Every presenter message is shown as a login-expired dialog; any exception the dialog
            // throws is printed and dropped.
            AppUtils.showLoginExpiredDialog(homeActivity, null, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(CaMessageEvent event) {
        // A certificate check runs only when CA data has arrived and its user id is not the empty
        // string; otherwise the user is told to download the certificate from the profile page.
        if (caData != null && !"".equals(caData.getUserId())) {
            CaValidation.getInstance().cossGetUserState(getContext(), caData.getUserId(), new CaGetUserCallback(this, event));
        } else {
            Toast.makeText(getContext(), "证书不存在，请到我的页面下载证书后再提交", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupBusinessGrid(List<AppPubDto> appPubDtos, int size, int size1) {
        // The notification prompt runs only after the "agree_read" preference holds "agreeread"; a
        // null stored value would throw at the equals call.
        boolean checkNotiyfyPermission=(PreferenceHelper.getInstance().getString("agree_read").equals("agreeread"));
        if(checkNotiyfyPermission){
            checkNotifyPermission();
        }
        businessList = appPubDtos;
        // Orientation is horizontal, so the span count passed here is the number of rows.
        GridLayoutManager layoutManager =
                new GridLayoutManager(getContext(), size, GridLayoutManager.HORIZONTAL, false);
        mRcvBusiness.setLayoutManager(layoutManager);

        //分页网格
        PagerGridHelper gridHelper = new PagerGridHelper();
        gridHelper.setRow(size);
        gridHelper.setColumn(size1);
        gridHelper.attachToRecyclerView(mRcvBusiness);

        //获取--子元素--宽度
        int itemSpace = mRcvBusiness.getWidth()-mRcvBusiness.getPaddingLeft()-mRcvBusiness.getPaddingRight();
        Log.e("dev--->",""+itemSpace);
        List itemList;
        // Rearranges the flat list into the order the paged grid needs for one or two rows; for
        // example, 9 services with 5 columns and 2 rows fill one full page minus one cell.
        if(size==1){
            itemList = DataTransformUtils.transform(new OneRowDataTransform<>(size1), appPubDtos);
        }else{
            itemList = DataTransformUtils.transform(new TwoRowDataTransform<>(size1), appPubDtos);
        }

        // Each item gets an equal share of the width: 960 px of space and 4 columns give 240 px
        // per item.
        businessAdapter = new BusinessAdapter(getContext(),itemSpace/size1);
        mRcvBusiness.setAdapter(businessAdapter);
        mRcvBusiness.invalidateItemDecorations();
        businessAdapter.setData(itemList);
        businessAdapter.setOnItemClickListener(new PubItemClickListener(this));
    }

    /**
     * 服务列表展示
     */
    @Override
    public void showPublications(List<AppPubDto> appPubDtos) {
        // The size picks the grid shape: 3 services give 1 row of 4, 6 give 2 rows of 4, and 9 or
        // more give 2 rows of 5. An empty list leaves the previous grid in place.
        if (appPubDtos.size() > 4) {
            if (appPubDtos.size() > 8) {
                setupBusinessGrid(appPubDtos, 2, 5);
            } else {
                setupBusinessGrid(appPubDtos, 2, 4);
            }
        } else if (appPubDtos.size() > 0) {
            setupBusinessGrid(appPubDtos, 1, 4);
        }
    }

    /**
     * 根据服务编码打开对应服务
     */
    void openService(AppPubDto service) {
        // Stored before the switch so that later callbacks, including openServiceOrRevisit and
        // requestNetRevisitService, see the tapped tile even when a branch only shows a dialog.
        currentService = service;
        switch (service.getServiceCode()) {
            case "10027": {
                loginDto = DataCache.getInstance().getCurrentUser();
                String hospitalAccountType = service.getHospitalAccountType();
                // Status "0" stops with the not-opened toast; other statuses except "1" fall
                // through and do nothing.
                if (service.getStatus().equals("0")) {
                    ToastUtils.show("医院暂未开通，请联系信息中心");
                    break;
                }
                // Because the last test requires account type "2", the three inequality tests add
                // nothing, and the condition passes only for status "1" with account type "2".
                if (service.getStatus().equals("1") && !hospitalAccountType.equals("1")
                        && !hospitalAccountType.equals("3") && !hospitalAccountType.equals("4")
                        && hospitalAccountType.equals("2")) {
                    // EMR account info on the user, or a bind status of "1", opens the ward round
                    // screen; otherwise the EMR bind dialog appears.
                    if (loginDto.getEmrAccountInfo() != null) {
                        startActivity(new Intent(homeActivity, DoctorRoundActivity.class));
                        break;
                    }
                    if (loginDto.getBindEmrStatus().equals("1")) {
                        startActivity(new Intent(homeActivity, DoctorRoundActivity.class));
                        break;
                    }
                    showEmrBindDialog();
                }
                break;
            }
            case "10028":
                // These tiles differ only in the moduleName written before ReactNativeActivity
                // starts.
                PreferenceHelper.getInstance().put("moduleName", "KnowledgeMedical");
                startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                break;
            case "10029":
                PreferenceHelper.getInstance().put("moduleName", "KnowledgeLaw");
                startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                break;
            case "10030":
                PreferenceHelper.getInstance().put("moduleName", "KnowledgeCure");
                startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                break;
            case "10031":
                PreferenceHelper.getInstance().put("moduleName", "KnowledgeCommon");
                startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                break;
            case "10032":
                PreferenceHelper.getInstance().put("moduleName", "KnowledgeTool");
                startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                break;
            case "10012":
                // The message history id is stored before any binding check, so it is kept even
                // when the user is later sent to bind or register.
                if (service.getExtra() != null && service.getExtra().getMessages() != null) {
                    PreferenceHelper.getInstance()
                            .put("messagehistoryiddiscuss", service.getExtra().getMessages().getMessageHistoryId());
                }
                loginDto = DataCache.getInstance().getCurrentUser();
                // A type "1" user with EMR bound asks for a Rong token; showToast stores the token
                // and connects.
                if (loginDto.getBindEmrStatus().equals("1") && loginDto.getUserType().equals("1")) {
                    PreferenceHelper.getInstance().put("servemodule", "servemodule_case_disscuss");
                    RongCloudHelper.replaceDefaultExtensionModule();
                    presenter.requestRongToken(buildRongParams());
                    break;
                }
                // A bind status other than "0" or "1" for a type "1" user falls through with no
                // action.
                if (loginDto.getUserType().equals("1") && loginDto.getBindEmrStatus().equals("0")) {
                    showEmrBindDialog();
                    break;
                }
                if (loginDto.getUserType().equals("2")) {
                    showRegisterPrompt();
                }
                break;
            case "10011":
            case "10140":
                if (service.getExtra() != null && service.getExtra().getMessages() != null) {
                    PreferenceHelper.getInstance()
                            .put("messagehistoryidconsult", service.getExtra().getMessages().getMessageHistoryId());
                }
                // return and break behave the same here, since nothing follows the switch.
                if (!service.getStatus().equals("1")) {
                    ToastUtils.show("医院暂未开通，请联系信息中心");
                    return;
                }
                // Records which of the two tiles was tapped, since both run the same flow.
                PreferenceHelper.getInstance().put("HealthServiceCode", service.getServiceCode());
                loginDto = DataCache.getInstance().getCurrentUser();
                // With HIS bound the "servemodule_consult" key makes showDoctorPer answer with
                // postJson once loadLoginData responds.
                if (loginDto.getBindHisStatus().equals("1")) {
                    PreferenceHelper.getInstance().put("servemodule", "servemodule_consult");
                    RongCloudHelper.replaceDefaultExtensionModule();
                    presenter.loadLoginData(loginDto);
                    break;
                }
                showHisBindDialog();
                break;
            case "10117":
                if (service.getExtra() != null && service.getExtra().getMessages() != null) {
                    PreferenceHelper.getInstance()
                            .put("messagehistoryrapidconsult", service.getExtra().getMessages().getMessageHistoryId());
                }
                // Same flow as the consult tiles, but under its own history key and module value
                // and without storing HealthServiceCode.
                if (!service.getStatus().equals("1")) {
                    ToastUtils.show("医院暂未开通，请联系信息中心");
                    return;
                }
                loginDto = DataCache.getInstance().getCurrentUser();
                if (loginDto.getBindHisStatus().equals("1")) {
                    PreferenceHelper.getInstance().put("servemodule", "servemodule_rapidconsult");
                    RongCloudHelper.replaceDefaultExtensionModule();
                    presenter.loadLoginData(loginDto);
                    break;
                }
                showHisBindDialog();
                break;
            case "10049":
                if (service.getExtra() != null && service.getExtra().getMessages() != null) {
                    PreferenceHelper.getInstance()
                            .put("messagehistoryidnerrevisit", service.getExtra().getMessages().getMessageHistoryId());
                }
                if (!service.getStatus().equals("1")) {
                    ToastUtils.show("医院暂未开通，请联系信息中心");
                    return;
                }
                loginDto = DataCache.getInstance().getCurrentUser();
                // With HIS bound, startNetRevisit decides whether a server check comes first.
                if (loginDto.getBindHisStatus().equals("1")) {
                    startNetRevisit();
                    break;
                }
                showHisBindDialog();
                break;
            case "10089": {
                // Same checks as tile "10027", but this branch reads the loginDto field without
                // reloading it from DataCache.
                String hospitalAccountType = service.getHospitalAccountType();
                if (service.getStatus().equals("0")) {
                    ToastUtils.show("医院暂未开通，请联系信息中心");
                    break;
                }
                if (service.getStatus().equals("1") && !hospitalAccountType.equals("1")
                        && !hospitalAccountType.equals("3") && !hospitalAccountType.equals("4")
                        && hospitalAccountType.equals("2")) {
                    if (loginDto.getEmrAccountInfo() != null) {
                        PreferenceHelper.getInstance().put("moduleName", "CricitalVlue");
                        startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                        break;
                    }
                    if (loginDto.getBindEmrStatus().equals("1")) {
                        PreferenceHelper.getInstance().put("moduleName", "CricitalVlue");
                        startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                        break;
                    }
                    showEmrBindDialog();
                }
                break;
            }
            case "10126":
                // Needs no binding check; it sets the module and opens PieceConsultActivity
                // directly.
                if (!service.getStatus().equals("1")) {
                    ToastUtils.show("医院暂未开通，请联系信息中心");
                    return;
                }
                PreferenceHelper.getInstance().put("servemodule", "servemodule_fragmentconsult");
                RongCloudHelper.replaceDefaultExtensionModule();
                startActivity(new Intent(homeActivity, PieceConsultActivity.class));
                break;
            case "10132":
                // Reads the loginDto field without reloading it; with EMR bound it asks the server
                // through requestNetRevisitService.
                if (loginDto.getBindEmrStatus().equals("1")) {
                    requestNetRevisitService();
                    break;
                }
                showEmrBindDialog();
                break;
            default:
                // Any code not listed above opens ReactNativeActivity with moduleName
                // "moduleelse".
                PreferenceHelper.getInstance().put("moduleName", "moduleelse");
                startActivity(new Intent(homeActivity, ReactNativeActivity.class));
                break;
        }
    }

    @Override
    public void showCaDataContent(CaDataContent caDataContent) {
        // Passes the server's code to the CA library to download a certificate; the result goes to
        // CaReqCertCallback.
        CaValidation.getInstance().downloadCertificate(getContext(), caDataContent.getCode(), new CaReqCertCallback(this));
    }

    @Override
    public void showCaMssidData(CaMssidData caMssidData) {
        // With CA open and a non-empty user id, certificate state is queried; with CA open but an
        // empty id, the CA parameters are requested; with CA off or null data, the service opens
        // at once.
        caData = caMssidData;
        if (caData != null && caData.isCaOpenFlag()) {
            if (caMssidData != null && !"".equals(caMssidData.getUserId())) {
                CaValidation.getInstance().cossGetUserState(getContext(), caMssidData.getUserId(), new CaUserInfoCallback(this));
            } else {
                presenter.loadRecommendations(buildCaParams());
            }
        } else {
            openServiceOrRevisit();
        }
    }

    @Override
    public void showDoctorPer(DoctorPer doctorPer) {
        // A null code does nothing. For "0" the stored module picks the follow-up: net revisit
        // calls loadListWithKey with "3", the two consult modules call postJson with the response
        // type, and any other module does nothing.
        if (doctorPer.getCode() != null) {
            String code = doctorPer.getCode();
            switch (code) {
                case "0":
                    String module = PreferenceHelper.getInstance().getString("servemodule");
                    switch (module) {
                        case "servemodule_netrevisit":
                            presenter.loadListWithKey(buildRongUserInfo(), "3");
                            break;
                        case "servemodule_consult":
                        case "servemodule_rapidconsult":
                            presenter.postJson(buildRongUserInfo(), doctorPer.getType());
                            break;
                    }
                    break;
                // Codes "1" and "2" open HisTipActivity with that code, "3" opens the HIS bind
                // page, and "4" and any unlisted code do nothing.
                case "1":
                case "2":
                    Intent intent = new Intent(getContext(), HisTipActivity.class);
                    intent.putExtra("code", doctorPer.getCode());
                    startActivity(intent);
                    break;
                case "3":
                    openBindHisPage();
                    break;
                case "4":
                    break;

            }
        }
    }

    @Override
    public void showNotice(String roomId, String code) {
        // A null code leaves the previous "consult_type" value in place, and mapping null to ""
        // keeps the string switch from throwing.
        if (code != null) {
            PreferenceHelper.getInstance().put("consult_type", code);
        }
        //建立融云长连接
        switch (code == null ? "" : code) {
            case "2":
            case "3":
                // The listener is set before connecting so that messages from the new connection
                // reach ConsultCallbackAdapter. Only codes "2" and "3" connect.
                ConsultMessageManager.getInstance().setMessageListener(new ConsultCallbackAdapter(this));
                String className = "com.landatro.doctormrb.beizhong.services.";
                String module = PreferenceHelper.getInstance().getString("servemodule");
                // The module name is appended to the package prefix. For example
                // "servemodule_consult" gives
                // "com.landatro.doctormrb.beizhong.services.consult". An unknown module leaves
                // the prefix ending in "services.".
                switch (module) {
                    case "servemodule_consult":
                        className += "consult";
                        break;
                    case "servemodule_netrevisit":
                        className += "netrevisit";
                        break;
                    case "servemodule_rapidconsult":
                        className += "rapidconsult";
                        break;
                }
                ConsultMessageManager.connectRongCloud(getContext(), "CONNECT_RONG_CONSULT", code, className, roomId);
                break;
        }
    }





    @Override
    public void showToast(String token) {
        // The token is stored before connecting, so it is kept even if the connection fails.
        PreferenceHelper.getInstance().put("rong_token", token);
        connectRongIM(token);
    }

    @Override
    public void showAppVersion(AppVersion appVersion) {
        // Versions are compared part by part, numerically where both parts are digits. For example
        // 1.2.1 against 1.2.0 is positive, so 1.2.1 counts as newer; equal versions never
        // prompt.
        if (AppUtils.compareVersions(appVersion.getVersion(), AppConfig.VERSION_NAME) > 0) {
            // A forceUpdate value of "1" starts AppUpdater at once with no choice for the user;
            // any other value, including none, shows the optional update dialog.
            if (!StringUtils.isEmpty(appVersion.getForceUpdate()) && appVersion.getForceUpdate().equals("1")) {
                AppUpdater.getInstance(homeActivity)
                        .startUpdate(AppUtils.getPrimaryColorRes(), appVersion, homeActivity, new UpdateCheckListener(this));
            } else {
                showVersionUpdateDialog(appVersion);
            }

        }
    }

    /**
     * Sent with buildRongUserInfo to loadListWithKey or postJson in showDoctorPer; the portrait
     * URI is an empty string.
     */
    public HashMap<String, Object> buildRongUserInfo() {
        HashMap<String, Object> params = new HashMap();
        params.put("userId", loginDto.getUserId());
        params.put("name", loginDto.getRealName());
        params.put("portraitUri", "");
        return params;
    }

}
