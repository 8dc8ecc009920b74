package com.landatro.doctormrb.rongcloud.activity;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;

// Fixes the converter's type argument: the next re-visit order that was reminded (none: null).
class SubmitOrderConverter extends JsonResponseConverter<BaseModel<ListFurthConsult>> {
    final ConversationActivity activity;

    SubmitOrderConverter(ConversationActivity activity) {
        this.activity = activity;
    }
}
