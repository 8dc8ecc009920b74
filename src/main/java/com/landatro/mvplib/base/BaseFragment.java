package com.landatro.mvplib.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the app's page fragments.
 */
public abstract class BaseFragment extends RxFragment {
}
