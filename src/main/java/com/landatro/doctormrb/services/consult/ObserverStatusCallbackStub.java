/*
 * JSON converter for the observer-status response. Parsing into a BaseModel of ObserverStatus is
 * inherited from JsonResponseConverter, and the class only holds the ConsultActivity it was
 * created with.
 */
package com.landatro.doctormrb.services.consult;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.consult.bean.ObserverStatus;

class ObserverStatusCallbackStub extends
        JsonResponseConverter<BaseModel<ObserverStatus>> {

   final ConsultActivity activity;

    ObserverStatusCallbackStub(ConsultActivity activity) {
        this.activity = activity;
    }
}
