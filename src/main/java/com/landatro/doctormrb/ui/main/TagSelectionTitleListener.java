/*
 * On each selection change, sets HomeActivity's title to "choose:" followed by the set of selected
 * positions as a string.
 */
package com.landatro.doctormrb.ui.main;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class TagSelectionTitleListener implements TagFlowLayout.OnSelectListener {
    final HomeActivity activity;

    TagSelectionTitleListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        this.activity.setTitle("choose:" + selectPosSet.toString());
    }
}
