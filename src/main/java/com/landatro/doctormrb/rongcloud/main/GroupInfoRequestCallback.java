/*
 * JSON response converter for single GroupInfo responses. All conversion is inherited from
 * JsonResponseConverter, and the stored model is not read in this class.
 */
package com.landatro.doctormrb.rongcloud.main;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;

class GroupInfoRequestCallback extends JsonResponseConverter<BaseModel<GroupInfo>> {

  final GroupInfoModel presenter;

  GroupInfoRequestCallback(GroupInfoModel presenter) {
    this.presenter = presenter;
  }
}
