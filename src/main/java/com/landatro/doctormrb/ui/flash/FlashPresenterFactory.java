/*
 * Gives the base presenter class two createModel overloads. Each builds a FlashPresenter, one for
 * an activity host and one for an RxFragment host.
 */
package com.landatro.doctormrb.ui.flash;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;

public class FlashPresenterFactory extends BasePresenter<FlashView, FlashPresenter> {
    public FlashPresenterFactory(BaseMvpActivity baseMvpActivity) {
        super(baseMvpActivity);
    }

    @Override
    public FlashPresenter createModel(BaseMvpActivity baseMvpActivity) {
        return new FlashPresenter(baseMvpActivity);
    }

    @Override
    public FlashPresenter createModel(com.trello.rxlifecycle2.components.support.RxFragment rxComponent) {
        return new FlashPresenter(rxComponent);
    }
}
