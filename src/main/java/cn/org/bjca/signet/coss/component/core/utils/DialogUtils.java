/*
 * Static helpers that build and show popup dialogs, a loading spinner and PIN or password
 * keyboards over an Activity, plus small styling helpers for keyboard keys. The static slots
 * messageWindow, confirmWindow, keyboardWindow and loadingDialog hold the window currently on
 * screen. Each show method fills a slot, and the matching dismiss method closes it and sets it
 * back to null. Message and confirm windows are created once through getMessagePopup and
 * getConfirmPopup and then reused, while each keyboard call builds a new window. Most show methods
 * take a view from PopupViewFactory, place the window through showPopupAtBottom, showPopupAdaptive
 * or showPopupCentered, then set texts and listeners by fixed view ids. Keyboard input goes into a
 * StringBuffer that the key listeners share, together with the caller's Handler.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import cn.org.bjca.signet.coss.component.core.callback.StatusConstants;
import cn.org.bjca.signet.coss.component.core.keyboard.KeyboardConfig;
import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.popup.ActionPopup;

/**
 * All members are static; the class is used without instances, and its windows live in the static
 * slots below.
 */
public class DialogUtils implements StatusConstants.Flags{
    /**
     * Shared by showMessageDialog, showTipDialog and showTypedDialog; whichever ran last owns it,
     * and dismissMessage closes and clears it.
     */
    static PopupWindow messageWindow = null;
    /**
     * Shared by showConfirmWithCancel, showBottomConfirmWithCancel and showChoiceDialog, and kept
     * apart from messageWindow, so a confirm popup never replaces the message slot.
     */
    private static PopupWindow confirmWindow = null;
    /**
     * Holds only the most recently built keyboard window; each keyboard show method assigns a new
     * one and dismissKeyboard clears it.
     */
    public static PopupWindow keyboardWindow = null ;
    /**
     * Non-null only between showLoading and dismissLoading; showLoading checks it so a second
     * spinner is never stacked on the first.
     */
    public static ProgressDialog loadingDialog = null ;
    /**
     * Reset to false at the start of showTipDialog, showTypedDialog and the three keyboard
     * methods; this class never sets it to true.
     */
    public static boolean dismissed;
    public static int state = 0 ;

    /**
     * The Activity is checked for isFinishing only after the view is built, so a finishing
     * Activity still gets a view constructed but no window shown.
     */
    public static void showMessageDialog(Activity activity,final String title, final String mes, String bnt, View.OnClickListener onclickListener){
        final View view = PopupViewFactory.createMessageView(activity);
        if(activity.isFinishing()) return ;
        messageWindow = getMessagePopup(view) ;

        messageWindow.setTouchable(true);

        // Not focusable and not outside-touchable, so the popup takes no key focus and taps
        // outside it do not close it; it goes away through its close control or dismissMessage.
        messageWindow.setFocusable(false);

        messageWindow.setOutsideTouchable(false);

        messageWindow.setTouchInterceptor(new OutsideTouchBlocker(view));

        // Registered before the window is shown, so the listener is already in place for any
        // dismissal.
        messageWindow.setOnDismissListener(new ActivityDismissListener(activity));

        AssetManager am = activity.getAssets();//获得该应用程序的assets
        InputStream is = null;
        try {
            is = am.open("CossPages/icons/btn_back.png");
        } catch (IOException e) {

        }
        Drawable back = Drawable.createFromStream(is, null);
        closeQuietly(is);
        messageWindow.setBackgroundDrawable(null);

        messageWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        messageWindow.showAsDropDown(view);

        // The numeric ids must match the children PopupViewFactory built; findViewById returns
        // null for an unknown id, and the following setText would then throw.
        TextView btn = (TextView)view.findViewById(536870913);
        btn.setText(title);

        TextView messge = (TextView)view.findViewById(536870914);
        messge.setText(mes);

        TextView closeBtn = (TextView)view.findViewById(536870916);
        closeBtn.setOnClickListener(new CloseClickListener());

        Button bntView = (Button) view.findViewById(536870915);
        bntView.setText(bnt);
        bntView.setOnClickListener(onclickListener);
    }



    /**
     * Context must be an Activity, since it is cast straight away and any other Context throws
     * ClassCastException.
     */
    public static void showTipDialog(final Context context, String title, String mes, String bnt, View.OnClickListener onclickListener) {

        final View view = PopupViewFactory.createTipView(context);
        if(((Activity) context).isFinishing()) return ;
        dismissed = false;
        messageWindow = getMessagePopup(view) ;
        // showPopupAtBottom installs a new OutsideTouchBlocker on the same view again, so this one
        // is replaced.
        messageWindow.setTouchInterceptor(new OutsideTouchBlocker(view));
        messageWindow.setTouchable(true);
        messageWindow.setFocusable(false);
        messageWindow.setOutsideTouchable(false);
        // dimp is false, which picks the Gravity.CENTER branch inside showPopupAtBottom.
        showPopupAtBottom(messageWindow, view, context, false);

        TextView titleV = (TextView)view.findViewById(536870913);
        titleV.setText(title);
        // Title and button styles (24sp bold black, 18sp #5596DF) are forced here and override
        // whatever the factory set.
        titleV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        titleV.setTextColor(Color.BLACK);
        titleV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView messge = (TextView)view.findViewById(536870914);
        messge.setText(mes);
        Button bntView = (Button) view.findViewById(536870915);
        bntView.setText(bnt);
        bntView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        bntView.setTextColor(Color.parseColor("#5596DF"));
        bntView.setOnClickListener(onclickListener);

    }


