/*
 * Binds GroupInfo rows into RecyclerView holders and passes row taps to one optional listener.
 * updateData swaps the whole list reference and redraws every row, and getItemCount treats a null
 * list as empty. Message times are rewritten as yyyy-MM-dd HH:mm:ss before RelativeTimeFormatter
 * turns them into relative text.
 */
package com.landatro.doctormrb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;
import com.landatro.doctormrb.rongcloud.utils.RelativeTimeFormatter;
import com.landatro.doctormrb.untils.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the case-discussion group list: group name, last message, its relative time and the
 * unread count; a tap reports the row's position.
 */
public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupHolder> {

    /**
     * Receives the tapped row view and its adapter position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<GroupInfo> groups;
    private OnItemClickListener listener;

    public GroupListAdapter(Context context, List<GroupInfo> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Keeps the caller's list without copying it. notifyDataSetChanged then rebinds every row, so
     * no per-item change animations run.
     */
    public void updateData(List<GroupInfo> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_discussion_group, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupHolder holder, int position) {
        GroupInfo group = groups.get(position);
        holder.name.setText(group.getGroupName());
        holder.content.setText(group.getMsgcontent() == null ? "" : group.getMsgcontent());
        // DateUtils2 parses the stored time, which is then formatted in exactly the pattern passed
        // on the next line, so the formatter always reads the format it expects.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(DateUtils2.parseDate(group.getMsgtime()));
        holder.time.setText(RelativeTimeFormatter.formatRelativeTime(time, "yyyy-MM-dd HH:mm:ss"));
        // The badge shows only for a non-empty count other than "0". For example, null, "" and "0"
        // hide it, while "3" shows it.
        boolean unread = group.getUnRead() != null && !group.getUnRead().isEmpty() && !group.getUnRead().equals("0");
        holder.unread.setVisibility(unread ? View.VISIBLE : View.GONE);
        // The text is set even when the badge is hidden, so a recycled holder never keeps an old
        // count.
        holder.unread.setText(group.getUnRead());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so a row that
            // has moved reports where it is now. While the adapter is updating, the value can be
            // NO_POSITION (-1).
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is looked up once when the holder is built and reused on every bind.
         */
        final TextView name, content, time, unread;

        GroupHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.group_item_name);
            content = itemView.findViewById(R.id.group_item_content);
            time = itemView.findViewById(R.id.group_item_time);
            unread = itemView.findViewById(R.id.group_item_unread);
        }
    }
}
