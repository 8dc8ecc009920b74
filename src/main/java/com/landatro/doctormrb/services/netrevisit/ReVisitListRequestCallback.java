/*
 * Converter that ReVisitModel attaches to both consult list requests, fixing the response type to
 * a BaseModel wrapping FurthConsultVot.
 */
package com.landatro.doctormrb.services.netrevisit;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.netrevisit.bean.FurthConsultVot;

class ReVisitListRequestCallback extends JsonResponseConverter<BaseModel<FurthConsultVot>> {

    final ReVisitModel model;

    ReVisitListRequestCallback(ReVisitModel model) {
        this.model = model;
    }
}
