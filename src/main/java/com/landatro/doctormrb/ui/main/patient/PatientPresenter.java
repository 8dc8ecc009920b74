/*
 * Sends each request of the patients tab through PatientApi and routes the answer to PatientView.
 * Every call subscribes a PatientObserver subclass: its onData uses callType to choose between the
 * first-load callback and the refresh or next-page one. Where it overrides onFailed, that override
 * tells the view to end its load or refresh state instead of calling hideLoading. The list and
 * paging methods turn a null payload into an empty list or an empty page object before reading it.
 */
package com.landatro.doctormrb.ui.main.patient;

import com.landatro.doctormrb.ui.main.patient.bean.DeptCode;
import com.landatro.doctormrb.ui.main.patient.bean.WardCode;
import com.landatro.doctormrb.ui.main.patient.inhospital.JhMessage;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.AllGroup;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.OutPatient;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Requests of the patients tab. callType "0" is a first load (the dept → ward → patients chain,
 * page 1), "1" a picker refresh or a further page.
 */
public class PatientPresenter extends BasePresenter<PatientView, PatientApi> {

    public PatientPresenter(RxFragment fragment) {
        super(fragment);
    }

    @Override
    public PatientApi createModel(BaseMvpActivity activity) {
        return null;
    }

    @Override
    public PatientApi createModel(RxFragment fragment) {
        return new PatientApi(fragment);
    }

    /**
     * Only null is replaced; a present list is returned as it is, so the view may receive the
     * model's own list and not a copy.
     */
    private static <E> List<E> orEmpty(List<E> list) {
        return list == null ? new ArrayList<E>() : list;
    }

    public void getDeptList(final String callType, Map<String, Object> params) {
        // callType goes to the view together with the list, so the view can tell which kind of
        // load the answer belongs to.
        getModel().getDeptCodeList(params).subscribe(new PatientObserver<List<DeptCode>>(this, activity) {
            @Override
            void onData(List<DeptCode> data) {
                getView().onDeptCodesLoaded(orEmpty(data), callType);
            }
        });
    }

    public void getWardList(final String callType, Map<String, Object> params) {
        getModel().getWardCodeList(params).subscribe(new PatientObserver<List<WardCode>>(this, activity) {
            @Override
            void onData(List<WardCode> data) {
                getView().onWardCodesLoaded(orEmpty(data), callType);
            }
        });
    }

    public void getInHospitalPatients(final String callType, Map<String, Object> params) {
        getModel().getJhMessageDetail(params).subscribe(new PatientObserver<JhMessage>(this, activity) {
            @Override
            void onData(JhMessage data) {
                // A new JhMessage replaces a null payload so that getList and getPages can be
                // called on it.
                JhMessage page = data == null ? new JhMessage() : data;
                // callType must not be null: equals is called on it, so null throws
                // NullPointerException. "0" goes to the first-load callback, and any other value
                // goes to the show callback.
                if (callType.equals("0")) {
                    getView().onInHospitalPatientsLoaded(page.getList(), page.getPages());
                } else {
                    getView().showInHospitalPatients(page.getList(), page.getPages());
                }
            }

            // Failure ends the matching state: the load for "0" and the refresh otherwise. This
            // override replaces the base onFailed, so hideLoading is not called.
            @Override
            void onFailed() {
                if (callType.equals("0")) {
                    getView().finishInHospitalLoad();
                } else {
                    getView().finishInHospitalRefresh();
                }
            }
        });
    }

    public void getOutHospitalPatients(final String callType, Map<String, Object> params) {
        getModel().getOutPatient(params).subscribe(new PatientObserver<OutPatient>(this, activity) {
            @Override
            void onData(OutPatient data) {
                OutPatient page = data == null ? new OutPatient() : data;
                if (callType.equals("0")) {
                    getView().setOutHospitalContents(page.getContent(), page.getPages());
                } else {
                    getView().addOutHospitalContents(page.getContent(), page.getPages());
                }
            }

            // Only a first load has a state to end here; a failed later page does nothing, and
            // hideLoading is not called.
            @Override
            void onFailed() {
                if (callType.equals("0")) {
                    getView().finishOutHospitalLoad();
                }
            }
        });
    }

