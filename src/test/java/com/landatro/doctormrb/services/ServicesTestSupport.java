/*
 * Shared helpers for service-screen tests. Before each test, state that survives between tests is
 * reset. openService then signs in, lets any pending SDK state screen finish, taps a home grid
 * entry, and drives the CA SDK screen through consent and PIN whenever it appears in place of the
 * service. Every tap, menu pick and pull finds its view by visible text or by the latest showing
 * popup, then idles the main looper so posted work runs before the next check. Sign-in, next,
 * await, screen and app come from AppTestSupport.
 */
package com.landatro.doctormrb.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.org.bjca.signet.coss.api.SignetCossApi;
import cn.org.bjca.signet.coss.api.SignetCossApiCore;
import cn.org.bjca.signet.coss.component.core.activity.SignetCossApiActivity;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;

import com.belrirel.calib.CaValidation;
import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.beizhong.R;
import com.zhuxing.baseframe.utils.CacheHelper;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.imkit.RongExtension;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Service tests' helpers: a home grid entry past sign-in and the CA step, taps by text, popups, chat bar. */
public abstract class ServicesTestSupport extends AppTestSupport {

    /** Settings, cached user, the CA SDK's store and tip popup outlive a test: start signed out, no certificate. */
    @Before
    public void signedOut() {
        // These settings and the cached user are process-wide, so one test's sign-in would
        // otherwise carry into the next and change which screens appear.
        PreferenceHelper.getInstance().clear();
        CacheHelper.getInstance().put("current_user", null, -1);
        // Clearing the static store instance means no certificate from an earlier test is found,
        // so the CA step runs again.
        ReflectionHelpers.setStaticField(CertStore.class, "instance", null);
        ReflectionHelpers.setStaticField(DialogUtils.class, "messageWindow", null);
        // This flag is static too, so a test that stopped in the middle of an SDK call would leave
        // it set for the next test.
        SignetCossApiCore.apiUsing = false;
    }

    /** Signs in, taps the home grid entry and waits until the screen it opens shows that text. */
    protected static Activity openService(String name, String shows) throws Exception {
        // The home screen returned here is also where the grid entry is tapped, once the pending
        // SDK screen is dealt with.
        Activity home = signIn("13800000001");
        SignetCossApi.getCossApiInstance(CaValidation.APP_ID, ca.url()); // the SDK is built once per process
        // once a CA user exists the mine tab asks the SDK for its state: that screen runs first, as on a device
        Intent pending = shadowOf(app()).peekNextStartedActivity();
        // peekNextStartedActivity only looks and does not consume the intent. The queue is left
        // alone unless the next start is the SDK screen, so next(10000) below still gets the
        // screen the tap opens.
        if (pending != null && pending.getComponent() != null && pending.getComponent().getClassName().equals(SignetCossApiActivity.class.getName())) {
            Activity state = next(1000);
            // This waits up to 20 s for that state screen to finish by itself, so it is not
            // mistaken for the screen the grid tap opens.
            await(state::isFinishing, 20000);
        }
        tap(home, name);
        Activity screen = next(10000);
        // The tap can open the SDK screen instead of the service. Up to three CA rounds run, each
        // followed by waiting for the following screen. If a fourth SDK screen still comes, it is
        // returned and the text wait below times out.
        for (int i = 0; i < 3 && screen instanceof SignetCossApiActivity; i++) {
            passCa((SignetCossApiActivity) screen);
            screen = next(20000);
        }
        // This copies the screen into a local that is never reassigned, because the lambda below
        // cannot capture screen, which the loop reassigns.
        Activity opened = screen;
        // This fails with "timed out" if the text does not appear within until's 5 s.
        until(() -> screen(opened).contains(shows));
        return opened;
    }

    /** The CA step: privacy consent, then a PIN for the new key. */
    private static void passCa(SignetCossApiActivity sdk) throws Exception {
        // First it waits for whichever comes first: the consent popup, the PIN page, or the SDK
        // screen finishing. The two popup clicks run only in the popup case, and the second popup
        // is looked up only after the first click brings it up.
        if (await(() -> popup(536870915) != null || pinPage(sdk) != null || sdk.isFinishing(), 20000) && popup(536870915) != null) {
            popup(536870915).performClick();
            await(() -> popup(1342177283) != null, 5000);
            popup(1342177283).performClick();
        }
        // The new key is activated by calling the page's registered JavaScript bridge directly
        // with an activeUser request and a fixed PIN, instead of typing into the web page. If the
        // screen finishes first, nothing is sent.
        if (await(() -> pinPage(sdk) != null || sdk.isFinishing(), 20000) && pinPage(sdk) != null) {
            ((SignetCossApiActivity) shadowOf(pinPage(sdk)).getJavascriptInterface("coss")).cossrequest("", "activeUser", "{\"pin\":\"abc123\"}");
        }
    }

