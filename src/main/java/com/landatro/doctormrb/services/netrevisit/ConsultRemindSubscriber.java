/*
 * Handles the reply to a consult reminder request. After the base subscriber's own handling, a
 * reply whose data checks out shows a "reminder succeeded" toast and passes the reminded consult
 * to the presenter's view through showConsultList. Any other reply shows a "reminder failed"
 * toast.
 */
package com.landatro.doctormrb.services.netrevisit;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class ConsultRemindSubscriber extends BaseSubscriber<BaseModel<Boolean>> {
    /**
     * The consult the reminder was sent for, kept so the success path can hand it back to the
     * view.
     */
    final ListFurthConsult consult;
    final ReVisitPresenter presenter;

    ConsultRemindSubscriber(ReVisitPresenter presenter, Context context, ListFurthConsult consult) {
        super(context);
        this.presenter = presenter;
        this.consult = consult;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public void onNext(BaseModel<Boolean> resp) {
        super.onNext(resp);
        if (resp.isDataRight()) {
            ToastUtils.show("提醒成功！");
            presenter.getView().showConsultList(consult);
        }else {
            ToastUtils.show("提醒失败！");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
