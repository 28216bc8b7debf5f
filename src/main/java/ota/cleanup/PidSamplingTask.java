/*
 * Background loop that reads the pid from owner.jniCmd six times, 6 seconds apart, and records
 * sample number to pid in pidMap, with counts[0] as the running counter. After the sixth sample it
 * waits a minute and passes the map to owner.handleClear. It then resets the counter and the map
 * and waits another minute before the next round.
 */
package ota.cleanup;

import android.os.SystemClock;

import app.core.AppLog;
import app.core.call.AsyncCall;

import java.util.HashMap;

public class PidSamplingTask extends AsyncCall {
    public final ProcessPidPlan owner;
    public final int[] counts;
    public final HashMap<Integer, Integer> pidMap;

    public PidSamplingTask(ProcessPidPlan owner, final String threadName, int[] counts, HashMap<Integer, Integer> pidMap) {
        super(threadName);
        this.owner = owner;
        this.counts = counts;
        this.pidMap = pidMap;
    }

    @Override
    public void execute() {
        do {
            counts[0] = counts[0] + 1;
            int pid = owner.jniCmd.getFotaPid();
            AppLog.log("PlanTwo", "count " + counts[0] + ", pid " + pid);
            pidMap.put(counts[0], pid);
            if (counts[0] >= 6) {
                SystemClock.sleep(60000);
                owner.handleClear(pidMap);
                counts[0] = 0;
                pidMap.clear();
                SystemClock.sleep(60000);
            } else {
                SystemClock.sleep(6000);
            }
        } while (true);
    }
}
