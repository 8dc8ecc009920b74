package com.landatro.doctormrb.ui.main.home;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.ui.main.home.bean.AppAdDto;
import com.landatro.doctormrb.ui.main.home.bean.AppNotesDto;
import com.landatro.doctormrb.ui.main.home.bean.AppPubDto;
import com.landatro.doctormrb.ui.main.home.bean.DoctorPer;
import com.landatro.doctormrb.ui.main.home.bean.Token;
import com.landatro.mociredoctor.AppUpdateManager.AppVersion;
import com.landatro.mvplib.base.BaseService;
import com.belrirel.calib.CaDataContent;
import com.belrirel.calib.CaMssidData;
import com.trello.rxlifecycle2.components.support.RxFragment;

import d.a.a.b.b_2;
import d.a.i;

import java.util.HashMap;
import java.util.List;

/**
 * Builds one request per home-screen endpoint. Each ApiEndpoints constant is used as a pair:
 * element 0 is resolved to the URL by getUrl, and element 1 is sent as the "api-version" header.
 * Every constant must therefore have both elements.
 */
public class HomeApiService extends BaseService {

  /**
   * The provider is handed to BaseService. Every request here ends with bindLifecycle(), which
   * relies on it.
   */
  public HomeApiService(RxFragment lifecycleProvider) {
    super(lifecycleProvider);
  }

  /**
   * Sends dataMap as a JSON body through RequestBuilder.toJson. The converter decides the parsed
   * type, so each converter class must match the BaseModel type its method returns.
   */
  public i<BaseModel<CaDataContent>> submitCaData(HashMap<String, Object> dataMap) {
    return c.m.a.b_2.b(ApiEndpoints.getUrl(ApiEndpoints.CA_DATA_CONTENT[0]))
        .headers("api-version", ApiEndpoints.CA_DATA_CONTENT[1])
        .upJson(RequestBuilder.toJson(dataMap))
        .converter(new CaDataContentCallback(this))
        .adapt(new c.m.b.a.b_2())
        .b(d.a.f.b_2.b())
        .a(b_2.a())
        .a(bindLifecycle());
  }

  /**
   * Takes no input. The parameters are built from a null map, so the request carries only what
   * toParams yields for null, plus the version header.
   */
  public i<BaseModel<Token>> fetchRongToken() {
    return c.m.a.b_2.a(ApiEndpoints.getUrl(ApiEndpoints.TOKEN[0]))
        .headers("api-version", ApiEndpoints.TOKEN[1])
        .params(RequestBuilder.toParams(null), true)
        .converter(new TokenCallback(this))
        .adapt(new c.m.b.a.b_2())
        .b(d.a.f.b_2.b())
        .a(b_2.a())
        .a(bindLifecycle());
  }

  /**
   * The same JSON-body pattern as submitCaData, but it targets CA_MSSID and parses into
   * CaMssidData.
   */
  public i<BaseModel<CaMssidData>> submitCaMssid(HashMap<String, Object> dataMap) {
    return c.m.a.b_2.b(ApiEndpoints.getUrl(ApiEndpoints.CA_MSSID[0]))
        .headers("api-version", ApiEndpoints.CA_MSSID[1])
        .upJson(RequestBuilder.toJson(dataMap))
        .converter(new CaMssidDataCallback(this))
        .adapt(new c.m.b.a.b_2())
        .b(d.a.f.b_2.b())
        .a(b_2.a())
        .a(bindLifecycle());
  }

  public i<BaseModel<List<AppAdDto>>> fetchAppAds(HashMap<String, Object> dataMap) {
    return c.m.a.b_2.b(ApiEndpoints.getUrl(ApiEndpoints.APP_ADS[0]))
        .headers("api-version", ApiEndpoints.APP_ADS[1])
        .upJson(RequestBuilder.toJson(dataMap))
        .converter(new AppAdListCallback(this))
        .adapt(new c.m.b.a.b_2())
        .b(d.a.f.b_2.b())
        .a(b_2.a())
        .a(bindLifecycle());
  }

  /**
   * Returns the AppVersion type declared in AppUpdateManager, so its converter must produce that
   * nested type.
   */
  public i<BaseModel<AppVersion>> checkAppVersion(HashMap<String, Object> dataMap) {
    return c.m.a.b_2.b(ApiEndpoints.getUrl(ApiEndpoints.APP_VERSION[0]))
        .headers("api-version", ApiEndpoints.APP_VERSION[1])
        .upJson(RequestBuilder.toJson(dataMap))
        .converter(new AppVersionCallback(this))
        .adapt(new c.m.b.a.b_2())
        .b(d.a.f.b_2.b())
        .a(b_2.a())
        .a(bindLifecycle());
  }

