/*
 * Opens SelectFriendsActivity in add mode for the adapter's group. It passes the group id, the
 * name and a copy of the current doctors, so the picker can leave existing members out.
 */
package com.landatro.doctormrb.rongcloud.groupdetail.adapter;

import android.content.Intent;
import android.view.View;

import com.landatro.doctormrb.rongcloud.searchDoctor.SelectFriendsActivity;

import java.util.ArrayList;

/**
 * The "add" cell: opens the doctor picker to add doctors to the group (current members left out).
 */
class AddMemberListener implements View.OnClickListener {
    final GroupMemberAdapter adapter;

    AddMemberListener(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The adapter's group is read at tap time, so the members passed are the ones shown when
        // the cell is tapped.
        Intent intent = new Intent(adapter.activity, SelectFriendsActivity.class);
        intent.putExtra("isAddGroupMember", true);
        intent.putExtra("GroupId", adapter.groupInfo.getGroupId());
        intent.putExtra("GroupName", adapter.groupInfo.getGroupName());
        // The copy is an ArrayList, which putExtra accepts as Serializable. getDoctors must not be
        // null, and GroupDetailActivity.onResume makes sure of that.
        intent.putExtra("AddDiscuMember", new ArrayList<>(adapter.groupInfo.getDoctors()));
        adapter.activity.startActivity(intent);
    }
}
