/*
 * Connects HistoryListActivity to HistoryModel. loadHistory subscribes a HistoryObserver to the
 * model's request, so each call sends one request and the observer sends the outcome to the view.
 */
package com.landatro.doctormrb.services.netrevisit.history;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;

public class HistoryPresenter extends BasePresenter<HistoryView, HistoryModel> {

    public HistoryPresenter(BaseMvpActivity context) {
        super(context);
    }

    /**
     * This RxFragment overload returns no model. The model this presenter uses comes from the
     * activity overload below.
     */
    @Override
    public HistoryModel createModel(RxFragment lifecycleProvider) {
        return null;
    }

    public void loadHistory(HashMap<String,Object> map){
        // The activity is passed as the observer's Context, which LoadingSubscriber receives.
        getModel().loadHistory(map).subscribe(new HistoryObserver(this,activity));
    }

    @Override
    public HistoryModel createModel(BaseMvpActivity context) {
        return new HistoryModel(context);
    }

}
