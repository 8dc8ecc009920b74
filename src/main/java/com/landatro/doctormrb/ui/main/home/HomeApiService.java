/*
 * Builds the home screen's network requests as RxJava Observables through OkGo. Each method takes
 * an ApiEndpoints pair and attaches either a signed JSON body (POST) or default query parameters
 * (GET). It then parses the reply with a converter callback built from this service. The request
 * runs on the io scheduler, results come on the Android main thread, and bindLifecycle is applied
 * last. The subscriber classes in this package consume these streams, each matched to one
 * BaseModel type.
 */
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

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Builds one request per home-screen endpoint. Each ApiEndpoints constant is used as a pair:
 * element 0 is resolved to the URL by buildUrl, and element 1 is sent as the "api-version" header.
 * Every constant must therefore have both elements.
 */
public class HomeApiService extends BaseService {

  /**
   * The RxFragment goes to BaseService. That class supplies the bindLifecycle transformer that
   * every request chain here ends with.
   */
  public HomeApiService(RxFragment lifecycleProvider) {
    super(lifecycleProvider);
  }

  /**
   * Sends dataMap as a JSON body through RequestBuilder.buildSignedRequest. The converter decides the parsed
   * type, so each converter class must match the BaseModel type its method returns.
   */
  public Observable<BaseModel<CaDataContent>> submitCaData(HashMap<String, Object> dataMap) {
    // ObservableBody emits only the converted body, not OkGo's Response wrapper. subscribeOn(io)
    // keeps the network call off the main thread, and observeOn(mainThread) brings emissions back
    // so subscribers can update views. compose(bindLifecycle()) comes last so it wraps the whole
    // chain.
    return OkGo.<BaseModel<CaDataContent>>post(ApiEndpoints.buildUrl(ApiEndpoints.getCaAuthCode[0]))
        .headers("api-version", ApiEndpoints.getCaAuthCode[1])
        .upJson(RequestBuilder.buildSignedRequest(dataMap))
        .converter(new CaDataContentCallback(this))
        .adapt(new ObservableBody<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindLifecycle());
  }

  /**
   * Takes no input. The parameters are built from a null map, so the request carries only what
   * buildDefaultParams yields for null, plus the version header.
   */
  public Observable<BaseModel<Token>> fetchRongToken() {
    // Uses GET and params(..., true), where the true flag tells OkGo to replace a parameter that
    // has the same key instead of adding a duplicate. The BaseModel<Token> result matches
    // LoginTokenSubscriber, which stores the token and then starts a load chosen by the stored
    // service module.
    return OkGo.<BaseModel<Token>>get(ApiEndpoints.buildUrl(ApiEndpoints.getToken[0]))
        .headers("api-version", ApiEndpoints.getToken[1])
        .params(RequestBuilder.buildDefaultParams(null), true)
        .converter(new TokenCallback(this))
        .adapt(new ObservableBody<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindLifecycle());
  }

  /**
   * The same JSON-body pattern as submitCaData, but it targets queryConsultMsspId and parses into
   * CaMssidData.
   */
  public Observable<BaseModel<CaMssidData>> submitCaMssid(HashMap<String, Object> dataMap) {
    // The BaseModel<CaMssidData> result is the type CaMssidSubscriber takes.
    return OkGo.<BaseModel<CaMssidData>>post(ApiEndpoints.buildUrl(ApiEndpoints.queryConsultMsspId[0]))
        .headers("api-version", ApiEndpoints.queryConsultMsspId[1])
        .upJson(RequestBuilder.buildSignedRequest(dataMap))
        .converter(new CaMssidDataCallback(this))
        .adapt(new ObservableBody<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindLifecycle());
  }

  /**
   * Emits BaseModel<List<AppAdDto>>, the type AppAdSubscriber expects. An empty list still arrives
   * as a normal emission, and that subscriber decides it means the default banner.
   */
  public Observable<BaseModel<List<AppAdDto>>> fetchAppAds(HashMap<String, Object> dataMap) {
    return OkGo.<BaseModel<List<AppAdDto>>>post(ApiEndpoints.buildUrl(ApiEndpoints.getAds[0]))
        .headers("api-version", ApiEndpoints.getAds[1])
        .upJson(RequestBuilder.buildSignedRequest(dataMap))
        .converter(new AppAdListCallback(this))
        .adapt(new ObservableBody<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindLifecycle());
  }

  /**
   * AppVersionCallback must yield BaseModel<AppVersion>, the type AppVersionSubscriber takes.
   */
  public Observable<BaseModel<AppVersion>> checkAppVersion(HashMap<String, Object> dataMap) {
    return OkGo.<BaseModel<AppVersion>>post(ApiEndpoints.buildUrl(ApiEndpoints.getCurrentVersion[0]))
        .headers("api-version", ApiEndpoints.getCurrentVersion[1])
        .upJson(RequestBuilder.buildSignedRequest(dataMap))
        .converter(new AppVersionCallback(this))
        .adapt(new ObservableBody<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindLifecycle());
  }

