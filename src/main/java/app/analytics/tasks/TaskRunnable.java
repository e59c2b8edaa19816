/*
 * Runs one of 30 small actions chosen by the integer kind: 0 to 28 each have a branch, and any
 * other value goes to the notification branch. Each branch casts the untyped target and argument
 * fields to the types it expects. Many branches change analytics measurement state, such as
 * consent, trigger URIs, screen reports, disconnects and startup initialisation. Ten answer a
 * billing listener or guard a slow billing task, and the rest handle activity recreation and
 * notification results. The fields are fixed at construction, so every call to run takes the same
 * branch, which lets branch 14 post itself again.
 */
package app.analytics.tasks;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.app.d_2;

import apps.AppChecks;
import apps.AppWrappers;

import callbacks.CallbackHolder;

import checks.Checks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.u0_2;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.util.w_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.u8;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.internal.play_billing.m1_2;
import com.google.android.gms.internal.play_billing.q0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.a2_2;
import com.google.android.gms.measurement.internal.a4_2;
import com.google.android.gms.measurement.internal.c1_2;
import com.google.android.gms.measurement.internal.c2_2;
import com.google.android.gms.measurement.internal.c3_2;
import com.google.android.gms.measurement.internal.d2_2;
import com.google.android.gms.measurement.internal.e4_2;
import com.google.android.gms.measurement.internal.f1_2;
import com.google.android.gms.measurement.internal.f2_2;
import com.google.android.gms.measurement.internal.f3_2;
import com.google.android.gms.measurement.internal.g1_2;
import com.google.android.gms.measurement.internal.g2_2;
import com.google.android.gms.measurement.internal.g_2;
import com.google.android.gms.measurement.internal.h0_2;
import com.google.android.gms.measurement.internal.h1_2;
import com.google.android.gms.measurement.internal.h2_2;
import com.google.android.gms.measurement.internal.i1_2;
import com.google.android.gms.measurement.internal.i2_2;
import com.google.android.gms.measurement.internal.i_2;
import com.google.android.gms.measurement.internal.j1_2;
import com.google.android.gms.measurement.internal.k0_2;
import com.google.android.gms.measurement.internal.k2_2;
import com.google.android.gms.measurement.internal.m2_2;
import com.google.android.gms.measurement.internal.n3_2;
import com.google.android.gms.measurement.internal.p0_2;
import com.google.android.gms.measurement.internal.p_2;
import com.google.android.gms.measurement.internal.q3_2;
import com.google.android.gms.measurement.internal.q4_2;
import com.google.android.gms.measurement.internal.q_2;
import com.google.android.gms.measurement.internal.r0_2;
import com.google.android.gms.measurement.internal.r1_2;
import com.google.android.gms.measurement.internal.r3_2;
import com.google.android.gms.measurement.internal.r_2;
import com.google.android.gms.measurement.internal.s3_2;
import com.google.android.gms.measurement.internal.u1_2;
import com.google.android.gms.measurement.internal.v3_2;
import com.google.android.gms.measurement.internal.v4_2;
import com.google.android.gms.measurement.internal.w2_2;
import com.google.android.gms.measurement.internal.x0_2;
import com.google.android.gms.measurement.internal.x2_2;
import com.google.android.gms.measurement.internal.x4_2;
import com.google.android.gms.measurement.internal.zzw;

import compat.ContextHelper;

import connection.ConnectionStatus;

import futures.FutureUtils;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import me.carda.awesome_notifications.core.exceptions.AwesomeNotificationsException;
import me.carda.awesome_notifications.core.exceptions.ExceptionFactory;

import notifications.NotificationTask;

import text.DescriptionBuilder;

import threading.ThreadChecks;