    /**
     * This returns the view with this id from the most recent popup, but only while that popup is
     * showing. A dismissed or missing popup gives null, so the waits above keep polling.
     */
    private static View popup(int id) {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView().findViewById(id) : null;
    }

    /**
     * The PIN page is looked for as the first child of the content root's first child. It counts
     * only if it is a WebView whose last loaded URL ends with the PIN page's file name.
     */
    private static WebView pinPage(Activity sdk) {
        ViewGroup content = sdk.findViewById(android.R.id.content);
        View page = content.getChildCount() == 0 ? null : ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // String.valueOf turns a null URL into the text "null", so endsWith never throws before
        // the page has loaded.
        return page instanceof WebView && String.valueOf(shadowOf((WebView) page).getLastLoadedUrl()).endsWith("active_pin.html") ? (WebView) page : null;
    }

    /**
     * This is a depth-first search for a TextView whose trimmed text equals the given text
     * exactly. Children are tried in order and the first match wins. isShown checks every
     * ancestor, so text inside a hidden container is skipped.
     */
    protected static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString().trim())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * After finding the text, the tap climbs to the nearest clickable ancestor, since labels
     * inside rows and buttons often have no listener of their own. If no ancestor is clickable,
     * the outermost view is clicked.
     */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        // The failure message lists every visible text under the root, so a wrong label can be
        // compared with what was actually on screen.
        if (v == null) throw new AssertionError("no " + text + " in " + text(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Idling runs the work posted by the click, such as starting a screen or showing a popup,
        // before the caller checks for it.
        idle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * This searches only the window of the most recently shown dialog, not the activity behind it.
     */
    protected static void tapDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * This joins every visible, non-blank text in tree order with " / ". For example, a title "A"
     * above a button "B" gives "A / B".
     */
    protected static String text(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return String.join(" / ", out);
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE cuts off its whole subtree. Unlike find, this looks only at
        // the view's own flag, not its ancestors'.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) out.add(((TextView) v).getText().toString().trim());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The items of the choice popup (remind and chat menus). */
    protected static List<String> menu() {
        // If no popup is showing this is null, and the loop then returns an empty list instead of
        // failing.
        ListView list = (ListView) popup(R.id.lv_order_cancle);
        List<String> items = new ArrayList<>();
        // The adapter items are read directly as strings, so the labels come back in list order.
        for (int i = 0; list != null && i < list.getCount(); i++) items.add((String) list.getItemAtPosition(i));
        return items;
    }

    protected static void pick(String item) {
        // indexOf matches the exact label and takes the first occurrence if labels repeat. The
        // failure message re-reads the menu as it is currently shown.
        int i = menu().indexOf(item);
        if (i < 0) throw new AssertionError("no " + item + " in " + menu());
        ((ListView) popup(R.id.lv_order_cancle)).performItemClick(null, i, i);
        idle();
    }

    /**
     * This puts the text in the chat extension's input and taps the visible send label. It then
     * pauses for 2 s with a check that never returns true, so the send and any reply can arrive.
     */
    protected static void send(Activity chat, String text) throws Exception {
        ((RongExtension) chat.findViewById(io.rong.callkit.R.id.rc_extension)).getInputEditText().setText(text);
        tap(chat, "发送");
        await(() -> null, 2000);
    }

    /** The back key: top closes, the screen under it comes back to the front. */
    protected static void back(Activity top, Activity under) throws Exception {
        // Finishing the top screen and then restarting and resuming the one below by hand copies
        // what the system does on back, so any work in the lower screen's onRestart and onResume
        // runs.
        top.finish();
        Instrumentation ins = InstrumentationRegistry.getInstrumentation();
        ins.callActivityOnRestart(under);
        ins.callActivityOnResume(under);
        // This is a 2 s pause, so loads started on resume can land before the next check.
        await(() -> null, 2000);
    }

    /**
     * This simulates a pull-down. Each event goes to the same x of 10 at time 0: down at y 10,
     * then move and up at y 500, which is a 490-pixel drag downward.
     */
    protected static void pull(View list) {
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        idle();
    }

    /** Idles the main looper (background work goes on) until the check holds; fails after 5 s. */
    protected static void until(Callable<Boolean> check) throws Exception {
        // await's false result is turned into an assertion failure, so a test stops at the check
        // that never held.
        if (!await(check, 5000)) throw new AssertionError("timed out");
    }

    protected static void idle() {
        // This runs only the tasks already due on the main looper. Delayed tasks and other threads
        // are not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
