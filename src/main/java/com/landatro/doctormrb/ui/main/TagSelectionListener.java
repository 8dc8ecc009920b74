/*
 * Shows the selected tag positions in HomeActivity's title, for example "choose:[0, 2]" when the
 * first and third tags are selected.
 */
package com.landatro.doctormrb.ui.main;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class TagSelectionListener implements TagFlowLayout.OnSelectListener {
    final HomeActivity activity;

    TagSelectionListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        this.activity.setTitle("choose:" + selectPosSet.toString());
    }
}
