/*
 * Presenter for the network revisit screen that creates a ReVisitModel from the activity and pairs
 * each request with its observer, whose results reach the ReVisitView.
 */
package com.landatro.doctormrb.services.netrevisit;

import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;

/**
 * Desc: 网络门诊 业务层
 */
public class ReVisitPresenter extends BasePresenter<ReVisitView, ReVisitModel> {

    public ReVisitPresenter(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    public ReVisitModel createModel(BaseMvpActivity activity) {
        return new ReVisitModel(activity);
    }

    @Override
    public ReVisitModel createModel(RxFragment component) {
        return null;
    }

    /**
     * The flag is passed on as wating, so true loads the waiting list and false the finished list.
     */
    public void loadFurthConsults(boolean loading, HashMap<String, Object> params) {
        getModel().getFurthConsults(loading, params).subscribe(new FurthConsultSubscriber(this, context));
    }

    public void startConsult(HashMap<String, Object> params, ListFurthConsult consult) {
        getModel().updateConsultStatus(params).subscribe(new ConsultRemindSubscriber(this, context, consult));
    }

    /**
     * Always requests the waiting list and reports through ReVisitListObserver rather than
     * FurthConsultSubscriber.
     */
    public void refreshFurthConsults(HashMap<String, Object> params) {
        getModel().getFurthConsults(true, params).subscribe(new ReVisitListObserver(this, context));
    }

    /**
     * Sends the first-reply request; success reaches the view as onOperationSuccess.
     */
    public void finishConsult(HashMap<String, Object> params) {
        getModel().submitConsultResult(params).subscribe(new ReVisitOperationObserver(this, context));
    }

}
