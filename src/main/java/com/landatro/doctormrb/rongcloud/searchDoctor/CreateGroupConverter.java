package com.landatro.doctormrb.rongcloud.searchDoctor;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;

// Fixes the converter's type argument: the discussion group as created or changed.
class CreateGroupConverter extends JsonResponseConverter<BaseModel<GroupInfo>> {
    final SelectFriendsActivity activity;

    CreateGroupConverter(SelectFriendsActivity activity) {
        this.activity = activity;
    }
}
