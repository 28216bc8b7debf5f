/*
 * Robolectric tests for the core helpers: the file log's level filter and size cap, ShellExec's
 * exit code and split output, the Dispatcher's cap of 64 running calls, MonitorTimer's ticks and
 * timeout, the data-binding mapper list, StartServiceTask's rendering and MainHandler's thread.
 * AppLog's settings are static, so the values set in the first test remain for the rest of the
 * run.
 */
package app.core;

import android.os.Looper;

import androidx.databinding.DataBinderMapper;

import com.selviro.gac.DataBinderMapperImpl;
import com.selviro.gac.StartServiceTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core.call.AsyncCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoreTest {
    @Test
    public void logFileKeepsLevelAndSize() throws Exception {
        File file = File.createTempFile("ota", ".log");
        AppLog.logFilePath = file.getPath();
        // At level 4, priority 3 reaches logcat only. sync true writes the file on this thread, so
        // it can be read right away.
        AppLog.logLevel = 4;
        AppLog.maxLogSize = 1;
        AppLog.log(3, "T", "below level", true);
        AppLog.log(4, "T", "at level", true);
        String text = new String(Files.readAllBytes(file.toPath()));
        assertFalse(text.contains("below level"));
        assertTrue(text.contains("at level"));
        for (int i = 0; i < 100; i++) {
            AppLog.log(5, "T", "line " + i, true);
        }
        assertTrue(file.length() <= 1024);
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("line 99"));
    }

    @Test
    public void shellExecReturnsCodeAndOutputs() {
        ShellExec.ShellResult result = ShellExec.execute("echo a; echo b; echo err 1>&2; (exit 3)", false);
        assertEquals(3, result.exitCode);
        // The expected stdout has its lines joined with no separator, and stderr comes back on its
        // own; (exit 3) sets the exit code.
        assertEquals("ab", result.output);
        assertEquals("err", result.errorOutput);
    }

    /**
     * Each stream carries 200000 bytes, more than a pipe holds. The timeout makes a hang fail the
     * test instead of stalling the run.
     */
    @Test(timeout = 20000)
    public void shellExecReadsOutputLargerThanThePipe() {
        ShellExec.ShellResult result = ShellExec.execute("head -c 200000 /dev/zero | tr '\\0' a; head -c 200000 /dev/zero | tr '\\0' e 1>&2", false);
        assertEquals(0, result.exitCode);
        assertEquals(200000, result.output.length());
        assertEquals(200000, result.errorOutput.length());
    }

    @Test
    public void dispatcherRunsUpTo64AndPromotes() throws Exception {
        Dispatcher dispatcher = new Dispatcher(new DispatcherConfig());
        CountDownLatch done = new CountDownLatch(65);
        for (int i = 0; i < 65; i++) {
            dispatcher.enqueue(new AsyncCall("call" + i) {
                @Override
                public void execute() {
                    done.countDown();
                }
            });
        }
        // Of 65 calls, 64 run and one waits. Removing one running call and promoting moves the
        // waiting call to running.
        assertEquals(64, dispatcher.runningCallCount());
        assertEquals(1, dispatcher.readyAsyncCalls.size());
        dispatcher.runningAsyncCalls.poll();
        dispatcher.promoteCalls();
        assertEquals(0, dispatcher.readyAsyncCalls.size());
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void dispatcherKeepsEveryCallEnqueuedFromManyThreads() throws Exception {
        Dispatcher dispatcher = new Dispatcher(new DispatcherConfig());
        List<Thread> threads = new ArrayList<>();
        for (int t = 0; t < 8; t++) {
            threads.add(new Thread(() -> {
                for (int i = 0; i < 2000; i++) {
                    dispatcher.enqueue(new AsyncCall("call") {
                        @Override
                        public void execute() {
                        }
                    });
                }
            }));
        }
        threads.forEach(Thread::start);
        for (Thread thread : threads) {
            thread.join();
        }
        // 8 threads × 2000 calls = 16000. Besides the 64 running, each call must be in the ready
        // queue, with none lost to concurrent enqueues.
        assertEquals(64, dispatcher.runningCallCount());
        assertEquals(16000 - 64, dispatcher.readyAsyncCalls.size());
    }

    @Test
    public void timerTicksThenTimesOut() throws Exception {
        List<Long> events = new ArrayList<>();
        MonitorTimer timer = new MonitorTimer();
        timer.listener = new MonitorTimer.TimerListener() {
            @Override
            public void onTimeoutListener() {
                events.add(-1L);
            }

            @Override
            public void onTimerTickListener(long milliseconds) {
                events.add(milliseconds);
            }
        };
        // Posts the monitor task at once. Idling the looper through 7 s of Robolectric time should
        // give ticks at 1000 to 5000 ms and then the timeout, recorded as -1.
        timer.timerThread.postDelayed(timer.monitorTask, 0L);
        shadowOf(timer.timerThread.getLooper()).idleFor(Duration.ofSeconds(7));
        // Waits at most 5 s for the timer thread to end, and the test carries on either way.
        timer.timerThread.join(5000);
        assertEquals(List.of(1000L, 2000L, 3000L, 4000L, 5000L, -1L), events);
    }

    @Test
    public void mapperListsTheBaseAdapters() {
        List<DataBinderMapper> mappers = new DataBinderMapperImpl().collectDependencies();
        assertEquals(1, mappers.size());
        assertTrue(mappers.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
        assertTrue(mappers.get(0).collectDependencies().isEmpty());
    }

    @Test
    public void taskRendersItsFunctionType() {
        assertEquals("Function0<kotlin.Unit>", StartServiceTask.INSTANCE.toString());
    }

    @Test
    public void mainHandlerRunsOnMainThread() throws Exception {
        List<Boolean> onMain = new ArrayList<>();
        // Posts from a second thread. The runnable runs only once the main looper is idled, and it
        // records whether it ran on the main looper.
        Thread poster = new Thread(() -> MainHandler.MAIN_HANDLER.post(() -> onMain.add(Looper.myLooper() == Looper.getMainLooper())));
        poster.start();
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), onMain);
    }
}
