/*
 * Runs the whole app start through AppStart.startApp and checks what it leaves behind: the started
 * service's class, the first broadcast's action, the log size stored in shared preferences, the
 * monitor's first pass in logcat, and the lines written to ota.log.
 */
package com.selviro.gac;

import android.app.Application;
import android.content.Intent;

import com.selviro.gac.service.IntelliSenseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppTest {
    @Test
    public void startLogsAndRunsTheMonitor() throws Exception {
        // Creates the log folder first so that ota.log can be created inside it.
        new File("/mnt/sdcard/log/ota").mkdirs();
        Intent intent = AppStart.startApp();
        assertEquals(IntelliSenseService.class.getName(), intent.getComponent().getClassName());
        Application host = RuntimeEnvironment.getApplication();
        assertEquals("com.selmero.common.action.app.boot.completed",
                shadowOf(host).getBroadcastIntents().get(0).getAction());
        // The key is looked up with a default of 0, so the assertion fails unless the start really
        // stored 5120.
        assertEquals(5120, host.getSharedPreferences("cn.cccyn.detection", 0).getInt("common:sp_key_log_size", 0));
        assertTrue(AppStart.waitForLog("PlanThree", "count: "));
        // Gives lines queued on AppLog's background executor time to reach the file before it is
        // read.
        Thread.sleep(500);
        String log = new String(Files.readAllBytes(new File("/mnt/sdcard/log/ota/ota.log").toPath()));
        assertTrue(log.contains("app version:1.0.2 , app code:10002"));
        assertTrue(log.contains("onHandleIntent()"));
        assertTrue(log.contains("PlanThree: monitor() start"));
    }
}
