/*
 * JSON response converter for group-list responses. All conversion is inherited from
 * JsonResponseConverter, and the stored model is not read in this class.
 */
package com.landatro.doctormrb.rongcloud.main;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;

import java.util.List;

class GroupListRequestCallback extends JsonResponseConverter<BaseModel<List<GroupInfo>>> {

  final GroupInfoModel presenter;

  GroupListRequestCallback(GroupInfoModel presenter) {
    this.presenter = presenter;
  }
}
