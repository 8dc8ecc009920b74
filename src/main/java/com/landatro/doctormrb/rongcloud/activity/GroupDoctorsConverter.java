package com.landatro.doctormrb.rongcloud.activity;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;

// Fixes the converter's type argument: one discussion group with its doctors.
class GroupDoctorsConverter extends JsonResponseConverter<BaseModel<GroupInfo>> {
    final ConversationActivity activity;

    GroupDoctorsConverter(ConversationActivity activity) {
        this.activity = activity;
    }
}