  /**
   * The results go to AppPubSubscriber, which caches, sorts and shows them, so the server's order
   * does not reach the view.
   */
  public Observable<BaseModel<List<AppPubDto>>> fetchPubHospitals(HashMap<String, Object> dataMap) {
    return OkGo.<BaseModel<List<AppPubDto>>>post(ApiEndpoints.buildUrl(ApiEndpoints.queryIndexPubServiceList[0]))
        .headers("api-version", ApiEndpoints.queryIndexPubServiceList[1])
        .upJson(RequestBuilder.buildSignedRequest(dataMap))
        .converter(new AppPubListCallback(this))
        .adapt(new ObservableBody<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindLifecycle());
  }

  /**
   * AppNotesListCallback must yield BaseModel<List<AppNotesDto>> to match AppNotesSubscriber.
   */
  public Observable<BaseModel<List<AppNotesDto>>> fetchAppNotes(HashMap<String, Object> dataMap) {
    return OkGo.<BaseModel<List<AppNotesDto>>>post(ApiEndpoints.buildUrl(ApiEndpoints.getNotes[0]))
        .headers("api-version", ApiEndpoints.getNotes[1])
        .upJson(RequestBuilder.buildSignedRequest(dataMap))
        .converter(new AppNotesListCallback(this))
        .adapt(new ObservableBody<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindLifecycle());
  }

  /**
   * Posts to checkFurthDoctorAccount and parses with ThirdDoctorPerCallback. The
   * BaseModel<DoctorPer> type fits all three DoctorPer subscriber classes, which differ only in
   * how they handle errors and lifecycle events.
   */
  public Observable<BaseModel<DoctorPer>> fetchDoctorPer(HashMap<String, Object> dataMap) {
    return OkGo.<BaseModel<DoctorPer>>post(ApiEndpoints.buildUrl(ApiEndpoints.checkFurthDoctorAccount[0]))
        .headers("api-version", ApiEndpoints.checkFurthDoctorAccount[1])
        .upJson(RequestBuilder.buildSignedRequest(dataMap))
        .converter(new ThirdDoctorPerCallback(this))
        .adapt(new ObservableBody<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindLifecycle());
  }

  /**
   * The data comes back as a String inside BaseModel. RongTokenSubscriber parses that string as a
   * JSON object and reads its "token" field, so it expects JSON text, not a bare token.
   */
  public Observable<BaseModel<String>> submitForResult(HashMap<String, Object> dataMap) {
    return OkGo.<BaseModel<String>>post(ApiEndpoints.buildUrl(ApiEndpoints.getPushRongCloudToken[0]))
        .headers("api-version", ApiEndpoints.getPushRongCloudToken[1])
        .upJson(RequestBuilder.buildSignedRequest(dataMap))
        .converter(new StringResponseCallback(this))
        .adapt(new ObservableBody<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindLifecycle());
  }
  /**
   * Has the same shape as submitForResult but targets getDiscussionRongCloudToken and parses with
   * SecondStringResponseCallback. Both return BaseModel<String>, the type that RongTokenSubscriber
   * and StringDataSubscriber take.
   */
  public Observable<BaseModel<String>> submitForMessage(HashMap<String, Object> dataMap) {
    return OkGo.<BaseModel<String>>post(ApiEndpoints.buildUrl(ApiEndpoints.getDiscussionRongCloudToken[0]))
        .headers("api-version", ApiEndpoints.getDiscussionRongCloudToken[1])
        .upJson(RequestBuilder.buildSignedRequest(dataMap))
        .converter(new SecondStringResponseCallback(this))
        .adapt(new ObservableBody<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindLifecycle());
  }
  /**
   * 简单参数的Get请求
   */
  public Observable<BaseModel<DoctorPer>> fetchDoctorPerByParams(HashMap<String, String> dataMap) {
    // Unlike the JSON methods, this passes a String-valued map through buildDefaultParams and params(...,
    // true) instead of a request body, so every value must already be a String.
    return OkGo.<BaseModel<DoctorPer>>get(ApiEndpoints.buildUrl(ApiEndpoints.checkConsultAccount[0]))
        .headers("api-version", ApiEndpoints.checkConsultAccount[1])
        .params(RequestBuilder.buildDefaultParams(dataMap), true)
        .converter(new DoctorPerCallback(this))
        .adapt(new ObservableBody<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindLifecycle());
  }
   /**
   * 简单参数的Get请求
   */
  public Observable<BaseModel<DoctorPer>> fetchDoctorPerByQuery(HashMap<String, String> dataMap) {
    // The same shape as fetchDoctorPerByParams, but it calls quickCheckConsultAccount and parses with
    // SecondDoctorPerCallback.
    return OkGo.<BaseModel<DoctorPer>>get(ApiEndpoints.buildUrl(ApiEndpoints.quickCheckConsultAccount[0]))
        .headers("api-version", ApiEndpoints.quickCheckConsultAccount[1])
        .params(RequestBuilder.buildDefaultParams(dataMap), true)
        .converter(new SecondDoctorPerCallback(this))
        .adapt(new ObservableBody<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindLifecycle());
  }

}
