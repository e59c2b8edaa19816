/*
 * Exercises the TaskRunnable kinds that drive the measurement service under Robolectric. The
 * application context, its preferences, its bound service connections and the "FA" log tag serve
 * as the visible side effects. Most tests first call started(), which builds a fresh service and
 * runs the kind-16 start-up task on it. They then pass that service, or objects reached through
 * its fields, to further tasks and check what changed. Work handed to other threads is awaited in
 * one of two ways: polling with short sleeps, or queuing a latch behind the work through
 * service.z.q.
 */
package app.analytics.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import callbacks.CallbackHolder;
import com.google.android.gms.measurement.AppMeasurementJobService;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.internal.measurement.z_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.a2_2;
import com.google.android.gms.measurement.internal.d2_2;
import com.google.android.gms.measurement.internal.e4_2;
import com.google.android.gms.measurement.internal.e_2;
import com.google.android.gms.measurement.internal.f2_2;
import com.google.android.gms.measurement.internal.f3_2;
import com.google.android.gms.measurement.internal.g2_2;
import com.google.android.gms.measurement.internal.i1_2;
import com.google.android.gms.measurement.internal.i_2;
import com.google.android.gms.measurement.internal.k2_2;
import com.google.android.gms.measurement.internal.p_2;
import com.google.android.gms.measurement.internal.q4_2;
import com.google.android.gms.measurement.internal.q_2;
import com.google.android.gms.measurement.internal.r3_2;
import com.google.android.gms.measurement.internal.s3_2;
import com.google.android.gms.measurement.internal.t4_2;
import com.google.android.gms.measurement.internal.u1_2;
import com.google.android.gms.measurement.internal.x2_2;
import com.google.android.gms.measurement.internal.x4_2;
import connection.ConnectionStatus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableMeasurementTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every call builds a new service, because a second start-up on the same instance throws, as
     * the first test checks.
     */
    private u1_2 started() {
        u1_2 service = new u1_2(app);
        new TaskRunnable(new k2_2(130000L, null), service, 16).run();
        return service;
    }

    /**
     * Collects the message text of every "FA" log entry so far. Tests look for exact lines in this
     * list, or for substrings in its joined string form.
     */
    private static List<String> logged() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void startUpOpensCountsItsComponentsAndRunsOnce() {
        u1_2 service = started();
        // Start-up must have written true under has_been_opened. A missing key reads as the false
        // default and fails the check.
        SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        assertTrue(prefs.getBoolean("has_been_opened", false));
        assertFalse(service.x.K);
        assertEquals(app.getPackageName(), service.q().n());
        assertEquals(service.T, service.V.get());
        assertTrue(service.O);
        assertTrue(service.x.H.q());
        // Checks the joined text, so that a message carrying extra detail after this phrase would
        // also be caught.
        assertFalse(logged().toString().contains("Not all components initialized"));
        try {
            // A second start-up on an already started service must throw, not initialise again.
            new TaskRunnable(new k2_2(130000L, null), service, 16).run();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Can't initialize twice", e.getMessage());
        }
    }

    @Test
    public void dmaConsentIsStoredAndALowerPrecedenceSourceIgnored() {
        u1_2 service = started();
        q_2 granted = new q_2(Boolean.TRUE, 30, null, null);
        // The proposal with source 30 is stored first. The later one with source 40 must be
        // ignored, so the stored string stays granted.b and a log line names 40 as the rejected
        // source.
        new TaskRunnable(granted, service.F, 20).run();
        new TaskRunnable(new q_2(Boolean.FALSE, 40, null, null), service.F, 20).run();
        assertEquals(granted.b, service.x.l().getString("dma_consent_settings", null));
        assertTrue(logged().contains("Lower precedence consent source ignored, proposed source: 40"));
    }

    @Test
    public void triggerUrisQueueOnlyWhenNewerAndThePlatformRefusesTheFirst() throws Exception {
        u1_2 service = started();
        x2_2 frontend = service.F;
        // Seeds 100 under the keys for ids 1 and 2. As a result, same (value 100, id 1) equals its
        // stored value, newer (101, id 2) exceeds it by one, and unseen (id 3) has no stored value
        // at all.
        service.x.l().edit().putLong("trigger_uri_1", 100L).putLong("trigger_uri_2", 100L).apply();
        e4_2 same = new e4_2("https://127.0.0.1/a", 100L, 1);
        e4_2 newer = new e4_2("https://127.0.0.1/b", 101L, 2);
        e4_2 unseen = new e4_2("https://127.0.0.1/c", 5L, 3);
        // The asserts below show the outcome. same is dropped, newer is sent to the platform
        // straight away, and unseen remains in the queue.
        new TaskRunnable(frontend, Arrays.asList(same, newer, unseen), 22).run();

        // The first newer URI went to the platform, which has no measurement service here.
        for (int i = 0; i < 500 && frontend.B; i++) {
            Thread.sleep(10);
        }
        assertFalse(frontend.B);
        assertEquals(Arrays.asList(unseen), new ArrayList<>(frontend.E()));
        // The failed registration leaves id 2 at its seeded 100 instead of raising it to 101.
        assertEquals(100L, (long) service.x.n().get(2));
        assertTrue(logged().contains("Failed to register trigger URI: https://127.0.0.1/b, "
                + "java.lang.IllegalStateException: Unable to find the service"));
    }

    @Test
    public void registeredTriggerUriIsRecordedAndTheNextOneGoesOut() {
        u1_2 service = started();
        x2_2 frontend = service.F;
        // Marks a registration as in progress and queues one more URI, so the completion below has
        // a next URI to send.
        frontend.B = true;
        frontend.E().add(new e4_2("https://127.0.0.1/e", 1L, 5));
        CallbackHolder callback = new CallbackHolder('\0', 0);
        callback.first = new e4_2("https://127.0.0.1/d", 9L, 4);
        callback.second = frontend;
        PendingFuture<Object> future = new PendingFuture<>();
        // The future is completed before run(), so the run takes its completion path at once.
        future.complete(null);
        TaskRunnable task = new TaskRunnable(future, callback, 0);
        task.run();

        // Completion stores value 9 under id 4 for the registered URI. It also takes the one
        // queued URI off the queue, leaving it empty.
        assertEquals(9L, (long) service.x.n().get(4));
        assertTrue(frontend.E().isEmpty());
        // toString wraps the callback's own string form in TaskRunnable{...}.
        assertEquals("TaskRunnable{" + callback + "}", task.toString());
    }

    @Test
    public void sessionIdIsAnsweredOnlyWithAnalyticsStorageGranted() {
        u1_2 service = started();
        service.A.x.a();
        List<Bundle> answers = new ArrayList<>();
        // The two-argument form delivers its answer Bundle, or null, to answers.add.
        new TaskRunnable(service.F, answers::add).run();
        // With consent left at its default, the answer carries the same positive id that the
        // service holds, under the "result" key.
        assertEquals(service.x.J.f(), answers.get(0).getLong("result"));
        assertTrue(answers.get(0).getLong("result") > 0L);

        EnumMap<f2_2, d2_2> denied = new EnumMap<>(f2_2.class);
        denied.put(f2_2.ANALYTICS_STORAGE, d2_2.DENIED);
        // Once analytics storage is denied, the next request is answered with null instead of a
        // Bundle.
        service.F.C(new g2_2(denied, 0), true);
        new TaskRunnable(service.F, answers::add).run();
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    @Test
    public void disconnectWithCode7777ReconnectsLaterOthersAtOnce() {
        s3_2 client = started().K;
        // Records the number of bindings so far, so the checks below count only the bindings this
        // test adds.
        int bound = shadowOf(app).getBoundServiceConnections().size();
        // A non-null no-op value here lets the next run show that code 7777 clears it.
        client.w = (id, name, screenClass, packageName) -> { };
        // Code 7777 clears client.w and leaves exactly one task in client.z's queue. The binding
        // count does not change.
        new TaskRunnable(new ConnectionStatus(7777), new r3_2(client), 26).run();
        assertNull(client.w);
        assertNotNull(client.z);
        assertEquals(1, ((ScheduledThreadPoolExecutor) client.z).getQueue().size());
        assertEquals(bound, shadowOf(app).getBoundServiceConnections().size());
        // Stops the scheduled task so that it cannot add a binding during the next check.
        client.z.shutdownNow();

        // Any other code, 2 here, binds again at once. The new binding is the object held in
        // client.y.
        new TaskRunnable(new ConnectionStatus(2), new r3_2(client), 26).run();
        assertEquals(bound + 1, shadowOf(app).getBoundServiceConnections().size());
        assertSame(client.y, shadowOf(app).getBoundServiceConnections().get(bound));
    }

    @Test
    public void eventInterceptorCanOnlyBeSetOnce() {
        AppMeasurementDynamiteService dynamite = new AppMeasurementDynamiteService();
        dynamite.m = new u1_2(app);
        CallbackHolder interceptor = new CallbackHolder('\0', 0);
        // Setting the same interceptor a second time is accepted. A different interceptor
        // afterwards must throw.
        new TaskRunnable(interceptor, dynamite, 21).run();
        new TaskRunnable(interceptor, dynamite, 21).run();
        try {
            new TaskRunnable(new CallbackHolder('\0', 0), dynamite, 21).run();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("EventInterceptor already set.", e.getMessage());
        }
        // The first interceptor stays in place after the replacement is refused.
        assertSame(interceptor, dynamite.m.F.w);
    }

    @Test
    public void currentScreenGoesToTheBinderOrIsDropped() {
        s3_2 client = started().K;
        // With client.w still unset, the screen is dropped with a log line and no exception.
        new TaskRunnable(client, new f3_2("home", "Main", 7L)).run();
        assertTrue(logged().contains("Failed to send current screen to service"));

        List<String> sent = new ArrayList<>();
        client.w = (id, name, screenClass, packageName) -> sent.add(id + " " + name + " " + screenClass + " " + packageName);
        new TaskRunnable(client, new f3_2("home", "Main", 7L)).run();
        // A null screen is still sent: the id becomes 0 and the name and class become null.
        new TaskRunnable(client, (f3_2) null).run();
        assertEquals(Arrays.asList("7 home Main " + app.getPackageName(), "0 null null " + app.getPackageName()), sent);
    }

    @Test
    public void delayedTaskMovesOffTheMainThreadAndRunsOnlyWhileScheduled() throws Exception {
        u1_2 service = started();
        List<Thread> ran = new ArrayList<>();
        p_2 delayed = new p_2(service) {
            @Override
            public void a() {
                ran.add(Thread.currentThread());
            }
        };
        // Schedules the task 1000 ms ahead. idleFor then advances the main looper's clock by that
        // same second.
        delayed.b(1000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CountDownLatch done = new CountDownLatch(1);
        // With c already cleared, a second run does nothing.
        service.z.q(new TaskRunnable(service, delayed, 14));
        // The latch runs after the task in the same worker queue, so reaching it means the task
        // has already run.
        service.z.q(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, ran.size());
        // The single run happened away from the main thread, and delayed.c is left at 0.
        assertFalse(ran.get(0) == Looper.getMainLooper().getThread());
        assertEquals(0L, delayed.c);
    }

    @Test
    public void conditionalPropertyIsSetOrClearedByName() {
        q4_2 manager = new q4_2(started());
        x4_2 app = new x4_2("app1");
        manager.H.put("app1", app);
        e_2 set = new e_2("app1", new t4_2("level", 5L));
        // Only the property for "app1", the name registered in manager.H, is kept. The one sent
        // for "other" leaves app.p unchanged.
        new TaskRunnable(set, new a2_2(manager), 17).run();
        new TaskRunnable(new e_2("other", new t4_2("level", 6L)), new a2_2(manager), 17).run();
        assertEquals(Arrays.asList(set), app.p);
        // A null value under the same name and property removes the stored entry.
        new TaskRunnable(new e_2("app1", new t4_2("level", null)), new a2_2(manager), 17).run();
        assertTrue(app.p.isEmpty());
    }

    @Test
    public void appIdResetsOnlyOnAChange() {
        u1_2 service = started();
        service.q().G = "1:123:android:abc";
        // Setting the app id "first" twice leaves G untouched. Only the change to "second" clears
        // it.
        new TaskRunnable(service.F, "first", 23).run();
        new TaskRunnable(service.F, "first", 23).run();
        assertEquals("1:123:android:abc", service.q().G);
        new TaskRunnable(service.F, "second", 23).run();
        assertNull(service.q().G);
    }

    @Test
    public void installReferrerIsAskedForThePackageThenTheCallFails() {
        List<String> asked = new ArrayList<>();
        // The fake binder records the call code and the package_name read from the request Bundle.
        // It then replies with no exception and a zero marker, which AIDL reads as a null Bundle.
        Binder referrer = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws unless the request carries this interface token, so a wrong descriptor
                // fails the test.
                data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                asked.add(code + " " + ((Bundle) y_2.a(data, Bundle.CREATOR)).getString("package_name"));
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
        };
        i1_2 connection = new i1_2(started().F.K, "com.example.shop");
        try {
            // The connection is passed both as the target and as the third argument. The run must
            // end in the exception asserted below, after making exactly one call to the binder.
            new TaskRunnable(connection, new z_2(referrer), connection).run();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Unexpected call on client side", e.getMessage());
        }
        assertEquals(Arrays.asList("1 com.example.shop"), asked);
        assertTrue(logged().contains("Install Referrer Service returned a null response"));
    }

    @Test
    public void queuedRunnablesRunInOrder() {
        List<String> ran = new ArrayList<>();
        q4_2 manager = new q4_2(started());
        // Both runnables have run, in call order, by the time of the assert.
        new TaskRunnable((i_2) null, manager, () -> ran.add("a")).run();
        new TaskRunnable((i_2) null, manager, () -> ran.add("b")).run();
        assertEquals(Arrays.asList("a", "b"), ran);
    }

    @Test
    public void waitingRequestsShareOneBindAndOneConnection() throws Exception {
        // Registers a Binder for this component so that bindService succeeds. Enabling verbose
        // logging for "FA" makes any isLoggable check on that tag pass.
        ComponentName name = new ComponentName(app, "com.google.android.gms.measurement.AppMeasurementService");
        shadowOf(app).setComponentNameAndServiceForBindService(name, new Binder());
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        u1_2 service = started();
        List<String> ran = new ArrayList<>();
        // Both requests are made before any connection exists, so both must wait and then run in
        // order over one binding.
        service.K.v(() -> ran.add("a"));
        service.K.v(() -> ran.add("b"));
        // Idling the main looper delivers the service connection.
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        service.z.q(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertEquals(Arrays.asList("a", "b"), ran);
        // Exactly one connect log line shows that the second request reused the first connection.
        assertEquals(1, Collections.frequency(logged(), "Connected to service: " + name));
    }

    @Test
    public void startedJobIsFinishedOnTheWorker() throws Exception {
        AppMeasurementJobService job = Robolectric.buildService(AppMeasurementJobService.class).create().get();
        // A true return from onStartJob means the job goes on after the call. The loop then polls
        // for up to about five seconds until jobFinished has been called.
        assertTrue(job.onStartJob(new JobParameters(null, null, 7, null, null, null, 0, false, false, false, null, null, null)));
        for (int i = 0; i < 500 && !shadowOf(job).getIsJobFinished(); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(job).getIsJobFinished());
    }
}
