/*
 * JSON converter typed for a BaseModel wrapping an Integer payload; it only pins that type
 * argument and keeps the schedule activity reference.
 */
package com.landatro.doctormrb.services.consult.schedules;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

class FirstReplayRequestCallback extends JsonResponseConverter<BaseModel<Integer>> {

    final ScheduleDetailActivity activity;

    FirstReplayRequestCallback(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

}
