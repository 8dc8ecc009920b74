/*
 * Verifies the update offer. Before the tests, the backend is restarted with a seed whose server
 * version is raised, so signing in shows the 版本更新 dialog. Tapping 立即更新 starts UpdateVersionService
 * with the download address, and running that service ends in a download-complete notification.
 * The class setup replaces the shared backend and its address, so it must run before any sign-in.
 */
package com.landatro.doctormrb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.landatro.doctormrb.untils.UpdateVersionService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.backend.BackendServer;

/** A newer version on the server is offered after sign-in and downloaded on "立即更新". */
@RunWith(RobolectricTestRunner.class)
public class UpdateOfferTest extends MainTestSupport {

    /** The shipped seed with the server's version raised from 4.7.4 to 4.10.0. */
    @BeforeClass
    public static void newerVersionOnTheServer() throws Exception {
        // Reads the bundled seed.json from BackendServer's resources as UTF-8 text.
        String seed = new String(BackendServer.class.getResourceAsStream("seed.json").readAllBytes(), StandardCharsets.UTF_8);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        // The replace needs the exact text, including the space after the colon; if the seed were
        // spaced otherwise nothing would change and no offer would appear.
        Files.write(file.toPath(), seed.replace("\"version\": \"4.7.4\"", "\"version\": \"4.10.0\"").getBytes(StandardCharsets.UTF_8));
        // The running backend is stopped first, and the new one starts on port 0, which lets the
        // system pick any free port.
        backend.stop();
        // The seed property is set only around this start and cleared afterwards, so later starts
        // use the normal seed.
        System.setProperty("standin.backend.seed", file.getPath());
        backend = BackendServer.start(0);
        System.clearProperty("standin.backend.seed");
        // The port changed, so the app's API address is pointed at the new backend.
        System.setProperty("doctormrb.api.url", backend.baseUrl());
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        signIn("13800000001");
        assertNotNull(inDialog("版本更新"));
        assertNotNull(inDialog("版本更新功能展示：\n\n1. 优化网络复诊\n2. 修复已知问题"));
        // Storage permission is granted before the tap so the download starts without a permission
        // request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialogButton("立即更新");
        Intent download = shadowOf(app()).getNextStartedService();
        // Other services started with the app are skipped until the update service is found; if it
        // never started, getNextStartedService returns null and the loop fails.
        while (!download.getComponent().getClassName().equals(UpdateVersionService.class.getName())) {
            download = shadowOf(app()).getNextStartedService(); // the push service started with the app
        }
        // Only the version field was raised, so the download URL still names the 4.7.4 package.
        assertEquals(backend.baseUrl() + "/static/doctor-4.7.4.apk", download.getStringExtra(UpdateVersionService.EXTRA_URL));

        // the service downloads it and offers the installer through the app's file provider
        Robolectric.buildService(UpdateVersionService.class, download).create().startCommand(0, 1);
        // Notification id 0 is polled until its text reads download complete, for at most 5 s.
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(await(() -> "下载完成,请点击安装".equals(String.valueOf(
                shadowOf(notifications).getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT))), 5000));
    }
}
