/*
 * Turns a letter touched on the side index into a scroll of the doctor list, bringing the first
 * row of that letter's section to the top.
 */
package com.landatro.doctormrb.rongcloud.searchDoctor;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.landatro.doctormrb.rongcloud.utils.SideBar;

/**
 * Scrolls the doctor list to the first doctor of the touched letter.
 */
class SideBarTouchListener implements SideBar.OnTouchingLetterChangedListener {
    final SelectFriendsActivity activity;

    SideBarTouchListener(SelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // A result of -1 leaves the list where it is.
        int position = activity.adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            ((LinearLayoutManager) activity.friendListView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }
}
