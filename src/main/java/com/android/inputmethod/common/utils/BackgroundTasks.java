/*
 * Holds one app-wide cached thread pool, created when the class loads and shared by every caller
 * through getInstance.
 */
package com.android.inputmethod.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's pool for work off the main thread (fetches, file and bitmap work).
 */
public final class BackgroundTasks {
    private static final BackgroundTasks INSTANCE = new BackgroundTasks();
    /**
     * A cached pool starts a new thread whenever none is idle and reuses idle ones, so tasks never
     * queue behind each other. Daemon threads never keep the process from ending.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "BackgroundTasks");
            thread.setDaemon(true);
            return thread;
        }
    });

    private BackgroundTasks() {
    }

    public static BackgroundTasks getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
