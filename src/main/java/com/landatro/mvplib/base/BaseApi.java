package com.landatro.mvplib.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * A group of backend calls used as the model of a screen.
 */
public class BaseApi extends BaseMvpModel {
    public BaseApi(RxAppCompatActivity activity) {
        super(activity);
    }

    public BaseApi(RxFragment fragment) {
        super(fragment);
    }
}
