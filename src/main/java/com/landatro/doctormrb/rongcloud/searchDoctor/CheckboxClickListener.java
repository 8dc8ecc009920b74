package com.landatro.doctormrb.rongcloud.searchDoctor;

import android.view.View;

/**
 * In select mode, redraws the rows after a checkbox tap.
 */
class CheckboxClickListener implements View.OnClickListener {
    final SelectFriendsActivity.FriendAdapter adapter;

    CheckboxClickListener(SelectFriendsActivity.FriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.notifyDataSetChanged();
    }
}
