/*
 * Draws the follow-up visit card for one RongCloud chat message type. newView inflates the card
 * and stores a ViewHolder as the view's tag. bindView reads that tag, so each view it gets must
 * have been made by newView. bindView picks the bubble side, parses the message's JSON content
 * into a VisitMessageContent, fills the text fields and installs a click handler on the operate
 * row. The click handler writes several PreferenceHelper keys and then starts ReactNativeActivity
 * from BaseApplication.currentActivity without any Intent extras.
 */
package com.landatro.doctormrb.services.consult.DesignMessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.zhuxing.baseframe.utils.MessageUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 自定义消息模版：随访消息模版
 *
 * @see VisitItemProvider
 * @see XieHeFormMessageProvider
 */
@ProviderTag(messageContent = VisitMessage.class, showPortrait = true, showReadState = false)
public class VisitItemProvider extends IContainerItemProvider.MessageProvider<VisitMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // With a null root, the layout_* attributes on the layout's root element are ignored, and
        // the view is left unattached for the chat list to place.
        View view = LayoutInflater.from(context).inflate(R.layout.item_imkit_visit_message,
                null);
        ViewHolder holder = new ViewHolder();
        holder.ll_rootView = (LinearLayout) view.findViewById(R.id.ll_rootView);
        holder.ll_operate = (LinearLayout) view.findViewById(R.id.ll_operate);
        holder.tv_visitTime = (TextView) view.findViewById(R.id.tv_visitTime);
        holder.tv_visitType = (TextView) view.findViewById(R.id.tv_visitType);
        holder.tv_visitOffice = (TextView) view.findViewById(R.id.tv_visitOffice);
        holder.tv_visitDiagnose = (TextView) view.findViewById(R.id.tv_visitDiagnose);
        holder.dividedLine = view.findViewById(R.id.dividedLine);
        holder.tv_operateDes = (TextView) view.findViewById(R.id.tv_operateDes);
        holder.iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        // Caching the holder in the tag lets every later bindView reuse these lookups instead of
        // calling findViewById again.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(final View view, final int i, final VisitMessage visitMessage, UIMessage uiMessage) {
        // The cast depends on newView having set this tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        MessageUtils.getInstance();
        // Messages this user sent get the right-hand bubble and received ones the left-hand
        // bubble.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_define_right);
        } else {
            holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        // This parse runs before the try block, so an exception it throws is not caught below. If
        // it yields null, the NullPointerException from the first setText is caught, and the
        // fields keep whatever text they already held.
        VisitMessageContent content = JSON.parseObject(visitMessage.getContent(),
                VisitMessageContent.class);
        try {
            holder.tv_visitTime.setText(content.getVisitTime());
            holder.tv_visitType.setText(content.getVisitType());
            holder.tv_visitOffice.setText(content.getVisitOffice());
            holder.tv_visitDiagnose.setText(content.getDiagnose());
            holder.tv_operateDes.setText(content.getOperateDes());
            // Each bind replaces the previous listener, so a recycled card opens the message it
            // currently shows.
            holder.ll_operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转随访详情页面
                    PreferenceHelper.getInstance().put("moduleName", "PatientCounseling_MedicalBrowse");
                    PreferenceHelper.getInstance().put("is_water_mark", "1");
                    // The content is parsed again from the captured final visitMessage instead of
                    // reusing the bound content.
                    VisitMessageContent content = JSON.parseObject(visitMessage.getContent(),
                            VisitMessageContent.class);
                    String extraParam = content.getExtraParam();
                    PreferenceHelper.getInstance().put("lookReportAndVisitParmas",
                            extraParam);
                    PreferenceHelper.getInstance().put("sourceModule", "2");
                    // When no activity is current the click opens nothing, but the preference
                    // values above have already been written.
                    Activity activity = BaseApplication.currentActivity;
                    if (activity != null) {
                        Intent intent = new Intent(activity, ReactNativeActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Spannable getContentSummary(VisitMessage visitMessage) {
        // The summary is the raw JSON content string, not a formatted line.
        return new SpannableString(visitMessage.getContent());
    }

    /**
     * Clicks on the bubble itself do nothing; only the operate row opens the details.
     */
    @Override
    public void onItemClick(View view, int i, VisitMessage visitMessage, UIMessage uiMessage) {
    }

    @Override
    public void onItemLongClick(View view, int i, VisitMessage visitMessage, UIMessage uiMessage) {
        super.onItemLongClick(view, i, visitMessage, uiMessage);
    }

    private static class ViewHolder {
        /**
         * 整个卡片消息布局
         */
        LinearLayout ll_rootView;
        /**
         * 查看详情按钮
         */
        LinearLayout ll_operate;
        /**
         * 随访时间
         */
        TextView tv_visitTime;
        /**
         * 随访方式
         */
        TextView tv_visitType;
        /**
         * 随访诊室
         */
        TextView tv_visitOffice;
        /**
         * 随访诊断
         */
        TextView tv_visitDiagnose;
        /**
         * 查看详情按钮前面分割线
         */
        View dividedLine;
        /**
         * 查看详情
         */
        TextView tv_operateDes;

        /**
         * Arrow next to the details label; bindView never changes it.
         */
        ImageView iv_arrow;
    }
}