    public void getCollectPatients(final String callType, Map<String, Object> params) {
        // onCollectLoadStart runs before the request is sent, and only for a first load.
        if (callType.equals("0")) {
            getView().onCollectLoadStart();
        }
        getModel().getJhMessage(params).subscribe(new PatientObserver<JhMessage>(this, activity) {
            @Override
            void onData(JhMessage data) {
                JhMessage page = data == null ? new JhMessage() : data;
                if (callType.equals("0")) {
                    getView().onCollectMessage(page);
                } else {
                    getView().suspendShowCollectMessage(page);
                }
            }

            @Override
            void onFailed() {
                // Any failure, whether of a first load or of a later page, refreshes the
                // favourites list.
                getView().refreshCollectList();
            }
        });
    }

    public void getAttentionGroups(Map<String, Object> params) {
        // There is no callType here; every answer replaces the attention group list.
        getModel().getAllGroupList(params).subscribe(new PatientObserver<List<AllGroup>>(this, activity) {
            @Override
            void onData(List<AllGroup> data) {
                getView().showAttentionGroups(orEmpty(data));
            }

            @Override
            void onFailed() {
                getView().refreshAtteentionList();
            }
        });
    }

    /** Follow: the doctor's groups for the group dialog, to follow the patient into. */
    public void attention(Map<String, Object> params) {
        // attention and adjustGroups share GroupListObserver, so both answers reach showGroupList;
        // they differ only in the endpoint they call.
        getModel().getAllGroupList(params).subscribe(new GroupListObserver(this));
    }

    /** Adjust: the doctor's groups with the patient's membership, for the group dialog. */
    public void adjustGroups(Map<String, Object> params) {
        getModel().getAllGroupListByType(params).subscribe(new GroupListObserver(this));
    }

    public void cancelAttention(Map<String, Object> params) {
        getModel().updatePatientStatus(params).subscribe(new PatientObserver<String>(this, activity) {
            @Override
            void onData(String data) {
                // On success the out-hospital list is reloaded; the returned string is not used.
                getView().refreshOutHospitalList();
            }
        });
    }

    public void createGroup(Map<String, Object> params) {
        getModel().getAllGroupInfo(params).subscribe(new PatientObserver<AllGroup>(this, activity) {
            @Override
            void onData(AllGroup data) {
                // The created group is passed to onGroupAdded without a null check.
                getView().onGroupAdded(data);
            }
        });
    }

    public void operateGroups(Map<String, Object> params) {
        getModel().saveHospitalRecord(params).subscribe(new PatientObserver<String>(this, activity) {
            @Override
            void onData(String data) {
                getView().onAdjustSuccess(data);
            }
        });
    }

    /** Follows the patient into the chosen groups; the answer is the patient's pid. */
    public void addToGroup(Map<String, Object> params) {
        getModel().submitPatientInfo(params).subscribe(new PatientObserver<String>(this, activity) {
            @Override
            void onData(String data) {
                getView().onOutHospitalMessage(data);
            }
        });
    }

    /**
     * It is an inner class so that it can reach getView and activity of the enclosing presenter.
     * The presenter argument is what PatientObserver uses for the session and failure paths.
     */
    private class GroupListObserver extends PatientObserver<List<AllGroup>> {
        GroupListObserver(PatientPresenter presenter) {
            super(presenter, activity);
        }

        @Override
        void onData(List<AllGroup> data) {
            // The data is copied into a new ArrayList, so the view gets its own list and not the
            // one returned by orEmpty.
            getView().showGroupList(new ArrayList<>(orEmpty(data)));
        }
    }
}
