package com.landatro.mvplib.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * The backend service of a screen, used as its model.
 */
public class BaseService extends BaseMvpModel {
    public BaseService(RxFragment fragment) {
        super(fragment);
    }
}
