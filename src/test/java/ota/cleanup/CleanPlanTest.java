/*
 * Tests the cleanup plans against real folders: crash logs named admfotaapp* in the log folder,
 * and the data folder that the plans clear. Before each test the data folder is rebuilt with one
 * subfolder holding one file, old crash logs are removed, and CommonContextProvider is attached.
 * Each test then runs a plan and checks logcat and what is left on disk.
 */
package ota.cleanup;

import android.app.Application;
import android.content.pm.ProviderInfo;

import com.selmero.common.CommonContextProvider;
import com.selviro.gac.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import app.util.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanPlanTest {
    static final File LOGS = new File("/mnt/sdcard/log/ota");
    static final File DATA = new File("/mnt/sdcard/app/ota/data");

    @Before
    public void setUp() throws Exception {
        // Removes the whole tree left by an earlier test, so DATA starts with the single entry
        // "sub".
        FileUtils.deleteDir(DATA.getPath());
        new File(DATA, "sub").mkdirs();
        Files.write(new File(DATA, "sub/f").toPath(), "x".getBytes());
        LOGS.mkdirs();
        for (File f : LOGS.listFiles()) {
            if (f.getName().startsWith("admfotaapp")) {
                f.delete();
            }
        }
        // attachInfo runs the provider's onCreate, which sets FileUtils.context; the per-version
        // test reads its preferences through it.
        new CommonContextProvider().attachInfo(RuntimeEnvironment.getApplication(), new ProviderInfo());
    }

    /**
     * Writes n crash logs, admfotaapp0.log to admfotaapp(n-1).log, each with the same two lines.
     */
    private static void crashLogs(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            Files.write(new File(LOGS, "admfotaapp" + i + ".log").toPath(),
                    "ADM_SDK_VERSION[1.1.15]\nadm_com_kvstorage_open x failed\n".getBytes());
        }
    }

    @Test
    public void fourCrashLogsClearOnlyTheirFilesAndData() throws Exception {
        crashLogs(4);
        File other = new File(LOGS, "other.log");
        Files.write(other.toPath(), "keep".getBytes());
        new LogCleanPlan().monitor();
        assertTrue(AppStart.waitForLog("PlanThree", "handleClear() deleteTargetLog"));
        assertFalse(new File(LOGS, "admfotaapp0.log").exists());
        assertTrue(other.exists());
        assertTrue(DATA.exists());
        assertEquals(0, DATA.list().length);
    }

    @Test
    public void threeCrashLogsStay() throws Exception {
        crashLogs(3);
        new LogCleanPlan().monitor();
        assertTrue(AppStart.waitForLog("PlanThree", "count: 3"));
        assertTrue(new File(LOGS, "admfotaapp0.log").exists());
        assertEquals(1, DATA.list().length);
    }

    @Test
    public void missingProcessClearsOncePerVersion() throws Exception {
        SharedPrefsCleanPlan plan = new SharedPrefsCleanPlan();
        assertEquals("has_clean_dir_1.0.2", plan.getVersionKey());
        plan.monitor();
        assertTrue(AppStart.waitForLog("PlanOne", "handleClear() clearTargetDir true"));
        // The flag may be written after the log line appears, so this gives it time.
        Thread.sleep(200);
        assertTrue(FileUtils.context.getSharedPreferences("cn.cccyn.detection", 0).getBoolean("has_clean_dir_1.0.2", false));
        Files.write(new File(DATA, "g").toPath(), "x".getBytes());
        plan.monitor();
        assertTrue(AppStart.waitForLog("PlanOne", "Has clear dir true"));
        assertTrue(new File(DATA, "g").exists());
    }

    @Test
    public void pidCheckClearsOnFailureOrChange() {
        HashMap<Integer, Integer> pids = new HashMap<>();
        // Pids 1 to 6 all equal 812, so the first pass clears nothing and DATA keeps "sub".
        // Changing pid 6 to 903 clears it, and pids of -1 clear "h" too.
        for (int i = 1; i <= 6; i++) {
            pids.put(i, 812);
        }
        ProcessPidPlan plan = new ProcessPidPlan();
        plan.handleClear(pids);
        assertEquals(1, DATA.list().length);
        pids.put(6, 903);
        plan.handleClear(pids);
        assertEquals(0, DATA.list().length);
        new File(DATA, "h").mkdir();
        pids.put(6, -1);
        pids.put(5, -1);
        plan.handleClear(pids);
        assertEquals(0, DATA.list().length);
    }

    @Test
    public void clearTargetDirKeepsFolderAndFailsWhenMissing() {
        assertTrue(AbstractCleanPlan.clearTargetDir(DATA.getPath()));
        assertTrue(DATA.isDirectory());
        assertEquals(0, DATA.list().length);
        assertFalse(AbstractCleanPlan.clearTargetDir("/mnt/sdcard/app/ota/missing"));
    }
}
