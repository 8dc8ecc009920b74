/*
 * Opens SelectFriendsActivity in delete mode for the adapter's group. It passes the group id, the
 * name and a copy of the current doctors as the only list to choose removals from.
 */
package com.landatro.doctormrb.rongcloud.groupdetail.adapter;

import android.content.Intent;
import android.view.View;

import com.landatro.doctormrb.rongcloud.searchDoctor.SelectFriendsActivity;

import java.util.ArrayList;

/**
 * The "delete" cell: opens the doctor picker over the group members to remove some.
 */
class DeleteMemberListener implements View.OnClickListener {
    final GroupMemberAdapter adapter;

    DeleteMemberListener(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, SelectFriendsActivity.class);
        // This flag, together with the "DeleteDiscuMember" list, tells the picker to remove
        // members rather than add them.
        intent.putExtra("isDeleteGroupMember", true);
        intent.putExtra("GroupId", adapter.groupInfo.getGroupId());
        intent.putExtra("GroupName", adapter.groupInfo.getGroupName());
        // The copy is an ArrayList, which putExtra accepts as Serializable. A null doctor list
        // would fail here, which GroupDetailActivity.onResume prevents.
        intent.putExtra("DeleteDiscuMember", new ArrayList<>(adapter.groupInfo.getDoctors()));
        adapter.activity.startActivity(intent);
    }
}