  public i<BaseModel<List<AppPubDto>>> fetchPubHospitals(HashMap<String, Object> dataMap) {
    return c.m.a.b_2.b(ApiEndpoints.getUrl(ApiEndpoints.APP_PUBS[0]))
        .headers("api-version", ApiEndpoints.APP_PUBS[1])
        .upJson(RequestBuilder.toJson(dataMap))
        .converter(new AppPubListCallback(this))
        .adapt(new c.m.b.a.b_2())
        .b(d.a.f.b_2.b())
        .a(b_2.a())
        .a(bindLifecycle());
  }

  public i<BaseModel<List<AppNotesDto>>> fetchAppNotes(HashMap<String, Object> dataMap) {
    return c.m.a.b_2.b(ApiEndpoints.getUrl(ApiEndpoints.APP_NOTES[0]))
        .headers("api-version", ApiEndpoints.APP_NOTES[1])
        .upJson(RequestBuilder.toJson(dataMap))
        .converter(new AppNotesListCallback(this))
        .adapt(new c.m.b.a.b_2())
        .b(d.a.f.b_2.b())
        .a(b_2.a())
        .a(bindLifecycle());
  }

  public i<BaseModel<DoctorPer>> fetchDoctorPer(HashMap<String, Object> dataMap) {
    return c.m.a.b_2.b(ApiEndpoints.getUrl(ApiEndpoints.THIRD_DOCTOR_PER[0]))
        .headers("api-version", ApiEndpoints.THIRD_DOCTOR_PER[1])
        .upJson(RequestBuilder.toJson(dataMap))
        .converter(new ThirdDoctorPerCallback(this))
        .adapt(new c.m.b.a.b_2())
        .b(d.a.f.b_2.b())
        .a(b_2.a())
        .a(bindLifecycle());
  }

  /**
   * This method and submitForMessage both return BaseModel<String> but use different converter
   * classes. Keep each converter paired with its own endpoint.
   */
  public i<BaseModel<String>> submitForResult(HashMap<String, Object> dataMap) {
    return c.m.a.b_2.b(ApiEndpoints.getUrl(ApiEndpoints.SUBMIT_FOR_RESULT[0]))
        .headers("api-version", ApiEndpoints.SUBMIT_FOR_RESULT[1])
        .upJson(RequestBuilder.toJson(dataMap))
        .converter(new StringResponseCallback(this))
        .adapt(new c.m.b.a.b_2())
        .b(d.a.f.b_2.b())
        .a(b_2.a())
        .a(bindLifecycle());
  }
  public i<BaseModel<String>> submitForMessage(HashMap<String, Object> dataMap) {
    return c.m.a.b_2.b(ApiEndpoints.getUrl(ApiEndpoints.SUBMIT_FOR_MESSAGE[0]))
        .headers("api-version", ApiEndpoints.SUBMIT_FOR_MESSAGE[1])
        .upJson(RequestBuilder.toJson(dataMap))
        .converter(new SecondStringResponseCallback(this))
        .adapt(new c.m.b.a.b_2())
        .b(d.a.f.b_2.b())
        .a(b_2.a())
        .a(bindLifecycle());
  }
  /**
   * 简单参数的Get请求
   */
  public i<BaseModel<DoctorPer>> fetchDoctorPerByParams(HashMap<String, String> dataMap) {
    // Unlike the JSON methods, this passes a String-valued map through toParams and params(...,
    // true) instead of a request body, so every value must already be a String.
    return c.m.a.b_2.a(ApiEndpoints.getUrl(ApiEndpoints.DOCTOR_PER_BY_PARAMS[0]))
        .headers("api-version", ApiEndpoints.DOCTOR_PER_BY_PARAMS[1])
        .params(RequestBuilder.toParams(dataMap), true)
        .converter(new DoctorPerCallback(this))
        .adapt(new c.m.b.a.b_2())
        .b(d.a.f.b_2.b())
        .a(b_2.a())
        .a(bindLifecycle());
  }
   /**
   * 简单参数的Get请求
   */
  public i<BaseModel<DoctorPer>> fetchDoctorPerByQuery(HashMap<String, String> dataMap) {
    // The same shape as fetchDoctorPerByParams, but it calls DOCTOR_PER_BY_QUERY and parses with
    // SecondDoctorPerCallback.
    return c.m.a.b_2.a(ApiEndpoints.getUrl(ApiEndpoints.DOCTOR_PER_BY_QUERY[0]))
        .headers("api-version", ApiEndpoints.DOCTOR_PER_BY_QUERY[1])
        .params(RequestBuilder.toParams(dataMap), true)
        .converter(new SecondDoctorPerCallback(this))
        .adapt(new c.m.b.a.b_2())
        .b(d.a.f.b_2.b())
        .a(b_2.a())
        .a(bindLifecycle());
  }

}
