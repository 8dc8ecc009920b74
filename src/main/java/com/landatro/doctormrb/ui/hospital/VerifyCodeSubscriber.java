/*
 * Handles the hospital verification-code response as a LoadingSubscriber, passing the returned
 * code to the view on success and re-enabling the view's send button otherwise.
 */
package com.landatro.doctormrb.ui.hospital;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class VerifyCodeSubscriber extends LoadingSubscriber<BaseModel<String>> {
  final HospitalLoginPresenter presenter;

  VerifyCodeSubscriber(HospitalLoginPresenter presenter, Context context) {
    super(context);
    this.presenter = presenter;
  }

  /**
   * Success needs errCode "0" and non-null data; any other response, such as errCode "0" with null
   * data, shows a failure toast and resets the button.
   */
  public void onNext(BaseModel<String> response) {
    super.onNext(response);
    if (response.getErrCode().equals("0") && response.getData() != null) {
      presenter.getView().onVerifyCodeReceived(response.getData());
      return;
    }
    ToastUtils.showToast("获取验证码失败");
    presenter.getView().resetVerifyButton();
  }

  /**
   * Resetting after a network error lets the user request a code again.
   */
  public void onError(Throwable e) {
    super.onError(e);
    presenter.getView().resetVerifyButton();
  }

  public void onSubscribe(Disposable d) {
    super.onSubscribe(d);
  }
}
