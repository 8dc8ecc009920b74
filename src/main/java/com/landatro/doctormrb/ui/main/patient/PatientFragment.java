/*
 * Shows a doctor's patient lists as tabs: in hospital, discharged, collected and followed.
 * initData reads the current user's hospital service flags to choose which pages become tabs. It
 * then either loads the discharged list or starts a department, ward, in-hospital-patients request
 * chain through the presenter. The PatientView callbacks push each result into the layout shown
 * inside that page's ViewFlipper, dismiss the loading dialog and set or clear the refresh flags.
 * Clicks drive the department and ward drop-downs, the filter drawer and search, while EventBus
 * messages sent after an EMR or HIS account is bound trigger reloads. ButterKnife views are bound
 * in onCreateView and released in onDestroyView; the EventBus registration made in initData is
 * removed in onDestroy.
 */
package com.landatro.doctormrb.ui.main.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.landatro.doctormrb.base.BaseAppMvpFragment;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.landatro.doctormrb.ui.main.patient.adapter.DeptAdapter;
import com.landatro.doctormrb.ui.main.patient.adapter.PatientPagerAdapter;
import com.landatro.doctormrb.ui.main.patient.adapter.WardAdapter;
import com.landatro.doctormrb.ui.main.patient.attracthospital.CommAttractLayout;
import com.landatro.doctormrb.ui.main.patient.bean.DeptCode;
import com.landatro.doctormrb.ui.main.patient.bean.WardCode;
import com.landatro.doctormrb.ui.main.patient.collecthospital.CommCollectLayout;
import com.landatro.doctormrb.ui.main.patient.inhospital.CommunLayout;
import com.landatro.doctormrb.ui.main.patient.inhospital.JhMessage;
import com.landatro.doctormrb.ui.main.patient.inhospital.PatientInfo;
import com.landatro.doctormrb.ui.main.patient.outhospital.CommunoutHosLayout;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.AllGroup;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.Content;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.IndexedValue;
import com.landatro.doctormrb.view.LoadingDialog;
import com.landatro.doctormrb.view.TabLayoutHelper;
import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhuxing.baseframe.utils.DensityUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 患者Fragment
 */

public class PatientFragment extends BaseAppMvpFragment<PatientView, PatientApi, PatientPresenter> implements PatientView {

