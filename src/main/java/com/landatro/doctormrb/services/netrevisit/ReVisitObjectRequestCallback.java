/*
 * Converter for the first-reply request, fixing the response type to a BaseModel with an untyped
 * Object payload.
 */
package com.landatro.doctormrb.services.netrevisit;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

class ReVisitObjectRequestCallback extends JsonResponseConverter<BaseModel<Object>> {

    final ReVisitModel model;

    ReVisitObjectRequestCallback(ReVisitModel model) {
        this.model = model;
    }
}
