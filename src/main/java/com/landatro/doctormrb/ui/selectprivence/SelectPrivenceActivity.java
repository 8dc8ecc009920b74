package com.landatro.doctormrb.ui.selectprivence;

import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.mvplib.base.BaseModel;
import com.landatro.mvplib.base.BasePresenter;

/**
 * 选择省份: the province screen that BaseAppMvpActivity gives the plain status bar. Nothing in the
 * app opens it, so it holds no screen of its own.
 */
public abstract class SelectPrivenceActivity<V, M extends BaseModel, P extends BasePresenter<V, M>> extends BaseAppMvpActivity<V, M, P> {
}
