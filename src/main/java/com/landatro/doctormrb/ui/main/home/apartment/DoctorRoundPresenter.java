/*
 * Fetches departments, wards and paged patients through DoctorRoundModel and passes each reply to
 * DoctorRoundView. Every request subscribes with a Result, which splits replies into data, sent to
 * the matching show method, and failures, sent to showFailure. The type string plays no part in
 * the request; it is handed back to the view so the view can tell a first load from a picker load
 * or the next page.
 */
package com.landatro.doctormrb.ui.main.home.apartment;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.ui.main.patient.bean.DeptCode;
import com.landatro.doctormrb.ui.main.patient.bean.WardCode;
import com.landatro.doctormrb.ui.main.patient.inhospital.JhMessage;
import com.landatro.doctormrb.ui.main.patient.inhospital.PatientInfo;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads departments, wards and patients for the ward-round screen and hands them to the view.
 */
public class DoctorRoundPresenter extends BasePresenter<DoctorRoundView, DoctorRoundModel> {

    public DoctorRoundPresenter(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    public DoctorRoundModel createModel(BaseMvpActivity activity) {
        return new DoctorRoundModel(activity);
    }

    @Override
    public DoctorRoundModel createModel(RxFragment fragment) {
        return null;
    }

    public void loadDepts(String type, Map<String, Object> params) {
        getModel().getDeptCodeList(params).subscribe(new Result<List<DeptCode>>() {
            @Override
            void onData(List<DeptCode> data) {
                // A null list is replaced by an empty one, so the view never receives null
                // departments.
                getView().showDepts(data == null ? new ArrayList<>() : data, type);
            }
        });
    }

    public void loadWards(String type, Map<String, Object> params) {
        getModel().getWardCodeList(params).subscribe(new Result<List<WardCode>>() {
            @Override
            void onData(List<WardCode> data) {
                getView().showWards(data == null ? new ArrayList<>() : data, type);
            }
        });
    }

    public void loadPatients(String type, Map<String, Object> params) {
        getModel().getJhMessageDetail(params).subscribe(new Result<JhMessage>() {
            @Override
            void onData(JhMessage page) {
                // Without a page, the list is empty and pages is 0. Type "1" appends and any other
                // value replaces; for example, a type "1" reply with 5 pages calls
                // appendPatients(list, 5).
                List<PatientInfo> list = page == null ? new ArrayList<>() : page.getList();
                if ("1".equals(type)) {
                    getView().appendPatients(list, page == null ? 0 : page.getPages());
                } else {
                    getView().showPatients(list, page == null ? 0 : page.getPages());
                }
            }
        });
    }

    /** Passes good data on; an empty reply counts as an empty list, a refused one or an error goes to showFailure. */
    abstract class Result<T> extends BaseSubscriber<BaseModel<T>> {
        abstract void onData(T data);

        @Override
        public void onNext(BaseModel<T> model) {
            // isDataRight decides success. A null reply reports an empty message, and a refused
            // reply reports its errMsg.
            if (model != null && model.isDataRight()) {
                onData(model.getData());
            } else {
                getView().showFailure(model == null ? "" : model.getErrMsg());
            }
        }

        @Override
        public void onError(Throwable e) {
            // The base handling runs first, then the view gets the exception message, which may be
            // null.
            super.onError(e);
            getView().showFailure(e.getMessage());
        }
    }
}