    /**
     * Filter entry that opens HomeActivity's filter drawer. It is shown when the HIS account is
     * bound or only the public service is open, and hidden while HIS is unbound.
     */
    @BindView(R.id.ll_sift)
    LinearLayout llSift;
    /**
     * Holds the department list: loadDeptList gives it deptAdapter, and clicking tvPatientWard
     * shows it.
     */
    @BindView(R.id.rcv_ward)
    XRecyclerView rcvWard;
    /**
     * Holds the ward list: loadDeptList gives it wardAdapter, and clicking tvPatientCode shows it.
     */
    @BindView(R.id.rcv_code)
    XRecyclerView rcvCode;
    /**
     * Shows the range name of the first ward after the initial load; clicking it toggles the ward
     * list.
     */
    @BindView(R.id.tv_patient_code)
    TextView tvPatientCode;
    /**
     * Shows the default department's name with its patient count; clicking it toggles the
     * department list.
     */
    @BindView(R.id.tv_patient_ward)
    TextView tvPatientWard;
    @BindView(R.id.ll_const_view)
    ConstraintLayout llConstView;
    /**
     * Overlay holding both lists. It is toggled between VISIBLE and INVISIBLE, and tapping the
     * overlay itself hides it.
     */
    @BindView(R.id.relay_ward)
    RelativeLayout relayWard;
    @BindView(R.id.tl_patient)
    TabLayout mTabLayout;
    @BindView(R.id.vp_emr)
    ViewPager mViewPager;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fr_water_home)
    ConstraintLayout bringToFront;
    /**
     * Header row above the pages, hidden only when neither service is open.
     */
    @BindView(R.id.ll_inhospital)
    LinearLayout llInhospital;
    /**
     * Department and ward selector bar. It is hidden when only the public service is open or when
     * a type "1" user has no EMR binding.
     */
    @BindView(R.id.re_ward_code)
    RelativeLayout reWardCode;
    /**
     * Set in onAttach; used as the context for the loading dialog and its safe dismissal.
     */
    private HomeActivity homeActivity;

    /**
     * Parallel to pageViews: the title at index i labels the page at index i.
     */
    List<String> tabTitles = new ArrayList<>();
    /**
     * The four page roots, inflated once in initData; getFlipperAt casts each one to ViewFlipper.
     */
    private View inHospitalView;
    private View outHospitalView;
    private View collectHospitalView;
    private View attentionHospitalView;
    /**
     * Tab order depends on the service flags. Position 0 is the in-hospital page, except when only
     * the public service is open, in which case it is the discharged page.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Last full discharged list set by setOutHospitalContents; an index 12 message refreshes that
     * layout only when this list is non-empty.
     */
    private List<Content> contents = new ArrayList<>();
    CommunLayout inHospitalLayout;
    CommunoutHosLayout outHospitalLayout;
    CommCollectLayout collectLayout;
    CommAttractLayout attentionLayout;
    /**
     * The layout shown by the discharged page's flipper at startup; it receives the presenter in
     * setupOutHospitalView.
     */
    CommunoutHosLayout currentOutHosLayout;
    private DeptAdapter deptAdapter;

    /**
     * Department chosen when the ward list is first opened; later openings request wards for it
     * again.
     */
    DeptCode selectedDeptCode;
    private boolean firstLoad = true;

    WardAdapter wardAdapter;

    /**
     * Created in initData; shown before department and ward requests and dismissed by the
     * callbacks through dismissDialogSafely.
     */
    LoadingDialog loadingDialog;
    /**
     * Re-read from DataCache on every EventBus message, so binding status changes made elsewhere
     * are seen here.
     */
    LoginDto loginDto;

    // 是否刷新
    private boolean isRefresh = true;
    /**
     * Set by bindEmrBack messages for indexes 3, 4 and 5; cleared once a full in-hospital list
     * arrives.
     */
    boolean isFragEmrPage = false;
    // 系统收藏刷新
    boolean canRefresh = true;
    // 需要刷新
    boolean needRefreshFollow = true;
    /**
     * Set true on refresh callbacks, on a finished refresh and after an EMR bind; set false when a
     * collect message arrives.
     */
    boolean needRefreshInPatient = true;
    /**
     * Set true after a group is added or adjusted and after an HIS bind; set false once attention
     * groups are shown.
     */
    boolean needRefreshAttention = true;

    // "1" 表示首次展开科室列表，需要选取默认科室；之后为 "0"
    private String wardQueryMode = "1";
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder4;
    @Override
    protected void onInitViewsPlaceholder() {

    }

    /**
     * 初始化viewPage的点击事件
     */
    private void initPageChangeListener() {

        // Registered only after the pager adapter is set in initData, so it observes the tabs
        // built there.
        mViewPager.addOnPageChangeListener(new PatientPageChangeListener(this));

    }

    /**
     * Both lists are replaced wholesale by onDeptCodesLoaded and onWardCodesLoaded. The adapters
     * built in loadDeptList are wrapped around whatever lists exist at that moment, so later data
     * reaches them through setData.
     */
    List<DeptCode> deptCodes = new ArrayList<>();
    List<WardCode> wardCodes = new ArrayList<>();

    /**
     * The cast requires the host to be HomeActivity; any other host throws ClassCastException
     * here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        homeActivity = (HomeActivity) activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inhospital;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding runs on the returned view so the @BindView
        // fields are usable afterwards.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder4 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder4.unbind();
    }

    @Override
    protected void initData() {
        // The tabs and header start hidden and are made visible below unless both services are
        // unopened.
        hideTabLayout();
        EventBus.getDefault().register(this);
        loginDto = DataCache.getInstance().getCurrentUser();
        // The dialog is attached to homeActivity, which onAttach has already set.
        loadingDialog = LoadingDialog.create(homeActivity, "数据加载中...", new ProgressBar(homeActivity));

        // 服务是否开通： 1.已开通 2.未开通
        String hospitalServiceStatus = loginDto.getOpenHospitalInfo().getHospitalServiceStatus();
        // 公共服务是否开通： 1.已开通 2.未开通
        String hospitalpubStatus = loginDto.getOpenHospitalInfo().getHospitalpubStatus();

        // Inflated with no parent; the pager adapter adds the views to the pager later.
        inHospitalView = getLayoutInflater().inflate(R.layout.frag_view_inhospital, null);
        outHospitalView = getLayoutInflater().inflate(R.layout.frag_view_outhospital, null);
        collectHospitalView = getLayoutInflater().inflate(R.layout.frag_view_collecthospital, null);
        attentionHospitalView = getLayoutInflater().inflate(R.layout.frag_view_attentionhospital, null);

        // Page sets by flags: public "2" with service "1" gives in-hospital and collected. Both
        // "1" gives all four pages. Public "1" with service "2" gives discharged and followed,
        // with the selector bar hidden. Any other pair gives all four, including "2"/"2", which
        // the next check empties.
        if (hospitalpubStatus.equals("2") && hospitalServiceStatus.equals("1")) {
            pageViews.add(inHospitalView);
            pageViews.add(collectHospitalView);
            tabTitles.add("在院");
            tabTitles.add("收藏");
        } else if (hospitalpubStatus.equals("1") && hospitalServiceStatus.equals("1")) {
            pageViews.add(inHospitalView);
            pageViews.add(outHospitalView);
            pageViews.add(collectHospitalView);
            pageViews.add(attentionHospitalView);
            tabTitles.add("在院");
            tabTitles.add("离院");
            tabTitles.add("收藏");
            tabTitles.add("关注");
        } else if (hospitalpubStatus.equals("1") && hospitalServiceStatus.equals("2")) {
            // Clears the key that loadDeptList sets to "1", because this mode never loads the
            // department list.
            PreferenceHelper.getInstance().putString("is_loading", "");
            pageViews.add(outHospitalView);
            pageViews.add(attentionHospitalView);
            tabTitles.add("离院");
            tabTitles.add("关注");
            llInhospital.setVisibility(View.VISIBLE);
            reWardCode.setVisibility(View.GONE);
            llSift.setVisibility(View.VISIBLE);
            relayWard.setVisibility(View.INVISIBLE);
        } else {
            pageViews.add(inHospitalView);
            pageViews.add(outHospitalView);
            pageViews.add(collectHospitalView);
            pageViews.add(attentionHospitalView);
            tabTitles.add("在院");
            tabTitles.add("离院");
            tabTitles.add("收藏");
            tabTitles.add("关注");
        }

        // With both services unopened, every page and title is dropped and the header hidden.
        // Returning here skips the tabs, the pager adapter and all data requests.
        if (hospitalpubStatus.equals("2") && hospitalServiceStatus.equals("2")) {
            pageViews.clear();
            tabTitles.clear();
            llInhospital.setVisibility(View.GONE);
            reWardCode.setVisibility(View.GONE);
            return;
        } else {
            llInhospital.setVisibility(View.VISIBLE);
            reWardCode.setVisibility(hospitalpubStatus.equals("1") && hospitalServiceStatus.equals("2") ? View.GONE : View.VISIBLE);
            mTabLayout.setVisibility(View.VISIBLE);
        }

        // "1" marks the in-hospital list and "2" the out-hospital list for the search button,
        // which reads this key back to choose between in-hospital and out-hospital search.
        PreferenceHelper.getInstance().putString("is_patient_type", hospitalpubStatus.equals("1") && hospitalServiceStatus.equals("2") ? "2" : "1");

        // These tabs are built by hand, but setupWithViewPager below removes them and repopulates
        // the tabs from the adapter's page titles.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(tabTitles.get(i));
            mTabLayout.addTab(tab);
        }
        PatientPagerAdapter adapter = new PatientPagerAdapter(pageViews, tabTitles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Applied after setupWithViewPager so it styles the tabs the pager produced.
        TabLayoutHelper.setupCustomTabs(mTabLayout, adapter);
        TabLayoutHelper.setIndicatorMargin(mTabLayout, DensityUtils.dp2px(2.0F));
        initPageChangeListener();

        // Picks the first load. Public-only mode loads the discharged list. A type "1" user with
        // no EMR binding sees the unbind view, while a bound type "1" user or any type "2" user
        // starts the department chain. Other user types load nothing.
        if (hospitalpubStatus.equals("1") && hospitalServiceStatus.equals("2")) {
            setupOutHospitalView();
        } else if (loginDto.getUserType().equals("1")) {

            // 是否绑定EMR账号： 1.绑定 0.未绑定
            if (loginDto.getBindEmrStatus().equals("0")) {
                // Page 0 here is the in-hospital page, whose flipper currently shows a
                // CommunLayout.
                CommunLayout inPatientLayout = (CommunLayout) getFlipperAt(0).getCurrentView();
                inPatientLayout.showUnbindEmrView();
                inPatientLayout.initView();
                reWardCode.setVisibility(View.GONE);
            } else if (loginDto.getBindEmrStatus().equals("1")) {
                loadDeptList();
            }
        } else if (loginDto.getUserType().equals("2")) {
            loadDeptList();
        }
    }

    /**
     * Runs only in public-only mode, where page 0 is the discharged page. With HIS unbound it
     * hides the filter and shows the access hint; when bound it requests page one of the whole
     * discharged list with callType "0".
     */
    private void setupOutHospitalView() {
        ViewFlipper outPatientFlipper = getFlipperAt(0);
        // Forces child 0 so the current view and getCurrentChildView(0) refer to the same layout
        // while tab 0 is selected.
        outPatientFlipper.setDisplayedChild(0);
        currentOutHosLayout = (CommunoutHosLayout) outPatientFlipper.getCurrentView();
        currentOutHosLayout.setPresenterPatient(presenter);
        currentOutHosLayout.initView();
        outHospitalLayout = (CommunoutHosLayout) getCurrentChildView(0);
        if (loginDto.getBindHisStatus().equals("0")) {
            // 未绑定
            llSift.setVisibility(View.GONE);
            currentOutHosLayout.showAccessHint("1");
        } else if (loginDto.getBindHisStatus().equals("1")) {
            // 已绑定
            llSift.setVisibility(View.VISIBLE);
            presenter.getOutHospitalPatients("0", buildOutHospitalParams(
                    "",
                    "",
                    ""));
        }
    }

    /**
     * Starts the in-hospital chain: getDeptList "0", then onDeptCodesLoaded picks a department and
     * calls getWardList "0", then onWardCodesLoaded picks the first ward and calls
     * getInHospitalPatients. Adapters are rebuilt on each call over the current lists; this runs
     * at start-up and after an EMR bind.
     */
    final void loadDeptList() {
        deptAdapter = new DeptAdapter(deptCodes, getActivity());
        wardAdapter = new WardAdapter(wardCodes, getActivity());
        rcvWard.setAdapter(deptAdapter);
        rcvCode.setAdapter(wardAdapter);
        CommunLayout nursePatientLayout = (CommunLayout) getFlipperAt(0).getCurrentView();
        nursePatientLayout.setPresenterPatient(presenter);
        nursePatientLayout.initView();
        inHospitalLayout = (CommunLayout) getCurrentChildView(0);
        // The loading state is shown before the request so the page is not empty while the chain
        // runs.
        inHospitalLayout.showLoadingView();
        PreferenceHelper.getInstance().putString("is_loading", "1");
        loadingDialog.show();
        presenter.getDeptList("0", buildBaseParams());
    }

    /**
     * 隐藏Tab ViewPage
     */
    private void hideTabLayout() {
        AppUtils.hideView(mTabLayout);
        AppUtils.hideView(llInhospital);
    }

    /**
     * 获取当前选中的Tab位置
     */
    private int getSelectedTabIndex() {
        // TabLayout returns -1 when no tab is selected.
        return mTabLayout.getSelectedTabPosition();
    }

    /**
     * 构造请求参数
     */
    private Map<String, Object> buildBaseParams() {
        // Department list request body: fixed appCode "2" plus hospital number and EMR user id.
        HashMap<String, Object> wardParams = new HashMap<>();
        wardParams.put("appCode", "2");
        wardParams.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        wardParams.put("emrUserId", loginDto.getEmrAccountInfo().getEmrUserId());
        return wardParams;
    }


    /**
     * Delivered on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(IndexedValue message) {
        loginDto = DataCache.getInstance().getCurrentUser();
        int index = message.index;
        if (index == 2) {
            // For index 2, an EMR bind rebuilds the in-hospital page, shows the selector bar and
            // restarts the whole department chain, while an HIS bind only marks the follow and
            // attention lists for refresh.
            if (message.value.equals("bindEmrBack")) {
                needRefreshInPatient = true;
                CommunLayout nursePatientLayout = (CommunLayout) getFlipperAt(0).getCurrentView();
                nursePatientLayout.setPresenterPatient(presenter);
                inHospitalLayout = (CommunLayout) getCurrentChildView(0);
                inHospitalLayout.showLoadingView();
                reWardCode.setVisibility(View.VISIBLE);
                loadDeptList();
            } else if (message.value.equals("bindHisBack")) {
                needRefreshFollow = true;
                needRefreshAttention = true;
            }
        } else if (index == 3) {
            // For index 3, an EMR bind only sets flags. An HIS bind clears the discharged page's
            // empty state, shows the filter and requests the full discharged list.
            if (message.value.equals("bindEmrBack")) {
                isFragEmrPage = true;
                isRefresh = true;
                needRefreshInPatient = true;
            } else if (message.value.equals("bindHisBack")) {
                needRefreshAttention = true;
                outHospitalLayout.hideEmptyState();
                llSift.setVisibility(View.VISIBLE);
                presenter.getOutHospitalPatients("0", buildOutHospitalParams(
                        "",
                        "",
                        ""));
            }
        } else if (index == 4) {
            // For index 4, an EMR bind reloads the collected list right away.
            if (message.value.equals("bindEmrBack")) {
                isFragEmrPage = true;
                isRefresh = true;
                collectLayout.showLoadingView();
                presenter.getCollectPatients("0", buildPatientListParams());
            } else if (message.value.equals("bindHisBack")) {
                needRefreshFollow = true;
                needRefreshAttention = true;
            }
        } else if (index == 5) {
            // For index 5, an HIS bind reloads the attention groups right away, and an EMR bind
            // only sets flags.
            if (message.value.equals("bindEmrBack")) {
                isFragEmrPage = true;
                isRefresh = true;
                needRefreshInPatient = true;
            } else if (message.value.equals("bindHisBack")) {
                needRefreshFollow = true;
                attentionLayout.showLoadingView();
                presenter.getAttentionGroups(buildGroupParams());
            }
        } else if (index == 12) {
            // Index 12 tells the attention layout that groups changed and redraws the discharged
            // list if it holds any rows.
            if (attentionLayout != null) attentionLayout.notifyGroupsChanged();
            if (contents.size() > 0) {
                outHospitalLayout.refreshList();
            }
        }

    }

    @OnClick({2131297664, 2131296839, 2131297646, 2131297645, 2131296856, 2131297365})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; ids with no case do nothing.
        switch (view.getId()) {
            case R.id.ll_sift:
                HomeActivity homeActivity = (HomeActivity) getActivity();
                homeActivity.openFilterDrawer();
                break;
            case R.id.tv_patient_ward:
                // Toggle: a visible overlay is hidden. An invisible one requests the department
                // list with callType "1", which only refreshes the adapter, and shows the
                // department list in place of the ward list. A GONE overlay matches neither
                // branch.
                if (relayWard.getVisibility() == View.VISIBLE) {
                    relayWard.setVisibility(View.INVISIBLE);
                } else if (relayWard.getVisibility() == View.INVISIBLE) {
                    loadingDialog.show();
                    presenter.getDeptList("1", buildBaseParams());
                    relayWard.setVisibility(View.VISIBLE);
                    rcvWard.setVisibility(View.VISIBLE);
                    rcvCode.setVisibility(View.INVISIBLE);
                    // A new layout manager, item listener and loading listener are attached on
                    // each opening.
                    rcvWard.setLayoutManager(new LinearLayoutManager(getContext()));
                    deptAdapter.setOnItemClickListener(new DeptItemClickListener(this));
                    rcvWard.setLoadingListener(new WardRefreshListener(this));
                }
                break;
            case R.id.tv_patient_code:
                if (relayWard.getVisibility() == View.VISIBLE) {
                    relayWard.setVisibility(View.INVISIBLE);
                } else if (relayWard.getVisibility() == View.INVISIBLE) {
                    // Without loaded departments the ward list cannot be requested, so only a
                    // toast is shown.
                    if (deptCodes.size() > 0) {
                        // On the first opening the default department is chosen as in
                        // onDeptCodesLoaded; for example, with flags [0, 1, 1] the loop keeps the
                        // last flagged entry, index 2. The mode then becomes "0", so later
                        // openings reuse selectedDeptCode.
                        if (wardQueryMode.equals("1")) {
                            DeptCode deptCode = new DeptCode();
                            for (int i = 0; i < deptCodes.size(); i++) {
                                // 是否为默认科室：1.默认科室 0.非默认科室
                                if (deptCodes.get(i).getDefaultDeptFlag().equals("1")) {
                                    deptCode = deptCodes.get(i);
                                }
                            }
                            // A fresh DeptCode has a null code when nothing is flagged, so the
                            // first department is used.
                            if (deptCode.getDeptCode() == null) {
                                deptCode = deptCodes.get(0);
                            }
                            selectedDeptCode = deptCode;
                            loadingDialog.show();
                            presenter.getWardList("1", buildDeptParams(deptCode));
                        } else if (wardQueryMode.equals("0")) {
                            loadingDialog.show();
                            presenter.getWardList("1", buildDeptParams(selectedDeptCode));
                        }
                        wardQueryMode = "0";
                        relayWard.setVisibility(View.VISIBLE);
                        rcvCode.setVisibility(View.VISIBLE);
                        rcvWard.setVisibility(View.INVISIBLE);
                        rcvCode.setLayoutManager(new LinearLayoutManager(getContext()));
                        wardAdapter.setOnItemClickListener(new CodeItemClickListener(this));
                        rcvCode.setLoadingListener(new CodeRefreshListener(this));
                    } else {
                        ToastUtils.showShort("暂无数据");

                    }
                }
                break;
            case R.id.relay_ward:
                relayWard.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_search:
                // 1：在院，2：离院
                String patientType = PreferenceHelper.getInstance().getString("is_patient_type");
                PreferenceHelper.getInstance().putString("is_water_mark", "1");
                if (patientType.equals("1")) {
                    if (loginDto.getUserType().equals("1")) {
                        // 是否绑定EMR账号： 1.绑定 0.未绑定
                        if (loginDto.getBindEmrStatus().equals("1")) {

                            // The screen name is stored under moduleName before
                            // ReactNativeActivity is started.
                            PreferenceHelper.getInstance().putString("moduleName", "SearchInHos");
                            startActivity(new Intent(getActivity(), ReactNativeActivity.class));

                        } else if (loginDto.getBindEmrStatus().equals("0")) {
                            ToastUtils.showShort("请先绑定EMR账号");
                        }
                    } else if (loginDto.getUserType().equals("2")) {
                        PreferenceHelper.getInstance().putString("moduleName", "SearchInHos");
                        startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                    }
                } else if (patientType.equals("2")) {
                    if (loginDto.getUserType().equals("1")) {
                        // 是否绑定HIS账号： 1.绑定 0.未绑定
                        if (loginDto.getBindHisStatus().equals("1")) {
                            PreferenceHelper.getInstance().putString("moduleName", "LeaveHospital_Search");
                            startActivity(new Intent(getActivity(), ReactNativeActivity.class));
                        } else if (loginDto.getBindHisStatus().equals("0")) {
                            ToastUtils.showShort("请先绑定HIS账号");
                        }
                    } else if (loginDto.getUserType().equals("2")) {
                        ToastUtils.showShort("请先绑定HIS账号");
                    }
                }
                break;
        }
    }

    <T extends View> T getCurrentChildView(int childPosition) {
        int selectedTabIndex = getSelectedTabIndex();
        ViewFlipper flipper = getFlipperAt(selectedTabIndex);
        return (T) (flipper.getChildAt(childPosition));
    }

    /**
     * Attention group request: an empty groupName with the user id.
     */
    public Map<String, Object> buildGroupParams() {
        Map<String, Object> groupParams = new HashMap<>();
        groupParams.put("groupName", "");
        groupParams.put("userId", loginDto.getUserId());
        return groupParams;
    }

    /**
     * Ward list request for one department: its code and name plus hospital number and EMR user
     * id.
     */
    Map<String, Object> buildDeptParams(DeptCode deptCode) {
        HashMap<String, Object> inHosParams = new HashMap<>();
        inHosParams.put("appCode", "2");
        inHosParams.put("deptCode", deptCode.getDeptCode());
        inHosParams.put("deptName", deptCode.getDeptName());
        inHosParams.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        inHosParams.put("emrUserId", loginDto.getEmrAccountInfo().getEmrUserId());
        return inHosParams;
    }

    /**
     * First page of in-hospital patients for one ward, ten rows. The range type is sent under the
     * key rangType.
     */
    Map<String, Object> buildWardParams(WardCode wardCode) {
        HashMap<String, Object> wardParams = new HashMap<>();
        wardParams.put("appCode", "2");
        wardParams.put("deptCode", wardCode.getDeptCode());
        wardParams.put("groupMember", wardCode.getGroupMember());
        wardParams.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        wardParams.put("pageNum", "1");
        wardParams.put("pageSize", "10");
        wardParams.put("rangType", wardCode.getRangeType());
        wardParams.put("emrUserId", loginDto.getEmrAccountInfo().getEmrUserId());
        return wardParams;
    }

    @Override
    public void refreshOutHospitalList() {
        // Delegates to the discharged layout, which clears its attention flag.
        outHospitalLayout.resetAttentionFlag();
    }

    @Override
    public void refreshInHospitalList() {
        needRefreshInPatient = true;
        // Marks the in-hospital list for refresh, then has its layout refresh the patients.
        inHospitalLayout.refreshPatients();
    }

    @Override
    public void refreshCollectList() {
        collectLayout.refreshCollects();
    }

    @Override
    public void refreshAtteentionList() {
        attentionLayout.refreshGroups();
    }

    @Override
    public void suspendShowCollectMessage(JhMessage message) {
        // Adds one message to the collected layout, where onCollectMessage replaces it.
        collectLayout.appendMessage(message);
    }

    @Override
    public void suspendAttentionList(AllGroup allGroup) {
        // Adds one group, where showAttentionGroups replaces the whole set.
        attentionLayout.addGroup(allGroup);
    }

    @Override
    public PatientPresenter createPresenter() {
        return new PatientPresenter(this);
    }

    @Override
    public void showGroupList(List<AllGroup> allGroups) {
        // The discharged layout shows the groups in a dialog for choosing one.
        outHospitalLayout.showGroupDialog(allGroups);
    }

    @Override
    public void finishInHospitalRefresh() {
        needRefreshInPatient = true;
        // Ends the in-hospital pull-to-refresh state.
        inHospitalLayout.finishRefresh();
    }

    @Override
    public void finishInHospitalLoad() {
        // Ends a load-more: dismisses the dialog, allows refresh again and stops the layout's
        // loading state.
        AppUtils.dismissDialogSafely(loadingDialog, homeActivity);
        canRefresh = true;
        inHospitalLayout.finishLoading();
    }

    /**
     * Page one, ten rows, of the EMR user's patients in this hospital; used to reload the
     * collected list.
     */
    public Map<String, Object> buildPatientListParams() {
        Map<String, Object> patientsParams = new HashMap<>();
        patientsParams.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        patientsParams.put("pageNum", "1");
        patientsParams.put("pageSize", "10");
        patientsParams.put("emrUserId", loginDto.getEmrAccountInfo().getEmrUserId());
        return patientsParams;
    }

    @Override
    public void addOutHospitalContents(List<Content> updateContents, int total) {
        // Appends one more page; total is passed on with it.
        outHospitalLayout.appendContents(updateContents, total);
    }

    @Override
    public void onCollectLoadStart() {
        // Blocks refresh until finishInHospitalLoad or onInHospitalPatientsLoaded sets canRefresh
        // again.
        canRefresh = false;
        collectLayout.startLoading();
    }

    @Override
    public void setOutHospitalContents(List<Content> allPatients, int totalNum) {
        // A full discharged list replaces the previous one and is kept in contents for index 12
        // refreshes.
        needRefreshFollow = false;
        this.contents = allPatients;
        outHospitalLayout.showContentList(allPatients, totalNum);
    }

    @Override
    public void onCollectMessage(JhMessage message) {
        needRefreshInPatient = false;
        collectLayout.setMessage(message);
    }

    @Override
    public void showInHospitalPatients(List<PatientInfo> allPatients, int totalNum) {
        // Appends a further page of patients, whereas onInHospitalPatientsLoaded replaces the
        // list.
        AppUtils.dismissDialogSafely(loadingDialog, homeActivity);

        inHospitalLayout.appendPatients(allPatients, totalNum);
    }

    /**
     * The page at childPosition in tab order; every page root must be a ViewFlipper for this cast
     * to succeed.
     */
    ViewFlipper getFlipperAt(int childPosition) {
        return (ViewFlipper) pageViews.get(childPosition);
    }

    @Override
    public void onInHospitalPatientsLoaded(List<PatientInfo> allPatients, int totalNum) {
        AppUtils.dismissDialogSafely(loadingDialog, homeActivity);
        canRefresh = true;
        // A full list has arrived, so the refresh and EMR-page flags are cleared together.
        isRefresh = false;
        isFragEmrPage = false;
        inHospitalLayout.setPatients(allPatients, totalNum);
    }


    /**
     * Re-queries page one of the discharged list with the given visit type and date range, using
     * callType "0".
     */
    public void requestOutHospitalList(String visitType, String startDate, String endDate) {
        presenter.getOutHospitalPatients("0", buildOutHospitalParams(visitType, startDate, endDate));
    }


    /**
     * Discharged request body: page 1 of 10 rows, serFlag "0", empty content and groupId, with the
     * HIS doctor id and user id.
     */
    final Map<String, Object> buildOutHospitalParams(String visitType, String startDate, String endDate) {
        HashMap<String, Object> outHospitalParams = new HashMap<>();
        outHospitalParams.put("content", "");
        outHospitalParams.put("currentPage", "1");
        outHospitalParams.put("doctorId", loginDto.getHisAccountInfo().getDoctorId());
        outHospitalParams.put("groupId", "");
        outHospitalParams.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        outHospitalParams.put("pageSize", "10");
        outHospitalParams.put("serFlag", "0");
        outHospitalParams.put("userId", loginDto.getUserId());
        outHospitalParams.put("visitEndDate", endDate);
        outHospitalParams.put("visitStartDate", startDate);
        outHospitalParams.put("visitType", visitType);
        return outHospitalParams;
    }

    /**
     * On callType "0", part of the start-up chain, the first ward is set on the in-hospital layout
     * and labelled, and its patients are requested; for wards [W1, W2], W1 is used. An empty list
     * ends the chain by dismissing the dialog. On callType "1" the drop-down adapter is refreshed.
     */
    @Override
    public void onWardCodesLoaded(List<WardCode> wardCodeList, String callType) {
        // callType 0 初始化, 1 刷新
        this.wardCodes = wardCodeList;
        if (callType.equals("0")) {
            if (wardCodeList.size() > 0) {
                CommunLayout nursePatientLayout = (CommunLayout) getFlipperAt(0).getCurrentView();
                nursePatientLayout.setPresenterPatient(presenter);
                nursePatientLayout.setWardCode(wardCodeList.get(0));
                tvPatientCode.setText(wardCodeList.get(0).getRangeName() + "");
                presenter.getInHospitalPatients("0", buildWardParams(wardCodeList.get(0)));
            } else {
                AppUtils.dismissDialogSafely(loadingDialog, homeActivity);
            }
        } else if (callType.equals("1")) {
            AppUtils.dismissDialogSafely(loadingDialog, homeActivity);
            wardAdapter.setData(wardCodeList);
        }
    }

    @Override
    public void onDeptCodesLoaded(List<DeptCode> deptCodeList, String callType) {
        // On callType "0" the default department is picked and its wards requested with callType
        // "0"; callType "1" only refreshes the drop-down adapter.
        this.deptCodes = deptCodeList;
        if (callType.equals("0")) {
            if (deptCodeList.size() > 0) {
                DeptCode defualtDeptCode = new DeptCode();
                for (int i = 0; i < deptCodeList.size(); i++) {
                    // 是否为默认科室：1.默认科室 0.非默认科室
                    if (deptCodeList.get(i).getDefaultDeptFlag().equals("1")) {
                        defualtDeptCode = deptCodeList.get(i);
                    }
                }
                if (defualtDeptCode.getDeptCode() == null) {
                    defualtDeptCode = deptCodeList.get(0);
                }
                // Name and count are joined with no separator: a name "Dept" with count 12 shows
                // "Dept12".
                tvPatientWard.setText(defualtDeptCode.getDeptName() + "" + defualtDeptCode.getPatientCount());
                presenter.getWardList("0", buildDeptParams(defualtDeptCode));
            } else {
                // With no departments the chain stops here, so the dialog must be dismissed.
                AppUtils.dismissDialogSafely(loadingDialog, homeActivity);
            }

        } else if (callType.equals("1")) {
            AppUtils.dismissDialogSafely(loadingDialog, homeActivity);
            deptAdapter.setData(deptCodeList);
        }
    }

    @Override
    public void onGroupAdded(AllGroup allGroup) {
        // Adds the new group to the discharged layout and marks the attention list for reload.
        outHospitalLayout.addGroup(allGroup);
        ToastUtils.showShort("添加分组成功");
        needRefreshAttention = true;

    }

    @Override
    public void showAttentionGroups(List<AllGroup> allGroups) {
        // A fresh group set has been shown, so no attention reload is pending.
        needRefreshAttention = false;
        attentionLayout.setGroups(allGroups);
    }

    @Override
    public void onAdjustSuccess(String message) {
        ToastUtils.showShort("已调整成功");
        // Closes the group dialog once the adjustment succeeds.
        outHospitalLayout.dismissGroupDialog();
        needRefreshAttention = true;
    }

    @Override
    public void onOutHospitalMessage(String message) {
        // Passes the server message on to the discharged layout.
        outHospitalLayout.onAttentionChanged(message);
    }

    @Override
    public void finishOutHospitalLoad() {
        // Switches the discharged layout to its load-failed state.
        outHospitalLayout.showLoadFailed();
    }

    @Override
    public void showErrorDialog(String message) {
        // The loading dialog is dismissed before the login-expired dialog is shown.
        AppUtils.dismissDialogSafely(loadingDialog, homeActivity);
        AppUtils.showLoginExpiredDialog(homeActivity, null, message);
    }

    @Override
    public void hideLoading() {
        AppUtils.dismissDialogSafely(loadingDialog, homeActivity);
    }
}
