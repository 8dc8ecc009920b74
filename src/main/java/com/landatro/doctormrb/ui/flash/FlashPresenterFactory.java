package com.landatro.doctormrb.ui.flash;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;

public class FlashPresenterFactory extends BasePresenter<FlashView, FlashPresenter> {
    public FlashPresenterFactory(BaseMvpActivity baseMvpActivity) {
        super(baseMvpActivity);
    }

    @Override
    public FlashPresenter createPresenter(BaseMvpActivity baseMvpActivity) {
        return new FlashPresenter(baseMvpActivity);
    }

    @Override
    public FlashPresenter createPresenter(com.trello.rxlifecycle2.components.support.a_2 rxComponent) {
        return new FlashPresenter(rxComponent);
    }
}
