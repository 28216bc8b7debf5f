/*
 * Caps concurrent calls at 64 and runs asynchronous calls on one static thread pool that every
 * Dispatcher shares. enqueue either submits a call at once and records it in runningAsyncCalls, or
 * parks it in readyAsyncCalls. promoteCalls later moves parked calls across while room remains.
 * These methods and runningCallCount all lock the dispatcher instance, so the deques are read and
 * changed under one monitor. SingletonHolder supplies one lazily built instance.
 */
package app.core;

import app.core.call.AsyncCall;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Dispatcher {
    public final Deque<Runnable> readyAsyncCalls = new ArrayDeque<>(); //输等待中的异步请求队列
    public final Deque<Runnable> runningAsyncCalls = new ArrayDeque<>(); //运行中的异步请求队列
    public final Deque<Callable> runningSyncCalls = new ArrayDeque<>(); //运行中的同步请求队列

    public static final int CORES = Runtime.getRuntime().availableProcessors();
    /**
     * Example: with 8 cores, min(7, 4) gives 4 and max(2, 4) gives 4. With 2 cores, min(1, 4)
     * gives 1, which max raises to 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CORES - 1, 4));
    public static final int MAX_POOL_SIZE = CORES * 2 + 1;

    public static final ExecutorService EXECUTOR;

    static {
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        // The work queue is unbounded, so the pool queues extra tasks rather than growing past the
        // core size toward MAX_POOL_SIZE.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 30, TimeUnit.SECONDS, workQueue,
                new DispatcherThreadFactory("Dispatcher"));
        // Core threads also end after 30 idle seconds, so an idle pool keeps no threads alive.
        executor.allowCoreThreadTimeOut(true);
        EXECUTOR = executor;
    }

    public Dispatcher(DispatcherConfig builder) {
    }

    // 异步调用入队
    public synchronized void enqueue(AsyncCall call) {
        // The cap counts running sync calls as well as async ones.
        if (runningCallCount() < 64 /*maxRequests*/) {
            runningAsyncCalls.add(call);
            ExecutorService executor;
            synchronized (this) {
                executor = EXECUTOR;
            }
            executor.submit(call);
        } else {
            readyAsyncCalls.add(call);
        }
    }

    // 从等待队列中取出请求到运行队列中执行
    public final synchronized void promoteCalls() {
        if (runningCallCount() >= 64 /*maxRequests*/) return; // Already running max capacity.
        if (readyAsyncCalls.isEmpty()) return; // No ready calls to promote.

        // Calls are removed through the iterator so that the deque is not changed under it. They
        // move in FIFO order.
        for (Iterator<Runnable> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            Runnable call = i.next();
            i.remove();
            runningAsyncCalls.add(call);
            ExecutorService executor;
            synchronized (this) {
                executor = EXECUTOR;
            }
            executor.execute(call);

            // The count is rechecked after each move. Example: with 62 running and 5 ready, two
            // calls move and three stay parked.
            if (runningCallCount() >= 64 /*maxRequests*/) return; // Reached max capacity.
        }
    }

    // 运行中(等待结束)的call总数;
    public synchronized int runningCallCount() {
        return runningAsyncCalls.size() + runningSyncCalls.size();
    }

    //懒加载
    public static class SingletonHolder {
        /**
         * Built on first access to SingletonHolder, with a null config.
         */
        public static final Dispatcher INSTANCE = new Dispatcher(null);
    }

    public static class DispatcherThreadFactory implements ThreadFactory {

        public String namePrefix;
        public final AtomicInteger threadCount = new AtomicInteger(1);

        public DispatcherThreadFactory(String namePrefix){
            this.namePrefix = namePrefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // The atomic counter keeps names unique (Dispatcher#1, Dispatcher#2, and so on) even
            // when threads are created concurrently.
            return new Thread(r,namePrefix + "#" + threadCount.getAndIncrement());
        }
    }
}
