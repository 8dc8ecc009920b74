/*
 * An OkHttp Callback for a raw token request. On errCode "0" it parses the nested "data" string,
 * saves a non-empty "token" under "consult_rong_token" and passes it with targetId to the view's
 * showNotice. ErrCode "43" and network failures each show a toast, and any other code is ignored.
 */
package com.landatro.doctormrb.ui.main.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 融云Token回调
 */

class RongTokenCallback implements Callback {

  private final HomePresenter presenter;
  private String targetId;

  RongTokenCallback(HomePresenter presenter,String targetId) {
    this.presenter = presenter;
    this.targetId = targetId;

  }

  @Override
  public void onFailure(Call call, IOException e) {
    ToastUtils.showShort("网络错误");
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    // string() reads the whole body and closes it, so the body can be read only once. The "data"
    // field is itself a JSON string, which is why it is parsed a second time below.
    JSONObject jsonObject = JSON.parseObject(response.body().string());

    String errCode = jsonObject.getString("errCode");
    if ("0".equals(errCode)) {
      JSONObject subjsonObj = JSON.parseObject(jsonObject.getString("data"));
      if (!com.zhuxing.baseframe.utils.StringUtils.isEmpty((String) subjsonObj.get("token"))) {
        PreferenceHelper.getInstance().putString("consult_rong_token", (String) subjsonObj.get("token"));
        presenter.getView().showNotice((String) subjsonObj.get("token"),targetId);
      }
    } else if ("43".equals(errCode)) {
      ToastUtils.showShort ("票据错误");
    }
  }
}
