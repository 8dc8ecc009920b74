/*
 * RecyclerView adapter for OrderViewVo rows with one view type. Each bind builds a patient summary
 * line, the illness text, an avatar initial, a status label and a formatted end time. It hides the
 * unread badge and attaches an OrderClickListener that forwards taps to the OrderClickCallback set
 * through setListener. replaceData and appendData change the shared list in place and then refresh
 * all rows.
 */
package com.landatro.doctormrb.services.consult.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rongcloud.utils.CircleTextImage;
import com.landatro.doctormrb.services.rapidconsult.bean.OrderViewVo;
import com.landatro.doctormrb.untils.DateUtils;
import com.landatro.doctormrb.untils.ToastUtils;
import com.landatro.doctormrb.view.listener.ItemActionListener;
import com.zhuxing.baseframe.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    /**
     * replaceData and appendData change this list in place, so it must be mutable, and the
     * caller's list changes with it.
     */
    public List<OrderViewVo> data = null;

    private Context context;

    /**
     * Package-private so OrderClickListener can read it; it may be null.
     */
    OrderClickCallback listener;

    public OrderListAdapter(List<OrderViewVo> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setListener(OrderClickCallback listener) {
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the parent's layout params apply and
        // RecyclerView does the attaching.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_details, parent, false);
        OrderViewHolder holder = new OrderViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder implements ItemActionListener {
        public TextView unreadView;
        public TextView baseInfoView;
        public TextView contentView;
        public TextView timeView;
        public TextView statusView;
        public CircleTextImage avatarView;
        public View rootView;

        public OrderViewHolder(View v) {
            super(v);
            rootView = v;
            unreadView = v.findViewById(R.id.unread_meg_count);
            baseInfoView = v.findViewById(R.id.tv_base_info);
            timeView = v.findViewById(R.id.tv_msg_time);
            contentView = v.findViewById(R.id.tv_msg_content);
            statusView = v.findViewById(R.id.tv_progress_statue);
            avatarView = v.findViewById(R.id.ongoing_order_ico);

        }
    }


    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {

        // The view id becomes the position and is rewritten on every bind.
        holder.rootView.setId(position);
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        OrderViewVo vo = data.get(position);
        // "1" maps to 男, any other non-empty value maps to 女, and empty or null maps to an empty
        // string. For example, "2" gives 女.
        String sex = StringUtils.isEmpty(vo.getSex()) ? "" : vo.getSex().equals("1") ? "男" : "女";
        // String concatenation turns a null name or age into the text "null".
        holder.baseInfoView.setText(vo.getPatientName() + "   " + sex + "   " + vo.getAge());
        // Blank descriptions are set explicitly to empty so a recycled row does not keep older
        // text.
        if (!ToastUtils.isBlankString(vo.getIllnessDesc())) {
            holder.contentView.setText(vo.getIllnessDesc());
        } else {
            holder.contentView.setText("");
        }
        if (!ToastUtils.isBlankString(vo.getPatientName())) {
            String name = vo.getPatientName();
            // The avatar shows the first character of the name, and is set only when the name is
            // not blank.
            holder.avatarView.setText4CircleImage(name.substring(0, 1));
        }
        if (!ToastUtils.isBlankString(vo.getOrderStatus())) {
            holder.statusView.setText(vo.getOrderStatus());
            // Both cancellation statuses are shown as the same label, and any other status text is
            // shown as it is.
            if (vo.getOrderStatus().equals("患者取消") || vo.getOrderStatus().equals("医生取消")) {
                holder.statusView.setText("已取消");
            }
        } else {
            holder.statusView.setText("状态未知");
        }
        // The time is cleared first, so a missing or unconvertible end time leaves the field
        // empty.
        holder.timeView.setText("");
        String liveTime = vo.getOverTime();
        if (null != liveTime && !TextUtils.isEmpty(liveTime)) {
            try {
                if (!(StringUtils.isEmpty(vo.getOverTime()))) {
                    // The value is read with seconds and written without them, so 08:05:59 becomes
                    // 08:05. If the conversion throws ParseException, it is printed and the field
                    // stays empty.
                    SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat outputSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    holder.timeView.setText(DateUtils.convertDateFormat(vo.getOverTime(), inputSdf, outputSdf));
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }
        // This adapter always hides the unread badge.
        holder.unreadView.setVisibility(View.GONE);
        // A fresh listener captures the order this row now displays.
        holder.rootView.setOnClickListener(new OrderClickListener(this, vo));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position, List<Object> payloads) {
        // The base method ignores payloads and does a full bind through the two-argument method.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Clearing comes before copying, so newdata must be a different list from data, or it would be
     * emptied too.
     */
    public void replaceData(List<OrderViewVo> newdata) {
        data.clear();
        data.addAll(newdata);
        this.notifyDataSetChanged();
    }

    public void appendData(List<OrderViewVo> newdata) {
        data.addAll(newdata);
        // notifyDataSetChanged redraws every row, not just the appended range.
        this.notifyDataSetChanged();
    }

    public interface OrderClickCallback {
        void onOrderClick(OrderViewVo bean);
    }
}
