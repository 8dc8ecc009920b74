/*
 * Converter that ScheduleModel installs on each order request to turn the response into a
 * BaseModel of PhysicianOrderVo; it receives the model that created it.
 */
package com.landatro.doctormrb.services.consult.schedules;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.rapidconsult.bean.PhysicianOrderVo;

class OrderConverter extends JsonResponseConverter<BaseModel<PhysicianOrderVo>> {

    final ScheduleModel model;

    OrderConverter(ScheduleModel model) {
        this.model = model;
    }
}
