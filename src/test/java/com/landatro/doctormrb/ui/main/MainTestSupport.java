package com.landatro.doctormrb.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.beizhong.R;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Taps the main shell's tabs, service tiles and dialog buttons by their visible text. */
abstract class MainTestSupport extends AppTestSupport {

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        View found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /** Taps a bottom tab (首页, 患者, 我的) as the user does: on the tab, not its label. */
    static void tab(Activity home, String name) throws Exception {
        View view = find(home.findViewById(R.id.bottom_bar), name);
        while (!view.getClass().getSimpleName().contains("NavigationTab")) {
            view = (View) view.getParent();
        }
        view.performClick();
        await(() -> null, 1000);
    }

    /** Taps a tile of the home service grid. */
    static void service(Activity home, String name) {
        ((View) find(home.findViewById(R.id.rcv_business), name).getParent()).performClick();
    }

    /** The view showing text in the dialog on top (loading dialogs opened later are closed). */
    static View inDialog(String text) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing()) {
                return find(dialog.getWindow().getDecorView(), text);
            }
        }
        return null;
    }

    /** Taps a button of the dialog on top. */
    static void dialogButton(String text) throws Exception {
        inDialog(text).performClick();
        await(() -> null, 500);
    }

    /** The next screen the app asks for, not opened. */
    static Intent started() throws Exception {
        return await(() -> shadowOf(app()).getNextStartedActivity(), 5000);
    }

    static String pref(String key) {
        return PreferenceHelper.getInstance().getString(key);
    }

    static String toast() throws Exception {
        await(() -> null, 300);
        return ShadowToast.getTextOfLatestToast();
    }
}
