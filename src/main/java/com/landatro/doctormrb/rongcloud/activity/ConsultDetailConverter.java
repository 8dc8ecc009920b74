/*
 * Gives JsonResponseConverter a concrete BaseModel<ConsultOrderVo> target so consult-order
 * responses can be parsed. It adds no behaviour of its own.
 */
package com.landatro.doctormrb.rongcloud.activity;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;

// Fixes the converter's type argument: a consult order's details.
class ConsultDetailConverter extends JsonResponseConverter<BaseModel<ConsultOrderVo>> {
    final ConversationActivity activity;

    ConsultDetailConverter(ConversationActivity activity) {
        this.activity = activity;
    }
}
