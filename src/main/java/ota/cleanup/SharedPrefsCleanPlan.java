/*
 * Does a one-time clean-up for each app version when the admfotaapp process is not seen running.
 * monitor() reads a version-keyed flag from shared preferences and stops if it is set. Otherwise
 * it queues a task that checks for the process five times, one second apart, first through
 * ActivityManager and then with ps. handleClear() empties the data folder on any miss and stores
 * the flag on success.
 */
package ota.cleanup;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;

import app.core.AppInfo;
import app.core.AppLog;
import app.core.Dispatcher;
import app.core.ShellExec;
import app.core.call.AsyncCall;

import app.util.FileUtils;

import java.util.HashMap;
import java.util.Iterator;

import ui.ContextHolder;

public class SharedPrefsCleanPlan extends AbstractCleanPlan {
    @Override
    public void monitor() {
        AppLog.debug("PlanOne", "monitor() start");
        // The key is has_clean_dir_ followed by the version name, so each new version starts with
        // the flag unset.
        String key = getVersionKey();
        boolean hasCleanDir = FileUtils.context.getSharedPreferences(AppInfo.packageName,
                Context.MODE_PRIVATE).getBoolean(key, false);
        AppLog.log("PlanOne", "Has clear dir " + hasCleanDir);
        if (hasCleanDir) {
            return;
        }
        // The anonymous task captures this one-element array and this map and changes them; the
        // count (1 to 5) is the key of each cached result.
        int[] monitorCount = new int[1];
        HashMap<Integer, Boolean> targetProcessRunningMap = new HashMap<>();
        Dispatcher.SingletonHolder.INSTANCE.enqueue(new AsyncCall("MonitorUcProcess") {
            @Override
            public void execute() {
                do {
                    monitorCount[0] = monitorCount[0] + 1;
                    boolean targetProcessRunning = isProcessExistLocal();
                    AppLog.log("PlanOne", "Local " + targetProcessRunning);
                    // The shell check runs only when the local lookup misses; an exit code of 0
                    // means grep found the name in at least one ps line.
                    if (!targetProcessRunning) {
                        // shell check
                        boolean success = ShellExec.execute(
                                String.format("ps -e | grep %s", "admfotaapp"),
                                false).exitCode == 0;
                        AppLog.log("PlanOne", "Shell " + success);
                        targetProcessRunning = success;
                    }

                    AppLog.log("PlanOne", "Process admfotaapp" +
                            (targetProcessRunning ? " exist." : " not exist."));
                    // cache result
                    targetProcessRunningMap.put(monitorCount[0], targetProcessRunning);

                    // The fifth check ends the loop without sleeping, so a run takes about four
                    // seconds plus the time of the checks.
                    if (monitorCount[0] >= 5) {
                        handleClear(targetProcessRunningMap);
                        break;
                    } else {
                        SystemClock.sleep(1000);
                    }

                } while (true);

            }
        });
    }

    /**
     * With no ContextHolder context this reports the process as missing, which sends the caller to
     * the shell check.
     */
    private boolean isProcessExistLocal() {
        Context context = ContextHolder.context;
        if (context != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator =
                    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().iterator();
            while (iterator.hasNext()) {
                if ("admfotaapp".equals(iterator.next().processName)) {
                    return true;
                }
            }
            return false;
        }
        AppLog.log(Log.WARN, "PlanOne", "isProcessExistLocal() context null", false);
        return false;
    }

    private void handleClear(final HashMap<Integer, Boolean> targetProcessExistedMap) {
        AppLog.debug("PlanOne", "handleClear() exit monitor, monitor_max_count > 5");
        // check cache result
        if (targetProcessExistedMap.values().contains(false)) {
            boolean cleared = clearTargetDir("/mnt/sdcard/app/ota/data");
            AppLog.debug("PlanOne", "handleClear() clearTargetDir " + cleared);
            // The flag is written only when the folder existed, so a missing folder lets a later
            // monitor() call try again.
            if (cleared) {
                String key = getVersionKey();
                SharedPreferences.Editor sharedPrefsEditor =
                        FileUtils.context.getSharedPreferences(AppInfo.packageName,
                                Context.MODE_PRIVATE).edit();
                sharedPrefsEditor.putBoolean(key, true);
                sharedPrefsEditor.apply();
            }
        }
    }

    public final String getVersionKey() {
        String versionName = "";
        Context context = FileUtils.context;
        try {
            // Reads the versionName of the app's own package; a NameNotFoundException is only
            // printed, and the key keeps the initial value.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.format("%s_%s", "has_clean_dir", versionName);
    }

}
