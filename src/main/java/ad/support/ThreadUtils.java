/*
 * Posts tasks to the main thread, immediately or after a delay in milliseconds, or hands them to a
 * background pool.
 */
package ad.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    static private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * With no core threads and a SynchronousQueue, each task goes to an idle thread or a new one;
     * idle threads end after 30 seconds.
     */
    static private ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30, TimeUnit.SECONDS, new SynchronousQueue<>());

    public static void runInBackground(Runnable run) {
        backgroundExecutor.execute(run);
    }

    public static void runOnMain(Runnable run) {
        mainHandler.post(run);
    }

    public static void runOnMainDelayed(Runnable run, long delay) {
        mainHandler.postDelayed(run, delay);
    }
}
