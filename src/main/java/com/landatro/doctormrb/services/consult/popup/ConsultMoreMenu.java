/*
 * Shows a drop-down list of menu actions and reports which row was tapped. getInstance keeps one
 * shared menu tied to the last context passed, with its layout inflated once. show fills a
 * PopupAdapter from items and type, attaches OutsideTouchListener and ItemClickListener, and drops
 * the popup below the anchor. ItemClickListener dismisses the popup and passes the position to the
 * listener. dismiss drops the PopupWindow, so the next show builds a new one around the same view.
 */
package com.landatro.doctormrb.services.consult.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landatro.doctormrb.beizhong.R;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.List;

public class ConsultMoreMenu {
    private static ConsultMoreMenu instance;
    private Context context;

    private PopupWindow popupWindow = null;
    private View popupView;
    /**
     * Belongs to one instance: getInstance with a new context yields a fresh instance with no
     * listener, so set it after that call.
     */
    private OnItemSelectedListener listener;

    public void setListener(OnItemSelectedListener l) {
        this.listener = l;
    }

    public OnItemSelectedListener getListener() {
        return listener;
    }

    private ConsultMoreMenu() {
    }

    private ListView listView;

    /**
     * A call with a different context replaces the shared instance with one bound to that context
     * and its own inflated view. Calls with the same context return the existing instance.
     */
    public static ConsultMoreMenu getInstance(Context context) {
        // Context is compared by identity. The outer test skips the lock when the context is
        // unchanged; the inner one repeats it under the lock before replacing the instance.
        if (instance == null || instance.context != context) {
            synchronized (ConsultMoreMenu.class) {
                if (instance == null || instance.context != context) {
                    instance = new ConsultMoreMenu();
                    instance.context = context;
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflated once per instance with no parent and reused by each PopupWindow
                    // this instance creates.
                    instance.popupView = inflater.inflate(R.layout.order_cancle_popupwindow_layout, null);
                    instance.listView = instance.popupView.findViewById(R.id.lv_order_cancle);
                }
            }
        }
        return instance;
    }

    public void show(View anchor, List<String> items, String type) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        // A new adapter on each show, so rows reflect this call's items and type; both listeners
        // are set again as well.
        PopupAdapter adapter = new PopupAdapter(context, items, type);
        listView.setAdapter(adapter);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.getContentView().setOnTouchListener(new OutsideTouchListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Nulling it makes the next show create a fresh PopupWindow.
            popupWindow = null;
        }
    }

    class PopupAdapter extends BaseAdapter {

        private Context context;
        private List<String> items;
        private LayoutInflater inflater;
        private String type;

        public PopupAdapter(Context context, List<String> items, String type) {
            this.context = context;
            this.items = items;
            this.type = type;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.order_cancle_popupwindow_item_layout, null);
            }
            TextView orderName = convertView.findViewById(R.id.order_operate_name);
            ImageView iv = convertView.findViewById(R.id.iv_check);
            View view = convertView.findViewById(R.id.div_line);
            orderName.setText(getItem(position));
            // Only the last row hides its divider: with three items, position 2 is GONE.
            view.setVisibility(position != getCount() - 1 ? View.VISIBLE : View.GONE);
            // With type "2", the "高度观察" row gets obserion_tx_color and the text "取消观察"; every
            // other row is gray and shows its item as is.
            if (!StringUtils.isEmpty(type) && type.equals("2") && getItem(position).equals("高度观察")) {
                orderName.setTextColor(context.getResources().getColor(R.color.obserion_tx_color));
            } else {
                orderName.setTextColor(context.getResources().getColor(R.color.gry_color));
            }

            if (!StringUtils.isEmpty(type) && type.equals("2") && getItem(position).equals("高度观察")){
                orderName.setText("取消观察");
            } else {
                orderName.setText(getItem(position));
            }

            // The switch reads the original item, so the relabelled row still gets obser_img;
            // items that match no case get no icon change here.
            switch (getItem(position)) {
                case "结束订单":
                    iv.setBackground(context.getResources().getDrawable(R.drawable.end_order));
                    break;
                case "术后信息":
                    iv.setBackground(context.getResources().getDrawable(R.drawable.operurl_img));
                    break;
                case "取消订单":
                    iv.setBackground(context.getResources().getDrawable(R.drawable.cancle_order));
                    break;
                case "高度观察":
                    iv.setBackground(context.getResources().getDrawable(R.drawable.obser_img));
                    break;
                case "线下就诊":
                    iv.setBackground(context.getResources().getDrawable(R.drawable.consult_offlinevisitflag));
                    break;
            }
            return convertView;
        }
    }

    public interface OnItemSelectedListener {
        /**
         * Gets the clicked row position as a boxed Integer from ItemClickListener.
         */
        public void onItemSelected(Object position);
    }
}
