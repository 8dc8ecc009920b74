/*
 * Parses the response to the token request made by fetchRongToken and, when it yields a token,
 * starts the RongIM connection.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//融云获取token
@SuppressWarnings("all") class RongTokenCallback implements Callback {
  final UnfinishPresenter presenter;

  RongTokenCallback(UnfinishPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onFailure(Call call, IOException e) {
    ToastUtils.showError("获取融云token失败");
  }

  @Override public void onResponse(Call call, Response response) throws IOException {
    // The body can be read only once, so it is parsed in one pass into a JSONObject.
    JSONObject jo = JSON.parseObject(response.body().string());
    String errCode = jo.getString("errCode");
    // On errCode "0", the "data" field holds a JSON string that is parsed a second time. A
    // non-empty token is saved as consult_rong_token and then used to connect.
    if ("0".equals(errCode)) {
        JSONObject jo1 = JSON.parseObject(jo.getString("data"));
        if (!StringUtils.isEmpty((String) jo1.get("token"))) {
          PreferenceHelper.getInstance().put("consult_rong_token", (String) jo1.get("token"));
          final String token = (String) jo1.get("token");
          if (StringUtils.isEmpty(token)){
            return;
          }
          presenter.connectRong(token);
        }
    } else if ("43".equals(errCode)) {
        ToastUtils.showError("票据错误");
    }
  }
}
