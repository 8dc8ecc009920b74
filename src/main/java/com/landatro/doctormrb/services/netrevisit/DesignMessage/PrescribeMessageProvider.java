/*
 * Draws prescription messages in the IM chat list and opens their detail on a tap. newView
 * inflates the bubble once and caches its child views in a ViewHolder set as the view's tag, so
 * bindView works only on views made by newView. For each message, bindView reads that holder back,
 * styles the bubble by message direction, parses the JSON content into PrescribeMessageContent and
 * fills in the text. A tap on the operate area writes the prescription keys to PreferenceHelper
 * and starts ReactNativeActivity.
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
 * 处方消息
 */

@ProviderTag(messageContent = PrescribeMessage.class, showPortrait = true, showReadState = false)
public class PrescribeMessageProvider extends IContainerItemProvider.MessageProvider<PrescribeMessage> {
    /**
     * A string longer than 10 characters keeps its first 11 characters and gets "..." added, so a
     * 15-character name shows as 14 characters; anything of 10 or fewer passes unchanged. Every
     * caller tests the value with StringUtils.isEmpty first, so null never reaches it.
     */
    private String ifLengthTooLong(String str) {
        if (str.length() > 10) {
            return str.substring(0, 11) + "...";
        } else {
            return str;
        }
    }

    @Override
    public void bindView(View v, int position, final PrescribeMessage content, final UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The numeric message id becomes a string held as final so the click listener below can
        // capture it.
        final String messageId = "" + message.getMessageId(); //获取messageid
        // Sent and received messages get different bubbles, colors and arrows. Both branches set
        // the same properties because a recycled view keeps whatever the previous message left on
        // it.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_define_right);
            holder.tv_pres_diagnosis.setTextColor(Color.parseColor("#EBECEF"));
            holder.tv_drugname1.setTextColor(Color.parseColor("#EBECEF"));
            holder.tv_druguse1.setTextColor(Color.parseColor("#EBECEF"));
            holder.tv_drugname2.setTextColor(Color.parseColor("#EBECEF"));
            holder.tv_druguse2.setTextColor(Color.parseColor("#EBECEF"));
            holder.preview_medicine.setTextColor(Color.parseColor("#CCD2DE"));
            holder.dividedLine.setBackgroundColor(Color.parseColor("#7D89A0"));
            holder.iv_arrow.setImageResource(R.drawable.arrow_right);
        } else {
            holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            holder.tv_pres_diagnosis.setTextColor(Color.parseColor("#333333"));
            holder.tv_drugname1.setTextColor(Color.parseColor("#333333"));
            holder.tv_druguse1.setTextColor(Color.parseColor("#333333"));
            holder.tv_drugname2.setTextColor(Color.parseColor("#333333"));
            holder.tv_druguse2.setTextColor(Color.parseColor("#333333"));
            holder.preview_medicine.setTextColor(Color.parseColor("#999999"));
            holder.dividedLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
            holder.iv_arrow.setImageResource(R.drawable.arrow_right2);
        }
        final PrescribeMessageContent reportMessageContent = JSON.parseObject(content.getContent(),
                PrescribeMessageContent.class);
        // A null diagnosis becomes an empty string, so only the five-character label shows. The
        // cut counts the label too: an eight-character diagnosis makes 13 characters, cut to the
        // label, the first six diagnosis characters and "...".
        String presDiagnosis = "临床诊断：" + (reportMessageContent.getPresDiagnosis() == null
                ? "" : reportMessageContent.getPresDiagnosis());
        if (presDiagnosis.length() > 10) {
            presDiagnosis = presDiagnosis.substring(0, 11) + "...";
        }
        holder.tv_pres_diagnosis.setText(presDiagnosis);
        holder.tv_drug_des.setText(reportMessageContent.getDrugType());