    /**
     * The title argument becomes the message body, not the header: the header always shows the
     * fixed prompt text, and dialogType picks the body prefix and the button label.
     */
    public static void showTypedDialog(final Context context, String title, final Handler handler, DialogType dialogType) {

        final View view = PopupViewFactory.createMessageView(context);
        // dismissed is cleared before the isFinishing check, so it resets even when no window is
        // shown.
        dismissed = false;
        if(((Activity) context).isFinishing()) return ;
        messageWindow = getMessagePopup(view) ;
        messageWindow.setTouchInterceptor(new OutsideTouchBlocker(view));
        // SecondPopupDismissListener receives the handler, so every way of closing this window,
        // including the outside tap enabled below, passes through that listener.
        messageWindow.setOnDismissListener(new SecondPopupDismissListener(context, handler));
        messageWindow.setTouchable(true);
        // Unlike the other message dialogs, this one takes focus and accepts outside touches, so
        // it can be closed from outside and SecondPopupDismissListener then reports through the handler.
        messageWindow.setFocusable(true);
        messageWindow.setOutsideTouchable(true);

        AssetManager am = ((Activity) context).getAssets();//获得该应用程序的assets
        InputStream is = null;
        try {
            is = am.open("CossPages/icons/btn_back.png");
        } catch (IOException e) {

        }
        final  Drawable back = Drawable.createFromStream(is, null);
        closeQuietly(is);
        messageWindow.setBackgroundDrawable(back);
        // showPopupAdaptive swaps the OutsideTouchBlocker set above for WindowTouchListener and
        // anchors the window to the bottom of the decor view.
        showPopupAdaptive(messageWindow, view, context, false);

        TextView titleV = (TextView)view.findViewById(536870913);
        titleV.setText("提示");
        TextView messge = (TextView)view.findViewById(536870914);
        // A null dialogType falls through to the confirm wording. Example: TYPE_TIP with "X" shows
        // just "X" and the close label; TYPE_CONFIRM or null shows the confirm-it-is-you line, a
        // newline, then "X", with the confirm label.
        if(dialogType!=null && dialogType == DialogType.TYPE_TIP){
            messge.setText(title);
        } else {
            messge.setText("请确认为本人操作\n"+title);
        }

        TextView btnHelp = (TextView)view.findViewById(536870916);
        btnHelp.setOnClickListener(new CloseNotifyListener(handler));

        Button btn = (Button)view.findViewById(536870915);
        btn.setText((dialogType!=null && dialogType == DialogType.TYPE_TIP) ? "关闭" : "确认");
        btn.setOnClickListener(new TypedConfirmClickListener(dialogType, context, handler));

    }




    /**
     * Does nothing visible when no spinner is up. Any exception from dismiss is swallowed, and
     * finally clears the slot in every case, so the next showLoading builds a new dialog.
     */
    public static void dismissLoading(){
        try {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        } catch (Exception ignored) {
        } finally {
            loadingDialog = null;
        }
    }

    /**
     * Returns without a spinner when the current request's REQ_CODE is 1079; a non-numeric
     * REQ_CODE makes Integer.parseInt throw NumberFormatException out of this method.
     */
    public static void showLoading(Context context){
        if(CommonParams.requestParams != null && CommonParams.requestParams.get("REQ_CODE") != null
                && Integer.parseInt(String.valueOf(CommonParams.requestParams.get("REQ_CODE")))==1079){
            return ;
        }
        if(((Activity) context).isFinishing()) return ;
        // While loadingDialog is set, later calls return without touching it, so the spinner keeps
        // the message it had when created.
        if(loadingDialog == null){
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setMessage("请稍候...");
            // Not cancelable, so the back key cannot close it. Only dismissLoading removes it.
            loadingDialog.setCancelable(false);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.show();
        }
    }


    /**
     * Shows nothing itself: it only fills the title, message and icon on the caller's builder,
     * which must still build and show the popup. If the asset fails to open, the stream stays null
     * and closeQuietly skips it.
     */
    public static void showFingerprintPrompt(Context context,ActionPopup.PopupBuilder builder){
        builder.setTitle("验证指纹");
        builder.setMessage("使用指纹来验证身份");
        AssetManager am = context.getAssets();//获得该应用程序的assets
        InputStream is = null;
        try {
            is = am.open("CossPages/icons/finger_check.png");
        } catch (Exception e) {

        }

        Drawable returnImg = Drawable.createFromStream(is, "");
        closeQuietly(is);
        builder.setIcon(returnImg);
    }

    /**
     * Same steps as showFingerprintPrompt, with the failure title, message and icon, so one
     * builder can be refilled after a failed attempt.
     */
    public static void showFailureHint(Context context, ActionPopup.PopupBuilder builder) {

        builder.setTitle("验证失败");
        builder.setMessage("验证失败,请重试");
        AssetManager am = context.getAssets();//获得该应用程序的assets
        InputStream is = null;
        try {
            is = am.open("CossPages/icons/finger_fail.png");
        } catch (Exception e) {

        }

        Drawable returnImg = Drawable.createFromStream(is, "");
        closeQuietly(is);
        builder.setIcon(returnImg);
    }

