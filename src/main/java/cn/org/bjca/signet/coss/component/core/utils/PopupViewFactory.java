/*
 * Builds the component's popups and keyboards from plain views with fixed ids instead of layout
 * files. Small private helpers make a rounded panel, centred rows, text views, equal-width buttons
 * and non-editable PIN fields, and each adds itself to its parent, so every create method just
 * stacks rows in order. Views that play the same part in different popups share an id, such as the
 * title, body and buttons of the message and tip views, so one lookup path serves several layouts.
 * An id lookup searches only one popup's tree, so reusing an id across popups does not clash.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.bjca.signet.coss.component.core.popup.R;
import cn.org.bjca.signet.coss.component.core.keyboard.KeyboardConfig;

/**
 * Builds the component's popups in code. DialogUtils and ActionPopup find the parts by these ids.
 */
public class PopupViewFactory {

    /**
     * White panel with rounded corners; padding and radius are in pixels, as setPadding and
     * setCornerRadius take them.
     */
    private static LinearLayout panel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(32, 24, 32, 24);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(16);
        panel.setBackground(bg);
        return panel;
    }

    /**
     * Like the other helpers, it adds the view to its parent before returning, so callers keep the
     * reference only when they add children or change it.
     */
    private static LinearLayout row(Context context, ViewGroup parent, int id) {
        LinearLayout row = new LinearLayout(context);
        row.setId(id);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        parent.addView(row);
        return row;
    }

    private static TextView text(Context context, ViewGroup parent, int id, String value, float sp) {
        TextView text = new TextView(context);
        text.setId(id);
        text.setText(value);
        text.setTextSize(sp);
        text.setTextColor(Color.parseColor("#333333"));
        text.setPadding(8, 12, 8, 12);
        parent.addView(text);
        return text;
    }

    /**
     * Width 0 with weight 1 makes all buttons in a row split its width equally, e.g. cancel and
     * confirm each take half.
     */
    private static Button button(Context context, ViewGroup parent, int id, String label) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(label);
        button.setAllCaps(false);
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private static ImageButton imageButton(Context context, ViewGroup parent, int id) {
        ImageButton button = new ImageButton(context);
        button.setId(id);
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * TYPE_NULL and no focus keep the system keyboard away; the field is filled only by the
     * component's own keys and the eye toggle.
     */
    private static EditText pinField(Context context, ViewGroup parent, int id, float weight) {
        EditText field = new EditText(context);
        field.setId(id);
        field.setInputType(InputType.TYPE_NULL);
        field.setFocusable(false);
        field.setCursorVisible(false);
        field.setGravity(Gravity.CENTER);
        parent.addView(field, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    /** Keys in rows of ten: ids from base, labels from the keyboard config. */
    private static void keys(Context context, ViewGroup parent, int base, int count, java.util.Map<Integer, Character> labels) {
        // row starts null, but i = 0 always creates one first; 26 letter keys give rows of 10, 10
        // and 6.
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % 10 == 0) {
                row = row(context, parent, View.NO_ID);
            }
            // Each key's id is base + i, and the same id is the lookup key into labels.
            button(context, row, base + i, String.valueOf(labels.get(base + i)));
        }
    }

    /**
     * Title, body, a cancel text and a confirm button; the tip view below uses the same ids but
     * has no cancel text.
     */
    public static View createMessageView(Context context) {
        LinearLayout panel = panel(context);
        text(context, panel, 536870913, "", 18);
        text(context, panel, 536870914, "", 15);
        LinearLayout row = row(context, panel, View.NO_ID);
        text(context, row, 536870916, "取消", 15);
        button(context, row, 536870915, "确定");
        return panel;
    }

    public static View createTipView(Context context) {
        LinearLayout panel = panel(context);
        text(context, panel, 536870913, "", 18);
        text(context, panel, 536870914, "", 15);
        LinearLayout row = row(context, panel, View.NO_ID);
        button(context, row, 536870915, "确定");
        return panel;
    }

    /**
     * Uses the same ids as the choice view, which differs only in its labels and in having no
     * close text.
     */
    public static View createConfirmView(Context context) {
        LinearLayout panel = panel(context);
        text(context, panel, 1342177281, "", 18);
        text(context, panel, 1342177282, "", 15);
        LinearLayout row = row(context, panel, View.NO_ID);
        button(context, row, 1342177284, "取消");
        button(context, row, 1342177283, "确定");
        text(context, panel, 1342177285, "关闭", 13).setGravity(Gravity.END);
        return panel;
    }

    public static View createChoiceView(Context context) {
        LinearLayout panel = panel(context);
        text(context, panel, 1342177281, "", 18);
        text(context, panel, 1342177282, "", 15);
        LinearLayout row = row(context, panel, View.NO_ID);
        button(context, row, 1342177284, "拒绝");
        button(context, row, 1342177283, "同意");
        return panel;
    }

    /**
     * Uses resource ids from R.id rather than literal numbers; the icon is fixed at 96 by 96
     * pixels.
     */
    public static View createActionPopupView(Context context) {
        LinearLayout panel = panel(context);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.aswkme_icon);
        panel.addView(icon, new LinearLayout.LayoutParams(96, 96));
        text(context, panel, R.id.dialog_header_txt, "", 18);
        text(context, panel, R.id.aswkme_txt, "", 15);
        LinearLayout row = row(context, panel, View.NO_ID);
        button(context, row, R.id.btn_dialog_delete_sure, "确定");
        return panel;
    }

    /** Six PIN boxes over a ten-digit pad; the digit labels are set by DialogUtils. */
    public static View createDigitPadView(Context context) {
        LinearLayout panel = panel(context);
        text(context, panel, View.NO_ID, "请输入6位PIN码", 16);
        LinearLayout boxes = row(context, panel, View.NO_ID);
        // Six equal-width boxes with consecutive ids from 553648128, one per PIN position.
        for (int i = 0; i < 6; i++) {
            pinField(context, boxes, 553648128 + i, 1);
        }
        LinearLayout row = null;
        // Nine keys in rows of three, with ids 536875008 to 536875016; the tenth key, 536875017,
        // sits in the bottom row, so all ten digit keys have consecutive ids.
        for (int i = 0; i < 9; i++) {
            if (i % 3 == 0) {
                row = row(context, panel, View.NO_ID);
            }
            button(context, row, 536875008 + i, "");
        }
        row = row(context, panel, View.NO_ID);
        // Cancel and delete are wrapped in weighted layouts with their own ids, which keeps the
        // bottom row at three equal columns around the tenth key.
        LinearLayout cancel = new LinearLayout(context);
        cancel.setId(537067527);
        row.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button(context, cancel, 536879104, "取消");
        button(context, row, 536875017, "");
        LinearLayout delete = new LinearLayout(context);
        delete.setId(537067526);
        row.addView(delete, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button(context, delete, 536879106, "删除");
        LinearLayout bottom = row(context, panel, View.NO_ID);
        button(context, bottom, 536870916, "重置PIN码");
        return panel;
    }

    /** PIN field over a digit row and three letter rows; confirm stays disabled below six characters. */
    public static View createLetterKeyboardView(Context context, boolean showReset) {
        LinearLayout panel = panel(context);
        LinearLayout input = row(context, panel, View.NO_ID);
        EditText field = pinField(context, input, 805306370, 1);
        field.setHint("请输入PIN码");
        ImageView hint = new ImageView(context);
        // KeyTouchListener hides this 4 by 40 pixel coloured bar after the first key press.
        hint.setId(805306375);
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(Color.parseColor("#5D9ADF"));
        bar.setSize(4, 40);
        hint.setImageDrawable(bar);
        input.addView(hint);
        // Digit keys take ids from 805371905 and letter keys from 805437440; the numeric keyboard
        // reuses both ranges, so the same label maps serve both keyboards.
        keys(context, panel, 805371905, 10, KeyboardConfig.digitValues);
        keys(context, panel, 805437440, 26, KeyboardConfig.letterValues);
        LinearLayout bottom = row(context, panel, View.NO_ID);
        imageButton(context, bottom, 805306371);
        imageButton(context, bottom, 805306372);
        // GONE rather than INVISIBLE, so without reset the other bottom buttons share the freed
        // width.
        button(context, bottom, 805306374, "重置PIN码").setVisibility(showReset ? View.VISIBLE : View.GONE);
        button(context, bottom, 805306373, "确定");
        return panel;
    }

    /** Full-screen keyboard with a letter layout and a digit layout that share one PIN field. */
    public static View createNumericKeyboardView(Context context, boolean showReset) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity puts the hide text and the panel at the foot of the full-screen root.
        root.setGravity(Gravity.BOTTOM);
        TextView hide = text(context, root, 1073741825, "收起", 14);
        hide.setGravity(Gravity.END);
        LinearLayout panel = panel(context);
        root.addView(panel);
        LinearLayout input = row(context, panel, View.NO_ID);
        pinField(context, input, 805306370, 1).setHint("请输入6-12位PIN码");
        // The eye button is resized to 72 by 72 pixels, replacing the weighted params imageButton
        // gave it.
        imageButton(context, input, 1073741826).setLayoutParams(new LinearLayout.LayoutParams(72, 72));
        LinearLayout letters = new LinearLayout(context);
        letters.setId(805306368);
        letters.setOrientation(LinearLayout.VERTICAL);
        panel.addView(letters);
        keys(context, letters, 805437440, 26, KeyboardConfig.letterValues);
        LinearLayout letterBar = row(context, letters, View.NO_ID);
        imageButton(context, letterBar, 805306371);
        imageButton(context, letterBar, 805306372);
        button(context, letterBar, 805306376, "123");
        button(context, letterBar, 805306373, "确定");
        LinearLayout digits = new LinearLayout(context);
        digits.setId(268435456);
        digits.setOrientation(LinearLayout.VERTICAL);
        // Hidden at first so only the letter layout shows; each layout keeps its own confirm
        // button (805306373, 268501003) over the one shared PIN field.
        digits.setVisibility(View.GONE);
        panel.addView(digits);
        keys(context, digits, 805371905, 10, KeyboardConfig.digitValues);
        LinearLayout digitBar = row(context, digits, View.NO_ID);
        button(context, digitBar, 268501004, "ABC");
        imageButton(context, digitBar, 268501002);
        button(context, digitBar, 268501003, "确定");
        return root;
    }
}
