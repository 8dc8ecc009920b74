/*
 * Gives JsonResponseConverter the concrete response type BaseModel<FurthConsultOrderMsgVo> and
 * holds the owning conversation activity alongside it.
 */
package com.landatro.doctormrb.rongcloud.activity;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.netrevisit.bean.FurthConsultOrderMsgVo;

// Empty subclass; it only fixes the type argument.
class FurthConsultOrderCallback extends JsonResponseConverter<BaseModel<FurthConsultOrderMsgVo>> {

    final ConversationActivity activity;

    FurthConsultOrderCallback(ConversationActivity activity) {
        super();
        this.activity = activity;
    }
}
