/*
 * Converts JSON responses into a BaseModel holding a list of SelectFriend, and keeps the picker
 * activity it was made for.
 */
package com.landatro.doctormrb.rongcloud.searchDoctor;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.bean.SelectFriend;

import java.util.List;

// Fixes the converter's type argument: the hospital's doctors.
class FriendListConverter extends JsonResponseConverter<BaseModel<List<SelectFriend>>> {
    final SelectFriendsActivity activity;

    FriendListConverter(SelectFriendsActivity activity) {
        this.activity = activity;
    }
}
