/*
 * Converts the order-list response into a BaseModel wrapping a page of order views;
 * UnfinishModel.requestOrderList installs it as that request's converter.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.rapidconsult.bean.PageInfoOfOrderViewVo;

class OrderListCallback extends JsonResponseConverter<BaseModel<PageInfoOfOrderViewVo>> {

    final UnfinishModel model;

    OrderListCallback(UnfinishModel model) {
        this.model = model;
    }
}
