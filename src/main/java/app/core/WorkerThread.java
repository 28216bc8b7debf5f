package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * A thread with its own looper that runs what is posted to it at its time.
 */
public class WorkerThread extends HandlerThread {
    public Handler handler;

    /**
     * @param background true runs at background priority, false at the default one
     */
    public WorkerThread(String name, boolean background) {
        super(name, background ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
    }

    public synchronized boolean postDelayed(Runnable task, long delayMillis) {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        return handler.postDelayed(task, delayMillis);
    }
}
