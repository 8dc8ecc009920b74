/*
 * Converter for the remind-patient request, fixing the response type to a BaseModel wrapping a
 * Boolean; ReVisitModel creates one per call.
 */
package com.landatro.doctormrb.services.netrevisit;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

class ReVisitBoolRequestCallback extends JsonResponseConverter<BaseModel<Boolean>> {

    final ReVisitModel model;

    ReVisitBoolRequestCallback(ReVisitModel model) {
        this.model = model;
    }

}
