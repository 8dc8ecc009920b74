/*
 * Shows the hospital list as names only, keeps the full records in a parallel list, and routes a
 * tap according to the stored sl_hospital mode. initData loads all hospitals. The search button
 * reloads the list through the presenter using the typed keyword. showHospitals refills both lists
 * from the answer.
 */
package com.landatro.doctormrb.ui.selecthospital;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.ui.hospital.HospitalAcyivity;
import com.landatro.doctormrb.ui.selecthospital.bean.HospitalInfoVo;
import com.landatro.doctormrb.untils.KeyValueHolder;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医院: lists the backend's hospitals. What a choice does depends on pref sl_hospital, set by the
 * opener: "1" (register) posts KeyValueHolder "SELECT_HOSPITAL"; "2" (RN editHos, started for result)
 * returns result code 4 with the hospital as JSON in "editHosData"; "0" (hospital-account login) and
 * "3" (signed in without a hospital) go on to HospitalAcyivity to sign in to it.
 */
public class SelectHospitalAvtivity extends BaseAppMvpActivity<SelectHospitalView, SelectHospitalModel, SelectHospitalPresenter>
        implements SelectHospitalView {
    /**
     * Kept in the same order as the adapter's names, so one list position indexes both;
     * showHospitals rebuilds the two together.
     */
    private final List<HospitalInfoVo> hospitals = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_hospital;
    }

    @Override
    protected SelectHospitalPresenter createPresenter() {
        return new SelectHospitalPresenter(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_top_title)).setText("选择医院");
        findViewById(R.id.iv_reset_back).setOnClickListener(v -> finish());
        EditText etSearch = findViewById(R.id.et_search);
        // trim drops surrounding spaces, so a keyword made only of spaces becomes the empty
        // keyword and lists every hospital.
        findViewById(R.id.tv_search).setOnClickListener(v -> presenter.loadHospitals(etSearch.getText().toString().trim()));
        ListView lvHospital = findViewById(R.id.lv_hospital);
        // Starts empty; names arrive only through showHospitals.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        lvHospital.setAdapter(adapter);
        // position comes from the adapter, which mirrors hospitals, so get(position) stays in
        // range.
        lvHospital.setOnItemClickListener((parent, view, position, id) -> onHospitalChosen(hospitals.get(position)));
    }

    @Override
    protected void initData() {
        // The empty keyword asks for the whole list when the screen opens.
        presenter.loadHospitals("");
    }

    @Override
    public void showHospitals(List<HospitalInfoVo> list) {
        // Clearing first means a new search replaces the previous rows instead of adding to them.
        hospitals.clear();
        hospitals.addAll(list);
        adapter.clear();
        for (HospitalInfoVo hospital : list) {
            adapter.add(hospital.getHospitalName());
        }
    }

    private void onHospitalChosen(HospitalInfoVo hospital) {
        // Any stored value other than "1" and "2", including "0" and "3", takes the default
        // branch.
        switch (PreferenceHelper.getInstance().getString("sl_hospital")) {
            case "1":
                EventBus.getDefault().post(new KeyValueHolder("SELECT_HOSPITAL", hospital));
                finish();
                break;
            case "2":
                // The hospital is serialized with fastjson into a string extra of the result
                // Intent.
                setResult(4, new Intent().putExtra("editHosData", JSON.toJSONString(hospital)));
                finish();
                break;
            default:
                // Unlike the two branches above, this branch does not finish, so the list stays
                // under HospitalAcyivity.
                startActivity(new Intent(this, HospitalAcyivity.class)
                        .putExtra("hospitalNo", hospital.getHospitalNo())
                        .putExtra("hospitalName", hospital.getHospitalName()));
                break;
        }
    }
}