    // Fingerprint verification: API 28+ uses a different path than older devices
    @SuppressLint("NewApi")
    public static void startFingerprintVerify(Context context, Handler handler, String info) {
        // The branch is chosen at run time from the device SDK level; the NewApi suppression
        // covers the API-28 call that lint would otherwise flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            FingerprintVerifier.verify(context, handler, info);
        } else {
            FingerprintVerifier.verifyLegacy(context, handler, info);
        }
    }

    /**
     * Package-private entry points such as this one each forward unchanged to a single private
     * method below.
     */
    static void enableButton(View view){
        styleEnabledButton(view);
    }

    /**
     * Styles the keyboard confirm key (id 805306373, the same button the keyboard methods wire up)
     * as active: grey fill, blue text, clickable. The corner radius and stroke width are in
     * pixels.
     */
    private static void styleEnabledButton(View view) {
        GradientDrawable checkBtnDrawable = new GradientDrawable();
        Button checkBtn = (Button) view.findViewById(805306373);
        checkBtnDrawable.setColor(Color.parseColor("#D1D6D7"));
        checkBtnDrawable.setCornerRadius(15);
        checkBtnDrawable.setStroke(1, Color.parseColor("#D2D2D2"));
        checkBtn.setTextColor(Color.parseColor("#5D9ADF"));
        checkBtn.setBackground(checkBtnDrawable);
        // Clickable is restored last; showLetterKeyboard leaves this key non-clickable until this
        // runs.
        checkBtn.setClickable(true);
    }

    static void disableButton(View view){
        styleDisabledButton(view);
    }

    /**
     * letters must hold at least 26 buttons, and each button id needs an entry in
     * KeyboardConfig.letterValues.
     */
    static void setLetterCase(Button[] letters, boolean uppercase){
        setLetterCaseImpl(letters, uppercase);
    }

    /**
     * a sets the Activity window's alpha, from 1.0f (opaque) down to 0.0f; dimWindowOnShow uses
     * 0.5f.
     */
    static void updateWindowAlpha(Context context, float a) {
        setWindowAlpha(context, a);
    }

    static void showPasswordLengthHint(Context context) {
        showPasswordHint(context);
    }

    /**
     * Inverse of styleEnabledButton: paler fill, grey text and not clickable, so taps do nothing
     * until enableButton runs.
     */
    private static void styleDisabledButton(View view) {
        Button checkBtn = (Button) view.findViewById(805306373);
        GradientDrawable checkBtnDrawable = new GradientDrawable();

        checkBtnDrawable.setColor(Color.parseColor("#E3E7E9"));
        checkBtnDrawable.setCornerRadius(15);
        checkBtnDrawable.setStroke(1, Color.parseColor("#D2D2D2"));
        checkBtn.setBackground(checkBtnDrawable);
        checkBtn.setTextColor(Color.parseColor("#A1A1A1"));
        checkBtn.setClickable(false);
    }

    /**
     * Overwrites the caller's touch interceptor with OutsideTouchBlocker. The content view is
     * made focusable in touch mode so PasswordKeyListener receives key events while the popup is
     * up.
     */
    private static void showPopupAtBottom(PopupWindow window, View view, Context context, boolean dimp){
        window.getContentView().setFocusable(true);
        window.getContentView().setFocusableInTouchMode(true);
        window.getContentView().setOnKeyListener(new PasswordKeyListener());
        window.setTouchInterceptor(new OutsideTouchBlocker(view));
        final Activity activity = (Activity) context;
        AssetManager am = activity.getAssets();//获得该应用程序的assets
        InputStream is = null;
        try {
            is = am.open("MsspClient/icons/btn_back.png");
        } catch (IOException e) {

        }
        Drawable back = Drawable.createFromStream(is, null);
        closeQuietly(is);
        window.setBackgroundDrawable(back);
        window.update();

        // getLocationInWindow writes x into a[0] and y into a[1]. The y offset is the view's top
        // plus its height, which is its bottom edge. Example: top 400 and height 300 give an
        // offset of 700.
        int[] a = new int[2];
        view.getLocationInWindow(a);
        if(dimp){
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, a[1] + view.getHeight());
        }else{
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, a[1] + view.getHeight());
        }


        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, a[1] + view.getHeight());


    }

    /**
     * Builds a dark-themed alert with a single OK button that asks for a password of 6 to 12
     * characters.
     */
    private static void showPasswordHint(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setMessage("请输入6-12位密码")
                .setPositiveButton("确定", new OkClickListener())
                .create();

        // show() must come first, because the dialog's buttons exist only after it is shown and
        // getButton returns null before that.
        dialog.show();
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The cast assumes the button's parent uses LinearLayout params; any other type throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)positiveButton.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        positiveButton.setLayoutParams(layoutParams);

    }

    /**
     * Closes only the window in the slot; with an empty slot nothing happens. Clearing the slot
     * makes the next message dialog build a fresh window.
     */
    public static void dismissMessage() {
        if (messageWindow != null) {
            messageWindow.dismiss();
            messageWindow = null;
        }
    }

    /**
     * Mirror of dismissMessage for confirmWindow; afterwards getConfirmPopup builds a new window
     * for the next confirm or choice dialog.
     */
    public static void dismissConfirm() {
        if (confirmWindow != null) {
            confirmWindow.dismiss();
            confirmWindow = null;
        }
    }

    /**
     * Changes the whole Activity window, not the popup, and the alpha stays until another call
     * sets it back, for example to 1.0f.
     */
    private static void setWindowAlpha(Context context, float a) {
        final Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = a;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Dims the Activity to half opacity and installs WindowDimDismissListener, replacing any
     * earlier dismiss listener because a PopupWindow keeps only one.
     */
    private static void dimWindowOnShow(PopupWindow window, Context context) {
        final Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        window.setOnDismissListener(new WindowDimDismissListener(context));
    }


    /**
     * Anchors the window to the bottom of the Activity's decor view. On API 24 and later the y
     * offset is the content view's bottom edge; earlier versions use offset 0, flush with the
     * bottom.
     */
    private static void showPopupAdaptive(PopupWindow window, View view, Context context, boolean dimp){
        // Replaces any interceptor the caller set, such as OutsideTouchBlocker in showTypedDialog
        // or OutsideTopTouchListener and TopEdgeTouchListener in the keyboard methods.
        window.setTouchInterceptor(new WindowTouchListener(window, context));
        window.update();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            view.getLocationInWindow(a);
            window.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, a[1]+view.getHeight());

            Log.e("a[1]+view.getHeight()", "" + a[1]+view.getHeight());
        } else
            window.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Like showPopupAdaptive but centered. Any interceptor set by the caller is replaced by
     * WindowTouchListener.
     */
    private static void showPopupCentered(PopupWindow window, View view, Context context, boolean dimp){
        window.setTouchInterceptor(new WindowTouchListener(window, context));
        window.update();
        // Same version split as showPopupAdaptive, but with Gravity.CENTER, so a nonzero y offset
        // shifts the window away from the center.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            view.getLocationInWindow(a);
            window.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, a[1]+view.getHeight());

            Log.e("a[1]+view.getHeight()", "" + a[1]+view.getHeight());
        } else
            window.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Creates the shared message window only once; later calls return it unchanged. The view
     * argument is used only on creation, so an existing window keeps its first content view until
     * dismissMessage clears the slot.
     */
    private static PopupWindow getMessagePopup(View view){
        if(messageWindow ==  null){
            // Created focusable; callers that want no focus turn it off afterwards with
            // setFocusable(false).
            messageWindow  = new PopupWindow(view, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        }
        return messageWindow;
    }
    /**
     * Same create-once rule as getMessagePopup, applied to the confirm slot; the view is used only
     * when the slot is empty.
     */
    private static PopupWindow getConfirmPopup(View view){
        if(confirmWindow ==  null){
            confirmWindow  = new PopupWindow(view, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        }
        return confirmWindow;
    }

    /**
     * Relabels each letter key from KeyboardConfig.letterValues, keyed by button id, and
     * upper-cases the label when asked. Example: if an id maps to 'q', true shows "Q" and false
     * shows "q". A shorter array throws ArrayIndexOutOfBoundsException, and an id missing from the
     * map throws NullPointerException when charValue() unboxes null.
     */
    private static void setLetterCaseImpl(Button[] letters, boolean uppercase) {
        for (int i = 0; i < 26; i++) {
            if (uppercase) {
                letters[i].setText(String.valueOf(Character.toUpperCase(KeyboardConfig.letterValues.get(letters[i].getId()).charValue())));
            } else {
                letters[i].setText(String.valueOf(KeyboardConfig.letterValues.get(letters[i].getId()).charValue()));
            }
        }
    }



    /**
     * Skips a null stream and drops any IOException, so asset loaders can call it whether or not
     * open succeeded.
     */
    private static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Selects the wording in showTypedDialog: TYPE_TIP shows the text as given with the close
     * label, and TYPE_CONFIRM adds the confirm line and the confirm label.
     */
    public enum DialogType{
        TYPE_TIP,TYPE_CONFIRM
    }



    /**
     * The title argument fills the message view. The header always shows the fixed prompt text,
     * and the two buttons have fixed confirm and cancel labels; context must be an Activity.
     */
    public static void showConfirmWithCancel(final Context context, final String title, Handler handler, View.OnClickListener  onclickListener,  View.OnClickListener cancelClickListener) {

        final View view = PopupViewFactory.createConfirmView(context);
        if(((Activity) context).isFinishing()) return ;
        confirmWindow = getConfirmPopup(view) ;
        confirmWindow.setTouchInterceptor(new OutsideTouchBlocker(view));
        confirmWindow.setTouchable(true);
        confirmWindow.setFocusable(false);
        confirmWindow.setOutsideTouchable(false);

        AssetManager am = ((Activity) context).getAssets();//获得该应用程序的assets
        InputStream is = null;
        try {
            is = am.open("CossPages/icons/btn_back.png");
        } catch (IOException e) {

        }
        Drawable back = Drawable.createFromStream(is, null);
        closeQuietly(is);

        confirmWindow.setBackgroundDrawable(back);
        // Placement is the only difference from showBottomConfirmWithCancel, which uses
        // showPopupAdaptive instead.
        showPopupCentered(confirmWindow, view, context, false);

        TextView mesView = (TextView)view.findViewById(1342177282);
        mesView.setText(title);

        TextView title_title = (TextView)view.findViewById(1342177281);
        title_title.setText("提示");

        TextView helpView = (TextView)view.findViewById(1342177285);
        // Only this help control receives the handler; the confirm and cancel actions are whatever
        // listeners the caller passed.
        helpView.setOnClickListener(new ConfirmHelpClickListener(handler));

        Button btnCloseConfirm = (Button)view.findViewById(1342177283);
        btnCloseConfirm.setText("确定");
        btnCloseConfirm.setOnClickListener(onclickListener);

        Button btnCancelConfirm = (Button)view.findViewById(1342177284);
        btnCancelConfirm.setText("取消");
        btnCancelConfirm.setOnClickListener(cancelClickListener);

    }

    /**
     * Same content and wiring as showConfirmWithCancel, but anchored to the bottom of the screen
     * by showPopupAdaptive.
     */
    public static void showBottomConfirmWithCancel(final Context context, final String title, Handler handler, View.OnClickListener  onclickListener,  View.OnClickListener cancelClickListener) {

        final View view = PopupViewFactory.createConfirmView(context);
        if(((Activity) context).isFinishing()) return ;
        // If a confirm window is already in the slot, it is reused with its first content view, so
        // dismissConfirm must run between two confirm popups for the new view to be the one on
        // screen.
        confirmWindow = getConfirmPopup(view) ;
        confirmWindow.setTouchInterceptor(new OutsideTouchBlocker(view));
        confirmWindow.setTouchable(true);
        confirmWindow.setFocusable(false);
        confirmWindow.setOutsideTouchable(false);

        AssetManager am = ((Activity) context).getAssets();//获得该应用程序的assets
        InputStream is = null;
        try {
            is = am.open("CossPages/icons/btn_back.png");
        } catch (IOException e) {

        }
        Drawable back = Drawable.createFromStream(is, null);
        closeQuietly(is);

        confirmWindow.setBackgroundDrawable(back);
        showPopupAdaptive(confirmWindow, view, context, false);

        TextView mesView = (TextView)view.findViewById(1342177282);
        mesView.setText(title);

        TextView title_title = (TextView)view.findViewById(1342177281);
        title_title.setText("提示");

        TextView helpView = (TextView)view.findViewById(1342177285);
        helpView.setOnClickListener(new ConfirmHelpClickListener(handler));

        Button btnCloseConfirm = (Button)view.findViewById(1342177283);
        btnCloseConfirm.setText("确定");
        btnCloseConfirm.setOnClickListener(onclickListener);

        Button btnCancelConfirm = (Button)view.findViewById(1342177284);
        btnCancelConfirm.setText("取消");
        btnCancelConfirm.setOnClickListener(cancelClickListener);

    }

    /**
     * Two-button choice popup in the confirm slot, with the caller supplying title, message,
     * button labels and listeners; title and buttons are restyled after showing.
     */
    public static void showChoiceDialog(final Context context, String title, String mes, String bnt, View.OnClickListener onclickListener, String cancelBnt, View.OnClickListener cancelClickListener) {

        final View view = PopupViewFactory.createChoiceView(context);
        if(((Activity) context).isFinishing()) return ;
        confirmWindow = getConfirmPopup(view) ;
        confirmWindow.setTouchInterceptor(new OutsideTouchBlocker(view));
        confirmWindow.setTouchable(true);
        confirmWindow.setFocusable(false);
        confirmWindow.setOutsideTouchable(false);
        // showPopupAtBottom also puts PasswordKeyListener on the content view and installs
        // OutsideTouchBlocker again.
        showPopupAtBottom(confirmWindow, view, context, false);
        // Set after showing, so it replaces any dismiss listener left on a reused confirm window.
        confirmWindow.setOnDismissListener(new WindowDimDismissListener(context));

        TextView messge = (TextView)view.findViewById(1342177282);
        messge.setText(mes);

        TextView titleV = (TextView)view.findViewById(1342177281);
        titleV.setText(title);
        titleV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleV.setTextColor(Color.BLACK);
        titleV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        Button bntView = (Button) view.findViewById(1342177283);
        bntView.setText(bnt);
        bntView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        bntView.setTextColor(Color.parseColor("#5596DF"));
        bntView.setOnClickListener(onclickListener);

        Button cancelView = (Button) view.findViewById(1342177284);
        cancelView.setText(cancelBnt);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        cancelView.setTextColor(Color.parseColor("#5596DF"));
        cancelView.setOnClickListener(cancelClickListener);

    }

    /**
     * Closes and clears the keyboard popup slot. The loading dialog is handled by dismissLoading.
     */
    public static void dismissKeyboard() {

        if(keyboardWindow != null){
            keyboardWindow.dismiss();
            keyboardWindow = null;
        }
    }


    /**
     * Six-box PIN pad. Typed digits go into pinBuf, and the EditTexts only display it. Unlike the
     * dialog methods, there is no isFinishing check, and the window is built anew on each call.
     */
    public static void showDigitPad(Context context, boolean showSwitch, final Handler handler) {
        dismissed = false;
        KeyboardConfig.initLetterValues();
        View view = PopupViewFactory.createDigitPadView(context);
        keyboardWindow = new PopupWindow(view, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        keyboardWindow.setTouchInterceptor(new OutsideTopTouchListener());
        keyboardWindow.setTouchable(true);
        keyboardWindow.setFocusable(true);
        keyboardWindow.setOutsideTouchable(true);
        // Called after the interceptor above is set, so WindowTouchListener is the one that
        // remains.
        showPopupAdaptive(keyboardWindow, view, context, true);
        keyboardWindow.setOnDismissListener(new SecondPopupDismissListener(context, handler));

        ((LinearLayout) view.findViewById(537067527)).setOnClickListener(new CancelNotifyListener(handler));
        ((Button) view.findViewById(536879104)).setOnClickListener(new CloseNotifyListener(handler));

        // One buffer per pad, shared by the digit listeners and both backspace listeners so they
        // all see the same entered PIN.
        final StringBuffer pinBuf = new StringBuffer();

        // the six PIN boxes only display input, they are filled by the digit buttons
        EditText[] pinFields = new EditText[6];
        for (int i = 0; i < 6; i++) {
            // Box ids run consecutively from 553648128, one per PIN position 0 to 5; disabling
            // them keeps the system keyboard from editing them directly.
            pinFields[i] = (EditText) view.findViewById(553648128 + i);
            pinFields[i].setEnabled(false);
        }

        Button[] digits = new Button[10];
        for (int i = 0; i < 10; i++) {
            // Labels come from KeyboardConfig.digitValues keyed by id, so button i need not show
            // digit i; the map must contain all ten ids or charValue() throws.
            int id = 536875008 + i;
            digits[i] = (Button) view.findViewById(id);
            digits[i].setText(String.valueOf(KeyboardConfig.digitValues.get(id).charValue()));
            digits[i].setOnClickListener(new PinDigitListener(pinBuf, pinFields, handler));
        }

        ((LinearLayout) view.findViewById(537067526)).setOnClickListener(new PinBackspaceListener(pinBuf, pinFields));
        ((Button) view.findViewById(536879106)).setOnClickListener(new PinBackspaceAltListener(pinBuf, pinFields));

        Button switchBtn = (Button) view.findViewById(536870916);
        // With showSwitch false the button is hidden with GONE, which frees its space, and no
        // listener is attached.
        switchBtn.setVisibility(showSwitch ? View.VISIBLE : View.GONE);
        if (showSwitch) {
            switchBtn.setOnClickListener(new DeleteCertDialogListener(context, handler));
        }
    }


    /**
     * Letter-and-digit password keyboard. toggle_fingerprint is passed to the factory for the
     * layout and also decides whether the extra button at the end gets a listener.
     */
    public static void showLetterKeyboard(Context context, boolean toggle_fingerprint, final Handler handler) {
        dismissed = false;
        KeyboardConfig.initLetterValues();
        View view = PopupViewFactory.createLetterKeyboardView(context, toggle_fingerprint);
        keyboardWindow = new PopupWindow(view, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        DisplayMetrics dm = new DisplayMetrics();
        final int screenHeight = dm.heightPixels ;
        final int mPopHeight = keyboardWindow.getContentView().getMeasuredHeight() ;
        keyboardWindow.setTouchInterceptor(new TopEdgeTouchListener());
        // ColorDrawable(0) is a fully transparent background, so only the content view shows.
        ColorDrawable back = new ColorDrawable(0);
        keyboardWindow.setBackgroundDrawable(back);
        keyboardWindow.setTouchable(true);
        keyboardWindow.setFocusable(true);
        keyboardWindow.setOutsideTouchable(true);
        // Lets the key listener set below receive key events while the device is in touch mode.
        view.setFocusableInTouchMode(true);
        showPopupAdaptive(keyboardWindow, view, context, true);
        // PopupDismissListener, not SecondPopupDismissListener as in showDigitPad, handles
        // dismissal here.
        keyboardWindow.setOnDismissListener(new PopupDismissListener(context, handler));

        view.setOnKeyListener(new BackKeyDismissListener());
        view.setOnTouchListener(new OutsideTouchDismissListener(context));

        final StringBuffer pinBuf = new StringBuffer();

        // The password field and pinBuf are shared by every key, backspace and confirm listener on
        // this keyboard.
        EditText editText = (EditText) view.findViewById(805306370);
        // The letter buttons are kept so ToggleIconListener can relabel them when shift is
        // pressed.
        Button[] letterC = createShiftLetterButtons(view, editText, pinBuf);
        createDigitButtonsWithView(view, editText, pinBuf);

        // One drawable instance backs both the shift and delete buttons, so any change to it shows
        // on both.
        GradientDrawable shift_bg = new GradientDrawable();
        shift_bg.setColor(Color.parseColor("#E3E7E9"));
        shift_bg.setCornerRadius(15);
        shift_bg.setStroke(1, Color.parseColor("#D2D2D2"));

        ImageButton toggle_icon = (ImageButton) view.findViewById(805306371);
        AssetManager am = context.getAssets();//获得该应用程序的assets
        InputStream lis = null;
        InputStream uis = null;
        // If the first open throws, both streams stay null. If the second throws, lis is already
        // open and is closed in the catch before both are nulled.
        try {
            lis = am.open("CossPages/icons/shiftlowercase.png");
            uis = am.open("CossPages/icons/shiftuppercase.png");
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(lis);
            lis = null;
            uis = null;
        }
        Drawable lcimg = Drawable.createFromStream(lis, null);
        Drawable ucimg = Drawable.createFromStream(uis, null);
        // Streams are closed only after decoding, because createFromStream reads from them.
        closeQuietly(lis);
        closeQuietly(uis);
        toggle_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        toggle_icon.setPadding(25,25,25,25);
        toggle_icon.setImageDrawable(lcimg);
        toggle_icon.setBackground(shift_bg);
        toggle_icon.setOnClickListener(new ToggleIconListener(toggle_icon, shift_bg, ucimg, lcimg, letterC));


        ImageButton btnDeleteLetter = (ImageButton) view.findViewById(805306372);
        InputStream is2;
        try {
            is2 = am.open("CossPages/icons/delete.png");
        } catch (IOException e) {
            e.printStackTrace();
            is2 = null;
        }
        Drawable img2 = Drawable.createFromStream(is2, null);
        closeQuietly(is2);
        btnDeleteLetter.setScaleType(ImageView.ScaleType.FIT_CENTER);
        btnDeleteLetter.setPadding(25,25,25,25);
        btnDeleteLetter.setImageDrawable(img2);
        btnDeleteLetter.setBackground(shift_bg);
        btnDeleteLetter.setOnClickListener(new BackspaceIndicatorListener(editText, pinBuf, view));


        Button checkBtn = (Button) view.findViewById(805306373);
        // setOnClickListener makes the button clickable, so setClickable(false) must come after
        // it; the key stays inert until enableButton styles it active.
        checkBtn.setOnClickListener(new ConfirmPinListener(pinBuf, handler));
        checkBtn.setClickable(false);

        // The extra button gets a listener only when toggle_fingerprint is true.
        if (toggle_fingerprint) {
            Button numBtn = (Button) view.findViewById(805306374);
            numBtn.setOnClickListener(new DeleteCertListener(context, handler));
        }

    }

    /**
     * Wires the ten digit keys, with ids running from 805371905, and gives each its own background
     * drawable. This variant passes the keyboard view to KeyTouchListener, while
     * createDigitButtons passes null.
     */
    private static Button[] createDigitButtonsWithView(View view, final EditText editText, final StringBuffer pinBuf) {
        Button[] result = new Button[10];
        for (int i = 0; i < 10; i++) {
            final Button digit = (Button) view.findViewById(805371905 + i);
            GradientDrawable digit_bg = new GradientDrawable();
            digit.setOnTouchListener(new KeyTouchListener(digit_bg, digit, view, editText, pinBuf));
            result[i] = digit;
        }
        return result;
    }

    /**
     * Same id range and touch wiring as createShiftLetterButtons but with a null view;
     * showNumericKeyboard uses this one.
     */
    private static Button[] createLetterButtons(View view, final EditText editText, final StringBuffer pinBuf) {
        final Button[] letters = new Button[26];
        for (int i = 0; i < 26; i++) {
            GradientDrawable letter_bg = new GradientDrawable();
            Button letter = (Button) view.findViewById(805437440 + i);
            // setAllCaps(false) keeps the case chosen by setLetterCase or the shift toggle instead
            // of forcing capitals.
            letter.setAllCaps(false);
            letter.setOnTouchListener(new KeyTouchListener(letter_bg, letter, null, editText, pinBuf));
            letters[i] = letter;
        }
        return letters;
    }

    /**
     * Passes the keyboard view on to each KeyTouchListener; showLetterKeyboard uses this variant.
     */
    private static Button[] createShiftLetterButtons(View view, final EditText editText, final StringBuffer pinBuf) {
        final Button[] letters = new Button[26];
        for (int i = 0; i < 26; i++) {
            GradientDrawable letter_bg = new GradientDrawable();
            Button letter = (Button) view.findViewById(805437440 + i);
            letter.setAllCaps(false);
            letter.setOnTouchListener(new KeyTouchListener(letter_bg, letter, view, editText, pinBuf));
            letters[i] = letter;
        }
        return letters;
    }

    /**
     * Null-view counterpart of createDigitButtonsWithView, used by showNumericKeyboard.
     */
    private static Button[] createDigitButtons(View view, final EditText editText, final StringBuffer pinBuf) {
        Button[] result = new Button[10];
        for (int i = 0; i < 10; i++) {
            final Button digit = (Button) view.findViewById(805371905 + i);
            GradientDrawable digit_bg = new GradientDrawable();
            digit.setOnTouchListener(new KeyTouchListener(digit_bg, digit, null, editText, pinBuf));
            result[i] = digit;
        }
        return result;
    }


    /**
     * Full-screen (MATCH_PARENT) keyboard with a letter container and a digit container that can
     * be swapped, a show/hide toggle for the field, and two delete and two submit keys. Only digit
     * values are loaded, through initDigitValues.
     */
    public static void showNumericKeyboard(Context context, boolean toggle_fingerprint, final Handler handler) {
        dismissed = false;
        KeyboardConfig.initDigitValues();
        View view = PopupViewFactory.createNumericKeyboardView(context, toggle_fingerprint);
        keyboardWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        keyboardWindow.setTouchInterceptor(new TopEdgeTouchListener());
        keyboardWindow.setTouchable(true);
        keyboardWindow.setFocusable(true);
        keyboardWindow.setOutsideTouchable(true);
        view.setFocusableInTouchMode(true);
        showPopupAdaptive(keyboardWindow, view, context, true);
        keyboardWindow.setOnDismissListener(new PopupDismissListener(context, handler));

        view.setOnKeyListener(new BackKeyDismissListener());
        view.setOnTouchListener(new OutsideTouchDismissListener(context));

        final StringBuffer pinBuf = new StringBuffer();
        EditText editText = (EditText) view.findViewById(805306370);
        // letterC goes to both ToggleIconListener and SwitchModeListener, so both act on the same
        // 26 buttons.
        Button[] letterC = createLetterButtons(view, editText, pinBuf);
        Button[] digitC = createDigitButtons(view, editText, pinBuf);

        // These two containers are what dTop's LayoutToggleListener and SwitchModeListener switch
        // between.
        LinearLayout digitContainer = (LinearLayout) view.findViewById(268435456);
        LinearLayout letterContainer = (LinearLayout) view.findViewById(805306368);

        ImageButton shiftBtn;
        ImageButton deleteBtn;
        Button toggle;

        View pwdShow = view.findViewById(1073741825);
        pwdShow.setOnClickListener(new KeyboardHideListener());
        ImageButton toggle_eye = (ImageButton) view.findViewById(1073741826);
        AssetManager am = context.getAssets();//获得该应用程序的assets
        InputStream eye1is;
        InputStream eye2is;
        try {
            eye1is = am.open("CossPages/icons/keyboard/hide_password.png");
            eye2is = am.open("CossPages/icons/keyboard/show_password.png");
        } catch (IOException e) {
            e.printStackTrace();
            eye2is = null;
            eye1is = null;
        }
        Drawable eye1 = Drawable.createFromStream(eye2is, null);
        Drawable eye2 = Drawable.createFromStream(eye1is, null);
        closeQuietly(eye1is);
        closeQuietly(eye2is);
        toggle_eye.setScaleType(ImageView.ScaleType.FIT_CENTER);
        toggle_eye.setBackground(eye1);
        toggle_eye.setOnClickListener(new EyeToggleListener(toggle_eye,eye2,editText, pinBuf, eye1));
        Button dTop = (Button)view.findViewById(805306376);
        dTop.setOnClickListener(new LayoutToggleListener(letterContainer, digitContainer));

        // Darker fill than the letter keyboard's shift background, and the shift key below uses
        // larger padding (35).
        GradientDrawable shift_bg = new GradientDrawable();
        shift_bg.setColor(Color.parseColor("#A8B2BA"));
        shift_bg.setCornerRadius(15);
        shift_bg.setStroke(1, Color.parseColor("#D2D2D2"));

        shiftBtn = (ImageButton) view.findViewById(805306371);
        AssetManager am4 = context.getAssets();//获得该应用程序的assets
        InputStream cas;
        InputStream casCaps;
        // Same loading pattern as showLetterKeyboard but from the keyboard icon folder; a failed
        // open leaves both streams null.
        try {
            cas = am4.open("CossPages/icons/keyboard/shiftlowercase.png");
            casCaps = am4.open("CossPages/icons/keyboard/shiftuppercase.png");
        } catch (IOException e) {
            e.printStackTrace();
            casCaps = null;
            cas = null;
        }
        Drawable cascaseDrawable = Drawable.createFromStream(cas, null);
        Drawable casCapsDrawable = Drawable.createFromStream(casCaps, null);
        closeQuietly(cas);
        closeQuietly(casCaps);
        shiftBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        shiftBtn.setPadding(35,35,35,35);
        shiftBtn.setImageDrawable(cascaseDrawable);
        shiftBtn.setBackground(shift_bg);
        // casCapsDrawable is passed as the shifted icon and cascaseDrawable as the normal one, the
        // same argument order used in showLetterKeyboard.
        shiftBtn.setOnClickListener(new ToggleIconListener(shiftBtn, shift_bg, casCapsDrawable, cascaseDrawable, letterC));

        deleteBtn = (ImageButton) view.findViewById(805306372);
        deleteBtn.setOnClickListener(new BackspaceListener(editText, pinBuf));

        Button checkBtn = (Button) view.findViewById(805306373);
        checkBtn.setOnClickListener(new PinSubmitListener(pinBuf, context, handler));


        toggle = (Button) view.findViewById(268501004);

        toggle.setOnClickListener(new SwitchModeListener(letterC, shiftBtn, shift_bg, cascaseDrawable, digitContainer, letterContainer));

        ImageButton btnDeleteNumber = (ImageButton) view.findViewById(268501002);
        // Both delete keys use BackspaceListener on the same field and buffer, so deleting works
        // the same from either key.
        btnDeleteNumber.setOnClickListener(new BackspaceListener(editText, pinBuf));

        Button checkNumberBtn = (Button) view.findViewById(268501003);

        // The two submit keys use different listener classes, PinSubmitListener and
        // PinCheckListener, over the same pinBuf, context and handler.
        checkNumberBtn.setOnClickListener(new PinCheckListener(pinBuf, context, handler));

    }

}
