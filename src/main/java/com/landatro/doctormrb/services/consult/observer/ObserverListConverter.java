package com.landatro.doctormrb.services.consult.observer;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.consult.bean.ConsultOrderList;

/**
 * Turns the JSON response body into BaseModel<ConsultOrderList> for fetchOrderList.
 */
class ObserverListConverter extends JsonResponseConverter<BaseModel<ConsultOrderList>> {

    final ObserverListModel observerListModel;

    ObserverListConverter(ObserverListModel observerListModel) {
        this.observerListModel = observerListModel;
    }
}
