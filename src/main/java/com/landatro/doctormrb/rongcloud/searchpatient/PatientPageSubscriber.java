/*
 * Hands one loaded page of in-patients to SelectPatientActivity, and first shows the server's
 * error message in a toast when the response is refused.
 */
package com.landatro.doctormrb.rongcloud.searchpatient;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * Lists the loaded in-patients; a refusal shows the server's message.
 */
class PatientPageSubscriber extends BaseSubscriber<BaseModel<PatientPageConverter.Page>> {
    final SelectPatientActivity activity;

    PatientPageSubscriber(SelectPatientActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<PatientPageConverter.Page> model) {
        if (!model.isDataRight()) ToastUtils.showToast(model.getErrMsg());
        // Runs even after a refusal, so a null page or list clears the screen and shows the empty
        // text.
        activity.showPatients(model.getData() == null ? null : model.getData().list);
    }
}
