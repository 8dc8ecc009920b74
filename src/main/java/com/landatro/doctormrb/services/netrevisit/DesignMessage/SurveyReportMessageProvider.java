/*
 * Draws survey messages in the IM chat list and opens the survey record screen on a tap. newView
 * inflates the layout and caches the title, item, status and tappable area in a ViewHolder on the
 * view's tag, which bindView reads back for each message it shows. bindView parses the JSON
 * content into ResponseData and fills in the title, the shortened item text and the status name.
 * It also sets a listener that writes the survey keys to PreferenceHelper before starting
 * ReactNativeActivity.
 */
package com.landatro.doctormrb.services.netrevisit.DesignMessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 问卷消息
 */
@ProviderTag(messageContent = SurveyReportMessage.class, showPortrait = true, showReadState = false)
public class SurveyReportMessageProvider extends IContainerItemProvider.MessageProvider<SurveyReportMessage> {

    @Override
    public void bindView(View v, int position, SurveyReportMessage content, final UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The message id becomes a string kept final so the listener below can capture it.
        final String messageId = "" + message.getMessageId();
        final ResponseData responseData = JSON.parseObject(content.getContent(),ResponseData.class);
        String examParm = responseData.getExamParm();
        holder.tv_surveyRequest.setText(responseData.getExamTitle());
        // Longer values are cut to 18 characters plus "...", so a 25-character value shows as 21
        // characters. A null examParm is left as is.
        if (examParm != null && examParm.length() > 18) {
            examParm = examParm.substring(0, 18) + "...";
        }
        holder.tv_surveyItem.setText(examParm);
        holder.tv_surveyDetail.setText(responseData.getStatusName());
        // Each bind sets a new listener, replacing the one left by the message this recycled view
        // showed before, so a tap always uses the current message's data.
        holder.ll_suvery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent carries no extras, so the module name, message id, survey status and
                // order id written here are all this code hands to ReactNativeActivity. Each tap
                // overwrites the previous tap's values.
                PreferenceHelper.getInstance().put("moduleName", "CreatSuveryRecord");
                PreferenceHelper.getInstance().put("medicine_record_messageId", messageId);
                PreferenceHelper.getInstance().put("suveryStatus", responseData.getStatus());
                PreferenceHelper.getInstance().put("suvery_orderid", responseData.getOrderId());
                Activity activity = BaseApplication.currentActivity;
                Intent reactIntent = new Intent(activity, ReactNativeActivity.class);
                activity.startActivity(reactIntent);
            }
        });
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_imkit_surveyreport_message, null);
        ViewHolder holder = new ViewHolder();

        holder.tv_surveyRequest = (TextView) view.findViewById(R.id.tv_survey_request);
        holder.tv_surveyItem = (TextView) view.findViewById(R.id.tv_survey_item);
        holder.tv_surveyDetail = (TextView) view.findViewById(R.id.tv_survey_detail);
        holder.ll_suvery = (LinearLayout) view.findViewById(R.id.ll_suvery);
        view.setTag(holder);
        return view;
    }

    @Override
    public Spannable getContentSummary(SurveyReportMessage data) {
        // The chat summary is the raw JSON content, not the shown title.
        return new SpannableString(data.getContent());
    }


    @Override
    public void onItemClick(View view, int position, SurveyReportMessage content, final UIMessage message) {

    }

    private static class ViewHolder {
        TextView tv_surveyRequest;
        TextView tv_surveyItem;
        TextView tv_surveyDetail;
        LinearLayout ll_suvery;

    }
}
