/*
 * Drives the 患者 tab of the home screen end to end. It covers the in-hospital list with department
 * and ward pickers, the out-hospital list with its filter drawer, date range, refresh and last
 * page, follow groups and favourites, the bind and register prompts for doctors without EMR or HIS
 * accounts or without a phone, and a hospital that offers only in-hospital service. signedOut runs
 * before each test, then the test signs in or registers and reaches PatientFragment through
 * patientTab. The private helpers find views by visible text, tap the nearest clickable ancestor,
 * drag with synthetic touches and join all visible text with " / ". Verification codes come from
 * lines the backend prints: captureStdout copies them into OUT, where code() searches them.
 */
package com.landatro.doctormrb.ui.main.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactApplication;
import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.ui.Register.RegisterActitity;
import com.landatro.doctormrb.view.LoadingDialog;
import com.zhuxing.baseframe.utils.CacheHelper;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The 患者 tab of the home screen, reached by signing in and tapping it. */
@RunWith(RobolectricTestRunner.class)
public class PatientTabTest extends AppTestSupport {
    // PatientFragment's @OnClick ids as the code writes them
    private static final int SEARCH = 2131297664, DEPT = 2131297646, WARD = 2131297645, SIFT = 2131296856, OVERLAY = 2131297365;
    /**
     * Collects every line printed through println for the whole class run; code() searches it and
     * takes the newest match.
     */
    private static final StringBuffer OUT = new StringBuffer();
    /**
     * The original stream, kept so each line is still printed and so restoreStdout can put it
     * back.
     */
    private static PrintStream stdout;

    /** Keeps what the backend stand-in prints: the SMS and hospital login codes. */
    @BeforeClass
    public static void captureStdout() {
        stdout = System.out;
        // The wrapper flushes automatically and overrides println(String) only, so text printed
        // any other way reaches the console but not OUT.
        System.setOut(new PrintStream(stdout, true) {
            @Override
            public void println(String line) {
                // The line is stored before it is forwarded, so code() can see it as soon as it is
                // printed.
                OUT.append(line).append('\n');
                stdout.println(line);
            }
        });
    }

    @AfterClass
    public static void restoreStdout() {
        // Puts the original stream back once the class is done, so later classes print normally.
        System.setOut(stdout);
    }

    /** Settings and the cached user outlive one test's Application: every test starts signed out. */
    @Before
    public void signedOut() {
        // Preferences and the cached current user are both cleared; if only one were cleared, a
        // test could start half signed in.
        PreferenceHelper.getInstance().clear();
        CacheHelper.getInstance().put("current_user", null, -1);
    }

    /** In-hospital: tabs by services, dept → ward → patients, both pickers, last page, search. */
    @Test
    public void inHospitalListFollowsTheDeptAndWardPickers() throws Exception {
        // The first seed doctor's hospital offers all four patient services, so all four tabs are
        // expected.
        PatientFragment tab = patientTab(signIn("13800000001"));
        View root = tab.getView();
        assertEquals("在院 / 离院 / 收藏 / 关注", texts(root.findViewById(R.id.tl_patient)));
        assertTrue(texts(root), texts(root).contains("心内科5 / 心内一病区 / 01 / 刘洋  男  62 / 青霉素 / 高血压3级"));
        assertTrue(texts(page(tab)), texts(page(tab)).contains("02 / 周敏  女  55 / 病重 / 冠心病"));
        // A drag from y 500 up to 20 asks for the next page; it adds the third bed, and a further
        // page is reported as absent.
        swipe(page(tab).findViewById(R.id.rcy_out_view), 500, 20);
        // The confidential patient's name is masked in the list.
        assertTrue(texts(page(tab)), texts(page(tab)).contains("03 / ************ / 病危 / 转出 / 心力衰竭"));
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());

