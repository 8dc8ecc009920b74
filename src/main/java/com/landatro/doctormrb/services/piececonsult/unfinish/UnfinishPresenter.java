/*
 * Presenter for the unfinished-order list. fetchRongToken posts the current user to the token
 * endpoint; RongTokenCallback then calls connectRong, and RongConnectCallback loads the first page
 * through the view once connected. The query methods send request maps from the fragment to
 * UnfinishModel's order-list call. Connection retries are counted in retryCount, which the connect
 * callback reads and updates.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import android.util.Log;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.imkit.RongIM;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class UnfinishPresenter
    extends BasePresenter<UnfinishView, UnfinishModel> {
  /**
   * Reconnect attempts since the last successful connection; only RongConnectCallback changes it.
   */
  int retryCount = 0;
  public UnfinishPresenter(RxFragment lifecycle) {
    super(lifecycle);
  }

  @Override
  public UnfinishModel createModel(BaseMvpActivity activity) {
    return null;
  }



  @Override
  public UnfinishModel createModel(com.trello.rxlifecycle2.components.support.RxFragment lifecycle) {
    return new UnfinishModel(lifecycle);
  }

  //拿融云token
  public void fetchRongToken() {
    // The body carries userId, name and an empty portraitUri, wrapped by
    // RequestBuilder.buildRequest before being sent as UTF-8 JSON.
    LoginDto loginDto = DataCache.getInstance().getCurrentUser();
    HashMap<String, Object> map = new HashMap<>();
    map.put("userId",loginDto.getUserId());
    map.put("name", loginDto.getRealName());
    map.put("portraitUri","");
    String jsonParams;
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    jsonParams = RequestBuilder.buildRequest(map).toString();
    RequestBody body = RequestBody.create(JSON, jsonParams);
    // Element 0 of getMeltingCloudToken supplies the path and element 1 supplies the api-version
    // header. The stored is_token goes into both the query string and the token header, next to
    // fixed app, plat and partner values.
    Request request = new Request.Builder().url(ApiEndpoints.buildUrl(ApiEndpoints.getMeltingCloudToken[0]) + "?app=2&plat=AD&partner=jh100000&token="
        + PreferenceHelper.getInstance().getString("is_token"))
        .post(body)
        .addHeader("api-version", ApiEndpoints.getMeltingCloudToken[1])
        .addHeader("app", "2")
        .addHeader("plat", "AD")
        .addHeader("partner", "jh100000")
        .addHeader("format", "json")
        .addHeader("token", PreferenceHelper.getInstance().getString("is_token"))
        .build();
    // A new client is built on each call; enqueue runs the request asynchronously, so
    // RongTokenCallback runs on an OkHttp worker thread.
    OkHttpClient client = new OkHttpClient();
    client.newCall(request).enqueue(new RongTokenCallback(this));
  }


  void connectRong(String token2) {
    Log.e("tag_rong","---执行");
    // Each attempt gets a new callback carrying the token, so retries reuse it.
    RongIM.connect(token2, new RongConnectCallback(this,token2));
  }

  /**
   * Starts the token request through the model; TokenSubscriber handles the result.
   */
  public void loadData() {
    ((UnfinishModel) getModel()).requestToken().subscribe(new TokenSubscriber(this, this.context));
  }

  /**
   * Used by the refresh and load-more gestures; results go to OrderListSubscriber.
   */
  public void queryOrders(HashMap<String, Object> map) {
    ((UnfinishModel) getModel()).requestOrderList(map).subscribe(new OrderListSubscriber(this, this.context));
  }
  /**
   * Same model request as queryOrders, but results go to OrderListObserver; FirstReplayObserver
   * uses this path.
   */
  public void queryOrdersPage(HashMap<String, Object> map) {
    ((UnfinishModel) getModel()).requestOrderList(map).subscribe(new OrderListObserver(this, this.context));
  }

}
