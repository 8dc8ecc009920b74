package com.landatro.doctormrb.services.piececonsult.unfinish;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.consult.bean.ConsultOrderList;

class OrderListCallback extends JsonResponseConverter<BaseModel<ConsultOrderList>> {

    final UnfinishModel model;

    OrderListCallback(UnfinishModel model) {
        this.model = model;
    }
}
