/*
 * Robolectric tests of the thread helpers: background work must run off the main thread, and
 * main-thread work must wait for the main looper, with delayed work held until its delay passes.
 */
package ad.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtilsTest {

    @Test
    public void runInBackgroundUsesPoolThread() throws Exception {
        CompletableFuture<Thread> ran = new CompletableFuture<>();
        ThreadUtils.runInBackground(() -> ran.complete(Thread.currentThread()));
        // The timeout makes a task that never runs fail the test instead of hanging it.
        assertNotEquals(Looper.getMainLooper().getThread(), ran.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void runOnMainWaitsForLooperAndDelay() {
        List<String> ran = new ArrayList<>();
        ThreadUtils.runOnMainDelayed(() -> ran.add("delayed"), 1000);
        ThreadUtils.runOnMain(() -> ran.add(Thread.currentThread() == Looper.getMainLooper().getThread() ? "main" : "other"));
        // Robolectric's main looper runs nothing until idled, so even the undelayed task is still
        // queued.
        assertTrue(ran.isEmpty());

        // Idling 999 ms runs the undelayed task but not the 1000 ms one; one more millisecond
        // releases it, so it lands second though posted first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(List.of("main"), ran);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("main", "delayed"), ran);
    }
}
