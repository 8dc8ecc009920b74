/*
 * Callbacks through which PatientPresenter hands results and state changes to the patients tab.
 * Loads come in pairs chosen by callType: an onLoaded or set method for a first load, and a show,
 * add or suspend method for later pages. The finish and refresh methods end a load or reload a
 * list.
 */
package com.landatro.doctormrb.ui.main.patient;

import com.landatro.doctormrb.ui.main.patient.bean.DeptCode;
import com.landatro.doctormrb.ui.main.patient.bean.WardCode;
import com.landatro.doctormrb.ui.main.patient.inhospital.JhMessage;
import com.landatro.doctormrb.ui.main.patient.inhospital.PatientInfo;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.AllGroup;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.Content;

import java.util.List;

/**
 * The patients tab as PatientPresenter sees it. callType "0" is a first load, "1" a picker
 * refresh or a further page; int counts are page counts.
 */
public interface PatientView {

    void onDeptCodesLoaded(List<DeptCode> deptCodeList, String callType);

    void onWardCodesLoaded(List<WardCode> wardCodeList, String callType);

    void onInHospitalPatientsLoaded(List<PatientInfo> allPatients, int totalNum);

    void showInHospitalPatients(List<PatientInfo> allPatients, int totalNum);

    void finishInHospitalLoad();

    void finishInHospitalRefresh();

    void refreshInHospitalList();

    void setOutHospitalContents(List<Content> allPatients, int totalNum);

    void addOutHospitalContents(List<Content> updateContents, int total);

    void finishOutHospitalLoad();

    void refreshOutHospitalList();

    /**
     * The string is the payload of the submit call that addToGroup makes.
     */
    void onOutHospitalMessage(String message);

    void onCollectLoadStart();

    void onCollectMessage(JhMessage message);

    void suspendShowCollectMessage(JhMessage message);

    void refreshCollectList();

    void showAttentionGroups(List<AllGroup> allGroups);

    void suspendAttentionList(AllGroup allGroup);

    void refreshAtteentionList();

    void showGroupList(List<AllGroup> allGroups);

    void onGroupAdded(AllGroup allGroup);

    void onAdjustSuccess(String message);

    /**
     * Called for a login, token, ticket or SSO error code, with the server's error text as
     * message.
     */
    void showErrorDialog(String message);

    /**
     * This is the default failure step of PatientObserver; subclasses that override onFailed do
     * not call it.
     */
    void hideLoading();
}
