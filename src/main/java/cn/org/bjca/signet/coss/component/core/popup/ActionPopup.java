/*
 * Builds and shows a PopupWindow whose content comes from PopupViewFactory.createActionPopupView
 * and holds a title, message, icon and confirm button. Callers set the title, message and icon on
 * PopupBuilder and then call create. create makes a new popup, shows it, and only then looks up
 * the views and fills them from the stored values. Setters called after create also update the
 * live views, because the builder keeps references to them. The static shown flag is shared by all
 * popups: create sets it true, and the confirm button or an outside touch sets it false.
 */
package cn.org.bjca.signet.coss.component.core.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.org.bjca.signet.coss.component.core.callback.StatusConstants;
import cn.org.bjca.signet.coss.component.core.utils.PopupViewFactory;

import java.io.IOException;

/**
 * Description:提示popup实现
 */
public class ActionPopup extends PopupWindow implements StatusConstants.Flags
{
    /**
     * Static, so one flag covers every ActionPopup; it starts true before any popup is built.
     */
    public static boolean shown = true;
    
    public ActionPopup(Context context)
    {
        super(context);
    }
    
    @SuppressLint("NewApi")
    public static class PopupBuilder
    {
        private Context context;
        
        private String message;
        
        private String title;
        
        private Drawable icon;
        
        /**
         * Null until create looks it up, as are messageView and iconView; the setters test for
         * null, so before create they only store the value.
         */
        private TextView titleView;
        
        private TextView messageView;
        
        private ImageView iconView;
        
        private Button confirmButton;
        
        Handler handler;
        
        public PopupBuilder(Context context, Handler handler)
        {
            this.context = context;
            this.handler = handler;
        }
        
        /**
         * Set the alert message
         */
        public PopupBuilder setMessage(String message)
        {
            this.message = message;
            // After create, this changes the text of the popup that is already on screen.
            if (messageView != null)
            {
                messageView.setText(message);
            }
            return this;
        }
        
        /**
         * Set the alert title
         */
        public PopupBuilder setTitle(String title)
        {
            this.title = title;
            if (titleView != null)
            {
                titleView.setText(title);
            }
            return this;
        }
        
        @SuppressLint("NewApi")
        public PopupBuilder setIcon(Drawable Icon)
        {
            this.icon = Icon;
            if (iconView != null)
            {
                // View.setBackground exists from API 16; the NewApi lint suppression lets this
                // call pass lint on a lower minimum level.
                iconView.setBackground(icon);
            }
            return this;
        }
        
        /**
         * Each call builds and shows a new popup and points the builder's view fields at it, so
         * later setters affect only the newest popup.
         */
        public ActionPopup create()
        {
            ActionPopup popupWindow = new ActionPopup(context);
            
            shown = true;
            
            // popupwindow展开后，根视图
            View settingsScreen = PopupViewFactory.createActionPopupView(context);
            popupWindow.setContentView(settingsScreen);
            
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    
                }
            });
            
            // 点击popu以外区域进行消单
            popupWindow.setFocusable(true);// make popup dismissable
            // A touch reported as ACTION_OUTSIDE closes the popup and clears shown; both branches
            // return false, so the popup's own touch handling still runs.
            popupWindow.setTouchInterceptor(new View.OnTouchListener()
            {
                public boolean onTouch(View v, MotionEvent event)
                {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                    {
                        popupWindow.dismiss();
                        
                        shown = false;
                        
                        return false;
                    }
                    return false;
                }
            });
            
            AssetManager am = context.getAssets();
            
            try
            {
                am.open("CossPages/icons/btn_back.png").close();
            }
            catch (IOException e)
            {
            }
            
            Drawable.createFromStream(null, null);
            // 背景设置位透明
            popupWindow.setBackgroundDrawable(null);
            popupWindow.showAtLocation(settingsScreen, Gravity.CENTER, 0, 0);
            popupWindow.showAsDropDown(settingsScreen);
            
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight();
            int width = wm.getDefaultDisplay().getWidth();
            
            // These lookups come after showing; the values from setTitle and setMessage, null
            // included, are applied here.
            titleView = (TextView)settingsScreen.findViewById(R.id.dialog_header_txt);
            titleView.setText(title);
            
            messageView = (TextView)settingsScreen.findViewById(R.id.aswkme_txt);
            messageView.setText(message);
            
            confirmButton = (Button)settingsScreen.findViewById(R.id.btn_dialog_delete_sure);
            
            // Confirm clears shown and then dismisses, the same as the outside-touch path.
            confirmButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    shown = false;
                    popupWindow.dismiss();
                }
            });
            
            iconView = (ImageView)settingsScreen.findViewById(R.id.aswkme_icon);
            
            // A null icon leaves the icon view with no background.
            iconView.setBackground(icon);
            
            return popupWindow;
        }
    }
}