        // Each of the four fields is shown only when non-empty and set to GONE otherwise. The
        // explicit VISIBLE is needed because a reused view may still be hidden from an earlier
        // message.
        if (!StringUtils.isEmpty(reportMessageContent.getDrugName1())) {
            String drugName1 = ifLengthTooLong(reportMessageContent.getDrugName1());
            holder.tv_drugname1.setText(drugName1);
            holder.tv_drugname1.setVisibility(View.VISIBLE);
        } else {
            holder.tv_drugname1.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(reportMessageContent.getDrugUsage1())) {
            String drugUsage1 = ifLengthTooLong(reportMessageContent.getDrugUsage1());
            holder.tv_druguse1.setText(drugUsage1);
            holder.tv_druguse1.setVisibility(View.VISIBLE);
        } else {
            holder.tv_druguse1.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(reportMessageContent.getDrugName2())) {
            String drugName2 = ifLengthTooLong(reportMessageContent.getDrugName2());
            holder.tv_drugname2.setText(drugName2);
            holder.tv_drugname2.setVisibility(View.VISIBLE);
        } else {
            holder.tv_drugname2.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(reportMessageContent.getDrugUsage2())) {
            String drugUsage2 = ifLengthTooLong(reportMessageContent.getDrugUsage2());
            holder.tv_druguse2.setText(drugUsage2);
            holder.tv_druguse2.setVisibility(View.VISIBLE);
        } else {
            holder.tv_druguse2.setVisibility(View.GONE);
        }
        String buttonInfo = reportMessageContent.getButtonInfo();
        if (StringUtils.isEmpty(buttonInfo)) {
            buttonInfo = "查看处方";
        }
        holder.preview_medicine.setText(buttonInfo);
        // The listener sits on the operate area only; onItemClick below does nothing, so taps
        // elsewhere on the bubble open nothing.
        holder.ll_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处方处方单跳转
                PreferenceHelper.getInstance().put("is_water_mark", "1");
                // The Intent carries no extras, so these stored preferences are all this code
                // passes to ReactNativeActivity. Each tap overwrites the values left by the
                // previous tap.
                PreferenceHelper.getInstance().put("moduleName", "premedicinedetail");
                PreferenceHelper.getInstance().put("recipeOrderId", reportMessageContent.getRecipeOrderId());
                PreferenceHelper.getInstance().put("messageId", messageId);
                PreferenceHelper.getInstance().put("medicineStatue", reportMessageContent.getMedicineStatue());
                PreferenceHelper.getInstance().put("sendFromModule", reportMessageContent.getSendFromModule());
                Activity activity = BaseApplication.currentActivity;
                Intent reactIntent = new Intent(activity, ReactNativeActivity.class);
                activity.startActivity(reactIntent);
            }
        });
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_imkit_prescribe_message, null);
        ViewHolder holder = new ViewHolder();
        holder.ll_rootView = (LinearLayout) view.findViewById(R.id.ll_rootView);
        holder.ll_operate = (LinearLayout) view.findViewById(R.id.ll_operate);
        holder.tv_pres_diagnosis = (TextView) view.findViewById(R.id.tv_pres_diagnosis);
        holder.preview_medicine = (TextView) view.findViewById(R.id.preview_medicine);
        holder.tv_drugname1 = (TextView) view.findViewById(R.id.tv_drugname1);
        holder.tv_druguse1 = (TextView) view.findViewById(R.id.tv_druguse1);
        holder.tv_drugname2 = (TextView) view.findViewById(R.id.tv_drugname2);
        holder.tv_druguse2 = (TextView) view.findViewById(R.id.tv_druguse2);
        holder.tv_drug_des = (TextView) view.findViewById(R.id.tv_drug_des);
        holder.dividedLine = (View) view.findViewById(R.id.dividedLine);
        holder.iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        // Keeping the holder as the tag lets bindView reach every child view without another
        // findViewById.
        view.setTag(holder);
        return view;
    }


    @Override
    public Spannable getContentSummary(PrescribeMessage data) {
        // The chat summary is the raw JSON content string, not the formatted preview.
        return new SpannableString(data.getContent());
    }


    @Override
    public void onItemClick(View view, int position, final PrescribeMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, PrescribeMessage content, UIMessage message) {

    }

    private static class ViewHolder {
        LinearLayout ll_rootView;
        LinearLayout ll_operate;
        TextView tv_pres_diagnosis;
        TextView tv_drug_des;
        TextView tv_drugname1;
        TextView tv_druguse1;
        TextView tv_drugname2;
        TextView tv_druguse2;
        TextView preview_medicine;
        View dividedLine;
        ImageView iv_arrow;
    }
}
