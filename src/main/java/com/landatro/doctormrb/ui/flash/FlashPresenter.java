package com.landatro.doctormrb.ui.flash;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BaseMvpModel;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Model of the splash screen (FlashPresenterFactory makes it); the splash sends no request.
 */
public class FlashPresenter extends BaseMvpModel {
    public FlashPresenter(BaseMvpActivity activity) {
        super(activity);
    }

    public FlashPresenter(RxFragment fragment) {
        super(fragment);
    }
}
