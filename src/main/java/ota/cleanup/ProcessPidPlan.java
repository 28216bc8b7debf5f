/*
 * Checks whether the process pid reported through the native JniCmd stays stable, and empties the
 * data folder when it does not. monitor() starts a MonitorTimer with a 60-second timeout. Its
 * timeout callback queues a PidSamplingTask, which hands each batch of six samples to handleClear.
 */
package ota.cleanup;

import app.core.AppLog;
import app.core.Dispatcher;
import app.core.MonitorTimer;

import com.quavavex.JniCmd;

import java.util.Collection;
import java.util.HashMap;

public class ProcessPidPlan extends AbstractCleanPlan {
    public MonitorTimer monitorTimer;
    public JniCmd jniCmd = new JniCmd();

    static {
        // The library loads during class initialization, which runs before the jniCmd field of any
        // instance is created.
        System.loadLibrary("jniCmd");
    }

    @Override
    public void monitor() {
        AppLog.debug("PlanTwo", "monitor() start, delay 60000");
        // A repeated monitor call stops the previous timer thread first.
        if (monitorTimer != null) {
            monitorTimer.timerThread.quitSafely();
        }
        monitorTimer = new MonitorTimer();
        monitorTimer.timeoutMillis = 60000L;
        monitorTimer.listener = new MonitorTimer.TimerListener() {
            @Override
            public void onTimeoutListener() {
                Dispatcher.SingletonHolder.INSTANCE.enqueue(new PidSamplingTask(ProcessPidPlan.this,
                        "MonitorFotaPid", new int[1], new HashMap<Integer, Integer>()));
            }

            @Override
            public void onTimerTickListener(long milliseconds) {
            }
        };
        monitorTimer.timerThread.postDelayed(monitorTimer.monitorTask, 0L);
    }

    void handleClear(final HashMap<Integer, Integer> targetProcessPidMap) {
        AppLog.debug("PlanTwo", "handleClear()");
        // check cache result
        Collection<Integer> values = targetProcessPidMap.values();
        boolean pidFailure = values.contains(-1);
        // Example: the samples 100,100,100,217,217,217 give two distinct pids and trigger the
        // clear, while an empty map has neither -1 nor more than one pid.
        boolean differentPid = values.stream().distinct().count() > 1;
        if (pidFailure || differentPid) {
            boolean cleared = clearTargetDir("/mnt/sdcard/app/ota/data");
            AppLog.debug("PlanTwo", "handleClear() clearTargetDir " + cleared);
        }
    }
}
