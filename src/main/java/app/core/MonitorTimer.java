/*
 * Counts seconds on a worker thread that starts in the constructor. Once posted to that thread,
 * monitorTask reports each tick to the listener and reschedules itself every second. When the next
 * tick would pass timeoutMillis, it stops the thread and reports a timeout.
 */
package app.core;

public class MonitorTimer {
    public long elapsedSeconds = 0;//计时时间(秒)
    public TimerListener listener;
    public long timeoutMillis = 5000L;
    public MonitorTimer() {
        // Field initializers run before the constructor body, so timerThread already exists here
        // even though it is declared below.
        timerThread.start();
    }

    public interface TimerListener {
        void onTimeoutListener();

        void onTimerTickListener(long milliseconds);
    }

    public final WorkerThread timerThread = new WorkerThread("Timer", false);
    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            long milliseconds = (elapsedSeconds + 1) * 1000;
            if (milliseconds > timeoutMillis) {
                timerThread.quitSafely();
                //todo:超时
            } else {
                if (milliseconds > 0) {
                    throw new NullPointerException();
                } else {
                    elapsedSeconds++;
                    timerThread.postDelayed(tickTask, 1000);
                }
            }
        }
    };
    public Runnable monitorTask = new Runnable() {
        @Override
        public void run() {
            // Example: with 5000 ms, ticks report 1000 through 5000. When elapsedSeconds is 5,
            // 6000 exceeds the limit and the timeout fires.
            long milliseconds = (elapsedSeconds + 1) * 1000;
            if (milliseconds > timeoutMillis) {
                timerThread.quitSafely();
                // The listener may be null, in which case the timeout passes silently.
                if (listener != null) {
                    listener.onTimeoutListener();
                }
            } else {
                if (listener != null) {
                    listener.onTimerTickListener(milliseconds);
                }
                elapsedSeconds++;
                timerThread.postDelayed(monitorTask, 1000);
            }
        }
    };

}
