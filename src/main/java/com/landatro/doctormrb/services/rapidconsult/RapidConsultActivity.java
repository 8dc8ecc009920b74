/*
 * Shows the quick consult home screen with a back button and two entries, grown-up and child. In
 * onCreate, ButterKnife fills the view fields and attaches a click listener to each of the three
 * views, all routed to onClick. Picking an entry first stores the person type in preferences, then
 * starts OnlineService in quick mode, then opens RapidOrderActivity, so both stored values are
 * written before the service or the next screen is launched.
 */
package com.landatro.doctormrb.services.rapidconsult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.services.rapidconsult.activity.RapidOrderActivity;
import com.landatro.doctormrb.services.rapidconsult.service.OnlineService;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.mvplib.base.BasePresenter;
import com.zhuxing.baseframe.utils.PreferenceHelper;

/**
 * Describe: 问诊首页
 */
public class RapidConsultActivity extends BaseAppMvpActivity{

    @BindView(R.id.ll_go_back)
    LinearLayout llGoBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.iv_reset_back)
    ImageView ivResetBack;
    @BindView(R.id.con_top_layout)
    ConstraintLayout conTopLayout;

    // 启动问诊
    private void startQuickConsult() {

        // The mode is written before startService, so it is already stored when the service is
        // launched.
        PreferenceHelper.getInstance().putString("onlinestatue", "quick_online");
        Intent intent = new Intent(this, OnlineService.class);
        startService(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rapidconsult;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // The title is set in code, not in the layout.
        tvTopTitle.setText("快速咨询");
        AppUtils.setTintPrimary(conTopLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click listeners through RapidConsultActivity_ViewBinding;
        // until this call those fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_go_back, R.id.container_grownup, R.id.container_children})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.container_grownup:
                // "1" marks a grown-up consult and "2" below a child one; it is stored before the
                // service starts and the order screen opens.
                PreferenceHelper.getInstance().putString("consultPersonType", "1");
                startQuickConsult();
                startActivity(new Intent(this, RapidOrderActivity.class));
                break;
            case R.id.container_children:
                PreferenceHelper.getInstance().putString("consultPersonType", "2");
                startQuickConsult();
                startActivity(new Intent(this, RapidOrderActivity.class));
                break;
            // Only the three ids bound in @OnClick reach this switch, so this branch does nothing.
            default:
                break;
        }
    }
}
