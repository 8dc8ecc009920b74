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
import com.lzy.okgo.request.PostRequest;

import java.util.List;
import java.util.Map;

/**
 * Each method posts a JSON body built from params to one endpoint and returns a stream bound to
 * the caller's lifecycle. Every endpoint array holds the URL path at index 0 and the "api-version"
 * header value at index 1, and that order must hold for each entry.
 */
public class PatientApi extends BaseApi {

    public PatientApi(com.trello.rxlifecycle2.components.support.RxFragment provider) {
        super(provider);
    }

    /**
     * The methods differ only in endpoint and converter. The converter fixes the BaseModel payload
     * type, so a new endpoint needs a converter that matches its declared return type.
     */
    public d.a.i<BaseModel<String>> submitPatientInfo(Map<String, Object> params) {
        // Callers pass a plain map. RequestBuilder.buildSignedRequest wraps it before upload, so
        // keys must be in the map before this call.
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.submitPatientInfoEndpoint[0]))
                .headers("api-version", ApiEndpoints.submitPatientInfoEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new StringConverterM(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b()).a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }


    /**
     * Single group result. The list variants below use other converters and endpoints.
     */
    public d.a.i<BaseModel<AllGroup>> getAllGroupInfo(Map<String, Object> params) {
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.getAllGroupInfoEndpoint[0]))
                .headers("api-version", ApiEndpoints.getAllGroupInfoEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new AllGroupConverter(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b()).a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }

    /**
     * This and getAllGroupListByType return the same type through separate converters (J and K),
     * so a change to one list shape does not carry over to the other.
     */
    public d.a.i<BaseModel<List<AllGroup>>> getAllGroupList(Map<String, Object> params) {
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.getAllGroupListEndpoint[0]))
                .headers("api-version", ApiEndpoints.getAllGroupListEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new AllGroupListConverterJ(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b()).a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }

    public d.a.i<BaseModel<List<AllGroup>>> getAllGroupListByType(Map<String, Object> params) {
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.getAllGroupListByTypeEndpoint[0]))
                .headers("api-version", ApiEndpoints.getAllGroupListByTypeEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new AllGroupListConverterK(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b()).a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }

    public d.a.i<BaseModel<String>> updatePatientStatus(Map<String, Object> params) {
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.updatePatientStatusEndpoint[0]))
                .headers("api-version", ApiEndpoints.updatePatientStatusEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new StringConverterD(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b()).a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }

    public d.a.i<BaseModel<String>> saveHospitalRecord(Map<String, Object> params) {
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.saveHospitalRecordEndpoint[0]))
                .headers("api-version", ApiEndpoints.saveHospitalRecordEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new StringConverterN(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b()).a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }

    public d.a.i<BaseModel<String>> saveJhRecord(Map<String, Object> params) {
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.saveJhRecordEndpoint[0]))
                .headers("api-version", ApiEndpoints.saveJhRecordEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new StringConverterC(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b()).a(d.a.a.b.b_2.a())
                .a(bindLifecycle());

    }

    /**
     * getJhMessageDetail returns the same JhMessage type through its own converter (G instead of
     * E), so each must be changed on its own.
     */
    public d.a.i<BaseModel<JhMessage>> getJhMessage(Map<String, Object> params) {
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.getJhMessageEndpoint[0]))
                .headers("api-version", ApiEndpoints.getJhMessageEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new JhMessageConverterE(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b()).a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }

    public d.a.i<BaseModel<List<DeptCode>>> getDeptCodeList(Map<String, Object> params) {
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.getDeptCodeListEndpoint[0]))
                .headers("api-version", ApiEndpoints.getDeptCodeListEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new DeptCodeListConverter(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b()).a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }

    public d.a.i<BaseModel<JhMessage>> getJhMessageDetail(Map<String, Object> params) {
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.getJhMessageDetailEndpoint[0]))
                .headers("api-version", ApiEndpoints.getJhMessageDetailEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new JhMessageConverterG(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b()).a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }

    public d.a.i<BaseModel<OutPatient>> getOutPatient(Map<String, Object> params) {
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.getOutPatientEndpoint[0]))
                .headers("api-version", ApiEndpoints.getOutPatientEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new OutPatientConverter(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b())
                .a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }

    /**
     * This String endpoint uses LoginStringConverter, not one of the StringConverter classes used
     * by the other String endpoints.
     */
    public d.a.i<BaseModel<String>> updateRecordState(Map<String, Object> params) {
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.updateRecordStateEndpoint[0]))
                .headers("api-version", ApiEndpoints.updateRecordStateEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new LoginStringConverter(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b())
                .a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }

    public d.a.i<BaseModel<List<WardCode>>> getWardCodeList(Map<String, Object> params) {
        return ((d.a.i) ((PostRequest) ((PostRequest) ((PostRequest) c.m.a.b_2.b(ApiEndpoints.buildUrl(ApiEndpoints.getWardCodeListEndpoint[0]))
                .headers("api-version", ApiEndpoints.getWardCodeListEndpoint[1]))
                .upJson_3(RequestBuilder.buildSignedRequest(params))).converter(new WardCodeListConverter(this)))
                .adapt(new c.m.b.a.b_2()))
                .b(d.a.f.b_2.b()).a(d.a.a.b.b_2.a())
                .a(bindLifecycle());
    }
}
