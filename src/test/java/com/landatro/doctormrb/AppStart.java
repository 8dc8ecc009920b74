package com.landatro.doctormrb;

import android.app.Activity;

import com.landatro.doctormrb.beizhong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: boots the Application under Robolectric with the stand-ins up, launches the
 * manifest's launcher activity and prints each screen the user reaches. With -Dstart.phone (and -Dstart.password,
 * default Test@1234) it signs in with that doctor and prints the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        firstStartConsent();
        Activity screen = launch();
        System.out.println("[start] " + screen(screen));
        screen = next(5000);
        System.out.println("[start] " + screen(screen));
        String phone = System.getProperty("start.phone", "");
        if (!phone.isEmpty()) {
            type(screen, R.id.edit_phone, phone);
            type(screen, R.id.edit_pwd, System.getProperty("start.password", "Test@1234"));
            click(screen, R.id.login_btn);
            screen = next(10000);
            await(() -> null, 2000);
            System.out.println("[start] " + screen(screen));
        }
    }
}
