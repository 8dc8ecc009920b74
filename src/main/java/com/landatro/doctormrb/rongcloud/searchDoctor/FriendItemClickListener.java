/*
 * Keeps the picker's two selection records in step when a checkbox is tapped: checkedMap keyed by
 * row position, and selectedList keyed by doctor.
 */
package com.landatro.doctormrb.rongcloud.searchDoctor;

import android.view.View;

import com.landatro.doctormrb.rongcloud.bean.SelectFriend;

/**
 * A doctor's checkbox tapped: the doctor joins or leaves the selection, and the count and strip of
 * chosen doctors follow.
 */
class FriendItemClickListener implements View.OnClickListener {
    final SelectFriendsActivity.FriendAdapter adapter;
    final int position;
    final SelectFriendsActivity.FriendAdapter.FriendViewHolder holder;
    final SelectFriend friend;

    FriendItemClickListener(SelectFriendsActivity.FriendAdapter adapter, int position,
                            SelectFriendsActivity.FriendAdapter.FriendViewHolder holder, SelectFriend friend) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        SelectFriendsActivity activity = (SelectFriendsActivity) adapter.context;
        // Read after the tap, so it is the box's new state.
        boolean checked = holder.selectBox.isChecked();
        activity.checkedMap.put(position, checked);
        // Removes every entry with this doctor's userId, walking backwards so a removal cannot
        // shift entries not yet checked, then adds the doctor back once if checked. The doctor is
        // never listed twice; tapping a checked doctor just drops them.
        for (int i = activity.selectedList.size() - 1; i >= 0; i--) {
            if (activity.selectedList.get(i).getUserId().equals(friend.getUserId())) activity.selectedList.remove(i);
        }
        if (checked) activity.selectedList.add(friend);
        // The adapter gets the whole map and redraws from it.
        adapter.updateCheckedState(activity.checkedMap);
    }
}
