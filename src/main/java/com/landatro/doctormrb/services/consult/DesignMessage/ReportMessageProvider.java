/*
 * Renders a ReportMessage as a chat bubble in the RongCloud conversation list and opens a React
 * Native screen from it. newView inflates the layout once and caches its views in a ViewHolder
 * kept as the view's tag. bindView, called for each message the view shows, restyles the bubble by
 * message direction, fills three text views from the parsed content and sets the click handler on
 * the operate area. That handler stores several preference values and then starts
 * ReactNativeActivity from the current activity.
 */
package com.landatro.doctormrb.services.consult.DesignMessage;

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

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Registers this provider for ReportMessage, with the portrait shown and no read state.
 */
@ProviderTag(messageContent = ReportMessage.class, showReadState = false, showPortrait = true)
public class ReportMessageProvider extends IContainerItemProvider.MessageProvider<ReportMessage> {

    @Override
    public View newView(Context context, ViewGroup parent) {
        // The view lookups run once here, so bindView only has to read the holder back from the
        // tag.
        View view=LayoutInflater.from(context).inflate(R.layout.item_imkit_report_message, null);
        ViewHolder holder=new ViewHolder();
        holder.ll_rootView=(LinearLayout)view.findViewById(R.id.ll_rootView);
        holder.ll_operate=(LinearLayout)view.findViewById(R.id.ll_operate);
        holder.tv_reportType=(TextView)view.findViewById(R.id.tv_reportType);
        holder.tv_className=(TextView)view.findViewById(R.id.tv_className);
        holder.tv_reportName=(TextView)view.findViewById(R.id.tv_reportName);
        holder.dividedLine=(View)view.findViewById(R.id.dividedLine);
        holder.iv_arrow=(ImageView)view.findViewById(R.id.iv_arrow);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, ReportMessage reportMessage, UIMessage uiMessage) {
        // Both branches set the same six views, because a reused row may still carry the other
        // direction's styling from an earlier bind.
        ViewHolder viewHolder=(ViewHolder)view.getTag();
        if(uiMessage.getMessageDirection() == Message.MessageDirection.SEND){
            viewHolder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_define_right);
            viewHolder.tv_reportType.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_className.setTextColor(Color.parseColor("#D1D7E3"));
            viewHolder.tv_reportName.setTextColor(Color.parseColor("#D1D7E3"));
            viewHolder.dividedLine.setBackgroundColor(Color.parseColor("#7D89A0"));
            viewHolder.iv_arrow.setImageResource(R.drawable.arrow_right);
        }else{
            viewHolder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            viewHolder.tv_reportType.setTextColor(Color.parseColor("#333333"));
            viewHolder.tv_className.setTextColor(Color.parseColor("#999999"));
            viewHolder.tv_reportName.setTextColor(Color.parseColor("#999999"));
            viewHolder.dividedLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
            viewHolder.iv_arrow.setImageResource(R.drawable.arrow_right2);
        }

        // The content must parse to a JSON object; otherwise the text views cannot be filled.
        ReportMessageContent visitMessageContent= JSON.parseObject(reportMessage.getContent(),ReportMessageContent.class);
        viewHolder.tv_reportType.setText(visitMessageContent.getReportType());
        viewHolder.tv_className.setText(visitMessageContent.getReportClass());
        viewHolder.tv_reportName.setText(visitMessageContent.getReportName());

        // The listener is replaced on each bind, so it always reads the message currently shown in
        // this row.
        viewHolder.ll_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference values are written before startActivity, so they are set by the
                // time ReactNativeActivity starts.
                PreferenceHelper.getInstance().putString("moduleName", "PatientCounseling_MedicalBrowse");
                PreferenceHelper.getInstance().putString("is_water_mark", "1");

                // extraParam is read by parsing the same content again as VisitMessageContent, not
                // from the ReportMessageContent parsed above.
                VisitMessageContent visitMessageContent= JSON.parseObject(reportMessage.getContent(),VisitMessageContent.class);
                PreferenceHelper.getInstance().putString("lookReportAndVisitParmas", visitMessageContent.getExtraParam());

                PreferenceHelper.getInstance().putString("sourceModule","2");

                // With no current activity the preferences are still written, but no screen opens.
                Activity activity = BaseApplication.currentActivity;

                if(activity!=null){
                    Intent intent=new Intent(activity, ReactNativeActivity.class);
                    activity.startActivity(intent);
                }

            }
        });
    }

    @Override
    public Spannable getContentSummary(ReportMessage data) {
        return new SpannableString(data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, ReportMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, ReportMessage content, UIMessage message) {
        super.onItemLongClick(view, position, content, message);
    }

    private static class ViewHolder {
        LinearLayout ll_rootView,ll_operate;
        TextView tv_reportType,tv_className,tv_reportName;
        ImageView iv_arrow;
        View dividedLine;
    }
}