        // WARD opens the ward picker, whose last entry is the treatment group.
        click(root, WARD);
        assertEquals("心内一病区 / 心内二病区 / 我的治疗组", texts(root.findViewById(R.id.rcv_code)));
        tap(root.findViewById(R.id.rcv_code), "我的治疗组");
        // relay_ward turning INVISIBLE shows that choosing a ward closes the picker.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.relay_ward).getVisibility());
        // The treatment-group list shows rows with a different set of fields: department, record
        // number and complaint.
        assertTrue(texts(root), texts(root).contains("心内科5 / 我的治疗组 / 01 / 刘洋  心内科 / ZY0001 / 头晕三天"));

        // DEPT toggles the department picker: the first click opens it, the second closes it, and
        // a click on OVERLAY closes it as well.
        click(root, DEPT);
        assertEquals("心内科(5) / 普外科(1)", texts(root.findViewById(R.id.rcv_ward)));
        click(root, DEPT);
        assertEquals(View.INVISIBLE, root.findViewById(R.id.relay_ward).getVisibility());
        click(root, DEPT);
        click(root, OVERLAY);
        assertEquals(View.INVISIBLE, root.findViewById(R.id.relay_ward).getVisibility());
        click(root, DEPT);
        tap(root.findViewById(R.id.rcv_ward), "普外科(1)");
        // After a department is picked, the ward list holds only that department's ward.
        assertEquals("普外病区", texts(root.findViewById(R.id.rcv_code)));
        tap(root.findViewById(R.id.rcv_code), "普外病区");
        assertTrue(texts(root), texts(root).contains("普外科1 / 普外病区 / 21 / 钱芳  女  33 / 急性阑尾炎"));

