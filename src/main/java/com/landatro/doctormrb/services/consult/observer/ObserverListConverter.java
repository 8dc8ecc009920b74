/*
 * Parsing comes entirely from JsonResponseConverter, typed to the paged order response; the class
 * adds only a reference to the ObserverListModel that creates it in fetchOrderList.
 */
package com.landatro.doctormrb.services.consult.observer;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.rapidconsult.bean.PageInfoOfOrderViewVo;

/**
 * Turns the JSON response body into BaseModel<PageInfoOfOrderViewVo> for fetchOrderList.
 */
class ObserverListConverter extends JsonResponseConverter<BaseModel<PageInfoOfOrderViewVo>> {

    final ObserverListModel observerListModel;

    ObserverListConverter(ObserverListModel observerListModel) {
        this.observerListModel = observerListModel;
    }
}
