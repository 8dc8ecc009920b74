/*
 * Shows a doctor's schedule entries in a RecyclerView, one item_schedule row each, and reports row
 * clicks. onCreateViewHolder inflates a row and the holder caches its text views. onBindViewHolder
 * fills those views from the appointment at that position: it formats the date and time range and
 * maps status and type to a label and color. Each bound row gets an AppointmentClickListener,
 * which calls the listener given to setOnItemClickListener. The constructor's list is kept by
 * reference, and appendData and replaceData change it in place and then redraw every row.
 */
package com.landatro.doctormrb.services.consult.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.services.consult.bean.DoctorAppointment;
import com.landatro.doctormrb.view.listener.ItemActionListener;

import java.util.List;

/**
 * Function:提供列表数据的RecycleAdapter
 */

public class DoctorAppointmentAdapter extends RecyclerView.Adapter<DoctorAppointmentAdapter.AppointmentViewHolder> {

    /**
     * Holds the very list passed to the constructor, not a copy. It must be non-null, because
     * getItemCount and onBindViewHolder read it directly, and changes made by either side show up
     * in the other.
     */
    public List<DoctorAppointment> appointments = null;
    /**
     * Package-private so that AppointmentClickListener can read it when a row is clicked. It may
     * stay null, and then clicks are ignored.
     */
    OnAppointmentItemClickListener listener;
    private Context context;

    public DoctorAppointmentAdapter(List<DoctorAppointment> data, Context context) {
        appointments = data;
        this.context = context;
    }

    /**
     * 处理每个item的点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnAppointmentItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 重写ViewHolder中View的内容----出诊列表
     * @param parent 设置每个list项的父布局
     * @param viewType
     * @return
     */
    @Override
    public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);    // 将一个布局文件加载成具体的View类
        // inflate 的第三个参数 false ：不立即添加到父布局，由RecyclerView负责添加
        View scheduleView = inflater.inflate(R.layout.item_schedule, parent, false);//初始化每个item的view
        return new AppointmentViewHolder(scheduleView);
    }

    /**
     * 对RecyclerView中的项进行（数据、样式等）渲染
     *
     * @param holder 从先前创建的ViewHolder中检索View
     * @param position
     */
    @Override
    public void onBindViewHolder(AppointmentViewHolder holder, int position) {
        // The id is the position at the last bind, so it can go stale after items are added until
        // the rows are bound again.
        holder.itemView.setId(position);//设置每个item的Id

        DoctorAppointment appointment = appointments.get(position);
        // A new listener is attached on every bind because holders are recycled. The click then
        // reports the appointment shown now, not one from an earlier bind.
        holder.itemView.setOnClickListener(new AppointmentClickListener(DoctorAppointmentAdapter.this, appointment));
        // The first 10 characters give the date part. Each time string must be long enough (10
        // characters here, 16 for start and end) or substring throws
        // StringIndexOutOfBoundsException.
        String scheduleTime = appointment.getScheduleTime().substring(0, 10);
        // Characters 11 to 15 are kept. For a value laid out as date, space, HH:mm:ss, this yields
        // the HH:mm part.
        String startTime = appointment.getStartTime().substring(11, 16);
        String endTime = appointment.getEndTime().substring(11, 16);
        holder.timeText.setText(scheduleTime + "  " + startTime + "-" + endTime);
        // Only status "1" with type "1", "2" or "3", or status "2", set text and color. Any other
        // value leaves the status text empty.
        holder.statusText.setText("");
        // Status and type must be non-null, since equals is called on them directly.
        if (appointment.getStatus().equals("1")) {
            if (appointment.getType().equals("1")) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.schedule_bg));
                holder.statusText.setText("进行中");
            } else if (appointment.getType().equals("2")) {
                holder.statusText.setTextColor(context.getResources().getColor(io.rong.imkit.R.color.txt_home_dark));
                holder.statusText.setText("未开始");
            } else if (appointment.getType().equals("3")) {
                holder.statusText.setTextColor(context.getResources().getColor(io.rong.imkit.R.color.txt_home_dark));
                holder.statusText.setText("已结束");
            }
        } else if (appointment.getStatus().equals("2")) {
            holder.statusText.setTextColor(context.getResources().getColor(io.rong.imkit.R.color.txt_home_dark));
            holder.statusText.setText("停诊");
        }
        holder.sourceCountText.setText(appointment.getSourceCount());
        holder.reserveCountText.setText(appointment.getReserveCount());
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the constructor received a null list.
        return appointments.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // All rows share view type 0, so every holder comes from item_schedule and can be reused
        // for any row.
        return 0;
    }



    @Override
    public void onBindViewHolder(AppointmentViewHolder holder, int position, List<Object> payloads) {
        // The base implementation calls the two-argument onBindViewHolder, so payloads are ignored
        // and a partial update rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Adds to the shared list, so the caller's list grows too. notifyDataSetChanged then rebinds
     * all rows, not just the new ones.
     */
    public void appendData(List<DoctorAppointment> data) {
        appointments.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * If data is the adapter's own list, clear() empties it before addAll runs, and the adapter
     * ends up with no items.
     */
    public void replaceData(List<DoctorAppointment> data) {
        appointments.clear();
        appointments.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnAppointmentItemClickListener {
        void onItemClick(DoctorAppointment appointment);
    }

    /**
     * Looks up the child views once per inflated row, so binding does not search the layout again
     * each time the holder is reused.
     */
    public class AppointmentViewHolder extends RecyclerView.ViewHolder implements ItemActionListener {
        public TextView timeText;//出诊时间
        public TextView reserveCountText;//预约人数
        public TextView sourceCountText;//号源量
        public TextView statusText;
        public LinearLayout scheduleLayout;//一条类目

        public AppointmentViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.sch_time);
            statusText = (TextView) itemView.findViewById(R.id.sch_status);
            sourceCountText = (TextView) itemView.findViewById(R.id.sch_source);
            reserveCountText = (TextView) itemView.findViewById(R.id.sch_reserve);
            scheduleLayout = (LinearLayout) itemView.findViewById(R.id.ll_schedule);
        }


    }
}
