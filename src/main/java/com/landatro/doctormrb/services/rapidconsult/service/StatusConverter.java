/*
 * Parses the heartbeat reply into a BaseModel<Integer> through JsonResponseConverter. It keeps the
 * service reference but adds no behaviour of its own.
 */
package com.landatro.doctormrb.services.rapidconsult.service;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

class StatusConverter extends JsonResponseConverter<BaseModel<Integer>> {

    final OnlineService service;

    StatusConverter(OnlineService service) {
        this.service = service;
    }

}
