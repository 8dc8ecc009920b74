/*
 * Draws a form-message card for one RongCloud message type and handles taps on its details row.
 * The provider instance is also the click listener for every card. bindView stores the bound
 * message as the operate row's tag, and onClick reads it back. On a tap, onClick parses the
 * content JSON, builds a parameter object from the stored token and the form URL and type, and
 * saves it in PreferenceHelper. It then posts an EventBus BusEvent instead of starting a screen
 * itself.
 */
package com.landatro.doctormrb.services.consult.DesignMessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.common.bus.event.BusEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.beizhong.R;
import com.zhuxing.baseframe.utils.AppUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.callkit.util.SPUtils;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义消息模版：表单消息模版
 *
 * @see VisitItemProvider
 * @see XieHeFormMessageProvider
 */

@ProviderTag(messageContent = XieHeFormMessage.class, showPortrait = true, showReadState = false)
public class XieHeFormMessageProvider extends IContainerItemProvider.MessageProvider<XieHeFormMessage> implements View.OnClickListener {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // A null root makes the inflater ignore the layout_* attributes of the layout's root
        // element.
        View view = LayoutInflater.from(context).inflate(R.layout.item_imkit_xiehe_form_message,
                null);
        ViewHolder holder = new ViewHolder();
        holder.ll_rootView = (LinearLayout) view.findViewById(R.id.ll_rootView);
        holder.ll_operate = (LinearLayout) view.findViewById(R.id.ll_operate);
        holder.tv_reportType = (TextView) view.findViewById(R.id.tv_reportType);
        holder.tv_className = (TextView) view.findViewById(R.id.tv_className);
        holder.dividedLine = view.findViewById(R.id.dividedLine);
        holder.iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        // bindView depends on this tag to find the holder.
        view.setTag(holder);
        return view;
    }

    @Override
    public void onClick(View v) {
        // One listener serves all cards, so it acts only on taps whose view id is the operate row.
        int viewId = v.getId();
        if (viewId == R.id.ll_operate) {
            // A missing token falls back to an empty string, which is then sent as tokenStr.
            String authToken = (String) SPUtils.get(AppUtils.getContext(), "TOKEN", "");
            try {
                // This is the message most recently bound to the tapped row through setTag in
                // bindView.
                XieHeFormMessage message = (XieHeFormMessage) v.getTag();
                JSONObject jsonObject = JSON.parseObject(message.getContent());
                // fastjson's getString returns null for absent keys, so any of these three values
                // may be null.
                String extraParam = jsonObject.getString("extraParam");
                String formUrl = jsonObject.getString("formUrl");
                String formType = jsonObject.getString("formType");
                JSONObject paramObject = new JSONObject();
                // Both preference values are written before the event is posted, so they are in
                // place when it is delivered.
                PreferenceHelper.getInstance().put("moduleName", "CheckForm");
                paramObject.put("tokenStr", authToken);
                paramObject.put("formUrl", formUrl);
                paramObject.put("formType", formType);
                PreferenceHelper.getInstance().put("from_message_to_rn", paramObject.toJSONString());
                // If any step above throws, for example on bad JSON or null content, the exception
                // is printed and no event is posted.
                EventBus.getDefault().post(new BusEvent("rxmsg_xieheshuhou", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void bindView(View view, int i, XieHeFormMessage xieHeStatueMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        } else {
            holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        // There is no try here, so content that fails to parse, or that parses to null, throws out
        // of bindView.
        JSONObject jsonObject = JSON.parseObject(xieHeStatueMessage.getContent());
        String title = jsonObject.getString("title");
        holder.tv_reportType.setText(title);
        // The label is fixed; only the title comes from the message.
        holder.tv_className.setText("查看详情");
        // The tag and the shared listener tie a tap to this message, and rebinding a recycled view
        // replaces the tag.
        holder.ll_operate.setTag(xieHeStatueMessage);
        holder.ll_operate.setOnClickListener(this);
    }

    @Override
    public Spannable getContentSummary(XieHeFormMessage xieHeStatueMessage) {
        // The summary is the raw JSON content string.
        return new SpannableString(xieHeStatueMessage.getContent());
    }

    @Override
    public void onItemClick(View view, int i, XieHeFormMessage xieHeStatueMessage, UIMessage uiMessage) {
    }

    @Override
    public void onItemLongClick(View view, int i, XieHeFormMessage xieHeStatueMessage, UIMessage uiMessage) {
        super.onItemLongClick(view, i, xieHeStatueMessage, uiMessage);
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
         * 类型
         */
        TextView tv_reportType;
        /**
         * 说明
         */
        TextView tv_className;
        /**
         * 查看详情按钮前面分割线
         */
        View dividedLine;
        /**
         * 箭头
         */
        ImageView iv_arrow;
    }
}
