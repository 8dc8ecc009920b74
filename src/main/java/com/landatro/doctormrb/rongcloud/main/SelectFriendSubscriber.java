/*
 * JSON response converter for lists of SelectFriend. It adds only a stored activity reference, and
 * all conversion is inherited from JsonResponseConverter.
 */
package com.landatro.doctormrb.rongcloud.main;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.bean.SelectFriend;

import java.util.List;

class SelectFriendSubscriber extends JsonResponseConverter<BaseModel<List<SelectFriend>>> {
  final CaseDiscussionActivity activity;

  SelectFriendSubscriber(CaseDiscussionActivity activity) {
    this.activity = activity;
  }
}
