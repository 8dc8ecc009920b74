/*
 * Handles the token reply. On success it stores the token in preferences under is_token, then asks
 * the presenter to fetch the Rong token.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.ui.main.home.bean.Token;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.reactivex.disposables.Disposable;

class TokenSubscriber extends LoadingSubscriber<BaseModel<Token>> {

    final UnfinishPresenter presenter;
    
    TokenSubscriber(UnfinishPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<Token> model) {
        super.onNext(model);
        // Only a right response is acted on; any other reply saves nothing and reaches no view
        // method.
        if (model.isDataRight()) {
            //保存token
            PreferenceHelper.getInstance().putString("is_token", model.getData().getToken());
            // Called only after the token has been saved under is_token.
            presenter.fetchRongToken();
        }

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }
}
