/*
 * Turns the mine tab's actions into MineModel requests and hands accepted replies to MineView.
 * Each method subscribes a Result, a LoadingSubscriber built on the presenter's context, whose
 * onNext unwraps the BaseModel. Accepted data goes to that method's onData, and a refused reply
 * becomes a toast of its error message. The model comes from the fragment overload of createModel;
 * the activity overload returns null.
 */
package com.landatro.doctormrb.ui.main.mine;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.mociredoctor.AppUpdateManager.AppVersion;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.belrirel.calib.CaDataContent;
import com.belrirel.calib.CaMssidData;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.HashMap;

/**
 * Presenter of the mine tab: certificate state, certificate download, version check and logout.
 */
public class MinePresenter extends BasePresenter<MineView, MineModel> {

    public MinePresenter(RxFragment fragment) {
        super(fragment);
    }

    @Override
    public MineModel createModel(BaseMvpActivity activity) {
        return null;
    }

    @Override
    public MineModel createModel(RxFragment fragment) {
        return new MineModel(fragment);
    }

    public void loadMssidData(HashMap<String, Object> params) {
        getModel().getMssidData(params).subscribe(new Result<CaMssidData>() {
            @Override
            void onData(CaMssidData data) {
                // Unlike loadCaData and checkAppVersion, a null payload is passed on to
                // showMssidData without a check.
                getView().showMssidData(data);
            }
        });
    }

    public void loadCaData(HashMap<String, Object> params) {
        getModel().getCaData(params).subscribe(new Result<CaDataContent>() {
            @Override
            void onData(CaDataContent data) {
                if (data != null) getView().showCaData(data);
            }
        });
    }

    public void checkAppVersion(HashMap<String, Object> params) {
        getModel().getAppVersion(params).subscribe(new Result<AppVersion>() {
            @Override
            void onData(AppVersion data) {
                if (data != null) getView().showAppVersion(data);
            }
        });
    }

    public void logout(HashMap<String, Object> params) {
        getModel().logout(params).subscribe(new Result<String>() {
            @Override
            void onData(String data) {
                // A successful logout only hides the progress indicator here; the returned string
                // is not used.
                getView().hideProgress();
            }
        });
    }

    /** An accepted reply goes to onData; a refused one shows its message. */
    abstract class Result<T> extends LoadingSubscriber<BaseModel<T>> {
        Result() {
            super(context);
        }

        abstract void onData(T data);

        @Override
        public void onNext(BaseModel<T> model) {
            // super.onNext runs before dispatching, so whatever LoadingSubscriber does for each
            // item happens before onData or the toast.
            super.onNext(model);
            // A null model gets neither onData nor a toast; it is dropped without notice.
            if (model != null && model.isDataRight()) {
                onData(model.getData());
            } else if (model != null) {
                ToastUtils.show(model.getErrMsg());
            }
        }
    }
}
