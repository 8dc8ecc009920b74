/*
 * Builds each tag view for a TagFlowLayout of strings. It inflates R.layout.tv, which must have a
 * TextView root for the cast, then sets fixed padding and the tag text.
 */
package com.landatro.doctormrb.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.landatro.doctormrb.beizhong.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

class HotTagAdapter extends TagAdapter<String> {
    final HomeActivity activity;
    final LayoutInflater inflater;

    HotTagAdapter(HomeActivity homeActivity, String[] objects, LayoutInflater layoutInflater) {
        super(objects);
        this.activity = homeActivity;
        this.inflater = layoutInflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // With attachToRoot false, mFlowLayout only supplies layout params, and the flow layout
        // adds the view itself.
        TextView tv = (TextView) this.inflater.inflate(R.layout.tv, this.activity.mFlowLayout, false);
        tv.setPadding(20, 6, 20, 6);
        tv.setText(s);
        return tv;
    }
}
