/*
 * Orders GroupInfo items by their parsed msgtime so that later times come first.
 */
package com.landatro.doctormrb.rongcloud.main;

import com.landatro.doctormrb.rongcloud.bean.GroupInfo;
import com.landatro.doctormrb.untils.DateUtils2;

import java.util.Comparator;
import java.util.Date;

class GroupInfoComparator implements Comparator<GroupInfo> {
  final CaseDiscussionActivity activity;

  GroupInfoComparator(CaseDiscussionActivity activity) {
    this.activity = activity;
  }

  // Newest message time first.
  @Override
  public int compare(GroupInfo o1, GroupInfo o2) {
    Date date1 = DateUtils2.parseDate(o1.getMsgtime());
    Date date2 = DateUtils2.parseDate(o2.getMsgtime());
    // Example: o1 at 10:00 and o2 at 11:00 returns 1, so o1 sorts after o2; equal times return 0
    // and keep no particular order.
    if (date1.before(date2)) {
      return 1;
    }
    if (date2.before(date1)) {
      return -1;
    }
    return 0;
  }
}
