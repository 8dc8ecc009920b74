package com.landatro.doctormrb.services.rapidconsult.orderlist;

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

/**
 * Stores the list it is given without copying it. replaceOrders and appendOrders change that same
 * list, so it must be non-null and mutable.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {
    OnOrderClickListener listener;

    private Context context;

    public List<OrderViewVo> orders = null;

    public OrderListAdapter(List<OrderViewVo> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    public void setOnOrderClickListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_details, parent, false);
        return new OrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // The row root's id is reset to its position on every bind.
        holder.itemRoot.setId(position);
        OrderViewVo order = this.orders.get(position);
        String sex = "";
        // Sex "1" shows 男, any other non-empty value shows 女, and empty shows nothing.
        sex = StringUtils.isEmpty(order.getSex()) ? "" : (order.getSex().equals("1") ? "男" : "女");
        // A null name or age is concatenated as the text "null".
        String baseinfo = order.getPatientName() + "   " + sex + "   " + order.getAge();
        holder.baseInfoText.setText(baseinfo);
        if(!ToastUtils.isBlankString(order.getIllnessDesc())) {
            holder.contentText.setText(order.getIllnessDesc());
        } else {
            holder.contentText.setText("");
        }

        if(!ToastUtils.isBlankString(order.getPatientName())) {
            // The avatar shows only the first character of the name.
            String tp_sub = order.getPatientName().substring(0, 1);
            holder.avatarView.setText4CircleImage(tp_sub);
        }

        if(!ToastUtils.isBlankString(order.getOrderStatus())) {
            holder.statusText.setText(order.getOrderStatus());
            // Cancellation by the patient or by the doctor both show as 已取消. Every other status
            // shows as given.
            if(!order.getOrderStatus().equals("患者取消") && !order.getOrderStatus().equals("医生取消")) {
                holder.statusText.setText(order.getOrderStatus());
            } else {
                holder.statusText.setText("已取消");
            }
        } else {
            holder.statusText.setText(order.getOrderStatus());
        }

        String orderTime = "";
        formatTime: {
            try {
                // Drops the seconds, so yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd HH:mm. A null,
                // empty or unparsable time leaves the text empty.
                if(order.getOverTime() != null && !TextUtils.isEmpty(order.getOverTime())) {
                    if(StringUtils.isEmpty(order.getOverTime())) {
                        break formatTime;
                    }

                    orderTime = DateUtils.convertDateFormat(order.getOverTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                    break formatTime;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            orderTime = "";
        }

        holder.timeText.setText(orderTime);
        // The badge is touched only for status "20" or "40" with a non-empty count. parseInt
        // throws on non-numeric text. A count below 1 hides the badge.
        if(!StringUtils.isEmpty(order.getUnread()) && (order.getStatus().equals("20") || order.getStatus().equals("40"))) {
            int unread = Integer.parseInt(order.getUnread());
            if(unread < 1) {
                holder.unreadBadge.setVisibility(View.GONE);
            } else {
                holder.unreadBadge.setVisibility(View.VISIBLE);
                holder.unreadBadge.setText(unread + "");
            }
        }

        holder.itemRoot.setOnClickListener(new OrderItemClickListener(this, order));
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    /**
     * Empties and refills the same list, then redraws every row.
     */
    public void replaceOrders(List<OrderViewVo> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Adds to the end of the list, then redraws every row.
     */
    public void appendOrders(List<OrderViewVo> orders) {
        this.orders.addAll(orders);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout.
        return 0;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder implements ItemActionListener {
        public View itemRoot;
        public TextView unreadBadge;
        public TextView baseInfoText;
        public TextView timeText;
        public TextView contentText;
        public TextView statusText;
        public CircleTextImage avatarView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            this.itemRoot = itemView;
            this.unreadBadge = (TextView)itemView.findViewById(R.id.unread_meg_count);
            this.baseInfoText = (TextView)itemView.findViewById(R.id.tv_base_info);
            this.timeText = (TextView)itemView.findViewById(R.id.tv_msg_time);
            this.contentText = (TextView)itemView.findViewById(R.id.tv_msg_content);
            this.statusText = (TextView)itemView.findViewById(R.id.tv_progress_statue);
            this.avatarView = (CircleTextImage)itemView.findViewById(R.id.ongoing_order_ico);
        }
    }

    public interface OnOrderClickListener {
        void onOrderClick(OrderViewVo bean);
    }
}
