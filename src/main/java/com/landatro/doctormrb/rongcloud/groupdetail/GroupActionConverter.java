package com.landatro.doctormrb.rongcloud.groupdetail;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

// Fixes the converter's type argument: the answer to a rename, dismiss or leave (only its code is read).
class GroupActionConverter extends JsonResponseConverter<BaseModel<Object>> {
}
