package com.landatro.doctormrb.services.consult;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.beizhong.R;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import standin.im.ImCloud;

/** Consult tests' helpers: the consult screen from the home grid, taps by visible text, the chat's more menu, patient messages. */
abstract class ConsultTestSupport extends AppTestSupport {
    static final String TODAY = LocalDate.now().toString();

    /** Signs in as 张明 and taps 健康咨询 in the home grid; returns the schedule screen. */
    static Activity openConsult() throws Exception {
        Activity home = signIn("13800000001");
        tap(home, "健康咨询");
        Activity consult = next(10000);
        await(() -> null, 1500);
        return consult;
    }

    /** From the schedule screen: today's slot, then the chat of one of its orders (row text "name   sex   age"). */
    static Activity[] openChat(Activity consult, String row) throws Exception {
        tap(consult, TODAY + "  00:00-23:59");
        Activity slot = next(5000);
        await(() -> null, 1500);
        tap(slot, row);
        Activity chat = next(5000);
        await(() -> null, 2500);
        return new Activity[]{slot, chat};
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the visible text (or the nearest clickable view around it), as a user would. */
    static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + screen(a));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the chat's more menu and returns its labels as shown. */
    static List<String> moreMenu(Activity chat) {
        chat.findViewById(R.id.sing_iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = menuList();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            labels.add(((TextView) row.findViewById(R.id.order_operate_name)).getText().toString());
        }
        return labels;
    }

    static void pick(int position) {
        ListView list = menuList();
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView menuList() {
        PopupWindow w = shadowOf(app()).getLatestPopupWindow();
        if (w == null || !w.isShowing()) throw new AssertionError("no menu");
        return w.getContentView().findViewById(R.id.lv_order_cancle);
    }

    /** A patient sends a consult card or tip into the doctor's chat; content is the card's JSON of these key/value pairs. */
    static void patientSends(String patient, Class<? extends MessageContent> type, String... kv) throws Exception {
        JSONObject content = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) content.put(kv[i], kv[i + 1]);
        JSONObject message = new JSONObject();
        message.put("content", content.toJSONString());
        MessageContent m = type.getConstructor(byte[].class).newInstance(message.toJSONString().getBytes(StandardCharsets.UTF_8));
        ImCloud.sendAs(patient, Conversation.ConversationType.PRIVATE, "u1001", m);
    }
}
