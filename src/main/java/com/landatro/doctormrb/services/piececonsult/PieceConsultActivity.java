/*
 * Shows unfinished and finished consults as two ViewPager pages driven by a three-tab bottom bar.
 * The third tab starts a React Native screen instead of a page. BottomTabListener keeps
 * selectedTab on the last pager tab. When an "RNBack" event comes over EventBus, the activity
 * selects that tab again. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, so events only reach a live instance.
 */
package com.landatro.doctormrb.services.piececonsult;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.services.piececonsult.finishorder.FinishFragment;
import com.landatro.doctormrb.services.piececonsult.unfinish.UnfinishFragment;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.mvplib.base.BaseFragment;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import core.common.bus.event.BusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PieceConsultActivity extends BaseAppMvpActivity<Object, PieceConsultView, PieceConsultPresenter> {
    @BindView(io.rong.callkit.R.id.back)
    ImageView back;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.ll_constation_piececonsult)
    RelativeLayout llConstationPiececonsult;
    @BindView(R.id.viewPiece)
    ViewPager viewPiece;
    @BindView(R.id.bottom_bar)
    BottomNavigationBar bottomBar;
    /**
     * Keys must run 0, 1, … with no gaps, because PagerAdapter uses size() as the count and the
     * position as the key.
     */
    private SparseArray<BaseFragment> fragments;
    /**
     * The last selected pager tab, 0 or 1. It starts at 0 to match setFirstSelectedPosition(0).
     */
    int selectedTab = 0;

    @Override
    public void initView() {
        AppUtils.setTintPrimary(llConstationPiececonsult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy, which drops the bus's reference
        // to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes the bottom bar. Events with an empty key are
     * ignored, and only "RNBack" has an effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventMessage(BusEvent event) {
        if (!StringUtils.isEmpty(event.key)) {
            switch (event.key) {
                case "RNBack":
                    // Selecting the stored tab moves the bar's highlight away from the config
                    // center tab, back to the page that was showing.
                    if (selectedTab > -1) bottomBar.selectTab(selectedTab);
                    break;
            }
        }
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        fragments = new SparseArray<>();
        fragments.put(0, new UnfinishFragment());
        fragments.put(1, new FinishFragment());

        // Two pages are built into fragments before the adapter is set, because the adapter reads
        // the array for its count.
        viewPiece.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        viewPiece.addOnPageChangeListener(new PiecePageChangeListener(this));
        bottomBar.setMode(1);
        bottomBar.setBackgroundStyle(1);
        bottomBar.setBarBackgroundColor(R.color.home_navigation_color);
        // The order in which items are added gives positions 0, 1 and 2, which BottomTabListener's
        // switch depends on. initialise is called last so the items, colours and listener set
        // before it take effect.
        bottomBar.addItem(new BottomNavigationItem(R.mipmap.tab_piece_ongoing_selected, "未完成咨询"))
                .addItem(new BottomNavigationItem(R.mipmap.tab_piece_end_selected, "已结束咨询"))
                .addItem(new BottomNavigationItem(R.mipmap.tab_piece_config_selected, "咨询中心"))
                .setActiveColor(AppUtils.getPrimaryColorRes())
                .setInActiveColor(R.color.txt_main_tab)
                .setFirstSelectedPosition(0)
                .setTabSelectedListener(new BottomTabListener(this))
                .initialise();
    }

    /**
     * The module name is stored in preferences before the start, and the intent carries no extras.
     */
    final void openConfigCenter() {
        Intent intent = new Intent(this, ReactNativeActivity.class);
        PreferenceHelper.getInstance().put("moduleName", "ConsConfigCenter");
        startActivity(intent);
    }

    /**
     * Serves pages from the fragments array. The cast works because each stored BaseFragment is a
     * Fragment.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // get returns null for a key that is not stored, so the count and the keys must match.
            return (Fragment) fragments.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }

    @Override
    public PieceConsultPresenter createPresenter() {
        return new PieceConsultPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_piececonsult;
    }
}
