/*
 * Connects ObserverListActivity to ObserverListModel: fetchOrders subscribes to the model's
 * request with one of two subscribers chosen by show, and each passes valid data to the view's
 * showOrders.
 */
package com.landatro.doctormrb.services.consult.observer;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;

public class ObserverListPresenter extends BasePresenter<ObserverListView, ObserverListModel> {

    public ObserverListPresenter(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    public ObserverListModel createModel(BaseMvpActivity context) {
        return new ObserverListModel(context);
    }

    public void fetchOrders(boolean show, HashMap<String, Object> params) {
        getModel().fetchOrderList(params)
                .subscribe(show ? new ObserverListSubscriber(this, activity) : new ObserverListObserver(this));
    }

    /**
     * Fragment hosts get no model from this overload.
     */
    @Override
    public ObserverListModel createModel(RxFragment component) {
        return null;
    }

}
