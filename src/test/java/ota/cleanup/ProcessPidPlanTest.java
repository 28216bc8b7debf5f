/*
 * Checks that ProcessPidPlan, after its monitor timer times out, samples the process pid six
 * times, gets -1, and then empties the data folder.
 */
package ota.cleanup;

import android.app.Application;

import com.selviro.gac.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProcessPidPlanTest {
    @Test
    public void timeoutStartsSamplingThatClearsWithoutTheProcess() throws Exception {
        File data = new File("/mnt/sdcard/app/ota/data/d");
        data.mkdirs();
        ProcessPidPlan plan = new ProcessPidPlan();
        plan.monitor();
        // Advances the timer's looper by 61 s of Robolectric time, so the timeout fires without
        // real waiting.
        shadowOf(plan.monitorTimer.timerThread.getLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(AppStart.waitForLog("PlanTwo", "count 6, pid -1"));
        assertTrue(AppStart.waitForLog("PlanTwo", "handleClear() clearTargetDir true"));
        assertEquals(0, data.getParentFile().list().length);
    }
}
