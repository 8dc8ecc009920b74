/*
 * Wraps the patient-module HTTP calls as RxJava Observables, and every method follows one chain.
 * RequestBuilder signs the caller's map into a JSON body. The body is posted to the URL built from
 * index 0 of an ApiEndpoints entry, with index 1 sent as the api-version header. A converter class
 * specific to that call decodes the reply, and the request is adapted so the Observable emits the
 * decoded body. Work is subscribed on the io scheduler, delivered on the Android main thread and
 * passed through BaseApi's bindLifecycle() last.
 */
package com.landatro.doctormrb.ui.main.patient;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.patient.bean.DeptCode;
import com.landatro.doctormrb.ui.main.patient.bean.WardCode;
import com.landatro.doctormrb.ui.main.patient.inhospital.JhMessage;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.AllGroup;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.OutPatient;
import com.landatro.mvplib.base.BaseApi;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * The raw casts turn off generic checking, so each method's declared BaseModel type rests on the
 * converter it installs.
 */
public class PatientApi extends BaseApi {

    /**
     * Either constructor hands an rxlifecycle2 provider to BaseApi, so the API can be built from a
     * support fragment or from an app-compat activity.
     */
    public PatientApi(com.trello.rxlifecycle2.components.support.RxFragment provider) {
        super(provider);
    }

    public PatientApi(com.trello.rxlifecycle2.components.support.RxAppCompatActivity provider) {
        super(provider);
    }

    /**
     * Sends to the addGroupPatient entry and relies on StringConverterM for the BaseModel<String>
     * result.
     */
    public Observable<BaseModel<String>> submitPatientInfo(Map<String, Object> params) {
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.addGroupPatient[0]))
                .headers("api-version", ApiEndpoints.addGroupPatient[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new StringConverterM(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }


    /**
     * Uses the addOrEditGroup entry for both the URL and the version header. AllGroupConverter
     * must produce a single BaseModel<AllGroup>.
     */
    public Observable<BaseModel<AllGroup>> getAllGroupInfo(Map<String, Object> params) {
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.addOrEditGroup[0]))
                .headers("api-version", ApiEndpoints.addOrEditGroup[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new AllGroupConverter(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }

    /**
     * Hits getAttentionGroups and expects a list of AllGroup from AllGroupListConverterJ.
     * getAllGroupListByType returns the same shape from a different entry.
     */
    public Observable<BaseModel<List<AllGroup>>> getAllGroupList(Map<String, Object> params) {
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.getAttentionGroups[0]))
                .headers("api-version", ApiEndpoints.getAttentionGroups[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new AllGroupListConverterJ(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }

    /**
     * Same body and result type as getAllGroupList, but posted to getAttentionGroupsByPid and
     * decoded by AllGroupListConverterK. What is selected depends only on what the caller puts in
     * params.
     */
    public Observable<BaseModel<List<AllGroup>>> getAllGroupListByType(Map<String, Object> params) {
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.getAttentionGroupsByPid[0]))
                .headers("api-version", ApiEndpoints.getAttentionGroupsByPid[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new AllGroupListConverterK(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }

    /**
     * Posts to cancelAttentionPatient, and StringConverterD supplies the BaseModel<String>.
     */
    public Observable<BaseModel<String>> updatePatientStatus(Map<String, Object> params) {
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.cancelAttentionPatient[0]))
                .headers("api-version", ApiEndpoints.cancelAttentionPatient[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new StringConverterD(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }

    /**
     * Posts to the regroupInfo entry with StringConverterN as the converter.
     */
    public Observable<BaseModel<String>> saveHospitalRecord(Map<String, Object> params) {
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.regroupInfo[0]))
                .headers("api-version", ApiEndpoints.regroupInfo[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new StringConverterN(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }

    /**
     * Posts to addFavorite, and StringConverterC yields the BaseModel<String> emitted to the
     * subscriber.
     */
    public Observable<BaseModel<String>> saveJhRecord(Map<String, Object> params) {
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.addFavorite[0]))
                .headers("api-version", ApiEndpoints.addFavorite[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new StringConverterC(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());

    }

    /**
     * Reads queryFavoriteList and decodes with JhMessageConverterE. getJhMessageDetail returns the
     * same JhMessage type through another entry and converter.
     */
    public Observable<BaseModel<JhMessage>> getJhMessage(Map<String, Object> params) {
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.queryFavoriteList[0]))
                .headers("api-version", ApiEndpoints.queryFavoriteList[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new JhMessageConverterE(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }

    /**
     * Uses the getUserDeptsMd5Token entry, and DeptCodeListConverter must yield a list of
     * DeptCode.
     */
    public Observable<BaseModel<List<DeptCode>>> getDeptCodeList(Map<String, Object> params) {
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.getUserDeptsMd5Token[0]))
                .headers("api-version", ApiEndpoints.getUserDeptsMd5Token[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new DeptCodeListConverter(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }

    /**
     * Posts to getPatientCardListToken and decodes with JhMessageConverterG into
     * BaseModel<JhMessage>.
     */
    public Observable<BaseModel<JhMessage>> getJhMessageDetail(Map<String, Object> params) {
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.getPatientCardListToken[0]))
                .headers("api-version", ApiEndpoints.getPatientCardListToken[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new JhMessageConverterG(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }

    /**
     * Posts to getAllHospPatientInfo. OutPatientConverter produces a single BaseModel<OutPatient>,
     * not a list.
     */
    public Observable<BaseModel<OutPatient>> getOutPatient(Map<String, Object> params) {
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.getAllHospPatientInfo[0]))
                .headers("api-version", ApiEndpoints.getAllHospPatientInfo[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new OutPatientConverter(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }

    /**
     * Posts to cancelFavorite, and its BaseModel<String> comes from LoginStringConverter.
     */
    public Observable<BaseModel<String>> updateRecordState(Map<String, Object> params) {
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.cancelFavorite[0]))
                .headers("api-version", ApiEndpoints.cancelFavorite[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new LoginStringConverter(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }

    /**
     * Posts to getWardRangeList, and WardCodeListConverter must yield a list of WardCode.
     */
    public Observable<BaseModel<List<WardCode>>> getWardCodeList(Map<String, Object> params) {
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.getWardRangeList[0]))
                .headers("api-version", ApiEndpoints.getWardRangeList[1]))
                .upJson(RequestBuilder.buildSignedRequest(params))).converter(new WardCodeListConverter(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle());
    }
}
