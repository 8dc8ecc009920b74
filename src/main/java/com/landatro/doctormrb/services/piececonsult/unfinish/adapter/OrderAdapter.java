/*
 * RecyclerView adapter that shows unfinished consult orders. Each row shows the patient's info,
 * the order's over-time formatted as HH:mm, the illness description, a status label with an
 * optional icon, and the service type. Taps are passed through OrderClickListener to an
 * OrderSelectListener set by the caller. The replace, append and clear methods change the backing
 * list and redraw the whole list.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.services.rapidconsult.bean.OrderViewVo;
import com.landatro.doctormrb.untils.DateUtils;
import com.landatro.doctormrb.untils.ToastUtils;
import com.landatro.doctormrb.view.listener.ItemActionListener;
import com.zhuxing.baseframe.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

  ArrayList<OrderViewVo> items = new ArrayList<>();

  private Context context;

  public OrderAdapter(Context context, ArrayList<OrderViewVo> data) {
    this.context = context;
    // The caller's list is stored by reference, not copied, so clearItems, replaceItems and
    // appendItems also change the caller's list.
    this.items = data;
  }

  /**
   * Empties the list and redraws, leaving zero rows.
   */
  public void clearItems() {
    this.items.clear();
    notifyDataSetChanged();
  }

  public ArrayList<OrderViewVo> getItems() {
    return items;
  }

  /**
   * Set through setOnItemClickListener and read by OrderClickListener; while it is null, taps do
   * nothing.
   */
  OrderSelectListener listener;

  public void setOnItemClickListener(OrderSelectListener listener) {
    this.listener = listener;
  }

  @Override public void onBindViewHolder(OrderViewHolder holder, final int position) {
    OrderViewVo item = items.get(position);
    String sex = "";
    // Sex "1" shows 男 and "2" shows 女; an empty value or any other value shows nothing.
    if (!StringUtils.isEmpty(item.getSex()) && item.getSex().equals("1")) {
      sex = "男";
    } else {
      if (!StringUtils.isEmpty(item.getSex()) && item.getSex().equals("2")) {
        sex = "女";
      }
    }
    holder.headerImage.setBackgroundResource(R.drawable.patient_m);
    //设置患者信息
    holder.patientInfo.setText(item.getPatientName() + "  " + sex + "  " + item.getAge());
    //设置拆分订单时间
    String overTime = "";
    // The stored "yyyy-MM-dd HH:mm:ss" value is shown as HH:mm, so a time part of 14:05:30 shows
    // as 14:05. An empty value or a ParseException leaves the time text empty.
    if (item.getOverTime() != null && !TextUtils.isEmpty(item.getOverTime())) {
      try {
        if (!StringUtils.isEmpty(item.getOverTime())) {
          overTime =
              DateUtils.convertDateFormat(item.getOverTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat("HH:mm"));
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    holder.timeText.setText(overTime);
    //设置拆分订单诊断描述desc
    String des = "";
    if (!StringUtils.isEmpty(item.getIllnessDesc())) {
      des = item.getIllnessDesc();
    }
    holder.desText.setText(des);
    holder.statusText.setText(item.getStatus());
    //新拆分订单状态
    if (!ToastUtils.isBlankString(item.getOrderStatus())) {
      holder.statusText.setText(item.getOrderStatus());

      // Status "-520" replaces the label with 系统取消.
      if (item.getStatus().equals("-520")) {
        holder.statusText.setText("系统取消");
      }
      // This check runs after the "-520" check, so a patient or doctor cancellation wins and shows
      // 已取消.
      if (item.getOrderStatus().equals("患者取消") || item.getOrderStatus().equals("医生取消")) {
        holder.statusText.setText("已取消");
      }
    } else {
      holder.statusText.setText("状态未知");
    }
    //设置状态图标
    Drawable statusDrawable = null;
    String status = item.getStatus();
    // Only status "20" and "40" get an icon; other statuses set no drawable here.
    switch (status) {
      case "20":
        statusDrawable = ContextCompat.getDrawable(context, R.mipmap.piece_item_statue_waitting);
        break;
      case "40":
        statusDrawable = ContextCompat.getDrawable(context, R.mipmap.piece_item_statue_ongoing);
        break;
      default:
        break;
    }
    // setCompoundDrawables needs explicit bounds, so the icon's own minimum size is used, with 10
    // px padding before the text.
    if (statusDrawable != null) {
      statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
      holder.statusText.setCompoundDrawables(statusDrawable, null, null, null);
      holder.statusText.setCompoundDrawablePadding(10);
    }
    //设置服务类型
    holder.serviceTypeText.setText(item.getConsultTypeName());
    // Every row gets the same service icon, sized and padded like the status icon.
    Drawable serviceDrawable = ContextCompat.getDrawable(context, R.mipmap.piece_service_doctorconsult);
    serviceDrawable.setBounds(0, 0, serviceDrawable.getMinimumWidth(), serviceDrawable.getMinimumHeight());
    holder.serviceTypeText.setCompoundDrawables(serviceDrawable, null, null, null);
    holder.serviceTypeText.setCompoundDrawablePadding(10);
    //item点击
    holder.rootView.setOnClickListener(new OrderClickListener(this, position));
  }

  @Override public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unfinish_piececonsult, parent, false);
    OrderViewHolder viewHolder = new OrderViewHolder(view);
    return viewHolder;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * Clears before the null check, so passing null leaves the list empty, and redraws either way.
   */
  public void replaceItems(ArrayList<OrderViewVo> orders) {
    items.clear();
    if (orders != null) {
      items.addAll(orders);
    }
    notifyDataSetChanged();
  }

  /**
   * Null or empty input changes nothing and does not redraw.
   */
  public void appendItems(ArrayList<OrderViewVo> orders) {
    if (orders != null && orders.size() > 0) {
      items.addAll(orders);
      notifyDataSetChanged();
    }
  }

  /**
   * Callback for a picked row; the fragment's ConversationOpener implements it.
   */
  public interface OrderSelectListener {
    void onOrderSelected(OrderViewVo orderVo);
  }

  /**
   * Caches the row's views once per inflated item_unfinish_piececonsult layout, so binding does no
   * lookups.
   */
  public class OrderViewHolder extends RecyclerView.ViewHolder implements ItemActionListener {

    View rootView;

    ImageView headerImage;

    TextView patientInfo;

    TextView timeText;

    TextView desText;

    TextView statusText;

    TextView serviceTypeText;

    public OrderViewHolder(View view) {
      super(view);
      rootView = view;
      headerImage = (ImageView) view.findViewById(R.id.piece_unfinish_item_header);
      patientInfo = (TextView) view.findViewById(R.id.txt_patient_info);
      timeText = (TextView) view.findViewById(R.id.txt_time);
      desText = (TextView) view.findViewById(R.id.txt_des);
      statusText = (TextView) view.findViewById(R.id.txt_status);
      serviceTypeText = (TextView) view.findViewById(R.id.txt_service_type);
    }
  }
}
