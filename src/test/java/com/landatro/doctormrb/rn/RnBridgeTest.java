/*
 * Reaches each RN page through the app's own screens and then plays the JS page's calls into the
 * "MocireApp" native module. jsCall invokes a method and then idles the main looper, so work
 * posted by the module has run before the test asserts. call() wraps operateNative(action,
 * payload), and sync() wraps operateNativeForBack, whose return value is read as a map. Navigation
 * is done by visible text with find and tap, and open, mine and revisitChat chain those steps.
 * answer() hands a finished screen's result back to the page that started it. signIn, next, await,
 * screen, click, launch, rotate, app and backend come from AppTestSupport.
 */
package com.landatro.doctormrb.rn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.ui.login.LoginActivity;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.view.dialog.CallUpDialog;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import standin.im.ImCloud;

/** RN pages opened as the app opens them; the JS page's calls through the React stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RnBridgeTest extends AppTestSupport {
    /**
     * Revisit-order JSON used twice: as the NRChat payload in revisitChat, and as "netRevisit"
     * inside sendMedicine. Its pUserId "pt502" is the private conversation whose history
     * recordAndPrescriptionSent reads.
     */
    private static final String HE_JING = "{\"furthConsultOrderId\":\"N4002\",\"pUserId\":\"pt502\",\"patientName\":\"何静\","
            + "\"sex\":\"2\",\"age\":\"54\",\"cardNo\":\"JZ0002\",\"cardType\":\"1\",\"status\":\"30\",\"mrStatus\":\"2\"}";

    @Test
    public void pageShowsModuleAndWatermark() throws Exception {
        // Opens the profile row tv_per_mater from the 我的 tab.
        Activity page = mine(signIn("13800000001"), R.id.tv_per_mater);
        // (?s) lets .* cross newlines: the text must begin with the activity and module line, then
        // contain the moduleName line and the watermark text.
        assertTrue(screen(page).matches("(?s)ReactNativeActivity: MocireDoctor\n.*moduleName: MyInfo.*张明0001.*"));
        // Tests the FLAG_SECURE bit with a mask, because other window flags are set as well.
        assertTrue((page.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // Destroying the page must reset the stored moduleName to the empty string; the next
        // assertion checks exactly that.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(page);
        assertEquals("", PreferenceHelper.getInstance().getString("moduleName"));
    }

    @Test
    public void backToOrdersOrRelaunch() throws Exception {
        Activity piece = open(signIn("13800000001"), "计件咨询");
        Activity centre = open(piece, "咨询中心");
        // popView with "RNBack" must finish the top RN page and leave the piece-work screen's
        // bottom bar at position 0.
        call("popView", "RNBack");
        assertTrue(centre.isFinishing());
        assertEquals(0, ((com.ashokvarma.bottomnavigation.BottomNavigationBar) piece.findViewById(R.id.bottom_bar)).getCurrentSelectedPosition());
        Activity lone = open(piece, "咨询中心");
        // Fakes a task that holds only ReactNativeActivity as both base and top, one activity in
        // all, so that the page counts as the last one left.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        task.topActivity = task.baseActivity = new ComponentName(app(), ReactNativeActivity.class);
        shadowOf(app().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // With that lone task in place, "popView_push" must finish the page and start
        // FlashActivity instead of returning to an earlier screen.
        call("popView", "popView_push");
        assertTrue(lone.isFinishing() && next(1000) instanceof com.landatro.doctormrb.ui.flash.FlashActivity);
    }

    @Test
    public void accountResultsCloseAndSignOut() throws Exception {
        // rotate() gives the home screen after a configuration change, so the sign-out below runs
        // against a recreated screen.
        Activity home = rotate(signIn("13800000001"));
        // The turned screen loads its in-hospital list again; the account changes after that.
        await(() -> find(home.getWindow().getDecorView(), "刘洋  男  62"), 5000);
        Activity password = mine(home, R.id.tv_mine_pwsd);
        // resetPassword takes no payload; only the success toast is checked.
        call("resetPassword", "");
        assertEquals("密码修改成功！", toast());
        Activity account = mine(home, R.id.tv_mine_number);
        call("resetPhoneNum", "13800000009");
        assertEquals("手机号修改成功！", toast());
        // Both account pages must finish and LoginActivity must be started.
        assertTrue(password.isFinishing() && account.isFinishing() && next(1000) instanceof LoginActivity);
        // After that single login start, no further activity may be pending, so the rotated home
        // screen must not start a second login.
        assertNull("the turned home screen opens no second login", shadowOf(app()).getNextStartedActivity());
        assertEquals("0", PreferenceHelper.getInstance().getString("is_login"));
    }

    @Test
    public void boundHisCachedAndShown() throws Exception {
        Activity home = signIn("13800000003");
        mine(home, R.id.tv_mine_number);
        call("bindHisBack", "{\"deptCode\":\"D09\",\"doctorId\":\"h2003\",\"hisAccount\":\"wangfang\",\"realName\":\"王芳芳\"}");
        LoginDto user = DataCache.getInstance().getCurrentUser();
        // Concatenates the bind status and HIS account, so one assertion checks status "1" and
        // account "wangfang" together.
        assertEquals("1wangfang", user.getBindHisStatus() + user.getHisAccountInfo().getHisAccount());
        assertEquals("王芳芳", ((TextView) home.findViewById(R.id.tv_mine_name)).getText().toString());
    }

    @Test
    public void hospitalPickedAndEditShown() throws Exception {
        Activity home = signIn("13800000001");
        Activity page = mine(home, R.id.tv_per_mater);
        List<Object> events = new ArrayList<>();
        // The listener collects event payloads; it is registered before editHos so the picker's
        // result event is captured.
        js().addDeviceEventListener("editHos", (name, data) -> events.add(data));
        call("editHos", "");
        Activity picker = next(1000);
        ListView hospitals = picker.findViewById(R.id.lv_hospital);
        // Waits for more than one row, because the click below picks position 1, the second row.
        await(() -> hospitals.getCount() > 1, 5000);
        // A null view is passed; the click relies on position and id only.
        hospitals.performItemClick(null, 1, 1);
        // Hands the picker's result code and Intent back to the RN page, which turns them into the
        // editHos event.
        answer(page, picker);
        // Exactly one event is expected, and it must carry the picked row's hospitalNo.
        assertTrue(events.size() == 1 && events.get(0).toString().contains("\"hospitalNo\":\"400000001\""));
        call("modifyHosBack", "{\"hospitalName\":\"示范县中医院\",\"hospitalNo\":\"400000001\",\"emrVerify\":\"1\",\"hisVerify\":\"1\"}");
        assertEquals("示范县中医院", ((TextView) home.findViewById(R.id.tv_mine_hospital)).getText().toString());
        assertEquals("400000001", DataCache.getInstance().getCurrentUser().getOpenHospitalInfo().getHospitalNo());
    }

    @Test
    public void callMobileAsksThenDials() throws Exception {
        Activity home = signIn("13800000001");
        tap(home, "患者");
        Activity page = open(home, "刘洋  男  62");
        String numbers = "[{\"name\":\"家属\",\"phone\":\"13900000000\"}]";
        call("callMobile", numbers);
        // Without CALL_PHONE the first call only requests that permission; the next assertion
        // shows that no CallUpDialog is opened yet.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CallUpDialog);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        call("callMobile", numbers);
        // Dialog rows are tapped by their text, with name and phone separated by two spaces.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "家属  13900000000");
        Intent dial = shadowOf(app()).getNextStartedActivity();
        // Action and data are joined into one string, so a single assertion checks ACTION_CALL and
        // the tel: URI.
        assertEquals(Intent.ACTION_CALL + " tel:13900000000", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void revisitChatFromOutPatient() throws Exception {
        Activity home = signIn("13800000001");
        // The discussion list is opened and finished at once; the revisit chat below is reached
        // afterwards.
        open(home, "病例讨论").finish();
        String chat = screen(revisitChat(home));
        assertTrue(chat, chat.contains("何静,女,54\n就诊卡号：JZ0002"));
        // Opening the revisit chat stores the service module name and an extra JSON holding
        // service code 10049 and the order id N4002.
        assertEquals("servemodule_netrevisit", PreferenceHelper.getInstance().getString("servemodule"));
        String extra = PreferenceHelper.getInstance().getString("serve_extra");
        assertTrue(extra, extra.contains("\"serviceCode\":\"10049\"") && extra.contains("\"objectId\":\"N4002\""));
    }

    @Test
    public void recordAndPrescriptionSent() throws Exception {
        Activity home = signIn("13800000001");
        open(home, "病例讨论").finish();
        Activity chat = revisitChat(home);
        Activity record = open(chat, "写病历");
        call("sendNRMedicalrecord", "{\"status\":\"1\",\"medicalRecordId\":\"MR9\",\"diagnosis\":\"2型糖尿病\",\"type\":\"门诊病历\"}");
        tap(chat, "+");
        Activity rx = open(chat, "开处方");
        call("sendMedicine", "{\"conversationType\":\"1\",\"isBackToNative\":\"1\",\"netRevisit\":" + HE_JING
                + ",\"params\":{\"recipeOrderId\":\"RX9\",\"presDiagnosis\":\"2型糖尿病\",\"drugType\":\"西药\"}}");
        assertTrue(record.isFinishing() && rx.isFinishing());
        List<ImCloud.Envelope> sent = ImCloud.history("u1001", Conversation.ConversationType.PRIVATE, "pt502");
        // Takes the last two messages of the pt502 conversation; the regex requires MR9 before
        // RX9, so the record must be sent before the prescription.
        String last = sent.get(sent.size() - 2).contentJson() + sent.get(sent.size() - 1).contentJson();
        assertTrue(last, last.matches("(?s).*MR9.*RX9.*"));
    }

    @Test
    public void commonPhraseIntoChatInput() throws Exception {
        Activity chat = revisitChat(signIn("13800000001"));
        Activity phrases = open(chat, "常用语");
        // CommonLanguageBackNative must close the phrases page and put its content into the chat's
        // input.
        call("CommonLanguageBackNative", "{\"phraseType\":\"1\",\"content\":\"请按时服药\",\"serviceCode\":\"10049\"}");
        assertTrue(phrases.isFinishing() && screen(chat).contains("请按时服药"));
    }

    @Test
    public void defaultPageForNextStart() throws Exception {
        mine(signIn("13800000001"), R.id.tv_mine_login);
        // SetDefaultLogin "1" selects the default home page for the next start; launch() then
        // restarts the app.
        call("SetDefaultLogin", "1");
        call("updateBindDeviceFlag", "1");
        assertEquals("1", DataCache.getInstance().getCurrentUser().getBindDeviceFlag());
        launch();
        // The restarted home pager must open on item 1, the page chosen above.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) next(5000).findViewById(R.id.vp_home)).getCurrentItem());
    }

    @Test
    public void syncHelpersAndColour() throws Exception {
        open(signIn("13800000001"), "医学知识");
        Map<String, Object> query = new HashMap<>();
        query.put("pageNum", "1");
        Map<?, ?> signed = sync("signParams", query);
        // bizContent is the query map serialized as JSON, and ticket is copied from the stored
        // "ticket" preference.
        assertEquals("{\"pageNum\":\"1\"}", signed.get("bizContent"));
        assertEquals(PreferenceHelper.getInstance().getString("ticket"), signed.get("ticket"));
        // With Arr_Params present, bizContent becomes that array with pids dropped and pageNum
        // left out. Keys come out in sorted order, so groupName precedes groupid.
        query.put("Arr_Params", "[{\"groupid\":\"g1\",\"groupName\":\"随访\",\"pids\":[\"P0001\"]}]");
        assertEquals("[{\"groupName\":\"随访\",\"groupid\":\"g1\"}]", sync("signParams", query).get("bizContent"));
        // transAudio decodes base64Str into a file and returns its path under audioPath; reading
        // the file back must give "AAC".
        Object audio = sync("transAudio", Collections.singletonMap("base64Str", base64("AAC"))).get("audioPath");
        assertEquals("AAC", new String(Files.readAllBytes(Paths.get(audio.toString())), StandardCharsets.UTF_8));
        assertEquals("{\"科\":1}", jsCall("decodeDicFromBase64String", base64("{\"科\":1}")));
        // mainColor must be a six-digit hex colour, such as #1A2B3C.
        assertTrue(js().getNativeModule(JsToNativeModule.class).getConstants().get("mainColor").toString().matches("#[0-9a-fA-F]{6}"));
    }

    @Test
    public void scanSettlesPromise() throws Exception {
        Activity page = open(signIn("13800000001"), "危急值");
        List<String> settled = new ArrayList<>();
        Promise promise = new Promise() {
            public void resolve(Object value) { settled.add("resolved " + value); }

            public void reject(String code, String message) { settled.add("rejected " + message); }
        };
        // The first scan has no camera permission, so the fragment tagged "PermissionRequester"
        // gets request 42 with result -1, which is PackageManager.PERMISSION_DENIED.
        jsCall("startQrcodeScanner", promise);
        ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("PermissionRequester")
                .onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        // A denial shows this toast and rejects the promise with "permission denied".
        assertEquals("您没有授权权限,可能会影响使用!", toast());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        jsCall("startQrcodeScanner", promise);
        // peek leaves the request pending for answer(); the scanner is started from a copy of its
        // intent with codedContent "P1".
        Activity scanner = start(new Intent(shadowOf(page).peekNextStartedActivityForResult().intent).putExtra("codedContent", "P1"));
        tap(scanner, "确定");
        answer(page, scanner);
        jsCall("startQrcodeScanner", promise);
        // The last scan carries no codedContent and is closed with back, so the promise is
        // rejected with the cancelled message.
        Activity cancelled = start(shadowOf(page).peekNextStartedActivityForResult().intent);
        cancelled.onBackPressed();
        answer(page, cancelled);
        // The order of this list is the order in which the three scans settled.
        assertEquals(Arrays.asList("rejected permission denied", "resolved P1", "rejected Scan was cancelled or returned no data"), settled);
    }

    @Test
    public void webViewShowsPage() throws Exception {
        Activity page = mine(signIn("13800000001"), R.id.tv_private_policy);
        ReactInstanceManager manager = ((ReactApplication) app()).getReactNativeHost().getReactInstanceManager();
        String url = backend.baseUrl() + "/static/privacy.html";
        // Builds the ReactWebview view manager's view directly, with a url prop pointing at the
        // test backend's privacy page.
        WebView web = (WebView) manager.createViewManager("ReactWebview")
                .createView(new ThemedReactContext((ReactApplicationContext) js(), page), Collections.singletonMap("url", url));
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The long-click listener must return true, so the long press is consumed.
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
    }

    /**
     * Current context of the app's React host; this is null until the host has created one.
     */
    private static ReactContext js() {
        return ((ReactApplication) app()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    /**
     * Idles the main looper after the call, so results posted by the module are visible to the
     * caller's next assertion.
     */
    private static Object jsCall(String method, Object... args) {
        Object answer = js().invokeNativeMethod("MocireApp", method, args);
        idle();
        return answer;
    }

    private static void call(String action, String payload) {
        jsCall("operateNative", action, payload);
    }

    @SuppressWarnings("unchecked")
    private static Map<?, ?> sync(String action, Map<String, ?> params) {
        return (Map<?, ?>) jsCall("operateNativeForBack", action, Arguments.makeNativeMap((Map<String, Object>) params));
    }

    private static String base64(String text) {
        // NO_WRAP keeps the encoding on one line, without the newlines the default flags insert.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Goes to the 我的 tab, clicks the row with that id and returns the activity it started.
     */
    private static Activity mine(Activity home, int row) throws Exception {
        tap(home, "我的");
        click(home, row);
        return next(2000);
    }

    /**
     * Opens a discharged patient from the 患者 tab's 离院 filter, sends NRChat with HE_JING and taps
     * "+" on the chat so its plugin panel is already open.
     */
    private static Activity revisitChat(Activity home) throws Exception {
        tap(home, "患者");
        tap(home, "离院");
        await(() -> find(home.getWindow().getDecorView(), "何静  女  54"), 5000);
        open(home, "何静  女  54");
        call("NRChat", HE_JING);
        Activity chat = next(2000);
        tap(chat, "+");
        return chat;
    }

    private static Activity open(Activity activity, String text) throws Exception {
        tap(activity, text);
        Activity opened = next(5000);
        // The supplier stays null, so this await only gives the opened screen up to a second to
        // settle.
        await(() -> null, 1000);
        return opened;
    }

    /**
     * Replays the opened screen's own setResult code and Intent onto the page's oldest pending
     * request.
     */
    private static void answer(Activity page, Activity opened) {
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        idle();
    }

    private static String toast() {
        // Idles first, so a toast posted by the last call has been shown before it is read.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs from the matched text to the nearest clickable ancestor; this throws if the text
        // is not found or no ancestor is clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /**
     * Depth-first search, checking a view before its children; the first TextView whose trimmed
     * text equals the target wins, otherwise null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
