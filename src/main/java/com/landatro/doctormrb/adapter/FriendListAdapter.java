/*
 * Adapts a caller-owned list of SelectFriend into cells. The adapter reads that list on every call
 * and keeps no copy, so the caller has to call notifyDataSetChanged after changing the list.
 */
package com.landatro.doctormrb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rongcloud.bean.SelectFriend;
import com.landatro.doctormrb.rongcloud.utils.CircleTextImage;

import java.util.List;

/**
 * The strip of chosen doctors in the doctor picker: each cell shows the name's first character
 * and the name.
 */
public class FriendListAdapter extends BaseAdapter {
    private final Context context;
    private final List<SelectFriend> friends;

    public FriendListAdapter(Context context, List<SelectFriend> friends) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public SelectFriend getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused as it is. Both of its child views are overwritten below, so no
        // earlier row's data shows through.
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_selected_friend, parent, false);
        // A null doctor name becomes empty, so the substring below never runs on null. An empty
        // name gives empty avatar text instead of substring(0, 1) throwing.
        String name = friends.get(position).getDoctorName() == null ? "" : friends.get(position).getDoctorName();
        ((CircleTextImage) view.findViewById(R.id.selected_friend_avatar)).setText4CircleImage(name.isEmpty() ? "" : name.substring(0, 1));
        ((TextView) view.findViewById(R.id.selected_friend_name)).setText(name);
        return view;
    }
}
