/*
 * Turns a search keyword into a hospital query and hands the resulting list to the view. It builds
 * fixed request params, subscribes to the model's Observable through a LoadingSubscriber on the
 * activity, and calls showHospitals only when the answer carries both data and a list.
 */
package com.landatro.doctormrb.ui.selecthospital;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.landatro.doctormrb.ui.selecthospital.bean.HospitalInfoVo;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;
import java.util.Map;

public class SelectHospitalPresenter extends BasePresenter<SelectHospitalView, SelectHospitalModel> {
    public SelectHospitalPresenter(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    public SelectHospitalModel createModel(BaseMvpActivity activity) {
        return new SelectHospitalModel(activity);
    }

    @Override
    public SelectHospitalModel createModel(RxFragment fragment) {
        // Only the activity overload yields a model for this screen.
        return null;
    }

    /**
     * Loads the hospitals whose name contains the keyword ("" = all).
     */
    public void loadHospitals(String keyword) {
        Map<String, Object> params = new HashMap<>();
        // Every param value, numbers included, is sent as a string.
        params.put("appCode", "2");
        params.put("hospitalName", keyword);
        params.put("pageNum", "1");
        // Only page 1 with up to 100 rows is requested, so matches beyond the first 100 are not
        // fetched.
        params.put("pageSize", "100");
        getModel().queryHospitals(params).subscribe(new LoadingSubscriber<BaseModel<HospitalInfoVo.Page>>(activity) {
            @Override
            public void onNext(BaseModel<HospitalInfoVo.Page> model) {
                // The base subscriber's onNext runs before the list is handed to the view.
                super.onNext(model);
                // A missing data object or list leaves the rows already on screen unchanged.
                if (model.getData() != null && model.getData().getList() != null) {
                    getView().showHospitals(model.getData().getList());
                }
            }
        });
    }
}
