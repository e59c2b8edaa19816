/*
 * Covers two more TaskRunnable kinds: activity recreation through the activity thread, and a
 * notification task that passes a source's result or error on to a callback. The activity test
 * watches stops through a counting subclass and the "ActivityRecreator" log tag. The notification
 * test uses two NotificationThread stubs. The method each stub is not meant to receive throws, so
 * a call that reaches the wrong side fails the test.
 */
package app.analytics.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Binder;
import java.util.ArrayList;
import java.util.List;
import me.carda.awesome_notifications.core.exceptions.AwesomeNotificationsException;
import me.carda.awesome_notifications.core.threads.NotificationThread;
import notifications.NotificationTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTasksTest {

    /**
     * Counts onStop calls, so the test can see that recreation stopped the activity exactly once.
     */
    public static class RecreatedActivity extends Activity {
        int stops;

        @Override
        protected void onStop() {
            super.onStop();
            stops++;
        }
    }

    @Test
    public void recreationStopsTheActivityAndOnlyLogsAStopFailure() {
        RecreatedActivity activity = Robolectric.buildActivity(RecreatedActivity.class).setup().get();
        Object activityThread = RuntimeEnvironment.getActivityThread();
        // Passing the activity's own token makes kind 3 stop it without writing anything to the
        // log.
        new TaskRunnable(activityThread, activity.getActivityToken(), 3).run();
        assertEquals(1, activity.stops);
        assertTrue(ShadowLog.getLogsForTag("ActivityRecreator").isEmpty());

        // An unknown token makes the activity thread's own stop call fail.
        new TaskRunnable(activityThread, new Binder(), 3).run();
        assertEquals("Exception while invoking performStopActivity",
                ShadowLog.getLogsForTag("ActivityRecreator").get(0).msg);
    }

    @Test
    public void notificationTaskReportsItsResultOrTheWrappedError() {
        List<Object> results = new ArrayList<>();
        List<AwesomeNotificationsException> errors = new ArrayList<>();
        // Callback side: it should only ever receive whenComplete, so its onPostExecute throws.
        NotificationThread callback = new NotificationThread() {
            @Override
            public Object onPostExecute(Object input) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void whenComplete(Object result, AwesomeNotificationsException error) {
                results.add(result);
                errors.add(error);
            }
        };
        RuntimeException fault = new IllegalStateException("no channel");
        // Source side: it returns a string for non-null input and throws the shared fault for
        // null. One run therefore succeeds and the other fails.
        NotificationThread source = new NotificationThread() {
            @Override
            public Object onPostExecute(Object input) {
                if (input == null) {
                    throw fault;
                }
                return "shown " + input;
            }

            @Override
            public void whenComplete(Object result, AwesomeNotificationsException error) {
                throw new UnsupportedOperationException();
            }
        };

        // For "id 5", the callback gets "shown id 5" and no error. For null, it gets a null result
        // and an AwesomeNotificationsException whose cause is the fault.
        new TaskRunnable(29, new NotificationTask(source, callback), "id 5", false).run();
        new TaskRunnable(29, new NotificationTask(source, callback), null, false).run();

        assertEquals("shown id 5", results.get(0));
        assertNull(errors.get(0));
        assertNull(results.get(1));
        assertSame(fault, errors.get(1).getCause());
    }
}
