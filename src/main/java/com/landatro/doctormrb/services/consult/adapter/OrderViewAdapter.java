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

/**
 * Function:提供列表数据的RecycleAdapter
 */

public class OrderViewAdapter extends RecyclerView.Adapter<OrderViewAdapter.OrderViewHolder> {

    public List<OrderViewVo> orders = null;
    OnOrderItemClickListener listener;
    private Context context;

    public OrderViewAdapter(List<OrderViewVo> data, Context context) {
        orders = data;
        this.context = context;
    }

    /**
     * 处理每个item的点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnOrderItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 重写ViewHolder中View的内容
     * @param parent 设置每个list项的父布局
     * @param viewType
     * @return
     */
    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();//获取parent的上下文环境
        LayoutInflater inflater = LayoutInflater.from(context);    // 将一个布局文件加载成具体的View类
        // inflate 的第三个参数 false ：不立即添加到父布局，由RecyclerView负责添加
        // 布局填充 ：初始化每个item的view
        View orderView = inflater.inflate(R.layout.item_schedule_details, parent, false);
        return new OrderViewHolder(orderView);

    }


    /**
     * 对RecyclerView中的项进行（数据、样式等）渲染
     *
     * @param holder 从先前创建的ViewHolder中检索View
     * @param position
     */
    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        holder.rootView.setId(position);//设置每个item的Id

        OrderViewVo order = orders.get(position);
        String patientName = order.getPatientName();
        // 患者信息---姓名、性别、年龄
        String sex = "";
        if (!StringUtils.isBlankTrimmed(order.getSex())) {
            // Only "1" shows 男; any other non-blank value shows 女, and a blank value shows
            // nothing.
            if (order.getSex().equals("1")) {
                sex = "男";
            } else sex = "女";
        }
        String age = order.getAge();
        // String concatenation turns a null name or age into the text "null".
        holder.baseInfoText.setText(patientName + "   " + sex + "   " + age);
        //病情描述
        if (!ToastUtils.isBlankString(order.getIllnessDesc())) {
            holder.contentText.setText(order.getIllnessDesc());
        } else holder.contentText.setText("");
        //头像
        if (!ToastUtils.isBlankString(order.getPatientName())) {
            String header = order.getPatientName();
            // The avatar shows the first character of the name and is set only when the name
            // passes the blank check.
            holder.avatarView.setText4CircleImage(header.substring(0, 1));
        }
        //订单当前状态
        if (!ToastUtils.isBlankString(order.getOrderStatus())) {
            // Later setText calls win. A patient or doctor cancel shows 已取消 even when status is
            // "-520".
            holder.statusText.setText(order.getOrderStatus());
            // getStatus is read only inside this branch, and only when the order status is
            // present.
            if (order.getStatus().equals("-520")) {
                holder.statusText.setText("系统取消");
            }
            if (order.getOrderStatus().equals("患者取消")
                    || order.getOrderStatus().equals("医生取消")) {
                holder.statusText.setText("已取消");
            }
        } else {
            holder.statusText.setText("状态未知");
        }
        // 时间显示格式
        String dateString = "";
        if (order.getOverTime() != null && !TextUtils.isEmpty(order.getOverTime())) {
            // The input pattern includes seconds and the output drops them, so a value ending in
            // 10:05:30 shows as 10:05.
            SimpleDateFormat orderTime_in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat orderTime_out = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                if (!StringUtils.isBlankTrimmed(order.getOverTime())) {
                    dateString = DateUtils.convertDateFormat(order.getOverTime(), orderTime_in, orderTime_out);
                }
            } catch (ParseException e) {
                // If parsing fails, dateString stays "" and the time field is shown empty.
                e.printStackTrace();
            }
        }
        //显示时间
        holder.timeText.setText(dateString);
        /*
        * 消息未读数量
        * */
        if (!StringUtils.isBlankTrimmed(order.getUnread())) {
            // unread must be an integer string. A non-numeric value throws here and is not caught.
            int count = Integer.parseInt(order.getUnread());//未读消息数
            // Zero or negative counts hide the badge, and positive counts show it.
            if (count < 1) {
                holder.unreadCountText.setVisibility(View.GONE);
            } else {
                holder.unreadCountText.setVisibility(View.VISIBLE);
                holder.unreadCountText.setText(count+"");
            }
        }
        // A new listener on each bind ties the click to the order bound now.
        holder.rootView.setOnClickListener(new OrderClickListener2(OrderViewAdapter.this, order));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int pos) {
        return 0;
    }



    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    public void appendData(List<OrderViewVo> data) {
        // Adds to the same list the adapter holds and redraws every row, not just the new ones.
        orders.addAll(data);
        notifyDataSetChanged();
    }

    public void replaceData(List<OrderViewVo> data) {
        orders.clear();
        orders.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnOrderItemClickListener {
        void onItemClick(OrderViewVo order);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder implements ItemActionListener {
        public View rootView;//整个视图
        public TextView unreadCountText;//未读消息数
        public TextView baseInfoText;//患者基本信息
        public TextView timeText;//时间
        public TextView contentText;//患者描述
        public TextView statusText;//问诊状态
        public CircleTextImage avatarView;//圆形图像控件

        public OrderViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            unreadCountText = (TextView) itemView.findViewById(R.id.unread_meg_count);
            baseInfoText = (TextView) itemView.findViewById(R.id.tv_base_info);
            timeText = (TextView) itemView.findViewById(R.id.tv_msg_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_msg_content);
            statusText = (TextView) itemView.findViewById(R.id.tv_progress_statue);
            avatarView = (CircleTextImage) itemView.findViewById(R.id.ongoing_order_ico);
        }



    }

}
