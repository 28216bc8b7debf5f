package app.core;

import android.util.Log;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes to logcat and, from logLevel up, appends the line to the file at logFilePath.
 */
public class AppLog {
    /**
     * Largest size of the log file, in KB; a file that would grow past it is started anew.
     */
    public static int maxLogSize = 1024;
    public static int logLevel = Log.DEBUG;
    public static String logFilePath;
    public static File logFile;

    /**
     * One daemon thread, so that lines reach the file in the order they were logged.
     */
    public static final ExecutorService FILE_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AppLog");
        thread.setDaemon(true);
        return thread;
    });

    public static void logi(String tag, String msg) {
        log(Log.INFO, tag, msg, false);
    }

    public static void log(String tag, String msg) {
        log(Log.INFO, tag, msg, false);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg, false);
    }

    /**
     * @param sync true writes the file on the caller's thread, false on FILE_EXECUTOR
     */
    public static void log(int priority, String tag, String msg, boolean sync) {
        Log.println(priority, tag, msg);
        final String path = logFilePath;
        if (priority < logLevel || path == null) {
            return;
        }
        final String line = tag + ": " + msg;
        Runnable write = () -> {
            synchronized (AppLog.class) {
                logFile = new File(path);
                if (logFile.length() + line.length() + 1 > maxLogSize * 1024L) {
                    logFile.delete();
                }
                new FileLogTask(line).run();
            }
        };
        if (sync) {
            write.run();
        } else {
            FILE_EXECUTOR.execute(write);
        }
    }
}
