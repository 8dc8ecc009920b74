/*
 * Presenter for the schedule screen that creates a ScheduleModel from the activity and starts
 * order loads whose results reach the PhysicianOrderView.
 */
package com.landatro.doctormrb.services.consult.schedules;

import com.landatro.mvplib.base.BasePresenter;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;

public class SchedulePresenter extends BasePresenter<PhysicianOrderView, ScheduleModel> {

    public SchedulePresenter(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    public ScheduleModel createModel(BaseMvpActivity activity) {
        return new ScheduleModel(activity);
    }

    @Override
    public ScheduleModel createModel(RxFragment component) {
        return null;
    }

    /**
     * showDialog picks the observer: true uses LoadingOrderObserver with the presenter's context,
     * false the silent OrderObserver, as FirstReplayObserver does for its reload.
     */
    public void loadPhysicianOrders(boolean showDialog, HashMap<String, String> params) {
        getModel().loadPhysicianOrders(params).subscribe(showDialog ? new LoadingOrderObserver(this, context) : new OrderObserver(this));
    }

}
