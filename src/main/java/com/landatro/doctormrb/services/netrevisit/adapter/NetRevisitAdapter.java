/*
 * Binds a list of consultation records to RecyclerView rows. Each row gets a coloured status
 * label, the patient's name, sex and age, an avatar, a preview of the last chat message and that
 * message's time. onBindViewHolder turns each record's status and statusOther codes into label
 * text and style, then lays out the row by visitType: type "1" groups rows under period headers
 * and may show a remind button, and type "2" shows a start–end time range. Row clicks and remind
 * clicks go through ItemClickListener and RemindClickListener, which call back through the
 * listener field. updateConsults refills the list the adapter holds and redraws every row.
 */
package com.landatro.doctormrb.services.netrevisit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.landatro.doctormrb.services.netrevisit.bean.NetRevisitVot;
import com.landatro.doctormrb.untils.DateUtils;
import com.landatro.doctormrb.view.listener.ItemActionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NetRevisitAdapter extends RecyclerView.Adapter <NetRevisitAdapter.NetRevisitViewHolder> {

    /**
     * Package-private so that ItemClickListener and RemindClickListener can read it when a click
     * happens; while it is null, both kinds of click are dropped.
     */
    OnConsultClickListener listener;
    /**
     * Held by reference, not copied: updateConsults clears and refills this same list, so it must
     * be non-null and mutable by then. getItemCount treats null as zero rows.
     */
    public List<ListFurthConsult> consults = null;
    /**
     * Used for resources and Glide loads; the inflater in onCreateViewHolder uses the parent's
     * context instead.
     */
    private Context context;
    /**
     * Picks the row layout in onBindViewHolder: "1" shows period headers and the remind button,
     * "2" shows a reservation time range, and any other value runs neither branch.
     */
    private String visitType;
    public NetRevisitAdapter(List<ListFurthConsult> consults, Context con,String visitType) {
        this.consults = consults;
        this.context = con;
        this.visitType = visitType;
    }

    public void setListener(OnConsultClickListener listener) {
        this.listener = listener;
    }

    @Override
    public NetRevisitAdapter.NetRevisitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that the layout params from the XML are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_netrevisit, parent, false);
        return new NetRevisitAdapter.NetRevisitViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull NetRevisitViewHolder holder, int position) {
        ListFurthConsult consult = consults.get(position);
        // The previous record is used only for the period header check; it stays null on the first
        // row, which that check handles by testing position == 0 first.
        ListFurthConsult other = null;
        if (position > 0) {
            other = consults.get(position-1);
        }
        String status = consult.getStatus();
        String statusOther = "";
        //状态先转一个int然后遍历
        int stateNum = -1;
        // A status outside these eight codes leaves stateNum at -1, so no case of the next switch
        // runs and the status label is not set here.
        switch (status) {
            case "30":
                stateNum = 0;
                break;
            case "40":
                stateNum = 1;
                break;
            case "-530":
                stateNum = 2;
                break;
            case "20":
                stateNum = 3;
                break;
            case "200":
                stateNum = 4;
                break;
            case "-520":
                stateNum = 5;
                break;
            case "-540":
                stateNum = 6;
                break;
            case "-550":
                stateNum = 7;
                break;
        }
        // Becomes true only for status 30 or 20 with statusOther "0"; it later decides whether the
        // remind button appears, and only for visitType "1".
        boolean remind = false;
        //依旧通过state和status二次判断.

        switch (stateNum) {
            // 已报到
            case 0:
                // The text depends on statusOther as well, but the colour and background are
                // applied whenever statusOther is non-empty, even if it matches no inner case; an
                // empty statusOther leaves the label untouched.
                if (!StringUtils.isEmpty(consult.getStatusOther())) {
                    statusOther = consult.getStatusOther();
                    switch (statusOther) {
                        case "0":
                            holder.statusText.setText("已报到");
                            remind = true;
                            break;
                        default:
                            break;
                    }
                    holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_netrevisit_haverepord_bg));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.netrevisit_statue_havereport));
                }
                break;
            // 就诊中
            case 1:
                if (!StringUtils.isEmpty(consult.getStatusOther())) {
                    statusOther = consult.getStatusOther();
                    switch (statusOther) {
                        case "1":
                        case "2":
                            holder.statusText.setText("就诊中");
                            break;
                        default:
                            break;
                    }
                    holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_netrevisit_visiting_bg));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.netrevisit_statue_visiting));
                }
                break;
            // 已过号
            case 2:
                if (!StringUtils.isEmpty(consult.getStatusOther())) {
                    statusOther = consult.getStatusOther();
                    switch (statusOther) {
                        case "1":
                        case "2":
                            holder.statusText.setText("已过号");
                            break;
                        default:
                            break;
                    }
                    holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_netrevisit_havepassed_bg));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.netrevisit_statue_havepassed));
                }
                break;
            // 待就诊
            case 3:
                if (!StringUtils.isEmpty(consult.getStatusOther())) {
                    statusOther = consult.getStatusOther();
                    switch (statusOther) {
                        case "0":
                            holder.statusText.setText("待就诊");
                            remind = true;
                            break;
                        default:
                            break;
                    }
                    holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_netrevisit_watting_bg));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.netrevisit_statue_waitting));
                }
                break;
            // 已完成
            case 4:
                // The completed and cancelled states take their text and style from the status
                // alone, without reading statusOther.
                holder.statusText.setText("已完成");
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_netrevisit_complete_bg));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.netrevisit_statue_complete));
                break;
            // 已取消
            case 5:
                holder.statusText.setText("已取消");
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_netrevisit_cancle_bg));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.netrevisit_statue_cancle));
                break;
            // 已取消
            case 6:
                // Status -540 gets the same text and style as -520 above.
                holder.statusText.setText("已取消");
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_netrevisit_cancle_bg));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.netrevisit_statue_cancle));
                break;
            case 7:
                // Status -550 follows the same pattern as the visiting and passed states: text
                // only for statusOther "1" or "2", style for any non-empty statusOther.
                if (!StringUtils.isEmpty(consult.getStatusOther())) {
                    statusOther = consult.getStatusOther();
                    switch (statusOther) {
                        case "1":
                        case "2":
                            holder.statusText.setText("爽约");
                            break;
                        default:
                            break;
                    }
                    holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_netrevisit_break_bg));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.netrevisit_statue_break));
                }
                break;
        }
        switch (visitType) {
            case "1":
                holder.periodText.setVisibility(View.GONE);
                // Rows are grouped by reservation period: a header shows on the first row and
                // wherever the period differs from the row before. For each period to get one
                // header, the list must already be ordered by period. Example: periods A, A, B, A
                // give headers at rows 0, 2 and 3.
                if (position == 0) {
                    holder.timeTitleLayout.setVisibility(View.VISIBLE);
                } else if (other.getReservationPeriod().equals(consult.getReservationPeriod())) {
                    holder.timeTitleLayout.setVisibility(View.GONE);
                } else {
                    holder.timeTitleLayout.setVisibility(View.VISIBLE);
                }
                // The header text is set on every row, including rows where the header is hidden.
                holder.timeTitle.setText("预约时段  " + consult.getReservationPeriod());

                // The unread badge appears only for a non-empty count other than "0", and it shows
                // the string as given.
                if (!StringUtils.isEmpty(consult.getUnread()) && !consult.getUnread().equals("0")) {
                    holder.unreadCount.setVisibility(View.VISIBLE);
                    holder.unreadCount.setText(consult.getUnread());
                } else
                    holder.unreadCount.setVisibility(View.GONE);
                if (remind) {
                    holder.remindButton.setVisibility(View.VISIBLE);
                    // The text switches to the repeat wording once remindFlag equals
                    // NetRevisitVot.REMINED; any other flag, or an empty one, gives the first-time
                    // wording.
                    if (!StringUtils.isEmpty(consult.getRemindFlag()) && consult.getRemindFlag().equals(NetRevisitVot.REMINED))
                        holder.remindButton.setText("再次提醒");
                    else
                        holder.remindButton.setText("提醒就诊");
                } else {
                    holder.remindButton.setVisibility(View.GONE);
                }
                // A new listener is attached on every bind so that a recycled view reports the
                // record now bound to it. The listener is set even when the button is hidden.
                holder.remindButton.setOnClickListener(new RemindClickListener(this,consult));
                break;
            case "2":
                holder.periodText.setVisibility(View.VISIBLE);
                // The start is reparsed from yyyy-MM-dd HH:mm:ss to yyyy.MM.dd HH:mm and the end
                // to HH:mm only, so the range shows the date once. Example: a 08:00:00 to 08:30:00
                // slot reads as its date, then 08:00~08:30. If parsing fails, the raw string is
                // kept and the trace is printed.
                String reserveStartTime = consult.getReserveStartTime();
                if (!StringUtils.isEmpty(reserveStartTime)) {
                    try {
                        reserveStartTime = DateUtils.convertDateFormat(reserveStartTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat("yyyy.MM.dd HH:mm"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                String reserveEndTime = consult.getReserveEndTime();
                if (!StringUtils.isEmpty(reserveEndTime)) {
                    try {
                        reserveEndTime = DateUtils.convertDateFormat(reserveEndTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat("HH:mm"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // An empty time skips conversion and is joined as it is; Java string concatenation
                // writes a null value as the text null.
                holder.periodText.setText("预约就诊时段：" + reserveStartTime + "~" + reserveEndTime);
                // Type "2" rows never show the period header or the remind button.
                holder.timeTitleLayout.setVisibility(View.GONE);
                holder.remindButton.setVisibility(View.GONE);
                break;
        }
        // Sex "1" gives the male label and avatar; any other value, null included, gives the
        // female ones, since "1".equals accepts null.
        holder.baseInfo.setText(consult.getPatientName() + "  " + ("1".equals(consult.getSex()) ? "男" : "女") + "  " + consult.getAge());

        if ("1".equals(consult.getSex())) {
            // Glide loads the bundled drawable into the avatar with a circular crop, tying the
            // request to the adapter's context.
            Glide.with(context).load(R.drawable.patient_m).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.avatar);
        } else {
            Glide.with(context).load(R.drawable.patient_w).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.avatar);
        }
        // Stays empty when the message type is empty or not listed below, so no preview from a
        // recycled row remains.
        String messageContent = "";
        if(!StringUtils.isEmpty(consult.getMessageType())){
            switch (consult.getMessageType()) {
                case "Mocire:TipsMsg":
                    messageContent = "[系统消息]";
                    break;
                case "RC:TxtMsg":
                    // Text messages show their actual text: lastMessage is parsed as a JSON object
                    // and its content field is taken.
                    messageContent = JSON.parseObject(consult.getLastMessage()).getString("content");
                    break;
                case "RC:ImgMsg":
                    messageContent = "[图片]";
                    break;
                case "RC:VcMsg":
                    messageContent = "[语音]";
                    break;
                case "RC:LBSMsg":
                    messageContent = "[位置]";
                    break;
                case "Mocire:ReportMsg":
                    messageContent = "[报告]";
                    break;
                // Three call-related message types share one preview label.
                case "RC:VCInvite":
                case "RC:VCHangup":
                case "RC:VSTMsg":
                    messageContent = "[视频通话]";
                    break;
                case "Mocire:VisitMsg":
                    messageContent = "[就诊次]";
                    break;
                case "Mocire:WMedicalReMsg":
                    messageContent = "[病历]";
                    break;
                case "Mocire:PrescribeMsgDoc":
                    messageContent = "[开处方]";
                    break;
            }

        }


        holder.messageContent.setText(messageContent);

        //今天的时间显示时分 非今天须加yyyy-MM-dd
        String messageTime = consult.getLastMessageTime();
        // Only a message from today is cut down to HH:mm. An older message, or a time that fails
        // to parse, is shown as the stored string unchanged.
        if (!StringUtils.isEmpty(messageTime)
                && TimeUtils.isToday(consult.getLastMessageTime())) {
            try {
                messageTime = DateUtils.convertDateFormat(messageTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat("HH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        holder.timeText.setText(messageTime);
        // As with the remind button, a new listener on each bind keeps the row click tied to the
        // record now bound.
        holder.mainBody.setOnClickListener(new ItemClickListener(this,consult));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return consults == null ? 0 : consults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so every position reports the same view type.
        return 0;
    }

    /**
     * Looks up the row's child views once per inflated view, so binding does not search the
     * hierarchy each time.
     */
    public class NetRevisitViewHolder extends RecyclerView.ViewHolder implements ItemActionListener {
        public RelativeLayout mainBody;
        public TextView unreadCount;
        public TextView baseInfo;
        public TextView statusText;
        public TextView timeText;
        public TextView messageContent;
        public TextView remindButton;
        public ImageView avatar;
        public TextView timeTitle;
        public TextView periodText;
        public LinearLayout timeTitleLayout;

        public NetRevisitViewHolder(View itemView) {
            super(itemView);
            unreadCount = (TextView) itemView.findViewById(R.id.unread_meg_count);
            baseInfo = (TextView) itemView.findViewById(R.id.tv_base_info);
            statusText = (TextView) itemView.findViewById(R.id.netrevisit_statue);
            remindButton = (TextView) itemView.findViewById(R.id.remine_visit);

            messageContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
            timeText = (TextView) itemView.findViewById(R.id.netrevisit_time);
            timeTitle = (TextView) itemView.findViewById(R.id.tv_time_title);
            avatar = (ImageView) itemView.findViewById(R.id.ongoing_order_ico);
            timeTitleLayout = (LinearLayout) itemView.findViewById(R.id.netrevisit_time_title);
            mainBody=(RelativeLayout)itemView.findViewById(R.id.main_body);
            periodText=itemView.findViewById(R.id.period);
        }

    }


    @Override
    public void onBindViewHolder(NetRevisitViewHolder holder, int position, List<Object> payloads) {
        // Payloads get no partial update: the base implementation calls the two-argument
        // onBindViewHolder, so any payload change rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Implemented by the screen that uses this adapter; both methods receive the record bound to
     * the clicked row.
     */
    public interface OnConsultClickListener {
        void onRemindClick(ListFurthConsult consult);

        void onItemClick(ListFurthConsult consult);
    }

    /**
     * Copies the incoming list before clearing because the caller may pass the adapter's own list;
     * clearing first would then empty the source and leave no rows. notifyDataSetChanged redraws
     * every row, since no finer change is worked out.
     */
    public void updateConsults(List<ListFurthConsult> consults) {
        List<ListFurthConsult> copy = new ArrayList<>(consults);
        this.consults.clear();
        this.consults.addAll(copy);
        notifyDataSetChanged();
    }

}
