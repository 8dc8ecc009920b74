/*
 * Shows a full-screen list of String choices as a drop-down under a given view and reports the
 * tapped row to one shared listener. A caller obtains the instance, sets a listener and calls
 * show(view, items). On a tap, the PopupItemClickListener that show attaches closes the window and
 * calls back with the row index and its text. The window, views and listener all live on the one
 * instance, so a later setListener call replaces the callback for every user of the popup.
 */
package com.landatro.doctormrb.services.netrevisit.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landatro.doctormrb.beizhong.R;

import java.util.List;

/**
 * This is a singleton. The Context from the latest getInstance call is kept and used for later
 * popups, and a different context replaces the views inflated for the previous one.
 */
public class CancelPopup {
    private static CancelPopup instance;
    private Context context;
    private PopupWindow popupWindow = null;
    private ListView listView;
    private View popupView;
    /**
     * Only one listener is kept, and each setListener call replaces it. With a null listener, a
     * tap just closes the popup.
     */
    private ItemSelectListener listener;

   public void setListener(ItemSelectListener listener) {
       this.listener = listener;
   }

   public ItemSelectListener getListener() {
       return listener;
   }

   private CancelPopup(){

   }

    /**
     * The layout is inflated once per context, so every show reuses the same popupView and
     * ListView until a different context is passed.
     */
    public static CancelPopup getInstance(Context context) {
        // Locking on the class makes creation and the view swap happen as one step, so two threads
        // can't both create an instance or see a half-replaced set of views.
        synchronized(CancelPopup.class) {
            if (instance == null) {
                instance = new CancelPopup();
            }
            if (instance.context != context) {
                // The old window wraps views inflated for the previous context, so it is dropped
                // here and show builds a new one around the freshly inflated popupView.
                instance.popupWindow = null;
                instance.context = context;
                LayoutInflater inflater = LayoutInflater.from(context);
                instance.popupView = inflater.inflate(R.layout.order_cancle_popupwindow_layout, null);
                instance.listView = (ListView) instance.popupView.findViewById(R.id.lv_order_cancle);
            }
        }

        return instance;
    }

    public void show(View view,List<String> items) {
        // dismiss sets popupWindow to null, so each show after a dismiss wraps the same popupView
        // in a new PopupWindow.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        // A new adapter is set on every call, so the list always shows the items passed to this
        // call rather than earlier ones.
        ReasonAdapter adapter = new ReasonAdapter(context, items);
        listView.setAdapter(adapter);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.getContentView().setOnTouchListener(new OnTouchDismissListener(this));
        listView.setOnItemClickListener(new PopupItemClickListener(this,items));
        popupWindow.showAsDropDown(view,0,0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }


    class ReasonAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<String> items;

        public ReasonAdapter(Context ctx, List<String> items) {
            this.context = ctx;
            this.items = items;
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
            View view = convertView;
            // A recycled row is reused as it is, and its text is set on every call, so a reused
            // row never keeps another item's label.
            if(convertView == null) {
                view = inflater.inflate(R.layout.netrevisit_popupwindow_item_layout,null);
            }
            TextView operateName = view.findViewById(R.id.order_operate_name);
            operateName.setText(getItem(position));
            return view;
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(Object position,String s);
    }
}
