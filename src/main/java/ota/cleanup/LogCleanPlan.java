/*
 * Watches OTA crash logs in the background and wipes the logs and the data folder once enough of
 * them match. monitor() queues one task that never ends: every five minutes it runs a shell
 * pipeline through getCrashLogCount(). A count of 4 or more calls handleClear(), which deletes the
 * admfotaapp logs and then empties the data folder.
 */
package ota.cleanup;

import android.os.SystemClock;

import app.core.AppLog;
import app.core.Dispatcher;
import app.core.ShellExec;
import app.core.call.AsyncCall;

import app.util.FileUtils;

import java.io.File;

public class LogCleanPlan extends AbstractCleanPlan {
    @Override
    public void monitor() {
        AppLog.debug("PlanThree", "monitor() start");
        Dispatcher.SingletonHolder.INSTANCE.enqueue(new AsyncCall("MonitorUcProcess") {
            @Override
            public void execute() {
                do {
                    int crashCount = getCrashLogCount();
                    if (crashCount >= 4) {
                        handleClear();
                    }

                    // 5 minutes
                    SystemClock.sleep(300 * 1000);
                } while (true);
            }
        });
    }

    private int getCrashLogCount() {
        AppLog.debug("PlanThree", "getCrashLogCount() start");
        // -1 stays as the result when the command exits non-zero or its output is not a whole
        // number, so such runs never reach the threshold of 4.
        int count = -1;
        // count version error number
        final String crashLogCountShell = "find /mnt/sdcard/log/ota -size -20k -name 'admfotaapp*' | xargs grep -E 'ADM_SDK_VERSION\\[[1,2].1.((1[0-9])|(2[0,1]))' -l |xargs grep -E 'adm_com_kvstorage_open.*failed' -l | wc -l";
        // The pipeline first keeps admfotaapp* files under 20 KB in the log folder. grep -l then
        // narrows them to files with a matching ADM_SDK_VERSION line, and then to files that also
        // hold a failed adm_com_kvstorage_open line. wc -l counts the file names that are left.
        AppLog.log("PlanThree", "execute command: " + crashLogCountShell);
        ShellExec.ShellResult shellResult = ShellExec.execute(crashLogCountShell, false);
        AppLog.log("PlanThree", "result: " + shellResult.exitCode +
                ", successMsg: " + shellResult.output +
                ", errorMsg: " + shellResult.errorOutput);

        // parseInt accepts only a bare decimal integer, so any whitespace around the output makes
        // isInteger false and leaves the count at -1.
        if (shellResult.exitCode == 0 && isInteger(shellResult.output)) {
            count = Integer.parseInt(shellResult.output);
        }
        AppLog.log("PlanThree", "count: " + count);
        return count;
    }

    /**
     * Tests by attempting the parse; null also gives false, since parseInt throws
     * NumberFormatException for it.
     */
    private static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The logs are deleted before the data folder is emptied; each step runs whatever the other
     * returns, and both results are only logged.
     */
    private void handleClear() {
        AppLog.debug("PlanThree", "handleClear()");
        boolean deleted = deleteTargetLog("/mnt/sdcard/log/ota");
        boolean cleared = clearTargetDir("/mnt/sdcard/app/ota/data");
        AppLog.debug("PlanThree", "handleClear() deleteTargetLog " + deleted + ", clearTargetDir " + cleared);
    }

    /**
     * 删除指定目录下固定前缀的文件
     *
     * @param logFolderPath 目标目录
     * @return 是否清理干净
     */
    private boolean deleteTargetLog(final String logFolderPath) {
        // Deletes only the entries whose names start with admfotaapp, files or folders alike, and
        // leaves the rest; it returns false only when the folder is missing, otherwise success
        // stays true.
        AppLog.debug("PlanThree", "deleteTargetLog() logFolderPath: " + logFolderPath);
        boolean success = true;
        File logFolder = new File(logFolderPath);
        if (!logFolder.exists()) {
            AppLog.log("PlanThree", "/mnt/sdcard/log/ota not exist.");
            return false;
        }
        // delete
        File[] subLogFiles = logFolder.listFiles();
        if (subLogFiles != null && subLogFiles.length > 0) {
            for (File subLogFile : subLogFiles) {
                if (subLogFile != null) {
                    final String fileName = subLogFile.getName();
                    if (fileName != null && fileName.startsWith("admfotaapp")) {
                        AppLog.debug("PlanThree", "delete " + subLogFile.getPath());
                        FileUtils.deleteDir(subLogFile.getPath());
                    }
                }
            }
        }
        return success;
    }
}
