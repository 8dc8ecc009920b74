/*
 * Runs the main screen: a three-page ViewPager (home, patient, mine) kept in step with a bottom
 * navigation bar, plus an end-side drawer that filters the patient list by visit type and date
 * range. initView builds the pages and tabs from the saved default type. onCreate registers for
 * EventBus and RxBus messages, and onDestroy releases them. initData or the home tab starts the
 * ticket login, and its result arrives in onLoginSuccess, which checks hospital status and EMR/HIS
 * binding before HomeFragment loads data. Filter choices live in fields shared with the listener
 * classes and go to PatientFragment when confirmed.
 */
package com.landatro.doctormrb.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.im.notify.RongCloudHelper;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.home.HomeFragment;
import com.landatro.doctormrb.ui.main.mine.MineFragment;
import com.landatro.doctormrb.ui.main.patient.LoginApi;
import com.landatro.doctormrb.ui.main.patient.PatientFragment;
import com.landatro.doctormrb.ui.selecthospital.SelectHospitalAvtivity;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.DateUtils2;
import com.landatro.doctormrb.untils.KeyValueHolder;
import com.landatro.doctormrb.untils.WatermarkUtils;
import com.landatro.mvplib.base.BaseFragment;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.RomUtils;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.core.base.account.AccountManager;
import app.bus.CodeMessage;
import app.bus.RxBus;
import support.picker.widget.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeActivity extends BaseAppMvpActivity<MainView, LoginApi, HomePresenter> implements MainView {

    /**
     * HomeActivity_ViewBinding assigns these views and sets them back to null on unbind, so they
     * can only be used between those two points.
     */
    @BindView(R.id.vp_home)     ViewPager mVpHome;
    @BindView(R.id.bottom_bar)  BottomNavigationBar mBottomBar;
    @BindView(R.id.draw_out_frag) DrawerLayout mDrawOutFrag;
    @BindView(R.id.tv_type)    TextView tvType;//类型
    @BindView(R.id.tv_examine)   TextView tvExamine;//就诊时间
    @BindView(R.id.tv_select_type)   TextView tvSelectType;//筛选确认按钮
    @BindView(R.id.line_examine) View lineExamine;//就诊时间分隔线
    @BindView(R.id.tv_replace)   TextView tvReplace;//重置按钮

    @BindView(R.id.id_flowlayout_type)   TagFlowLayout mFlowLayout;
    @BindView(R.id.id_flowlayout_time)   TagFlowLayout mFlowLayoutTime;
    @BindView(R.id.tv_start_time)   TextView tvStartTime;
    @BindView(R.id.ll_start_time)   LinearLayout llStartTime;//选择开始时间
    @BindView(R.id.tv_end_time)  TextView tvEndTime;
    @BindView(R.id.ll_end_time)  LinearLayout llEndTime;//选择结束时间

    /**
     * homeFragment and patientFragment are kept outside mFragments so that login results, push
     * messages and the filter drawer can call them directly.
     */
    private HomeFragment homeFragment;
    /**
     * HomePagerAdapter.setPrimaryItem sets this to the page currently shown.
     */
    private BaseFragment currentFragment;
    private PatientFragment patientFragment;
    /**
     * Keys 0, 1 and 2 are both pager positions and bottom bar tab indices, and HomePagerAdapter
     * reads entries by position.
     */
    private SparseArray<BaseFragment> mFragments = new SparseArray<>(4);

    private TagAdapter<String> typeAdapter;//就诊类型适配器
    private TagAdapter<String> timeAdapter;//就诊时间适配器

    /**
     * Index 0 of each array is the no-restriction choice that initFilterViews and resetFilter
     * preselect; onViewClicked maps the type labels to request codes.
     */
    String[] typeNames = new String[]{"不限", "门诊", "急诊", "住院", "体检"};
    String[] timeNames = new String[]{"全部", "最近7天 ", "最近30天", "最近60天"};

    /**
     * These hold the label of the selected tag until the confirm button turns selectedType into a
     * code; an empty value means nothing has been picked yet.
     */
    String selectedType = "";
    String selectedTimeType = "";

    /**
     * Filter date range; empty strings are stored in preferences and passed to PatientFragment
     * unchanged.
     */
    String startDate = "";
    String endDate = "";
    /**
     * initCurrentDate overwrites these with today's date during initView.
     */
    private int currentYear = 2018;
    private int currentMonth = 12;
    private int currentDay = 8;
    private boolean typeChosen = false;
    private boolean timeChosen = false;
    int recentDays = 7;
    /**
     * initView copies this from the MyDefaultType preference. The value "1" starts on the patient
     * page and leaves home loading to HomeTabSelectListener.
     */
    String defaultType = "";
    /**
     * initView reads this from DataCache, and the push and event handlers later check its EMR
     * binding status, so they depend on initView having run.
     */
    private LoginDto loginDto;
    /**
     * 页面变行监听器
     */
    ViewPager.SimpleOnPageChangeListener pageChangeListener = new HomePageChangeListener(this);

    /**
     * 底部tab切换监听器
     */
    BottomNavigationBar.SimpleOnTabSelectedListener tabSelectedListener = new HomeTabSelectListener(this);

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        RongCloudHelper.setReceiveListener();
        //添加水印
        WatermarkUtils.addWatermark(this);
        // The fragments are created once here, and the adapter keeps serving these same instances.
        patientFragment = new PatientFragment();
        homeFragment = new HomeFragment();
        mFragments.put(0, homeFragment);
        mFragments.put(1, patientFragment);
        mFragments.put(2, new MineFragment());
        defaultType = PreferenceHelper.getInstance().getString("MyDefaultType");
        HomePagerAdapter mHomePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mVpHome.setAdapter(mHomePagerAdapter);
        // Keeps all three pages alive: the fragments fill their views only once (initData), and
        // HomeFragment registers for events each time its view is created.
        mVpHome.setOffscreenPageLimit(2);
        // With default type "1" the pager opens on the patient page, and the bar's first selected
        // tab is set to match it below.
        if(defaultType.equals("1")){
            mVpHome.setCurrentItem(1);
        }
        mVpHome.addOnPageChangeListener(pageChangeListener);

        mBottomBar.setMode(1);
        mBottomBar.setBackgroundStyle(1);

        mBottomBar.setBarBackgroundColor(R.color.home_navigation_color);
        // ispatienthome "0" marks the home page as not yet loaded. HomeTabSelectListener loads it
        // on the first home tab selection and then sets the flag to "1".
        if(defaultType.equals("1")){
            defaultTabIndex = 1;
            PreferenceHelper.getInstance().putString("ispatienthome","0");
            PreferenceHelper.getInstance().putString("is_patient_list","1");
        }else {
            defaultTabIndex = 0;
            PreferenceHelper.getInstance().putString("","0");
            PreferenceHelper.getInstance().putString("is_patient_list","0");
        }

        // The tab order must match the keys in mFragments, because tab and page positions are
        // passed to each other unchanged.
        mBottomBar.addItem(new BottomNavigationItem(R.drawable.tabbar_home_pre, "首页"))
                .addItem(new BottomNavigationItem(R.drawable.tabbar_patient_pre, "患者"))
                .addItem(new BottomNavigationItem(R.drawable.tabbar_me_pre, "我的"))
                .setActiveColor(AppUtils.getPrimaryColorRes())
                .setInActiveColor(R.color.txt_main_tab)
                .setFirstSelectedPosition(defaultTabIndex)
                .initialise();
        // HomeTabSelectListener moves the pager to the tab's index, and HomePageChangeListener
        // selects the tab for a swiped page.
        mBottomBar.setTabSelectedListener(tabSelectedListener);

        initCurrentDate();

        //拿到登陆数据
        loginDto = DataCache.getInstance().getCurrentUser();
        Log.e("login---",loginDto+"");
    }

    /**
     * 处理sp中暂存的推送数据（小米及其他系统）
     */
    @Override
    public void hideLoading() {
        // Replays a push message that was saved in preferences. The flag is cleared only when a
        // message is present, so an empty message leaves the flag set for a later call.
        if (PreferenceHelper.getInstance().getBoolean("push_launcher")) {
            String pushMsg = PreferenceHelper.getInstance().getString("pushMsg");
            if (StringUtils.isEmpty(pushMsg)) return;
            // replayed once: the next ticket login does not open it again
            PreferenceHelper.getInstance().putBoolean("push_launcher", false);
            // Only the two ROM type values listed below replay the message; for any other value
            // the message is dropped after the flag has been cleared.
            String systemSource = RomUtils.getRomType();
            switch (systemSource) {
                case "sys_miui":
                case "sys_else":
                    handlePushMessage(JSON.parseObject(pushMsg));
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PreferenceHelper.getInstance().putString("is_loading", "");
        // Pairs with the unregister in onDestroy; handleMessageEvent receives the EventBus
        // messages.
        EventBus.getDefault().register(this);
        subscribeRxEvents();
        initFilterViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling drops the subscriber's reference to this activity. loginStateSubscriber is
        // assigned in onCreate, so this relies on onCreate having completed.
        loginStateSubscriber.subscription.cancel();
    }

    private LoginStateSubscriber loginStateSubscriber;

    /**
     * Login state messages of type CodeMessage go to LoginStateSubscriber, which keeps a reference
     * to this activity until onDestroy cancels it.
     */
    private void subscribeRxEvents(){
        loginStateSubscriber = RxBus.getInstance().toObservable(CodeMessage.class)
                .subscribeWith(new LoginStateSubscriber(this));
    }

    private int defaultTabIndex;

    /**
     * Handles the drawer's confirm and reset buttons and the two date rows;
     * HomeActivity_ViewBinding attaches these clicks.
     */
    @OnClick({R.id.ll_end_time, R.id.ll_start_time, R.id.tv_replace, R.id.tv_select_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_type://筛选
                // An untouched selection falls back to the first labels, so the mapping below
                // still runs.
                if(TextUtils.isEmpty(selectedType)) {
                    selectedType = "不限";
                }
                if(TextUtils.isEmpty(selectedTimeType)) {
                    selectedTimeType = "全部";
                }
                // Each label maps to a request code: 不限 to "", 门诊 to "0", 急诊 to "3", 住院 to "1" and
                // 体检 to "2". Picking 急诊 sends "3". A value that matches no label, such as a code
                // from an earlier confirm, passes through unchanged.
                if(selectedType.equals("不限")) {
                    selectedType = "";
                }else if (selectedType.equals("门诊")) {
                    selectedType = "0";
                }else if (selectedType.equals("急诊")) {
                    selectedType = "3";
                }else if (selectedType.equals("住院")) {
                    selectedType = "1";
                }else if (selectedType.equals("体检")) {
                    selectedType = "2";
                }

                closeFilterDrawer();
                // The filter is saved under the screen_* keys before PatientFragment reloads its
                // list with the same values.
                PreferenceHelper.getInstance().putString("screen_type",selectedType);
                PreferenceHelper.getInstance().putString("screen_start_time",startDate);
                PreferenceHelper.getInstance().putString("screen_end_time",endDate);
                patientFragment.requestOutHospitalList(selectedType,startDate,endDate);
                break;
            case R.id.tv_replace://重置
                resetFilter();
                break;
            case R.id.ll_start_time://选择开始时间
                // Each picker reports to its own listener, which writes the formatted date into
                // the matching text view and into startDate or endDate.
                new TimePickerBuilder(this, new StartDateSelectListener(this))
                        .build().show();
                break;
            case R.id.ll_end_time://选择结束时间
                new TimePickerBuilder(this, new EndTimeListener(this))
                        .build().show();
                break;
        }
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Presenter callback after the ticket login. Open hospital status "1" continues, "2" and "3"
     * only show a toast, and a missing hospital record sends the user to hospital selection.
     */
    @Override
    public void onLoginSuccess(LoginDto dto) {
        if(homeFragment != null) {
            homeFragment.refreshHospitalName(dto);
        }

        if (dto.getOpenHospitalInfo() != null) {
            if (dto.getOpenHospitalInfo().getStatus().equals("1")) {
                // User type "1" needs a valid account for each bound system. A bound but invalid
                // EMR account opens EMR binding. Otherwise a bound but invalid HIS account opens
                // HIS binding. Unbound systems are skipped. Example: EMR bound and valid with HIS
                // unbound loads home data. User type "2" loads without checks, and any other type
                // does nothing.
                if(dto.getUserType().equals("1")){
                    if(dto.getBindEmrStatus().equals("1")){
                        if(dto.getEmrAccountInfo().getValidFlag().equals("1")){
                            if(dto.getBindHisStatus().equals("1")){
                                if(dto.getHisAccountInfo().getValidFlag().equals("1")){
                                    homeFragment.loadHomeData();
                                }else {
                                    launchBindHis();
                                }
                            }else {
                                homeFragment.loadHomeData();
                            }
                        }else {
                            launchBindEmr();
                        }
                    }else {
                        if(dto.getBindHisStatus().equals("1")){
                            if(dto.getHisAccountInfo().getValidFlag().equals("1")){
                                homeFragment.loadHomeData();
                            }else {
                                launchBindHis();
                            }
                        }else {
                            homeFragment.loadHomeData();
                        }
                    }
                }else if(dto.getUserType().equals("2")){
                    homeFragment.loadHomeData();
                }
            } else if (dto.getOpenHospitalInfo().getStatus().equals("2")) {
                ToastUtils.show("医院禁用");
            } else if (dto.getOpenHospitalInfo().getStatus().equals("3")) {
                ToastUtils.show("医院过期");
            }
        } else {
            // The flags and the user id are left for the hospital selection screen, and finish
            // removes this screen from the back stack.
            PreferenceHelper.getInstance().putString("sl_hospital", "3");
            PreferenceHelper.getInstance().putString("is_hospital_login", "1");
            Intent mIntent = new Intent(this, SelectHospitalAvtivity.class);
            mIntent.putExtra("userId", dto.getUserId());
            startActivity(mIntent);
            this.finish();
        }

    }

    @Override
    public void showError(String errorMessage) {
        // Every presenter error is shown as the login-expired dialog with the given message.
        AppUtils.showLoginExpiredDialog(this,null,errorMessage);
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit the app. A press at 10.0 s shows the hint and a
            // press at 11.5 s exits. A press at 12.5 s would instead show the hint again and
            // restart the window.
            if((System.currentTimeMillis()-lastBackPressTime)>2*1000){
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }else {
                AccountManager.exitApp();
            }
            // Back is consumed in both branches, so the default back handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData(){//ticket_login为0且默认页不是患者页时，用ticket登录
        // The saved ticket goes to the presenter, and the result arrives in onLoginSuccess or
        // showError. For default type "1", HomeTabSelectListener makes the same call later.
        String ticket_login = getIntent().getStringExtra("ticket_login");
        if(!TextUtils.isEmpty(ticket_login) && ticket_login.equals("0")){
            String myTicket = PreferenceHelper.getInstance().getString("ticket");
            String myDefaultType = PreferenceHelper.getInstance().getString("MyDefaultType");
            if(!myDefaultType.equals("1")){
                presenter.loadHomeData(myTicket);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_layout;
    }

    /**
     * 首页fragment适配器
     */
    class HomePagerAdapter extends FragmentPagerAdapter{

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns the map size, which is three after initView; both branches give the same
            // value.
            return mFragments.size() == 0 ? 0 : mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // SparseArray.get returns null for a missing key, so the count must match the keys put
            // in initView.
            return mFragments.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            currentFragment = (BaseFragment) object;
        }
    }


    /**
     * Push type "18" opens the React Native screen, and "35" runs the same EMR check as the
     * MOBILE_SONSULT event. Missing or other types are ignored.
     */
    private void handlePushMessage(JSONObject messageJSON) {
        String type = messageJSON.getString("type");
        if (StringUtils.isEmpty(type)) return;
        switch (type) {
            case "18":
                startActivity(new Intent(HomeActivity.this, ReactNativeActivity.class));
                break;
            case "35":
                if(loginDto.getBindEmrStatus().equals("1")){
                    homeFragment.requestNetRevisitService();
                }else {
                    homeFragment.showEmrBindDialog();
                }
                break;
        }
    }

    /**
     * The React Native screen is started without extras, and all its parameters are written to
     * preferences first. launchBindHis differs only in is_patient_type "2" and moduleName BindHis.
     */
    private void launchBindEmr() {
        PreferenceHelper.getInstance().putString("is_patient_type","3");
        PreferenceHelper.getInstance().putString("bindFlag","2");
        PreferenceHelper.getInstance().putString("BindFrom","2");
        PreferenceHelper.getInstance().putString("moduleName","BindEmr");
        PreferenceHelper.getInstance().putString("is_water_mark","0");
        startActivity(new Intent(HomeActivity.this, ReactNativeActivity.class));
    }

    private void launchBindHis() {//绑定HIS

        PreferenceHelper.getInstance().putString("is_patient_type","2");
        PreferenceHelper.getInstance().putString("moduleName", "BindHis");
        PreferenceHelper.getInstance().putString("BindFrom", "2");
        PreferenceHelper.getInstance().putString("bindFlag", "2");
        PreferenceHelper.getInstance().putString("is_water_mark", "0");
        startActivity(new Intent(HomeActivity.this, ReactNativeActivity.class));
    }


    /**
     * 拉取当前日期
     */
    private void initCurrentDate() {
        // Example: for a December day, MONTH gives 11, so currentMonth becomes 12.
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;//从0-11
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);//从1-31
    }

    /**
     * 初始化筛选视图
     */
    private void initFilterViews() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Locked closed so a swipe cannot open it. openFilterDrawer and closeFilterDrawer still
        // move it, because the lock affects only user gestures.
        mDrawOutFrag.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //设置最大选中数为1
        mFlowLayout.setMaxSelectCount(1);
        mFlowLayoutTime.setMaxSelectCount(1);
        //设置分类适配器
        typeAdapter = new HotTagAdapter(this, typeNames, mInflater);
        mFlowLayout.setAdapter(typeAdapter);
        // Preselecting index 0 starts the drawer with no restriction, the same state resetFilter
        // restores.
        typeAdapter.setSelectedList(new int[]{0});
        //设置时间适配器
        timeAdapter = new TimeTagAdapter(this, timeNames, mInflater);
        mFlowLayoutTime.setAdapter(timeAdapter);
        timeAdapter.setSelectedList(new int[]{0});

        // Tag clicks and selection changes go to separate listener objects, each holding this
        // activity.
        mFlowLayout.setOnTagClickListener(new TagClickListener(this));
        mFlowLayoutTime.setOnTagClickListener(new DateRangeTagListener(this));
        mFlowLayout.setOnSelectListener(new TagSelectionListener(this));
        mFlowLayoutTime.setOnSelectListener(new TagSelectionTitleListener(this));

    }

    /**
     * 收到event事件的回调处理
     * 回调在UI线程中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(KeyValueHolder holder){
        // RESECT_TYPE clears the filter. MOBILE_SONSULT opens the revisit service when EMR is
        // bound and otherwise shows the binding dialog. Other keys are ignored.
        if(TextUtils.equals(holder.key, "RESECT_TYPE")){
            resetFilter();
        }else if(TextUtils.equals(holder.key,"MOBILE_SONSULT")){
            if(loginDto.getBindEmrStatus().equals("1")){
                homeFragment.requestNetRevisitService();
            }else {
                homeFragment.showEmrBindDialog();
            }
        }
    }

    /**
     * 重置筛选条件
     */
    public void  resetFilter() {
        // Returns the drawer to its initial state: first tags selected, placeholder texts in both
        // date rows, no type or dates, and both chosen flags off.
        typeAdapter.setSelectedList(new int[]{0});
        timeAdapter.setSelectedList(new int[]{0});
        tvStartTime.setText("自定义开始时间");
        tvEndTime.setText("自定义结束时间");
        selectedType = "";
        startDate = "";
        endDate = "";
        typeChosen = false;
        timeChosen = false;

    }

    /**
     * 打开筛选面板
     */
    public void openFilterDrawer() {
        mDrawOutFrag.openDrawer(Gravity.END);
    }

    /**
     * 关闭筛选面板
     */
    public void closeFilterDrawer() {
        mDrawOutFrag.closeDrawer(Gravity.END);
    }

    /**
     * 按最近天数设置起止日期
     */
    public void applyStartDateOffset(int recentDays) {
        // The range ends today and starts at DateUtils2.formatDate applied to now with the given
        // offset. Both the fields and the text views are set, so confirm sends what is shown.
        Date currentDate = new Date();

        startDate = DateUtils2.formatDate(currentDate,recentDays);
        endDate = DateUtils2.formatToday();
        tvStartTime.setText(""+ startDate);
        tvEndTime.setText(""+ DateUtils2.formatToday());
    }


}
