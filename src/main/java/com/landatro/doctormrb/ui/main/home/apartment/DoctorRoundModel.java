package com.landatro.doctormrb.ui.main.home.apartment;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.patient.bean.DeptCode;
import com.landatro.doctormrb.ui.main.patient.bean.WardCode;
import com.landatro.doctormrb.ui.main.patient.inhospital.PatientInfo;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BaseMvpModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.lzy.okrx2.adapter.ObservableBody;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Backend calls of the ward-round screen: departments, wards of a department, in-hospital patients of a ward (paged).
 */
public class DoctorRoundModel extends BaseMvpModel {

    public DoctorRoundModel(BaseMvpActivity activity) {
        super(activity);
    }

    public Observable<BaseModel<List<DeptCode>>> getDepts(Map<String, Object> params) {
        return post(ApiEndpoints.getUserDeptsMd5Token, params, new JsonResponseConverter<BaseModel<List<DeptCode>>>() {});
    }

    public Observable<BaseModel<List<WardCode>>> getWards(Map<String, Object> params) {
        return post(ApiEndpoints.getWardRangeList, params, new JsonResponseConverter<BaseModel<List<WardCode>>>() {});
    }

    public Observable<BaseModel<PatientPage>> getPatients(Map<String, Object> params) {
        return post(ApiEndpoints.getPatientCardListToken, params, new JsonResponseConverter<BaseModel<PatientPage>>() {});
    }

    private <T> Observable<T> post(String[] endpoint, Map<String, Object> params, Converter<T> converter) {
        return OkGo.<T>post(ApiEndpoints.buildUrl(endpoint[0]))
                .headers("api-version", endpoint[1])
                .upJson(RequestBuilder.buildSignedRequest(params))
                .converter(converter)
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }

    /** One page of in-hospital patients: the rows and the page count. */
    public static class PatientPage {
        private List<PatientInfo> list;
        private String pages;

        public List<PatientInfo> getList() {
            return list;
        }

        public int getPages() {
            return pages == null || pages.isEmpty() ? 1 : Integer.parseInt(pages);
        }
    }
}
