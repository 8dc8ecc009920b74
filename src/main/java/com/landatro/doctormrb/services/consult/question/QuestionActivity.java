/*
 * Lists questionnaires from a JSON array stored under the "reportquestion" preference, and opens
 * each one in AdvertisActivity with its URL and title. initView builds the adapter over the shared
 * questionList, and initData fills that list in place. Because initData calls
 * adapter.notifyDataSetChanged, initView must have run before it.
 */
package com.landatro.doctormrb.services.consult.question;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.base.BaseAppActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;
import com.landatro.doctormrb.services.consult.adapter.QuestionListAdapter;
import com.landatro.doctormrb.ui.main.home.activity.AdvertisActivity;
import com.landatro.doctormrb.untils.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseAppActivity {


    /**
     * The adapter holds this same list instance, so it must be mutated in place rather than
     * replaced, or the adapter would keep showing the old list.
     */
    ArrayList<ConsultOrderVo.QuestionListBean> questionList = new ArrayList<>();
    private QuestionListAdapter adapter;

    @Override
    public void initView() {
        tvTopTitle.setText("问卷");
        AppUtils.setTintPrimary(conTopLayout);

        adapter = new QuestionListAdapter(questionList, this);
        adapter.setListener(new QuestionListAdapter.QuestionClickCallback() {
            @Override
            public void onQuestionClick(ConsultOrderVo.QuestionListBean bean) {
                openQuestion(bean);
            }
        });
        // The list is loaded only from preferences in initData, so no pull-to-refresh path exists.
        docrcyer.setPullRefreshEnabled(false);
        docrcyer.setLayoutManager(new LinearLayoutManager(this));
        docrcyer.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .init();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_docemr;
    }

    @BindView(R.id.iv_reset_back)
    ImageView ivResetBack;
    @BindView(R.id.ll_go_back)
    LinearLayout llGoBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.con_top_layout)
    RelativeLayout conTopLayout;
    @BindView(R.id.docrcyer)
    XRecyclerView docrcyer;

    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initData() {
        // An empty or absent preference skips parsing and leaves the list as it was.
        if (!StringUtils.isEmpty(PreferenceHelper.getInstance().getString("reportquestion"))) {
            List<ConsultOrderVo.QuestionListBean> list =
                    JSON.parseArray(PreferenceHelper.getInstance().getString("reportquestion"),
                            ConsultOrderVo.QuestionListBean.class);
            // Clearing before addAll keeps a repeated initData from duplicating rows.
            questionList.clear();
            questionList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void openQuestion(ConsultOrderVo.QuestionListBean bean) {
        Intent intent = new Intent(this, AdvertisActivity.class);
        // The receiving activity gets the questionnaire URL and display title under these extra
        // keys.
        intent.putExtra("targeturl", bean.getQuestionUrl());
        intent.putExtra("targetName", bean.getQuestionTitle());
        startActivity(intent);
    }
}
