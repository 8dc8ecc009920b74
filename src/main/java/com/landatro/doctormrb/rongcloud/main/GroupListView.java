/*
 * Callbacks the group subscribers invoke: a list result, one group's info with its id, or no data.
 */
package com.landatro.doctormrb.rongcloud.main;

import com.landatro.doctormrb.rongcloud.bean.GroupInfo;

import java.util.List;

public interface GroupListView {
  void showGroupList(List<GroupInfo> dataList);

  void showGroupInfo(GroupInfo groupInfo, String groupId);

  void showEmptyView();
}