/**
 * Runnable that performs one of several small tasks, chosen by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
   /**
    * Selects the branch in run and toString. Only 0 gets its own toString text, while 0 to 28 each
    * have their own run branch.
    */
   public final int kind;
   /**
    * Receiver or subject of the action. Its type depends on kind and each branch casts it
    * unchecked, so pairing a kind with the wrong field types throws ClassCastException only when
    * run is called.
    */
   public final Object target;
   /**
    * Second input, also typed by kind. For several kinds this is the object that owns the state
    * the branch changes, and target is the value applied to it.
    */
   public final Object argument;

   // The boolean only tells this overload apart from the (Object, Object, int) one.
   public TaskRunnable(int kind, Object argument, Object target, boolean marker) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Used by kind 20. Compares the proposed DMA settings in target with those stored under
    * dma_consent_settings and writes them only when g2_2.l accepts the proposed source over the
    * stored one. After a write it notifies the client from service.o() through one of two paths; a
    * rejected proposal is only logged with its source.
    */
   private void applyDmaConsent() {
      e_2 owner = (x2_2) this.argument;
      u1_2 service = (u1_2) owner.t;
      h1_2 prefs = service.x;
      x0_2 logger = service.y;
      u1_2.j(prefs);
      prefs.h();
      prefs.h();
      // The stored string is parsed so that its source, field a, can be compared with the proposed
      // source.
      q_2 stored = q_2.b(prefs.l().getString("dma_consent_settings", null));
      q_2 proposed = (q_2) this.target;
      int source = proposed.a;
      // The else path logs the proposal as a lower precedence source and leaves the stored
      // settings untouched.
      if (g2_2.l(source, stored.a)) {
         SharedPreferences.Editor editor = prefs.l().edit();
         editor.putString("dma_consent_settings", proposed.b);
         // apply updates the in-memory preferences at once and writes to disk later, so the next
         // read in this process already sees the new string.
         editor.apply();
         u1_2.l(logger);
         logger.G.b(proposed, "Setting DMA consent(FE)");
         // When client.r() holds, q3_2 is queued and the method returns. Otherwise n3_2 is queued
         // only if client.q() holds, so a successful write can end with nothing queued.
         if (service.o().r()) {
            s3_2 client = service.o();
            client.h();
            client.i();
            client.v(new q3_2(client, 1));
            return;
         }

         s3_2 client = service.o();
         client.h();
         client.i();
         if (client.q()) {
            x4_2 app = client.x(false);
            client.v(new n3_2(client, app));
         }

         return;
      }

      u1_2.l(logger);
      logger.E.b(source, "Lower precedence consent source ignored, proposed source");
   }

   /**
    * Used by kind 22. Adds to owner.E() each URI in argument that has no newer registration, then
    * calls owner.F(). Below Android R (API 30) it returns right after owner.h(), so nothing is
    * added and F is not called.
    */
   private void registerTriggerUris() {
      x2_2 owner = (x2_2) this.target;
      owner.h();
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
         return;
      }

      List<e4_2> uris = (List<e4_2>) this.argument;
      h1_2 prefs = ((u1_2) owner.t).x;
      u1_2.j(prefs);
      // Keyed by the URI field v and compared with the URI field u. For example, a URI with v 3
      // and u 100 is skipped when entry 3 holds 100 or 150, and added when it holds 90 or is
      // absent.
      SparseArray registered = prefs.n();
      for (e4_2 uri : uris) {
         int source = uri.v;
         // Skip URIs already registered with an equal or newer timestamp.
         if (registered.contains(source) && (Long) registered.get(source) >= uri.u) {
            continue;
         }

         owner.E().add(uri);
      }

      // F is called even when every URI was skipped.
      owner.F();
   }

   /**
    * Used by kind 24. Sends the screen in target to the binder's w method as (c, a, b, package
    * name) and then calls client.u(). With no binder it only logs. A RemoteException is logged and
    * u() is not called.
    */
   private void sendCurrentScreen() {
      s3_2 client = (s3_2) this.argument;
      k0_2 binder = client.w;
      u1_2 service = (u1_2) client.t;
      if (binder == null) {
         x0_2 logger = service.y;
         u1_2.l(logger);
         logger.y.a("Failed to send current screen to service");
         return;
      }

      try {
         f3_2 screen = (f3_2) this.target;
         // A null screen is still sent, as time 0 with null fields, rather than skipped.
         if (screen == null) {
            binder.w(0L, null, null, service.t.getPackageName());
         } else {
            binder.w(screen.c, screen.a, screen.b, service.t.getPackageName());
         }

         client.u();
      } catch (RemoteException e) {
         x0_2 logger = service.y;
         u1_2.l(logger);
         logger.y.b(e, "Failed to send current screen to the service");
      }
   }

   /**
    * Used by kind 26. Clears the client's binder first, then either schedules a delayed follow-up
    * or calls client.w() at once.
    */
   private void handleDisconnect() {
      s3_2 client = ((r3_2) this.argument).v;
      client.w = null;
      // Only status code 7777 delays the follow-up. The one-thread scheduler is created on first
      // use and kept on the client for later disconnects.
      if (((ConnectionStatus) this.target).code == 7777) {
         if (client.z == null) {
            client.z = Executors.newScheduledThreadPool(1);
         }

         // The delay in milliseconds is read from the h0_2.Z flag. The scheduled c1_2 wraps this
         // runnable with mode 3.
         client.z.schedule(new c1_2(this, 3), ((Long) h0_2.Z.a(null)).longValue(), TimeUnit.MILLISECONDS);
         return;
      }

      client.w();
   }

   /**
    * Used by kind 27. Appends the runnable in argument to the manager's list I, creating the list
    * on first use, then calls manager.q(). A() and b().h() run before the list is touched.
    */
   private void queueRunnable() {
      q4_2 manager = (q4_2) this.target;
      manager.A();
      Runnable task = (Runnable) this.argument;
      manager.b().h();
      if (manager.I == null) {
         manager.I = new ArrayList<>();
      }

      // Nothing checks for duplicates, so a runnable queued twice is held twice.
      manager.I.add(task);
      manager.q();
   }

   /**
    * Used by kind 28. Logs under tag FA and passes the JobParameters in argument to c on the job
    * helper's u field.
    */
   private void finishJob() {
      i_2 jobHelper = (i_2) this.target;
      JobParameters params = (JobParameters) this.argument;
      Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
      ((v3_2) jobHelper.u).c(params);
   }

   /**
    * Every branch ends in return or throw, so no case falls through into the next one.
    */
   @Override
   public void run() {
      switch (this.kind) {
         // Finishes a trigger URI registration. The future in target must already be done, and any
         // failure goes to the callback instead of the success steps below.
         case 0: {
            CallbackHolder callback = (CallbackHolder) this.argument;
            PendingFuture future = (PendingFuture) this.target;

            try {
               // An ExecutionException is unwrapped so the callback gets the original cause. Other
               // runtime exceptions and errors are passed on as they are.
               FutureUtils.getDone(future);
            } catch (ExecutionException e) {
               callback.onFailure(e.getCause());
               return;
            } catch (RuntimeException | Error e) {
               callback.onFailure(e);
               return;
            }

            // On success the owner comes from callback.second and the URI from callback.first. B
            // is reset to false and C to 1 before F is called.
            x2_2 owner = (x2_2) callback.second;
            owner.h();
            callback.handleSuccess();
            owner.B = false;
            owner.C = 1;
            x0_2 logger = ((u1_2) owner.t).y;
            u1_2.l(logger);
            logger.F.b(((e4_2) callback.first).t, "Successfully registered trigger URI");
            owner.F();
            return;
         }
         case 1:
            ((d_2) this.target).t = this.argument;
            return;
         case 2:
            ((Application) this.target).unregisterActivityLifecycleCallbacks((d_2) this.argument);
            return;
         // Calls a stop-activity method by reflection on the activity thread in target, with the
         // token in argument. It uses the three-argument form with a reason string when e_2.d is
         // set, and otherwise the two-argument form e_2.e.
         case 3: {
            Object token = this.argument;
            Object activityThread = this.target;

            try {
               Method stopMethod = androidx.core.app.e_2.d;
               if (stopMethod != null) {
                  stopMethod.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
               } else {
                  androidx.core.app.e_2.e.invoke(activityThread, token, Boolean.FALSE);
               }
            } catch (RuntimeException e) {
               // Only a plain RuntimeException whose message starts with Unable to stop is
               // rethrown. Subclasses and other messages are dropped without logging. Any other
               // Throwable, including reflection failures, is logged.
               if (e.getClass() == RuntimeException.class && e.getMessage() != null
                     && e.getMessage().startsWith("Unable to stop")) {
                  throw e;
               }
            } catch (Throwable e) {
               Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
            }

            return;
         }
         // Branches 4, 5, 7, 8 and 10 to 13 answer a billing listener with the fixed result
         // u0_2.l. Those that call H first report it with 24 and a per-call code: 9 here, then 11,
         // 7, 3 and 13 below.
         case 4: {
            com.android.billingclient.api.e_2 client = (com.android.billingclient.api.e_2) this.target;
            io.flutter.plugins.inapppurchase.d_2 listener = (io.flutter.plugins.inapppurchase.d_2) this.argument;
            // getClass() here only checks for null, so a null target throws before anything is
            // reported.
            client.getClass();
            BillingResult result = u0_2.l;
            client.H(24, 9, result);
            // The listener gets q0_2.x as its second argument, next to the result.
            listener.h(result, q0_2.x);
            return;
         }
         case 5: {
            com.android.billingclient.api.e_2 client = (com.android.billingclient.api.e_2) this.target;
            io.flutter.plugins.inapppurchase.d_2 listener = (io.flutter.plugins.inapppurchase.d_2) this.argument;
            client.getClass();
            client.A(listener, u0_2.l, 24, null);
            return;
         }
         // Timeout guard. If the future in target is still running, it is cancelled with
         // interruption, a message is logged, and argument is run when it is not null. A future
         // that is already done or cancelled makes this branch do nothing.
         case 6: {
            Future future = (Future) this.target;
            if (!future.isDone() && !future.isCancelled()) {
               Runnable onTimeout = (Runnable) this.argument;
               future.cancel(true);
               m1_2.g("BillingClient", "Async task is taking too long, cancel it!");
               if (onTimeout != null) {
                  onTimeout.run();
               }
            }

            return;
         }
         case 7: {
            com.android.billingclient.api.e_2 client = (com.android.billingclient.api.e_2) this.target;
            io.flutter.plugins.inapppurchase.d_2 listener = (io.flutter.plugins.inapppurchase.d_2) this.argument;
            client.getClass();
            BillingResult result = u0_2.l;
            client.H(24, 11, result);
            listener.g(result, null);
            return;
         }
         case 8: {
            com.android.billingclient.api.e_2 client = (com.android.billingclient.api.e_2) this.target;
            io.flutter.plugins.inapppurchase.a_2 listener = (io.flutter.plugins.inapppurchase.a_2) this.argument;
            BillingResult result = u0_2.l;
            client.H(24, 7, result);
            listener.a(result, new ArrayList<>());
            return;
         }
         // Forwards the BillingResult in argument, with a null purchase list, to the listener
         // stored at client.e.b. With no listener it only logs.
         case 9: {
            com.android.billingclient.api.e_2 client = (com.android.billingclient.api.e_2) this.target;
            BillingResult result = (BillingResult) this.argument;
            if (client.e.b != null) {
               client.e.b.onPurchasesUpdated(result, null);
            } else {
               m1_2.g("BillingClient", "No valid listener is set in BroadcastManager");
            }

            return;
         }
         case 10: {
            com.android.billingclient.api.e_2 client = (com.android.billingclient.api.e_2) this.target;
            io.flutter.plugins.inapppurchase.d_2 listener = (io.flutter.plugins.inapppurchase.d_2) this.argument;
            client.getClass();
            client.G(listener, u0_2.l, 24, null);
            return;
         }
         case 11: {
            com.android.billingclient.api.e_2 client = (com.android.billingclient.api.e_2) this.target;
            io.flutter.plugins.inapppurchase.d_2 listener = (io.flutter.plugins.inapppurchase.d_2) this.argument;
            BillingResult result = u0_2.l;
            client.H(24, 3, result);
            listener.a(result);
            return;
         }
         case 12: {
            com.android.billingclient.api.e_2 client = (com.android.billingclient.api.e_2) this.target;
            io.flutter.plugins.inapppurchase.d_2 listener = (io.flutter.plugins.inapppurchase.d_2) this.argument;
            client.getClass();
            BillingResult result = u0_2.l;
            client.H(24, 13, result);
            listener.e(result, null);
            return;
         }
         case 13: {
            com.android.billingclient.api.e_2 client = (com.android.billingclient.api.e_2) this.target;
            io.flutter.plugins.inapppurchase.d_2 listener = (io.flutter.plugins.inapppurchase.d_2) this.argument;
            client.getClass();
            client.C(listener, u0_2.l, 24, null);
            return;
         }
         // Calls c() on the scheduler. If ThreadChecks.shouldReschedule() holds, this same
         // runnable is posted again through scheduler.b().q. Otherwise the delayed task's time c
         // is cleared, and a() runs only if c was non-zero.
         case 14: {
            c2_2 scheduler = (c2_2) this.target;
            scheduler.c();
            if (ThreadChecks.shouldReschedule()) {
               scheduler.b().q(this);
            } else {
               p_2 delayed = (p_2) this.argument;
               // Because c is read and zeroed before a() runs, a repeat run does nothing. For
               // example, c = 1500 gives one call to a() and leaves c at 0.
               boolean wasScheduled = delayed.c != 0L;
               delayed.c = 0L;
               if (wasScheduled) {
                  delayed.a();
               }
            }

            return;
         }
         // Asks the remote binder for install referrer data. It sends a Bundle whose package_name
         // is connection.t in a transaction with code FIRST_CALL_TRANSACTION. A null reply bundle
         // and any exception are both logged.
         case 15: {
            i1_2 connection = (i1_2) this.argument;
            u1_2 service = connection.u.u;
            r1_2 worker = service.z;
            u1_2.l(worker);
            worker.h();
            Bundle request = new Bundle();
            request.putString("package_name", connection.t);
            b0_2 binder = (b0_2) this.target;

            try {
               com.google.android.gms.internal.auth.a_2 proxy = (com.google.android.gms.internal.measurement.z_2) binder;
               Parcel data = proxy.P0();
               y_2.b(data, request);
               Parcel reply = proxy.g(data, IBinder.FIRST_CALL_TRANSACTION);
               Bundle response = (Bundle) y_2.a(reply, Bundle.CREATOR);
               reply.recycle();
               if (response == null) {
                  x0_2 logger = service.y;
                  u1_2.l(logger);
                  logger.y.a("Install Referrer Service returned a null response");
               }
            } catch (Exception e) {
               x0_2 logger = service.y;
               u1_2.l(logger);
               logger.y.b(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
            }

            u1_2.l(worker);
            worker.h();
            throw new IllegalStateException("Unexpected call on client side");
         }
         // Startup initialisation. It first creates the r_2, p0_2, r0_2 and s3_2 components on
         // service. It then initialises utils, prefs, the app identity and the job component in
         // that order. Each of these four checks its u flag and throws Can't initialize twice on a
         // repeat. Each also increments service.V, which is later compared with service.T.
         case 16: {
            u1_2 service = (u1_2) this.argument;
            k2_2 params = (k2_2) this.target;
            r1_2 worker = service.z;
            x0_2 logger = service.y;
            h1_2 prefs = service.x;
            v4_2 utils = service.B;
            u1_2.l(worker);
            worker.h();
            g_2 config = service.w;
            ((u1_2) config.t).getClass();
            r_2 serviceComponent = new r_2(service);
            serviceComponent.k();
            service.L = serviceComponent;
            v0_2 initParams = params.d;
            // A missing initParams gives a dynamite version of 0.
            long dynamiteVersion = initParams == null ? 0L : initParams.t;
            p0_2 identity = new p0_2(service, params.c, dynamiteVersion);
            identity.j();
            service.M = identity;
            r0_2 storageComponent = new r0_2(service);
            storageComponent.j();
            service.J = storageComponent;
            s3_2 client = new s3_2(service);
            client.j();
            service.K = client;
            u1_2 utilsService = (u1_2) utils.t;
            if (utils.u) {
               throw new IllegalStateException("Can't initialize twice");
            }

            utils.h();
            // A zero id is drawn again once. The fallback message is logged only when the second
            // draw is also zero.
            Random random = new SecureRandom();
            long randomId = random.nextLong();
            if (randomId == 0L) {
               randomId = random.nextLong();
               if (randomId == 0L) {
                  x0_2 utilsLogger = utilsService.y;
                  u1_2.l(utilsLogger);
                  utilsLogger.B.a("Utils falling back to Random for random id");
               }
            }

            utils.w.set(randomId);
            utilsService.V.incrementAndGet();
            utils.u = true;
            if (prefs.u) {
               throw new IllegalStateException("Can't initialize twice");
            }

            // K is read before has_been_opened is set to true, so K is false on the first run
            // against a fresh preferences file and true after that.
            prefs.v = ((u1_2) prefs.t).t.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
            boolean opened = prefs.v.getBoolean("has_been_opened", false);
            prefs.K = opened;
            if (!opened) {
               SharedPreferences.Editor editor = prefs.v.edit();
               editor.putBoolean("has_been_opened", true);
               editor.apply();
            }

            // Math.max keeps a negative h0_2.d value from reaching f1_2; for example, -5 becomes
            // 0.
            prefs.x = new f1_2(prefs, Math.max(0L, ((Long) h0_2.d.a(null)).longValue()));
            ((u1_2) prefs.t).V.incrementAndGet();
            prefs.u = true;
            p0_2 appIdentity = service.M;
            if (appIdentity.u) {
               throw new IllegalStateException("Can't initialize twice");
            }

            u1_2 identityService = (u1_2) appIdentity.t;
            x0_2 identityLogger = identityService.y;
            u1_2.l(identityLogger);
            identityLogger.G.c(appIdentity.C, "sdkVersion bundled with app, dynamiteVersion", appIdentity.B);
            Context context = identityService.t;
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            String versionName = "Unknown";
            String installer = "unknown";
            String appName;
            int versionCode;
            if (packageManager != null) {
               try {
                  installer = packageManager.getInstallerPackageName(packageName);
               } catch (IllegalArgumentException e) {
                  u1_2.l(identityLogger);
                  identityLogger.y.b(x0_2.p(packageName), "Error retrieving app installer package name. appId");
               }

               // A null installer is recorded as manual_install, and com.android.vending as an
               // empty string. If the lookup threw, the value stays unknown.
               if (installer == null) {
                  installer = "manual_install";
               } else if ("com.android.vending".equals(installer)) {
                  installer = "";
               }

               appName = "Unknown";
               // Integer.MIN_VALUE and Unknown stay when the package info cannot be read. An empty
               // label also keeps appName as Unknown.
               versionCode = Integer.MIN_VALUE;
               try {
                  PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                  if (packageInfo != null) {
                     CharSequence label = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                     if (!TextUtils.isEmpty(label)) {
                        appName = label.toString();
                     }

                     versionName = packageInfo.versionName;
                     versionCode = packageInfo.versionCode;
                  }
               } catch (PackageManager.NameNotFoundException e) {
                  u1_2.l(identityLogger);
                  identityLogger.y.c(x0_2.p(packageName), "Error retrieving package info. appId, appName", appName);
               }
            } else {
               u1_2.l(identityLogger);
               identityLogger.y.b(x0_2.p(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
               versionCode = Integer.MIN_VALUE;
               appName = "Unknown";
               versionName = "Unknown";
            }

            appIdentity.v = packageName;
            appIdentity.y = installer;
            appIdentity.w = versionName;
            appIdentity.x = versionCode;
            appIdentity.z = appName;
            appIdentity.A = 0L;
            // The state only picks a log message here, though 0 is checked again below before the
            // google app id is logged. States 2 and 5 and any unlisted value log disabled plus an
            // invalid-state error.
            int state = identityService.g();
            switch (state) {
               case 0:
                  u1_2.l(identityLogger);
                  identityLogger.G.a("App measurement collection enabled");
                  break;
               case 1:
                  u1_2.l(identityLogger);
                  identityLogger.E.a("App measurement deactivated via the manifest");
                  break;
               case 2:
               case 5:
               default:
                  u1_2.l(identityLogger);
                  identityLogger.E.a("App measurement disabled");
                  u1_2.l(identityLogger);
                  identityLogger.z.a("Invalid scion state in identity");
                  break;
               case 3:
                  u1_2.l(identityLogger);
                  identityLogger.E.a("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                  break;
               case 4:
                  u1_2.l(identityLogger);
                  identityLogger.E.a("App measurement disabled via the manifest");
                  break;
               case 6:
                  u1_2.l(identityLogger);
                  identityLogger.D.a("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                  break;
               case 7:
                  u1_2.l(identityLogger);
                  identityLogger.E.a("App measurement disabled via the global data collection setting");
                  break;
               case 8:
                  u1_2.l(identityLogger);
                  identityLogger.E.a("App measurement disabled due to denied storage consent");
            }

            // G is set to empty first, so a failed lookup or an empty result leaves it empty
            // rather than holding an earlier value.
            appIdentity.G = "";

            try {
               String googleAppId = h2_2.b(context, identityService.I);
               appIdentity.G = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
               if (state == 0) {
                  u1_2.l(identityLogger);
                  identityLogger.G.c(appIdentity.v, "App measurement enabled for app package, google app id", appIdentity.G);
               }
            } catch (IllegalStateException e) {
               u1_2.l(identityLogger);
               identityLogger.y.c(x0_2.p(packageName), "Fetching Google App Id failed with exception. appId", e);
            }

            appIdentity.D = null;
            g_2 identityConfig = identityService.w;
            u1_2 configService = (u1_2) identityConfig.t;
            // The resource id comes from the analytics.safelisted_events metadata entry. A null
            // bundle, a missing key or a missing resource all leave the list null, and D then
            // stays null.
            Checks.requireNonEmpty("analytics.safelisted_events");
            BaseBundle metadata = identityConfig.s();
            Integer resourceId;
            if (metadata == null) {
               x0_2 configLogger = configService.y;
               u1_2.l(configLogger);
               configLogger.y.a("Failed to load metadata: Metadata bundle is null");
               resourceId = null;
            } else if (metadata.containsKey("analytics.safelisted_events")) {
               resourceId = metadata.getInt("analytics.safelisted_events");
            } else {
               resourceId = null;
            }

            List safelisted;
            if (resourceId != null) {
               try {
                  String[] events = configService.t.getResources().getStringArray(resourceId);
                  if (events != null) {
                     safelisted = Arrays.asList(events);
                  } else {
                     safelisted = null;
                  }
               } catch (Resources.NotFoundException e) {
                  x0_2 configLogger = configService.y;
                  u1_2.l(configLogger);
                  configLogger.y.b(e, "Failed to load string array from metadata: resource not found");
                  safelisted = null;
               }
            } else {
               safelisted = null;
            }

            // An empty list is only logged. A non-empty list goes through the scan below and
            // leaves D null if any name fails.
            if (safelisted != null) {
               if (safelisted.isEmpty()) {
                  u1_2.l(identityLogger);
                  identityLogger.D.a("Safelisted event list is empty. Ignoring");
               } else {
                  // The list is only used when every event name is valid.
                  boolean allValid = true;
                  Iterator iterator = safelisted.iterator();

                  while (iterator.hasNext()) {
                     String eventName = (String) iterator.next();
                     v4_2 eventUtils = identityService.B;
                     u1_2.j(eventUtils);
                     if (!eventUtils.i0("safelisted event", eventName)) {
                        allValid = false;
                        break;
                     }
                  }

                  if (allValid) {
                     appIdentity.D = safelisted;
                  }
               }
            }

            // F is 1 for an instant app and 0 otherwise. It is also 0 whenever the package manager
            // was null.
            if (packageManager != null) {
               appIdentity.F = AppChecks.isInstantApp(context) ? 1 : 0;
            } else {
               appIdentity.F = 0;
            }

            identityService.V.incrementAndGet();
            appIdentity.u = true;
            c3_2 jobs = new c3_2(service);
            jobs.j();
            service.N = jobs;
            if (jobs.u) {
               throw new IllegalStateException("Can't initialize twice");
            }

            // The job component keeps the system JobScheduler in v before it counts itself
            // initialised.
            jobs.v = (JobScheduler) ((u1_2) jobs.t).t.getSystemService("jobscheduler");
            ((u1_2) jobs.t).V.incrementAndGet();
            jobs.u = true;
            u1_2.l(logger);
            com.google.android.gms.measurement.internal.v0_2 debugLog = logger.F;
            com.google.android.gms.measurement.internal.v0_2 infoLog = logger.E;
            com.google.android.gms.measurement.internal.v0_2 verboseLog = logger.G;
            com.google.android.gms.measurement.internal.v0_2 errorLog = logger.y;
            config.m();
            infoLog.b(130000L, "App measurement initialized, version");
            u1_2.l(logger);
            infoLog.a("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
            String appId = identity.n();
            // When utils.H(appId, config.v) holds, the log says faster debug logging is on.
            // Otherwise it prints the command that includes this app id.
            if (utils.H(appId, config.v)) {
               u1_2.l(logger);
               infoLog.a("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
               u1_2.l(logger);
               infoLog.a("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                     .concat(String.valueOf(appId)));
            }

            u1_2.l(logger);
            debugLog.a("Debug-level message logging enabled");
            AtomicInteger initializedComponents = service.V;
            // T is the expected count. A mismatch is only logged, and startup still goes on and
            // sets O to true.
            if (service.T != initializedComponents.get()) {
               u1_2.l(logger);
               errorLog.c(service.T, "Not all components initialized", initializedComponents.get());
            }

            service.O = true;
            long firstOpenTime = service.W;
            x2_2 frontend = service.F;
            u1_2.l(worker);
            worker.h();
            u1_2.i(service.N);
            // jobState 2 registers the receiver and also schedules a job with the h0_2.C delay.
            // With the Q0 flag on, utils.C() == 1 registers the receiver without scheduling a job.
            int jobState = service.N.m();
            u8.a();
            boolean triggersEnabled = config.r(null, h0_2.Q0);
            boolean scheduleJob = jobState == 2;
            boolean registerReceiver = false;
            if (triggersEnabled) {
               utils.h();
               registerReceiver = utils.C() == 1L;
            }

            if (registerReceiver || scheduleJob) {
               utils.h();
               IntentFilter filter = new IntentFilter();
               filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
               filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
               zzw receiver = new zzw(utilsService);
               ContextHelper.registerReceiver(utilsService.t, receiver, filter);
               x0_2 receiverLogger = utilsService.y;
               u1_2.l(receiverLogger);
               receiverLogger.F.a("Registered app receiver");
               if (scheduleJob) {
                  u1_2.i(service.N);
                  service.N.l((Long) h0_2.C.a(null));
               }
            }

            g1_2 appInstanceId = prefs.z;
            g2_2 storedConsent = prefs.o();
            int storedSource = storedConsent.b;
            d2_2 adStorage = config.w("google_analytics_default_allow_ad_storage", false);
            d2_2 analyticsDefault = config.w("google_analytics_default_allow_analytics_storage", false);
            g2_2 defaultConsent;
            // Manifest storage defaults are used only when at least one of them is set and g2_2.l
            // accepts source -10 over the stored consent_source, which counts as 100 when absent.
            // Otherwise, if the app id is non-empty and the stored source is 0, 10, 30 or 40, C is
            // called with a bare -10 consent and false.
            if ((adStorage != d2_2.UNINITIALIZED || analyticsDefault != d2_2.UNINITIALIZED) && g2_2.l(-10, prefs.l().getInt("consent_source", 100))) {
               EnumMap map = new EnumMap<>(f2_2.class);
               map.put(f2_2.AD_STORAGE, adStorage);
               map.put(f2_2.ANALYTICS_STORAGE, analyticsDefault);
               defaultConsent = new g2_2(map, -10);
            } else {
               if (!TextUtils.isEmpty(service.q().o()) && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 40)) {
                  u1_2.k(frontend);
                  frontend.C(new g2_2(-10), false);
               }

               defaultConsent = null;
            }

            // With no manifest default, the stored consent is what frontend.l receives.
            if (defaultConsent != null) {
               u1_2.k(frontend);
               frontend.C(defaultConsent, true);
            } else {
               defaultConsent = storedConsent;
            }

            u1_2.k(frontend);
            u1_2 frontendService = (u1_2) frontend.t;
            frontend.l(defaultConsent);
            prefs.h();
            // The stored DMA source decides which of three things may replace the stored settings:
            // the manifest ad user data default, an empty -10 entry, or the init bundle.
            int dmaSource = q_2.b(prefs.l().getString("dma_consent_settings", null)).a;
            d2_2 adPersonalization = config.w("google_analytics_default_allow_ad_personalization_signals", true);
            if (adPersonalization != d2_2.UNINITIALIZED) {
               u1_2.l(logger);
               verboseLog.b(adPersonalization, "Default ad personalization consent from Manifest");
            }

            d2_2 adUserData = config.w("google_analytics_default_allow_ad_user_data", true);
            if (adUserData != d2_2.UNINITIALIZED && g2_2.l(-10, dmaSource)) {
               u1_2.k(frontend);
               EnumMap map = new EnumMap<>(f2_2.class);
               map.put(f2_2.AD_USER_DATA, adUserData);
               frontend.B(new q_2(map, -10, null, null), true);
            } else if (!TextUtils.isEmpty(service.q().o()) && (dmaSource == 0 || dmaSource == 30)) {
               u1_2.k(frontend);
               frontend.B(new q_2((Boolean) null, -10, null, null), true);
            } else if (TextUtils.isEmpty(service.q().o()) && initParams != null) {
               Bundle consentBundle = initParams.w;
               // The init bundle is read as source 30 and applied only if at least one of its
               // values is not UNINITIALIZED, so a bundle with no values changes nothing.
               if (consentBundle != null && g2_2.l(30, dmaSource)) {
                  q_2 bundleConsent = q_2.c(30, consentBundle);
                  boolean hasValue = false;
                  Iterator iterator = bundleConsent.e.values().iterator();

                  while (iterator.hasNext()) {
                     if ((d2_2) iterator.next() != d2_2.UNINITIALIZED) {
                        hasValue = true;
                        break;
                     }
                  }

                  if (hasValue) {
                     u1_2.k(frontend);
                     frontend.B(bundleConsent, true);
                  }
               }
            }

            Boolean tcfEnabled = config.t("google_analytics_tcf_data_enabled");
            // TCF handling is on unless the flag is explicitly false; a missing flag counts as on.
            // N and O are created once and reused on later runs.
            if (tcfEnabled == null || tcfEnabled) {
               u1_2.l(logger);
               debugLog.a("TCF client enabled.");
               u1_2.k(frontend);
               frontend.h();
               x0_2 frontendLogger = frontendService.y;
               u1_2.l(frontendLogger);
               frontendLogger.F.a("Register tcfPrefChangeListener.");
               if (frontend.N == null) {
                  frontend.O = new m2_2(frontend, frontendService, 2);
                  frontend.N = new w2_2(frontend);
               }

               h1_2 frontendPrefs = frontendService.x;
               u1_2.j(frontendPrefs);
               frontendPrefs.m().registerOnSharedPreferenceChangeListener(frontend.N);
               u1_2.k(frontend);
               frontend.n();
            }

            w_2 firstOpen = prefs.y;
            // First open time is written only while the stored value is 0, so an existing value
            // survives restarts. The app id change path below overwrites it.
            if (firstOpen.f() == 0L) {
               u1_2.l(logger);
               verboseLog.b(firstOpenTime, "Persisting first open");
               firstOpen.g(firstOpenTime);
            }

            u1_2.k(frontend);
            j1_2 sgtm = frontend.K;
            // When both the d() and c() checks hold, the stored value P is cleared.
            if (sgtm.d() && sgtm.c()) {
               h1_2 sgtmPrefs = sgtm.u.x;
               u1_2.j(sgtmPrefs);
               sgtmPrefs.P.c(null);
            }

            // When h() is false and f() holds, it logs each missing permission, a receiver or
            // service that is not registered, and a final error saying uploading is not possible.
            // When f() is false as well, nothing is logged.
            if (!service.h()) {
               if (service.f()) {
                  if (!utils.E("android.permission.INTERNET")) {
                     u1_2.l(logger);
                     errorLog.a("App is missing INTERNET permission");
                  }

                  if (!utils.E("android.permission.ACCESS_NETWORK_STATE")) {
                     u1_2.l(logger);
                     errorLog.a("App is missing ACCESS_NETWORK_STATE permission");
                  }

                  Context appContext = service.t;
                  // The receiver and service checks are skipped for instant apps and when
                  // config.k() holds.
                  if (!AppWrappers.forContext(appContext).isInstantApp() && !config.k()) {
                     if (!v4_2.X(appContext)) {
                        u1_2.l(logger);
                        errorLog.a("AppMeasurementReceiver not registered/enabled");
                     }

                     if (!v4_2.A(appContext)) {
                        u1_2.l(logger);
                        errorLog.a("AppMeasurementService not registered/enabled");
                     }
                  }

                  u1_2.l(logger);
                  errorLog.a("Uploading is not possible. App measurement disabled");
               }
            } else {
               if (!TextUtils.isEmpty(service.q().o())) {
                  String currentAppId = service.q().o();
                  prefs.h();
                  String storedAppId = prefs.l().getString("gmp_app_id", null);
                  boolean currentEmpty = TextUtils.isEmpty(currentAppId);
                  boolean storedEmpty = TextUtils.isEmpty(storedAppId);
                  // Only a change between two non-empty ids triggers the reset. When the stored id
                  // is empty, the current id is simply written.
                  if (!currentEmpty && !storedEmpty) {
                     Checks.checkNotEmpty(currentAppId);
                     if (!currentAppId.equals(storedAppId)) {
                        u1_2.l(logger);
                        infoLog.a("Rechecking which service to use due to a GMP App Id change");
                        prefs.h();
                        prefs.h();
                        Boolean measurementEnabled;
                        // measurement_enabled is read before clear() empties this preferences file
                        // and written back afterwards, so it is the only key here that survives
                        // the id change. First open time is then rewritten and the app instance id
                        // cleared.
                        if (prefs.l().contains("measurement_enabled")) {
                           measurementEnabled = prefs.l().getBoolean("measurement_enabled", true);
                        } else {
                           measurementEnabled = null;
                        }

                        SharedPreferences.Editor editor = prefs.l().edit();
                        editor.clear();
                        editor.apply();
                        if (measurementEnabled != null) {
                           prefs.h();
                           SharedPreferences.Editor restoreEditor = prefs.l().edit();
                           restoreEditor.putBoolean("measurement_enabled", measurementEnabled);
                           restoreEditor.apply();
                        }

                        service.n().l();
                        service.K.p();
                        service.K.n();
                        firstOpen.g(firstOpenTime);
                        appInstanceId.c(null);
                     }
                  }

                  String newAppId = service.q().o();
                  prefs.h();
                  SharedPreferences.Editor editor = prefs.l().edit();
                  editor.putString("gmp_app_id", newAppId);
                  editor.apply();
               }

               // Without analytics storage consent, the stored app instance id is cleared before
               // it is copied into frontend.z.
               if (!prefs.o().i(f2_2.ANALYTICS_STORAGE)) {
                  appInstanceId.c(null);
               }

               u1_2.k(frontend);
               String instanceId = appInstanceId.b();
               frontend.z.set(instanceId);

               // When the remote config class cannot be loaded, any stored rollouts value is
               // logged and cleared.
               try {
                  utilsService.t.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
               } catch (ClassNotFoundException e) {
                  g1_2 rollouts = prefs.O;
                  if (!TextUtils.isEmpty(rollouts.b())) {
                     u1_2.l(logger);
                     logger.B.a("Remote config removed with active feature rollouts");
                     rollouts.c(null);
                  }
               }

               if (!TextUtils.isEmpty(service.q().o())) {
                  boolean enabled = service.f();
                  SharedPreferences measurementPrefs = prefs.v;
                  // The deferred collection flag is written as the opposite of f(), but only when
                  // it was never stored and config.u() is false. A null prefs.v counts as never
                  // stored.
                  if ((measurementPrefs == null ? true : !measurementPrefs.contains("deferred_analytics_collection")) && !config.u()) {
                     prefs.q(!enabled);
                  }

                  if (enabled) {
                     u1_2.k(frontend);
                     frontend.t();
                  }

                  a4_2 sessions = service.A;
                  u1_2.k(sessions);
                  sessions.x.a();
                  service.o().l(new AtomicReference<>());
                  service.o().m(prefs.R.q());
               }
            }

            u8.a();
            // The trigger URI fetch is delayed to h0_2.x0 seconds after boot, plus 0 to 4999 ms of
            // jitter, minus the current uptime, and never less than 500 ms. For example, 30 s,
            // jitter 1200 and uptime 10000 ms give 30000 + 1200 - 10000 = 21200 ms. At an uptime
            // of 60000 ms the delay is raised to 500.
            if (config.r(null, h0_2.Q0)) {
               utils.h();
               if (utils.C() == 1L) {
                  long bootDelaySeconds = ((Integer) h0_2.x0.a(null)).intValue();
                  int jitter = new Random().nextInt(5000);
                  service.D.getClass();
                  long delay = Math.max(500L, bootDelaySeconds * 1000L + jitter - SystemClock.elapsedRealtime());
                  if (delay > 500L) {
                     u1_2.l(logger);
                     verboseLog.b(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                  }

                  u1_2.k(frontend);
                  frontend.h();
                  if (frontend.E == null) {
                     frontend.E = new m2_2(frontend, frontendService, 0);
                  }

                  frontend.E.b(delay);
               }
            }

            // H is set last, so a true value means every step above ran without throwing.
            prefs.H.b(true);
            return;
         }
         // Sends the conditional entry in target to manager.X when conditional.v.g() is not null,
         // and to manager.Y when it is null. Either call is skipped when no app is found for app
         // id t, and an empty id fails checkNotEmpty.
         case 17: {
            q4_2 manager = ((a2_2) this.argument).m;
            manager.A();
            com.google.android.gms.measurement.internal.e_2 conditional = (com.google.android.gms.measurement.internal.e_2) this.target;
            if (conditional.v.g() == null) {
               manager.getClass();
               String appId = conditional.t;
               Checks.checkNotEmpty(appId);
               x4_2 app = manager.O(appId);
               if (app != null) {
                  manager.Y(conditional, app);
               }
            } else {
               manager.getClass();
               String appId = conditional.t;
               Checks.checkNotEmpty(appId);
               x4_2 app = manager.O(appId);
               if (app != null) {
                  manager.X(conditional, app);
               }
            }

            return;
         }
         // Answers a session id request. With analytics storage consent, a stored non-zero id is
         // sent when prefs.r(now) is false. Otherwise the receiver gets null through j0, and a
         // RemoteException from that call is only logged.
         case 18: {
            m0_2 receiver = (m0_2) this.target;
            e_2 owner = (x2_2) this.argument;
            u1_2 service = (u1_2) owner.t;
            a4_2 sessions = service.A;
            u1_2.k(sessions);
            u1_2 sessionService = (u1_2) sessions.t;
            h1_2 prefs = sessionService.x;
            u1_2.j(prefs);
            Long sessionId;
            if (!prefs.o().i(f2_2.ANALYTICS_STORAGE)) {
               x0_2 logger = sessionService.y;
               u1_2.l(logger);
               logger.D.a("Analytics storage consent denied; will not get session id");
               sessionId = null;
            } else {
               u1_2.j(prefs);
               w_2 sessionStore = prefs.J;
               sessionService.D.getClass();
               // For example, a stored id of 42 with r(now) false sends 42 to utils.Q, while
               // r(now) true or a stored 0 sends null instead.
               if (!prefs.r(System.currentTimeMillis()) && sessionStore.f() != 0L) {
                  sessionId = sessionStore.f();
               } else {
                  sessionId = null;
               }
            }

            if (sessionId != null) {
               v4_2 utils = service.B;
               u1_2.j(utils);
               utils.Q(receiver, sessionId);
            } else {
               try {
                  receiver.j0(null);
               } catch (RemoteException e) {
                  x0_2 logger = service.y;
                  u1_2.l(logger);
                  logger.y.b(e, "getSessionId failed with exception");
               }
            }

            return;
         }
         case 19:
            ((x2_2) this.argument).x((Boolean) this.target, true);
            return;
         case 20:
            applyDmaConsent();
            return;
         // Installs the event interceptor in target. Setting the same one again is allowed. A
         // different one, including null, is allowed only while none is set, and checkState throws
         // otherwise.
         case 21: {
            x2_2 frontend = ((AppMeasurementDynamiteService) this.argument).m.F;
            u1_2.k(frontend);
            CallbackHolder interceptor = (CallbackHolder) this.target;
            frontend.h();
            frontend.i();
            i2_2 current = frontend.w;
            if (interceptor != current) {
               Checks.checkState(current == null, "EventInterceptor already set.");
            }

            frontend.w = interceptor;
            return;
         }
         case 22:
            registerTriggerUris();
            return;
         // Stores the new id in identity.J and calls m() only when a previous non-null id differs.
         // For example, a to b calls m, while null to a and a to a do not.
         case 23: {
            u1_2 service = (u1_2) ((x2_2) this.target).t;
            p0_2 identity = service.q();
            String newAppId = (String) this.argument;
            String currentAppId = identity.J;
            boolean changed = currentAppId != null && !currentAppId.equals(newAppId);
            identity.J = newAppId;
            if (changed) {
               service.q().m();
            }

            return;
         }
         case 24:
            sendCurrentScreen();
            return;
         case 25:
            ((r3_2) this.argument).v.s((ComponentName) this.target);
            return;
         case 26:
            handleDisconnect();
            return;
         case 27:
            queueRunnable();
            return;
         case 28:
            finishJob();
            return;
         // Finishes a notification task by passing target through source.onPostExecute and giving
         // the result to the callback. Library exceptions are passed on as they are, and other
         // exceptions are wrapped as unexpectedError. If the callback throws while reporting an
         // error, that exception is only printed.
         default: {
            NotificationTask task = (NotificationTask) this.argument;

            try {
               // An exception thrown by the success callback is caught by the handlers below, so
               // the callback can be called a second time with that error.
               Object result = task.source.onPostExecute(this.target);
               task.callback.whenComplete(result, null);
            } catch (AwesomeNotificationsException e) {
               try {
                  task.callback.whenComplete(null, e);
               } catch (AwesomeNotificationsException e2) {
                  e2.printStackTrace();
               }
            } catch (Exception e) {
               try {
                  task.callback.whenComplete(null, ExceptionFactory.getInstance().createNewAwesomeException("NotificationThread", "NOTIFICATION_THREAD_EXCEPTION", "unexpectedError", e));
               } catch (AwesomeNotificationsException e2) {
                  e2.printStackTrace();
               }
            }

            return;
         }
      }
   }

   /**
    * Kind 0 describes itself with the class name plus the callback as a nested entry. Every other
    * kind uses Object.toString.
    */
   @Override
   public String toString() {
      switch (this.kind) {
         case 0: {
            DescriptionBuilder builder = new DescriptionBuilder(TaskRunnable.class.getSimpleName(), 5);
            CallbackHolder callback = (CallbackHolder) this.argument;
            // The new holder is linked after the builder's current tail and becomes the new tail,
            // with the callback as its value.
            CallbackHolder holder = new CallbackHolder('\0', 7);
            builder.tail.second = holder;
            builder.tail = holder;
            holder.first = callback;
            return builder.toString();
         }
         default:
            return super.toString();
      }
   }

   /**
    * The parameter order differs from the constructor that takes a boolean: here target comes
    * before argument, there argument comes first.
    */
   public TaskRunnable(Object target, Object argument, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Fixes kind 27 for queueRunnable, with manager as target and task as argument.
    */
   public TaskRunnable(i_2 jobHelper, q4_2 manager, Runnable task) {
      this.kind = 27;
      this.target = manager;
      this.argument = task;
   }

   /**
    * Fixes kind 15, with binder as target and connection as argument.
    */
   public TaskRunnable(i1_2 connection, b0_2 binder, i1_2 sameConnection) {
      this.kind = 15;
      this.target = binder;
      this.argument = connection;
   }

   /**
    * Fixes kind 18 for the session id request. frontend is null-checked before it is stored, and
    * receiver is stored without a check.
    */
   public TaskRunnable(x2_2 frontend, m0_2 receiver) {
      this.kind = 18;
      this.target = receiver;
      Objects.requireNonNull(frontend);
      this.argument = frontend;
   }

   /**
    * Fixes kind 24. screen may be null, which is sent as an empty screen, but client may not.
    */
   public TaskRunnable(s3_2 client, f3_2 screen) {
      this.kind = 24;
      this.target = screen;
      Objects.requireNonNull(client);
      this.argument = client;
   }
}
