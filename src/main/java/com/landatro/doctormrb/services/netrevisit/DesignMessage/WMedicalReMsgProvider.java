/*
 * Renders a custom chat message as a bubble in the RongCloud IM kit, parsing the message's content
 * string as JSON into WMedicalReMsgContent. The diagnosis, type, suggest and button label from
 * that object fill a cached layout. newView inflates the layout and caches its children in a
 * ViewHolder tag; bindView then restyles the bubble by message direction and fills the text for
 * each message shown. Tapping the operate area writes the message id and record fields into shared
 * preferences and opens ReactNativeActivity, whose Intent carries no extras.
 */
package com.landatro.doctormrb.services.netrevisit.DesignMessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Ties this provider to WMedicalReMsg, hides read receipts and shows avatars beside the bubble.
 */
@ProviderTag(messageContent = WMedicalReMsg.class, showReadState = false, showPortrait = true)
public class WMedicalReMsgProvider extends IContainerItemProvider.MessageProvider<WMedicalReMsg> {

    @Override
    public View newView(Context context, ViewGroup parent) {

        // Inflating with a null parent means the root element's layout_ attributes from the XML
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_imkit_creatmedicialre_message, null);

        ViewHolder holder = new ViewHolder();
        holder.ll_rootView = (LinearLayout) view.findViewById(R.id.ll_rootView);
        holder.ll_operate = (LinearLayout) view.findViewById(R.id.ll_operate);
        holder.preview_medicinereport = (TextView) view.findViewById(R.id.preview_medicinereport);
        holder.tv_pres_diagnosis = (TextView) view.findViewById(R.id.tv_pres_diagnosis);
        holder.tv_mr_suggess = (TextView) view.findViewById(R.id.tv_mr_suggess);
        holder.tv_mr_des = (TextView) view.findViewById(R.id.tv_mr_des);
        holder.dividedLine = view.findViewById(R.id.dividedLine);
        holder.iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);

        // The holder travels with the view as its tag, so bindView on a reused view finds its
        // children without searching the tree again.
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, int position, final WMedicalReMsg wPrescriptionMessage, final UIMessage message) {

        final ViewHolder holder = (ViewHolder) view.getTag();
        // Both branches set every color, background and arrow, so a view reused from a message in
        // the other direction keeps no stale styling.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_define_right);
            holder.tv_pres_diagnosis.setTextColor(Color.parseColor("#EBECEF"));
            holder.tv_mr_des.setTextColor(Color.parseColor("#EBECEF"));
            holder.tv_mr_suggess.setTextColor(Color.parseColor("#EBECEF"));
            holder.preview_medicinereport.setTextColor(Color.parseColor("#CCD2DE"));
            holder.dividedLine.setBackgroundColor(Color.parseColor("#7D89A0"));
            holder.iv_arrow.setImageResource(R.drawable.arrow_right);
        } else {
            holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            holder.tv_pres_diagnosis.setTextColor(Color.parseColor("#333333"));
            holder.tv_mr_des.setTextColor(Color.parseColor("#333333"));
            holder.tv_mr_suggess.setTextColor(Color.parseColor("#333333"));
            holder.preview_medicinereport.setTextColor(Color.parseColor("#999999"));
            holder.dividedLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
            holder.iv_arrow.setImageResource(R.drawable.arrow_right2);
        }
        final WMedicalReMsgContent reportMessageContent = JSON.parseObject(wPrescriptionMessage.getContent(), WMedicalReMsgContent.class);

        String diagnosis = reportMessageContent.getDiagnosis();
        String btnTitle = reportMessageContent.getBtnTitle();
        // An empty or missing btnTitle falls back to a fixed default label.
        if(StringUtils.isEmpty(btnTitle)){
            btnTitle = "查看详情";
        }
        holder.preview_medicinereport.setText(btnTitle);

        // Diagnoses longer than ten characters keep their first eleven characters plus "...". A
        // 15-character text shows 11 characters and the ellipsis, and an 11-character text is
        // shown whole but still gains the ellipsis.
        if(diagnosis != null && diagnosis.length()>10){
            diagnosis = diagnosis.substring(0, 11) + "...";
        }

        holder.tv_pres_diagnosis.setText(diagnosis );

        String type = reportMessageContent.getType();
        holder.tv_mr_des.setText(type);

        String suggest = reportMessageContent.getSuggest();
        holder.tv_mr_suggess.setText(suggest);

        holder.ll_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local message id, a long, becomes text through string concatenation and is
                // stored as medicine_record_messageId.
                long messageId = message.getMessageId();
                String meidicine_report_uuid = "" + messageId;
                // Each tap overwrites these global preference keys and resets mrTemplate to empty,
                // so values from an earlier tap don't carry over.
                PreferenceHelper.getInstance().putString("is_water_mark","1");

                String name = "CreatMedicineRecord";
                PreferenceHelper.getInstance().putString("moduleName",name);
                PreferenceHelper.getInstance().putString("mrTemplate","");
                PreferenceHelper.getInstance().putString("medicine_record_messageId",meidicine_report_uuid);
                PreferenceHelper.getInstance().putString("mrStatus",reportMessageContent.getStatus());
                PreferenceHelper.getInstance().putString("medicalRecordId",reportMessageContent.getMedicalRecordId());
                // Launches from BaseApplication.currentActivity rather than from the view's
                // context.
                Activity activity = BaseApplication.currentActivity;
                Intent intent = new Intent(activity, ReactNativeActivity.class);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public Spannable getContentSummary(WMedicalReMsg wPrescriptionMessage) {

        // The summary is the raw content string, the same JSON text bindView parses, not a
        // formatted description.
        return new SpannableString(wPrescriptionMessage.getContent());
    }



    /**
     * Taps on the bubble outside ll_operate do nothing here; only the listener set in bindView
     * reacts.
     */
    @Override
    public void onItemClick(View view, int position, WMedicalReMsg wPrescriptionMessage, UIMessage message) {

    }

    /**
     * Caches the child views found in newView so that each bind only reads fields.
     */
    private static class ViewHolder {
        LinearLayout ll_rootView;
        LinearLayout ll_operate;
        TextView tv_pres_diagnosis;
        TextView tv_mr_des;
        TextView tv_mr_suggess;
        TextView preview_medicinereport;
        View dividedLine;
        ImageView iv_arrow;
    }

    /**
     * Long presses on this message type do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position, WMedicalReMsg content, UIMessage message) {

    }

}
