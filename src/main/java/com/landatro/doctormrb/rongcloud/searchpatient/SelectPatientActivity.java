/*
 * Lists the current hospital's in-patients and opens the doctor picker in create mode for the one
 * tapped. The patients are fetched once in onCreate as page 1 of up to 100, by a signed POST.
 * showPatients fills the patients list and the adapter's rows together, so a row's position is the
 * index of its PatVisitVo. The item click relies on this to pass the right visit. The screen
 * registers with ActivityStackUtils so the whole creation flow can be closed at once.
 */
package com.landatro.doctormrb.rongcloud.searchpatient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.rongcloud.activity.JHSealBaseActivity;
import com.landatro.doctormrb.rongcloud.searchDoctor.SelectFriendsActivity;
import com.landatro.doctormrb.rongcloud.searchpatient.bean.PatVisitVo;
import com.landatro.doctormrb.rongcloud.utils.ActivityStackUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * First step of creating a discussion group: the hospital's in-patients; the one tapped is the
 * group's patient, and the doctor picker opens in create mode.
 */
public class SelectPatientActivity extends JHSealBaseActivity {
    final List<PatVisitVo> patients = new ArrayList<>();
    ArrayAdapter<String> adapter;
    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_patient);
        // closed together with the doctor picker once the new group's chat opens
        ActivityStackUtils.add(this);
        setHeadTitle("选择患者");
        rightText.setVisibility(View.GONE);
        emptyText = findViewById(R.id.select_patient_empty);
        ListView list = findViewById(R.id.select_patient_list);
        // Starts empty; rows arrive only through showPatients after the request answers.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, SelectFriendsActivity.class);
            intent.putExtra("createGroup", true);
            // PatVisitVo is Serializable, which lets the whole visit travel in the intent extra.
            intent.putExtra("selectPatient", patients.get(position));
            startActivity(intent);
        });
        HashMap<String, Object> params = new HashMap<>();
        params.put("hospitalNo", DataCache.getInstance().getCurrentUser().getOpenHospitalInfo().getHospitalNo());
        // Page 1 of at most 100, so patients beyond the first hundred are never requested.
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.getPatientCardListToken[0]))
                .headers("api-version", ApiEndpoints.getPatientCardListToken[1]))
                .upJson(RequestBuilder.buildSignedRequest(params)))
                .converter(new PatientPageConverter()))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PatientPageSubscriber(this));
    }

    /** Shows the patients as "bed  name  sex  age  diagnosis". */
    void showPatients(List<PatVisitVo> list) {
        // Both lists are cleared first, so a repeated call replaces the rows rather than appending
        // to them.
        patients.clear();
        adapter.clear();
        if (list != null) {
            for (PatVisitVo p : list) {
                patients.add(p);
                // Nulls print as empty text. For example, bed "12", name "A", sex null, age "65"
                // and no diagnosis give "12床  A    65岁  ".
                adapter.add(text(p.getBedLabel()) + "床  " + text(p.getName()) + "  " + text(p.getSex()) + "  " + text(p.getAge())
                        + "岁  " + text(p.getDiagnosisDesc()));
            }
        }
        // The empty text shows whenever no patient is listed, including after a failed or null
        // response.
        emptyText.setVisibility(patients.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
