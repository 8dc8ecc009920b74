/*
 * Builds each time-range tag from R.layout.tv inside mFlowLayoutTime, using less side padding for
 * longer labels.
 */
package com.landatro.doctormrb.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.landatro.doctormrb.beizhong.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

class TimeTagAdapter extends TagAdapter<String> {
    final HomeActivity activity;
    final LayoutInflater inflater;

    TimeTagAdapter(HomeActivity homeActivity, String[] objects, LayoutInflater layoutInflater) {
        super(objects);
        this.activity = homeActivity;
        this.inflater = layoutInflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) this.inflater.inflate(R.layout.tv, this.activity.mFlowLayoutTime, false);
        // Labels over two characters get 10 pixels of side padding instead of 20. For example, a
        // four-character label gets 10 and a two-character one gets 20, so longer labels stay
        // compact.
        if (s.length() > 2) {
            tv.setPadding(10, 6, 10, 6);
        } else {
            tv.setPadding(20, 6, 20, 6);
        }
        tv.setText(s);
        return tv;
    }
}
