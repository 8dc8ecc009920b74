/*
 * Builds the two discussion-group POST requests as RxJava Observables that emit the parsed
 * response body. Each request takes its URL from index 0 and its api-version header from index 1
 * of the matching ApiEndpoints pair. The map is passed through RequestBuilder.buildSignedRequest
 * and sent as the JSON body. Work runs on the io scheduler, results arrive on the Android main
 * thread, and bindLifecycle ties each stream to the owning activity.
 */
package com.landatro.doctormrb.rongcloud.main;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BaseMvpModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GroupInfoModel extends BaseMvpModel {
  public GroupInfoModel(BaseMvpActivity activity) {
    super(activity);
  }

  public Observable<BaseModel<List<GroupInfo>>> requestGroupList(Map<String, Object> map) {
    // The casts are needed because OkGo's builder methods return loosely typed requests; the
    // converter decides how the body is parsed into the list type.
    return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.queryDiscussionGroupList[0]))
        .headers("api-version", ApiEndpoints.queryDiscussionGroupList[1]))
        .upJson(RequestBuilder.buildSignedRequest(map))).converter(new GroupListRequestCallback(this)))
        .adapt(new ObservableBody())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindLifecycle());
  }

  /**
   * Identical chain to requestGroupList except for the endpoint pair and a converter that yields a
   * single GroupInfo.
   */
  public Observable<BaseModel<GroupInfo>> requestGroupInfo(Map<String, Object> map) {
    return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.queryDiscussionGroupById[0]))
        .headers("api-version", ApiEndpoints.queryDiscussionGroupById[1]))
        .upJson(RequestBuilder.buildSignedRequest(map))).converter(new GroupInfoRequestCallback(this)))
        .adapt(new ObservableBody())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindLifecycle());
  }
}
