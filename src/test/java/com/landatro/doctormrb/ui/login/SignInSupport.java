/*
 * Supplies sign-in test helpers on top of AppTestSupport. From BeforeClass to AfterClass,
 * System.out is wrapped so printed lines pile up in OUT, where code() waits for a six-digit code
 * after a label and then clears the buffer. find and tap walk visible view trees by exact trimmed
 * text, and toast, text and pref read app state. chooseHospital picks a list row, and
 * asOtherClient posts a ticket and a body to the backend over HTTP as a second client would.
 */
package com.landatro.doctormrb.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.beizhong.R;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers of the sign-in tests: codes the backend stand-in prints, taps by text, toasts, a second client. */
public abstract class SignInSupport extends AppTestSupport {
    protected static final String MD5 = "12bce374e7be15142e8172f668da00d8"; // Test@1234
    /**
     * Filled by the println override and scanned by code(); StringBuffer's synchronized methods
     * let other threads print while it is being read.
     */
    private static final StringBuffer OUT = new StringBuffer();
    /**
     * The real System.out, kept to forward each captured line and to be restored after the class.
     */
    private static PrintStream stdout;

    @BeforeClass
    public static void captureStdout() {
        stdout = System.out;
        // Only println(String) is overridden; lines written through other print methods reach the
        // real stream without going into OUT.
        System.setOut(new PrintStream(stdout, true) {
            @Override
            public void println(String line) {
                OUT.append(line).append('\n');
                stdout.println(line);
            }
        });
    }

    @AfterClass
    public static void restoreStdout() {
        System.setOut(stdout);
    }

    /** The code the backend printed for label ("SMS code for 138…", "hospital login code for …"); each code is read once. */
    protected static String code(String label) throws Exception {
        // Matches the quoted label, then any text without a colon or newline, a colon and a space,
        // then exactly six digits. For the label "SMS code for 13900000021", the line "SMS code
        // for 13900000021: 123456" yields 123456.
        Pattern p = Pattern.compile(Pattern.quote(label) + "[^:\\n]*: (\\d{6})");
        String code = await(() -> {
            // The matcher reads OUT afresh on each poll, so lines printed while waiting count.
            Matcher m = p.matcher(OUT);
            return m.find() ? m.group(1) : null;
        }, 5000);
        if (code == null) throw new AssertionError("no code for " + label + " in " + OUT);
        // Clears all captured output, not just the matched line, so an old code is never returned
        // twice and a later call needs a fresh print.
        OUT.setLength(0);
        return code;
    }

    protected static boolean toast(String text) throws Exception {
        // showedToast looks through every toast shown so far, so an earlier toast with the same
        // text also passes.
        return await(() -> ShadowToast.showedToast(text), 5000);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static View find(View v, String text) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The match is exact after trimming: spaces around the text don't matter, but any other
        // extra text does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        // Children are searched depth first in order, and the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the shown text (or the nearest view around it that takes clicks). */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\"");
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tapDialog(String text) {
        // Searches the most recent dialog's window, so that dialog must already be shown.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** On the hospital list: waits for the backend's hospitals, then picks one by name. */
    protected static void chooseHospital(Activity list, String name) throws Exception {
        ListView lv = list.findViewById(R.id.lv_hospital);
        await(() -> lv.getCount() > 0, 5000);
        for (int i = 0; i < lv.getCount(); i++) {
            // Items are compared with the name by equals, so the adapter's items must be the name
            // strings themselves.
            if (name.equals(lv.getItemAtPosition(i))) {
                shadowOf(lv).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no " + name + " in the hospital list");
    }

    /** A signed request of another client of the backend (another device of the same doctor). */
    protected static String asOtherClient(String path, String ticket, JSONObject biz) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        JSONObject body = new JSONObject();
        body.put("ticket", ticket);
        // bizContent carries biz as a JSON string, not a nested object:
        // {"ticket":t,"bizContent":"{...}"}.
        body.put("bizContent", biz.toJSONString());
        // Asking for the output stream with doOutput set turns the request into a POST.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter reads the whole body as one token, and an empty body returns "". A
        // status of 400 or above makes getInputStream throw an IOException.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    protected static Activity loginScreen() throws Exception {
        // Consent is set up before the launch; the activity that follows the start is returned.
        firstStartConsent();
        launch();
        return next(5000);
    }

    protected static String pref(String key) {
        return PreferenceHelper.getInstance().getString(key);
    }
}
