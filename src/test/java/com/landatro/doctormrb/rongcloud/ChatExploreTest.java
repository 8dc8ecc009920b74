package com.landatro.doctormrb.rongcloud;

import static com.landatro.doctormrb.rongcloud.CaseDiscussionTest.shown;
import static com.landatro.doctormrb.rongcloud.CaseDiscussionTest.tap;

import android.app.Activity;
import com.landatro.doctormrb.AppTestSupport;
import com.landatro.doctormrb.beizhong.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatExploreTest extends AppTestSupport {
    @Test
    public void afterConsult() throws Exception {
        Activity home = signIn("13800000001");
        tap(home, "健康咨询");
        Activity c = next(8000);
        await(() -> false, 2000);
        c.finish();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        tap(home, "病例讨论");
        Activity list = next(8000);
        await(() -> false, 2000);
        CaseDiscussionTest.incoming("u1002", "DG1", "咨询之后的消息");
        await(() -> false, 2000);
        System.out.println("[x] " + shown(list));
    }
}
