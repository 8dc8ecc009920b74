/*
 * Lists the report documents for a consult. initView sets the title, tints the header and attaches
 * a DocListAdapter over docList, and initData fills docList from JSON stored under the
 * "docemrjson" preference. Tapping a row goes to DocEmrSelectListener, and the back button
 * finishes the screen. initData uses docAdapter, so it depends on initView having run first.
 */
package com.landatro.doctormrb.services.consult.docemr;

import android.os.Bundle;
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
import com.landatro.doctormrb.services.consult.adapter.DocListAdapter;
import com.landatro.doctormrb.untils.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DocEmrActivity extends BaseAppActivity {
    @BindView(R.id.docrcyer)
    XRecyclerView docrcyer;
    @BindView(R.id.ll_go_back)
    LinearLayout llGoBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.con_top_layout)
    RelativeLayout conTopLayout;
    private DocListAdapter docAdapter;
    /**
     * The same list is handed to the adapter in initView, and initData replaces its contents in
     * place instead of assigning a new list.
     */
    ArrayList<ConsultOrderVo.DocListBean> docList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_docemr;
    }

    @Override
    public void initView() {
        tvTopTitle.setText("报告");
        AppUtils.setTintPrimary(conTopLayout);
        docAdapter = new DocListAdapter(docList, this);
        docAdapter.setListener(new DocEmrSelectListener(this));
        docrcyer.setPullRefreshEnabled(false);
        docrcyer.setLayoutManager(new LinearLayoutManager(this));
        docrcyer.setAdapter(docAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and wires the @OnClick handler through
        // DocEmrActivity_ViewBinding.
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
    }

    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initData() {
        // A missing or empty value leaves docList untouched, so the screen stays empty on first
        // load.
        if (!StringUtils.isEmpty(PreferenceHelper.getInstance().getString("docemrjson"))) {
            // The stored text must be a JSON array of DocListBean objects, whose fields fastjson
            // maps by name.
            List<ConsultOrderVo.DocListBean> listBeans = JSON.parseArray(PreferenceHelper.getInstance().getString("docemrjson"), ConsultOrderVo.DocListBean.class);
            docList.clear();
            docList.addAll(listBeans);
            docAdapter.notifyDataSetChanged();

        }
    }
}
