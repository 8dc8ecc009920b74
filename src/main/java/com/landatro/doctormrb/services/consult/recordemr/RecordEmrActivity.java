/*
 * Lists the visit records already saved as JSON in preferences; nothing is fetched here, so the
 * list has pull to refresh turned off. initView builds the adapter over the records list before
 * initData fills it, and a tap hands the chosen record to the React Native page through preference
 * entries.
 */
package com.landatro.doctormrb.services.consult.recordemr;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.landatro.doctormrb.base.BaseAppActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;
import com.landatro.doctormrb.services.consult.adapter.RecordEmrAdapter;
import com.landatro.doctormrb.untils.AppUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "病历": the visit records stored as a JSON array under "reportjson"; a tap opens the record in the
 * medical-browse React Native page, as a report does in DocEmrActivity.
 */
public class RecordEmrActivity extends BaseAppActivity {
    private final List<ConsultOrderVo.RecordListBean> records = new ArrayList<>();
    private RecordEmrAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_docemr;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_top_title)).setText("病历");
        AppUtils.setTintPrimary(findViewById(R.id.con_top_layout));
        findViewById(R.id.ll_go_back).setOnClickListener(v -> finish());
        adapter = new RecordEmrAdapter(records, this);
        // Writes the module name, the tapped record serialized back to JSON, and the flags
        // is_water_mark "1" and sourceModule "2" before starting ReactNativeActivity, so all four
        // are stored by the time it starts.
        adapter.setOnItemClickListener(record -> {
            PreferenceHelper.getInstance().put("moduleName", "PatientCounseling_MedicalBrowse");
            PreferenceHelper.getInstance().put("is_water_mark", "1");
            PreferenceHelper.getInstance().put("lookReportAndVisitParmas", JSON.toJSONString(record));
            PreferenceHelper.getInstance().put("sourceModule", "2");
            startActivity(new Intent(this, ReactNativeActivity.class));
        });
        XRecyclerView list = findViewById(R.id.docrcyer);
        list.setPullRefreshEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        String json = PreferenceHelper.getInstance().getString("reportjson");
        // An absent or empty "reportjson" leaves the list empty; otherwise the parsed array
        // replaces whatever the adapter held.
        if (!StringUtils.isEmpty(json)) {
            adapter.replaceData(JSON.parseArray(json, ConsultOrderVo.RecordListBean.class));
        }
    }
}