        click(root, SEARCH);
        // The search button on the in-hospital tab opens the SearchInHos module.
        assertRnPage("SearchInHos");
    }

    /** Out-hospital: list, filter drawer, pull to refresh, detail, search, last page. */
    @Test
    public void outHospitalListFiltersRefreshesAndOpensThePatient() throws Exception {
        Activity home = signIn("13800000001");
        PatientFragment tab = patientTab(home);
        View root = tab.getView();
        select(tab, "离院");
        // The out-hospital tab changes the search hint and shows the filter button.
        assertEquals("搜索患者ID或诊断", ((TextView) root.findViewById(R.id.tv_search)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_sift).getVisibility());
        assertTrue(texts(page(tab)), texts(page(tab)).startsWith("刘洋  男  62 / 门诊 / 高血压3级 / "));
        assertTrue(texts(page(tab)), texts(page(tab)).contains("罗斌  男  36 / 急诊 / 急性胃肠炎"));

        click(root, SIFT);
        DrawerLayout drawer = home.findViewById(R.id.draw_out_frag);
        // No frames are drawn, so the drawer's slide is advanced by hand: up to ten rounds of 100
        // ms of main-looper time plus computeScroll, about 1 s at most.
        for (int i = 0; i < 10 && !drawer.isDrawerOpen(Gravity.END); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // The 急诊 filter is chosen and confirmed; the wait ends once the first patient, who is not
        // an emergency visit, leaves the list.
        tap(home.findViewById(R.id.id_flowlayout_type), "急诊");
        click(home.getWindow().getDecorView(), R.id.tv_select_type);
        await(() -> !texts(page(tab)).contains("刘洋"), 5000);
        assertTrue(texts(page(tab)), texts(page(tab)).startsWith("罗斌  男  36 / 急诊"));

        View list = page(tab).findViewById(R.id.rcy_out_view);
        // A drag down from the top refreshes the list, which brings back the unfiltered list and
        // clears the filter stored under screen_type.
        swipe(list, 20, 600);
        await(() -> texts(page(tab)).contains("刘洋"), 5000);
        assertEquals("", PreferenceHelper.getInstance().getString("screen_type"));
        // Tapping a row stores that patient's pid and doctorId before the LeaveHospital page
        // opens.
        tap(page(tab), "何静  女  54");
        assertEquals("P0002", PreferenceHelper.getInstance().getString("pid"));
        assertEquals("h2001", PreferenceHelper.getInstance().getString("doctorId"));
        assertRnPage("LeaveHospital");
        click(root, SEARCH);
        assertRnPage("LeaveHospital_Search");
        // A drag up at the end of the list finds no further page.
        swipe(list, 600, 20);
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());

        // a custom range: an end before the start is refused; 60 to 40 days back lists who was seen then
        click(root, SIFT);
        View drawerView = home.findViewById(R.id.draw_out_frag);
        click(drawerView, R.id.tv_replace);
        // Start 40 days back and end 60 days back puts the end before the start, which is refused
        // with a toast.
        pickDate(drawerView, R.id.ll_start_time, 40);
        pickDate(drawerView, R.id.ll_end_time, 60);
        assertEquals("结束时间需大于开始时间", ShadowToast.getTextOfLatestToast());
        pickDate(drawerView, R.id.ll_start_time, 60);
        // The valid range, 60 to 40 days back, lists only the patients seen in that window.
        pickDate(drawerView, R.id.ll_end_time, 40);
        click(drawerView, R.id.tv_select_type);
        await(() -> !texts(page(tab)).contains("刘洋"), 5000);
        assertTrue(texts(page(tab)), texts(page(tab)).startsWith("谢磊  男  33 / 体检 / 健康体检"));
        assertTrue(texts(page(tab)), !texts(page(tab)).contains("黄梅") && !texts(page(tab)).contains("韩雪"));
    }

    /** Opens the drawer's date picker and sets the day daysBack days before today. */
    private static void pickDate(View drawer, int id, int daysBack) throws Exception {
        click(drawer, id);
        // The date row opens a DatePickerDialog, taken as the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().minusDays(daysBack);
        // DatePicker months run from zero, so LocalDate's month 3 is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The positive button applies the date as a user would; the 300 ms wait lets the drawer
        // update.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> null, 300);
    }

    /** Follow into a new group, adjust groups, the 关注 counts, unfollow, 收藏. */
    @Test
    public void followAdjustAndUnfollowThroughTheGroupDialog() throws Exception {
        PatientFragment tab = patientTab(signIn("13800000001"));
        select(tab, "离院");
        // A patient who is not followed offers only 关注 in the long-press menu.
        assertEquals("关注", menu(row(tab, "罗斌  男  36")));
        tapMenu("关注");
        // await polls dialogView until the group dialog, not a loading dialog, is on top.
        View dialog = await(PatientTabTest::dialogView, 5000);
        assertTrue(texts(dialog), texts(dialog).startsWith("罗斌 / 高血压随访 / 糖尿病随访 / 新建分组"));
        tap(dialog, "确定");
        // Confirming with no group chosen is refused with a toast.
        assertEquals("请选择需要关注的分组", ShadowToast.getTextOfLatestToast());
        tap(dialog, "新建分组");
        tap(dialog, "创建");
        // Creating a group with an empty name is refused.
        assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
        ((EditText) find(dialog, EditText.class)).setText("  术后随访 ");
        // The name is typed with spaces around it; find() trims the text it compares, so the tap
        // below still matches the group.
        tap(dialog, "创建");
        await(() -> "添加分组成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        tap(dialog, "术后随访");
        tap(dialog, "确定");
        // The dialog closes after a successful follow; the focus mark then shows on the row.
        await(() -> dialogView() == null, 5000);
        assertEquals(View.VISIBLE, row(tab, "罗斌  男  36").findViewById(R.id.iv_focus).getVisibility());

        // A followed patient's menu offers adjust and unfollow instead of follow.
        assertEquals("调整分组 / 取消关注", menu(row(tab, "罗斌  男  36")));
        tapMenu("调整分组");
        View adjust = await(PatientTabTest::dialogView, 5000);
        assertTrue(texts(adjust), texts(adjust).contains("术后随访 / 高血压随访"));
        tap(adjust, "确定");
        assertEquals("请选择需要调整的分组", ShadowToast.getTextOfLatestToast());
        tap(adjust, "术后随访");
        tap(adjust, "确定");
        // The second refusal shows that 术后随访 alone is not accepted as an adjustment; after 高血压随访
        // is also tapped, the change is accepted.
        assertEquals("请选择需要调整的分组", ShadowToast.getTextOfLatestToast());
        tap(adjust, "高血压随访");
        tap(adjust, "确定");
        await(() -> "已调整成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        select(tab, "关注");
        await(() -> texts(page(tab)).contains("术后随访"), 5000);
        // The 关注 tab lists every group with its member count in full-width brackets.
        assertEquals("术后随访（0人） / 高血压随访（3人） / 糖尿病随访（1人）", texts(page(tab)));

        select(tab, "离院");
        menu(row(tab, "罗斌  男  36"));
        tapMenu("取消关注");
        // The wait ends when the mark stops being VISIBLE; the check then requires GONE exactly,
        // not INVISIBLE.
        await(() -> row(tab, "罗斌  男  36").findViewById(R.id.iv_focus).getVisibility() != View.VISIBLE, 5000);
        assertEquals(View.GONE, row(tab, "罗斌  男  36").findViewById(R.id.iv_focus).getVisibility());

        select(tab, "收藏");
        await(() -> texts(page(tab)).contains("周敏"), 5000);
        // The favourites tab lists a seeded favourite, and its row shows the favourite mark.
        assertTrue(texts(page(tab)), texts(page(tab)).startsWith("02 / 周敏  女  55 / 病重 / 冠心病"));
        assertEquals(View.VISIBLE, row(tab, "周敏  女  55").findViewById(R.id.iv_collect).getVisibility());
    }

    /** A new phone doctor, not bound yet, is asked to bind; each bind return loads its list. */
    @Test
    public void unboundDoctorIsAskedToBindAndTheBindReturnLoadsTheList() throws Exception {
        // A new doctor registers with a fresh phone, the first hospital, an SMS code and a
        // password, and is signed in afterwards.
        firstStartConsent();
        launch();
        click(next(5000).getWindow().getDecorView(), R.id.login_tv_regist);
        Activity register = next(5000);
        click(register.getWindow().getDecorView(), R.id.tv_hospital);
        chooseFirstHospital(next(5000));
        type(register, R.id.et_register_phone, "13900000071");
        click(register, R.id.bt_reset_auth);
        type(register, R.id.et_register_auth, code("SMS code for 13900000071"));
        type(register, R.id.et_register_pwsd, "Abc@12345");
        ((CheckBox) register.findViewById(R.id.ctv_agreement)).setChecked(true);
        click(register, R.id.bt_resgiter);
        PatientFragment tab = patientTab(next(10000));
        View root = tab.getView();
        // Without an EMR account the in-hospital page shows only the bind prompt, and the ward bar
        // is hidden.
        assertEquals("需要绑定EMR账号才能使用该功能 / 去绑定", texts(page(tab)));
        assertEquals(View.GONE, root.findViewById(R.id.re_ward_code).getVisibility());
        click(root, SEARCH);
        // Search is refused on the in-hospital tab until EMR is bound.
        assertEquals("请先绑定EMR账号", ShadowToast.getTextOfLatestToast());

        // Favourites need EMR, while follow and out-hospital need HIS, so each tab names the
        // account it lacks.
        select(tab, "收藏");
        assertEquals("需要绑定EMR账号才能使用该功能 / 去绑定", texts(page(tab)));
        select(tab, "关注");
        assertEquals("需要绑定HIS账号才能使用该功能 / 去绑定", texts(page(tab)));
        select(tab, "离院");
        assertEquals("需要绑定HIS账号才能使用该功能 / 去绑定", texts(page(tab)));
        // The filter button stays hidden while HIS is unbound.
        assertEquals(View.GONE, root.findViewById(R.id.ll_sift).getVisibility());
        click(root, SEARCH);
        assertEquals("请先绑定HIS账号", ShadowToast.getTextOfLatestToast());

        tap(page(tab), "去绑定");
        assertRnPage("BindHis");
        // The bind page's HIS result is delivered by hand; the out-hospital list then loads and
        // the filter button returns.
        js("bindHisBack", "{\"deptCode\":\"D01\",\"doctorId\":\"h2001\",\"hisAccount\":\"zhangming\",\"realName\":\"新医生\"}");
        await(() -> texts(page(tab)).contains("刘洋"), 5000);
        assertTrue(texts(page(tab)), texts(page(tab)).startsWith("刘洋  男  62 / 门诊"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_sift).getVisibility());

        select(tab, "在院");
        tap(page(tab), "去绑定");
        assertRnPage("BindEmr");
        // The EMR result carries the current user's id, so the bind applies to this doctor.
        js("bindEmrBack", "{\"emrAccount\":\"zhangming\",\"emrUserId\":\"e3001\",\"realName\":\"新医生\",\"userId\":\""
                + DataCache.getInstance().getCurrentUser().getUserId() + "\"}");
        await(() -> texts(page(tab)).contains("刘洋"), 5000);
        // After the EMR bind the in-hospital tab shows the default department and ward.
        assertTrue(texts(root), texts(root).contains("心内科5 / 心内一病区 / 01 / 刘洋  男  62"));
    }

    /** A hospital-account user (type "2") is asked to register a phone. */
    @Test
    public void hospitalAccountUserIsAskedToRegisterAPhone() throws Exception {
        firstStartConsent();
        launch();
        // tv_to_hos leads to hospital-account login through hospital choice, account, code and
        // password.
        click(next(5000).getWindow().getDecorView(), R.id.tv_to_hos);
        chooseFirstHospital(next(5000));
        Activity login = next(5000);
        type(login, R.id.et_account, "chenjing");
        click(login, R.id.bt_get_code);
        type(login, R.id.et_valid_code, code("hospital login code for chenjing"));
        type(login, R.id.et_pwd, "Test@1234");
        click(login, R.id.bt_login);
        PatientFragment tab = patientTab(next(10000));
        // The in-hospital list works for this account, which is tied to a department.
        assertTrue(texts(tab.getView()), texts(tab.getView()).contains("普外科1 / 普外病区 / 21 / 钱芳"));
        select(tab, "关注");
        // Follow and out-hospital need a registered phone for this account type.
        assertEquals("需要注册手机号才能使用该功能 / 去注册", texts(page(tab)));
        select(tab, "离院");
        assertEquals("需要注册手机号才能使用该功能 / 去注册", texts(page(tab)));
        click(tab.getView(), SEARCH);
        // Search on the out-hospital tab still reports the missing HIS binding, not the missing
        // phone.
        assertEquals("请先绑定HIS账号", ShadowToast.getTextOfLatestToast());
        tap(page(tab), "去注册");
        // 去注册 asks for the registration screen without opening it.
        assertEquals(RegisterActitity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A hospital with only the in-hospital service shows 在院 and 收藏; no favourites → 暂无数据. */
    @Test
    public void inHospitalOnlyHospitalShowsTwoTabs() throws Exception {
        PatientFragment tab = patientTab(signIn("13800000003"));
        // A hospital offering only the in-hospital service gets two tabs.
        assertEquals("在院 / 收藏", texts(tab.getView().findViewById(R.id.tl_patient)));
        assertTrue(texts(tab.getView()), texts(tab.getView()).contains("针灸科1 / 针灸病区 / 01 / 冯涛  男  58"));
        select(tab, "收藏");
        // With no favourites the page shows only the empty-data text.
        await(() -> texts(page(tab)).contains("暂无数据"), 5000);
        assertEquals("暂无数据", texts(page(tab)));
    }

    // ---- helpers: the screen as the user sees and touches it

    private static PatientFragment patientTab(Activity home) throws Exception {
        // Waits 2000 ms after sign-in before looking for the bottom bar.
        await(() -> null, 2000);
        tap(home.findViewById(R.id.bottom_bar), "患者");
        await(() -> null, 1500);
        // Returns the first PatientFragment the activity holds; if there is none, the test fails
        // with a clear message.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof PatientFragment) {
                return (PatientFragment) f;
            }
        }
        throw new AssertionError("no patient tab");
    }

    /** The page of the selected tab. */
    private static View page(PatientFragment tab) {
        // The shown page is the flipper at the view pager's current index, read through the
        // fragment's mViewPager field.
        return tab.getFlipperAt(tab.mViewPager.getCurrentItem());
    }

    private static void select(PatientFragment tab, String title) throws Exception {
        tap(tab.getView().findViewById(R.id.tl_patient), title);
        // The 1500 ms wait gives the newly selected tab time to load its page.
        await(() -> null, 1500);
    }

    private static void chooseFirstHospital(Activity select) throws Exception {
        ListView hospitals = select.findViewById(R.id.lv_hospital);
        // The hospital list loads from the backend, so it is polled until it has items.
        await(() -> hospitals.getCount() > 0, 5000);
        // The item click goes through the list's click handling, as a user's tap would.
        shadowOf(hospitals).performItemClick(0);
    }

    private static View row(PatientFragment tab, String text) {
        View v = find(page(tab), text);
        // Climbs to the nearest long-clickable ancestor, which is the row carrying the long-press
        // menu.
        while (!v.isLongClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Long-presses the row; the popup's items. */
    private static String menu(View row) {
        row.performLongClick();
        // Idling the main looper lets the popup appear before the latest popup window is read.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(shadowOf(app()).getLatestPopupWindow().getContentView());
    }

    private static void tapMenu(String item) throws Exception {
        // Uses the popup opened by the last menu() call.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), item);
    }

    /** The dialog on top, loading dialogs aside. */
    private static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A LoadingDialog on top counts as no dialog, so waiting on this skips loading spinners.
        return d != null && d.isShowing() && !(d instanceof LoadingDialog) ? d.getWindow().getDecorView() : null;
    }

    /** The app opened the React Native page of this module (its stand-in shows the module name). */
    private static void assertRnPage(String module) throws Exception {
        Activity rn = next(3000);
        assertTrue(rn instanceof ReactNativeActivity);
        String shown = screen(rn);
        // The module name must end a line or the text, so LeaveHospital is not matched by a screen
        // showing LeaveHospital_Search.
        assertTrue(shown, shown.contains("moduleName: " + module + "\n") || shown.endsWith("moduleName: " + module));
    }

    /** What the React Native bind page does when it returns. */
    private static void js(String action, String json) throws Exception {
        ((ReactApplication) app()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .invokeNativeMethod("MocireApp", "operateNative", action, json);
        // The native call's effects are applied on the main looper, so the wait lets them take
        // hold.
        await(() -> null, 500);
    }

    private static String code(String label) throws Exception {
        return await(() -> {
            // The quoted label must be followed on the same line by ": " and six digits; each poll
            // searches all of OUT and keeps the last match, so a resent code wins, and null keeps
            // await polling.
            Matcher m = Pattern.compile(Pattern.quote(label) + ".*: (\\d{6})").matcher(OUT);
            String code = null;
            while (m.find()) {
                code = m.group(1);
            }
            return code;
        }, 5000);
    }

    private static void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        // Every click waits 800 ms, so the next step sees the screen the click produced.
        await(() -> null, 800);
    }

    private static void tap(View root, String text) throws Exception {
        View v = find(root, text);
        if (v == null) {
            // The failure lists the visible texts, which shows what was on screen in place of the
            // wanted text.
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        // The text view itself is often not clickable, so the tap goes to the nearest clickable
        // ancestor.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        await(() -> null, 800);
    }

    /** A finger drag on the view (down at the top pulls to refresh, up at the end loads more). */
    private static void swipe(View v, float fromY, float toY) throws Exception {
        long t = SystemClock.uptimeMillis();
        // DOWN at fromY, then ten MOVE events 50 ms apart, each a tenth of the way; from 500 to 20
        // the moves land at 452, 404 and so on down to 20, then UP at 600 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 50, toY, 0));
        await(() -> null, 800);
    }

    /** The first visible view showing this text, or of this class. */
    private static View find(View v, Object what) {
        // Views that are GONE or INVISIBLE are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A Class matches by type; any other value matches a TextView whose trimmed text is equal
        // to it, with the first depth-first match winning.
        if (what instanceof Class ? ((Class<?>) what).isInstance(v)
                : v instanceof TextView && what.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        // Joining with " / " gives the screen text that the assertions compare.
        return String.join(" / ", out);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText content is left out, so typed input never shows up, and blank labels are
        // skipped.
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
