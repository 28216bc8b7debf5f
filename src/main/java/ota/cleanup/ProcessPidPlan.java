package ota.cleanup;

import app.core.AppLog;
import app.core.MonitorTimer;

import com.quavavex.JniCmd;

import java.util.Collection;
import java.util.HashMap;

public class ProcessPidPlan extends AbstractCleanPlan {
    public MonitorTimer monitorThread;
    public JniCmd jniCmd = new JniCmd();

    static {
        // Loads when the class initializes, before any JniCmd call from PidSamplingTask.
        System.loadLibrary("jniCmd");
    }

    @Override
    public void monitor2() {
        AppLog.d("PlanTwo", "monitor() start, delay 60000");
        // A repeated monitor2 call stops the previous timer thread first.
        if (monitorThread != null) {
            monitorThread.thread.quitSafely();
        }
        monitorThread = new MonitorTimer();
        monitorThread.delay = 60000L;
        monitorThread.listener = new MonitorTimer.TimerListener() {
        };
        monitorThread.thread.schedule(monitorThread.task, 0L);
    }

    /**
     * Keys are sample numbers; an empty map clears nothing.
     */
    void handleClear(final HashMap<Integer, Integer> targetProcessPidMap) {
        AppLog.d("PlanTwo", "handleClear()");
        // check cache result
        Collection<Integer> values = targetProcessPidMap.values();
        boolean pidFailure = values.contains(-1);
        // Any -1 sample or a pid change triggers clearing, e.g. pids 812, 812, 903 give two
        // distinct values.
        boolean differentPid = values.stream().distinct().count() > 1;
        if (pidFailure || differentPid) {
            boolean cleared = clearTargetDir2("/mnt/sdcard/app/ota/data");
            AppLog.d("PlanTwo", "handleClear() clearTargetDir " + cleared);
        }
    }
}
