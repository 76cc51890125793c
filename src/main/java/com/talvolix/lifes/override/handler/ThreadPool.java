/*
 * Process-wide background executor: a lazily created singleton that backs a fixed pool of eight
 * threads and acts as that pool's own thread factory. Threads are named ThreadPool-N, with N
 * counting up from zero. submit queues work, and tasks beyond eight wait for a free thread.
 */
package com.talvolix.lifes.override.handler;

import android.os.Process;

import androidx.annotation.NonNull;

import com.talvolix.lifes.override.helper.StringHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPool implements ThreadFactory {

    private static ThreadPool mThreadPool;
    private final AtomicInteger mNumber = new AtomicInteger();
    private final Executor mExecutor;

    private ThreadPool() {
        mExecutor = Executors.newFixedThreadPool(8, this);
    }

    public static synchronized ThreadPool getInstance() {
        // Being synchronized, concurrent first calls still share a single instance.
        return mThreadPool == null ? mThreadPool = new ThreadPool() : mThreadPool;
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        return new Thread(runnable, StringHandler.format("ThreadPool-%s", mNumber.getAndIncrement())) {
            @Override
            public void run() {
                // Set inside run because it applies to the calling thread, which here is the new
                // pool thread itself.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                super.run();
            }
        };
    }

    public void submit(Runnable command) {
        mExecutor.execute(command);
    }
}
