/*
 * Saves the tapped tag's label from HomeActivity.typeNames as the selected type. The position
 * indexes that array directly, so the tags must list those names in the same order.
 */
package com.landatro.doctormrb.ui.main;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class TagClickListener implements TagFlowLayout.OnTagClickListener {
    final HomeActivity activity;

    TagClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        this.activity.selectedType = this.activity.typeNames[position];
        return true;
    }
}
