/*
 * Does the same as RongTokenCallback, but for the Rx stream. It takes a BaseModel whose data is a
 * JSON string and parses it. When the "token" field is non-empty, it saves the token under
 * "consult_rong_token" and calls showNotice with that token and the stored targetId. Invalid or
 * null data is ignored here, and errors are left to BaseSubscriber.
 */
package com.landatro.doctormrb.ui.main.home;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

class RongTokenSubscriber extends BaseSubscriber<BaseModel<String>> {

  final HomePresenter presenter;
  final String targetId;

  RongTokenSubscriber(HomePresenter presenter, Context context,String targetId) {
    super(context);
    this.presenter = presenter;
    this.targetId = targetId;
      }

  @Override
  public void onNext(BaseModel<String> model) {
    if (model.isDataRight() && model.getData() != null) {
      JSONObject jsonObject = JSON.parseObject(model.getData());
        if (!StringUtils.isEmpty ((String) jsonObject.get("token"))) {
            PreferenceHelper.getInstance().putString("consult_rong_token", (String) jsonObject.get("token"));
            presenter.getView().showNotice((String) jsonObject.get("token"),targetId);
        }
    }
  }
}
