/*
 * Runs TaskRunnable against a billing client and its listeners, and checks what the listeners
 * receive. The integer argument picks the action that each run performs. The first test runs a
 * fixed set of kinds with one listener and kind 8 with another, and both listeners add to the same
 * result lists. The second test wraps an executor Future and a timeout callback. The third
 * delivers a purchases-updated result twice, first with no listener set and then with one. Each
 * test builds its own client, so no state passes from one test to the next.
 */
package app.analytics.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.e_2;
import io.flutter.plugins.inapppurchase.a_2;
import io.flutter.plugins.inapppurchase.d_2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableBillingTest {

    @Test
    public void billingCallsAnswerEveryListenerThatTheStoreIsUnreachable() {
        e_2 client = new e_2();
        List<BillingResult> results = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        d_2 listener = new d_2((result, value) -> {
            results.add(result);
            values.add(value);
        });
        // Seven kinds run with the d_2 listener and one kind-8 run with the a_2 listener, which
        // gives the eight results asserted below. Adding or removing a kind changes that count.
        for (int kind : new int[] {4, 5, 7, 10, 11, 12, 13}) {
            new TaskRunnable(client, listener, kind).run();
        }
        new TaskRunnable(client, new a_2((result, value) -> {
            results.add(result);
            values.add(value);
        }), 8).run();

        assertEquals(8, results.size());
        for (BillingResult result : results) {
            // Response code 0 means success in the billing library, so every one of the eight
            // answers must carry a non-zero code.
            assertNotEquals(0, result.responseCode);
        }
        // Lists answered (kind 4's and kind 8's) are empty: nothing is ever purchased.
        for (Object value : values) {
            assertTrue(value == null || ((List<?>) value).isEmpty());
        }
    }

    @Test
    public void timeoutCancelsARunningCallOnlyOnce() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch interrupted = new CountDownLatch(1);
        Future<?> call = executor.submit(() -> {
            started.countDown();
            try {
                Thread.sleep(60_000);
            } catch (InterruptedException e) {
                interrupted.countDown();
            }
        });
        // Waits until the task is inside its sleep, so the cancel below hits a running call and
        // not one still in the queue.
        started.await();
        AtomicInteger timeouts = new AtomicInteger();
        Runnable onTimeout = timeouts::incrementAndGet;

        // Both runs use the same Future and callback. The timeout count of 1 below shows that the
        // second run does not fire onTimeout again.
        new TaskRunnable(call, onTimeout, 6).run();
        new TaskRunnable(call, onTimeout, 6).run();

        assertTrue(call.isCancelled());
        // The interrupt reaching the sleeping thread within five seconds shows the cancel was made
        // with interruption allowed.
        assertTrue(interrupted.await(5, TimeUnit.SECONDS));
        assertEquals(1, timeouts.get());
        executor.shutdown();
    }

    @Test
    public void purchasesUpdatedBroadcastReachesTheListenerWhenOneIsSet() {
        e_2 client = new e_2();
        BillingResult update = new BillingResult(1, "User canceled");
        // No listener: the update is dropped without a fault.
        new TaskRunnable(client, update, 9).run();

        List<BillingResult> received = new ArrayList<>();
        // The listener is set only after the first run, and only one result is received below. So
        // the earlier update was dropped, not held back for later.
        client.e.b = (result, purchases) -> received.add(result);
        new TaskRunnable(client, update, 9).run();

        assertEquals(1, received.size());
        // The listener gets the very object that was passed in, not an equal copy.
        assertSame(update, received.get(0));
    }
}
