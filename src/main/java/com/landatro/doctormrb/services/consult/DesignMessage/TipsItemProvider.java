/*
 * Renders a TipsMessage as a centred system tip without a portrait in the RongCloud conversation
 * list. bindView parses the message content as JSON and reads its type field. Listed types make
 * the row visible and fill tv_tips either from the tips field or with a fixed text; every other
 * type leaves the row hidden. tv_extras is hidden for each shown type.
 * ConsultMessageManager.sendTipsMessage is one producer of these messages.
 */
package com.landatro.doctormrb.services.consult.DesignMessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * centerInHorizontal places the tip in the middle of the list instead of in a left or right
 * bubble.
 */
@ProviderTag(messageContent = TipsMessage.class, showReadState = false, showPortrait = false, centerInHorizontal = true )
public class TipsItemProvider extends IContainerItemProvider.MessageProvider<TipsMessage> implements View.OnClickListener{

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_imkit_tips_message, null);
        ViewHolder holder=new ViewHolder();
        holder.tv_tips=(TextView)view.findViewById(R.id.tv_tips);
        holder.tv_extras=(TextView)view.findViewById(R.id.tv_extras);
        holder.linear_tips=(LinearLayout)view.findViewById(R.id.linear_tips);
        // DataCache is refreshed each time a row view is created, not on each bind.
        DataCache.getInstance().refresh();
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, TipsMessage tipsMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        String content = tipsMessage.getContent();
        // 未识别的类型保持隐藏
        view.setVisibility(View.GONE);
        // Hiding first matters because list rows are reused: without it, a row shown once would
        // stay visible for an unknown type. content must be JSON object text, and type is compared
        // as a string.
        JSONObject jsonObject = JSON.parseObject(content);
        // For this type tips must be present, since equals is called on it; one fixed wording is
        // swapped for another before display, and any other text is shown as is.
        if("13".equals(jsonObject.getString("type"))) {
            view.setVisibility(View.VISIBLE);
            String smm = jsonObject.getString("tips");
            if (smm.equals("医生给您拨打了电话")) {
                smm = "我发起了电话";
            }
            holder.tv_tips.setText(smm);
            holder.tv_extras.setVisibility(View.GONE);

        }else if("12".equals(jsonObject.getString("type"))) {
            //本次咨询您已取消
            view.setVisibility(View.VISIBLE);
            // Types 12, 31, and 23 or 32 ignore tips and show a fixed text instead.
            holder.tv_tips.setText("本次咨询您已取消");
            holder.tv_extras.setVisibility(View.GONE);

        }else if("24".equals(jsonObject.getString("type"))) {
            // Types 24, 18 and 25 show the tips field unchanged; a missing tips leaves tv_tips
            // empty rather than failing.
            view.setVisibility(View.VISIBLE);
            String smm = jsonObject.getString("tips");
            holder.tv_tips.setText(smm);
            holder.tv_extras.setVisibility(View.GONE);

        } else if("18".equals(jsonObject.getString("type"))) {
            view.setVisibility(View.VISIBLE);
            String smm = jsonObject.getString("tips");
            holder.tv_tips.setText(smm);
            holder.tv_extras.setVisibility(View.GONE);
        } else if("25".equals(jsonObject.getString("type"))) {
            view.setVisibility(View.VISIBLE);
            String smm = jsonObject.getString("tips");
            holder.tv_tips.setText(smm);
            holder.tv_extras.setVisibility(View.GONE);
        } else if("23".equals(jsonObject.getString("type")) ||"32".equals(jsonObject.getString("type"))) {
            //界面显示:本次咨询已完成
            view.setVisibility(View.VISIBLE);
            holder.tv_tips.setText("本次咨询已完成");
            holder.tv_extras.setVisibility(View.GONE);

        }else if("31".equals(jsonObject.getString("type"))) {
            view.setVisibility(View.VISIBLE);
            holder.tv_tips.setText("本次咨询已取消");
            holder.tv_extras.setVisibility(View.GONE);

        }else if("702".equals(jsonObject.getString("type"))
                ||"705".equals(jsonObject.getString("type"))
                ||"717".equals(jsonObject.getString("type"))
                ||"903".equals(jsonObject.getString("type"))
                ||"902".equals(jsonObject.getString("type"))
                ||"712".equals(jsonObject.getString("type"))
                ||"720".equals(jsonObject.getString("type"))
                ||"704".equals(jsonObject.getString("type"))
                ||"718".equals(jsonObject.getString("type"))
                ||"707".equals(jsonObject.getString("type"))
                ||"904".equals(jsonObject.getString("type"))
                ||"736".equals(jsonObject.getString("type"))
                ||"737".equals(jsonObject.getString("type"))){
            // Each of the thirteen type codes listed above is handled like 24, with tips shown
            // verbatim.
            view.setVisibility(View.VISIBLE);
            String smm = jsonObject.getString("tips");
            holder.tv_tips.setText(smm);
            holder.tv_extras.setVisibility(View.GONE);
        }

    }

    @Override
    public Spannable getContentSummary(TipsMessage data) {
         // The summary is the raw JSON content, the same string bindView parses.
         return new SpannableString(data.getContent());
    }

    @Override
    public void onItemClick(View view, int i, TipsMessage tipsMessages, UIMessage uiMessage) {

    }

    /**
     * Empty, so a long press skips the base provider's handling, as a tap does in onItemClick.
     */
    @Override
    public void onItemLongClick(View view, int i, TipsMessage tipsMessages, UIMessage uiMessage) {

    }

    private static class ViewHolder {
        LinearLayout linear_tips;
        TextView tv_tips,tv_extras;
    }

    @Override
    public void onClick(View view) {
    }
}
