/*
 * Stores each check change of a picker row's checkbox in SelectFriendsActivity.checkedMap, keyed
 * by the row's position.
 */
package com.landatro.doctormrb.rongcloud.searchDoctor;

import android.widget.CompoundButton;

/**
 * In select mode, remembers a row's checkbox state by position.
 */
class CheckboxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectFriendsActivity.FriendAdapter adapter;
    final int position;
    final SelectFriendsActivity.FriendAdapter.FriendViewHolder holder;

    CheckboxCheckedListener(SelectFriendsActivity.FriendAdapter adapter, int position,
                            SelectFriendsActivity.FriendAdapter.FriendViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * The key is the position fixed when the listener was made. If the rows are reordered, the
     * entry stays with that position, not with the doctor.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ((SelectFriendsActivity) adapter.context).checkedMap.put(position, checked);
    }
}
