package com.landatro.doctormrb.rongcloud.groupdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;
import com.landatro.doctormrb.rongcloud.bean.SelectFriend;
import com.landatro.doctormrb.rongcloud.groupdetail.GroupDetailActivity;
import com.landatro.doctormrb.rongcloud.utils.CircleTextImage;
import com.landatro.doctormrb.rongcloud.utils.SelectableRoundedImageView;
import com.landatro.doctormrb.untils.ToastUtils;

/**
 * Grid adapter for a group's members. After the doctor cells it appends an "add" cell, and in
 * editable mode a "delete" cell as the very last position.
 */
public class GroupMemberAdapter extends BaseAdapter {

    GroupInfo groupInfo;
    private boolean editable;
    GroupDetailActivity activity;

    public GroupMemberAdapter(GroupDetailActivity activity, GroupInfo groupInfo, boolean editable) {
        this.activity = activity;
        this.groupInfo = groupInfo;
        this.editable = editable;
    }

    /**
     * Count is the doctors plus one add cell, plus one delete cell when editable. Example: 3
     * doctors and editable gives 5 cells, with add at 3 and delete at 4.
     */
    @Override
    public int getCount() {
        if (editable) {
            return groupInfo.getDoctors().size() + 2;
        } else {
            return groupInfo.getDoctors().size() + 1;
        }
    }

    @Override
    public Object getItem(int i) {
        // Valid only for positions below the doctor count, because the trailing add and delete
        // cells have no backing item.
        return groupInfo.getDoctors().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Views are recycled, so each branch below sets visibility, text and image itself.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.social_chatsetting_gridview_item, viewGroup, false);
        }

        /*获得展示控件*/
        SelectableRoundedImageView sriv = ((SelectableRoundedImageView) view.findViewById(R.id.iv_avatar));
        TextView tv_username = (TextView) view.findViewById(R.id.tv_username);
        CircleTextImage badge = (CircleTextImage) view.findViewById(R.id.badge_delete);

        if (i == getCount() - 1 && editable) {
            tv_username.setText("");
            badge.setVisibility(View.GONE);
            sriv.setVisibility(View.VISIBLE);
            sriv.setImageResource(R.drawable.icon_btn_deleteperson);
            sriv.setOnClickListener(new DeleteMemberListener(this));
        } else if ((editable && i == getCount() - 2) || (!editable && i == getCount() - 1)) {
            tv_username.setText("");
            badge.setVisibility(View.GONE);
            sriv.setVisibility(View.VISIBLE);
            sriv.setImageResource(R.drawable.jy_drltsz_btn_addperson);
            sriv.setOnClickListener(new AddMemberListener(this));
        } else {
            SelectFriend user = groupInfo.getDoctors().get(i);
            badge.setVisibility(View.VISIBLE);
            sriv.setVisibility(View.GONE);
            String doctorName = user.getDoctorName();
            // Blank names clear the initial and the label, so substring(0, 1) never runs on an
            // empty name.
            if (!ToastUtils.isBlankString(doctorName)) {
                String oneName = doctorName.substring(0, 1);
                badge.setText4CircleImage(oneName);
                tv_username.setText(user.getDoctorName());
            } else {
                badge.setText4CircleImage("");
                tv_username.setText("");
            }
        }
        return view;

    }
}
