// Stand-in for the IM SDK's task runner: doInBackground on a worker thread, onSuccess/onFail on the main thread.
package com.juzhionline.im.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "im-task");
        t.setDaemon(true);
        return t;
    });

    public static <T> void execute(Task<T> task) {
        Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            try {
                T result = task.doInBackground();
                main.post(() -> task.onSuccess(result));
            } catch (Throwable e) {
                main.post(() -> task.onFail(e));
            }
        });
    }

    public static <T> void executeInBackground(Task<T> task) {
        execute(task);
    }

    public abstract static class Task<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onFail(Throwable e);
    }
}
