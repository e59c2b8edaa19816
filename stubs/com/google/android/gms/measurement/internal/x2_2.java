// Stand-in for the analytics SDK's frontend: consent, interceptor w and the trigger URI queue E().
package com.google.android.gms.measurement.internal;

import android.adservices.measurement.MeasurementManager;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.OutcomeReceiver;

import app.analytics.tasks.PendingFuture;
import app.analytics.tasks.TaskRunnable;

import callbacks.CallbackHolder;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class x2_2 extends com.google.android.exoplayer2.e_2 {
    public i2_2 w;
    public final AtomicReference<String> z = new AtomicReference<>();
    /** B: a trigger URI registration is running. */
    public boolean B;
    public int C = 1;
    /** The registration handed to the platform, completed from its answer. */
    public PendingFuture<Object> D;
    public m2_2 E;
    public w2_2 N;
    public m2_2 O;
    public final j1_2 K;
    private final ArrayDeque<e4_2> triggerUris = new ArrayDeque<>();

    public x2_2(u1_2 service) {
        super(service);
        K = new j1_2(service);
    }

    public ArrayDeque<e4_2> E() {
        return triggerUris;
    }

    /** Hands the next queued trigger URI to the platform unless one is running; kind 0 reports the outcome. */
    public void F() {
        if (B || triggerUris.isEmpty()) {
            return;
        }
        B = true;
        CallbackHolder callback = new CallbackHolder('\0', 0);
        callback.first = triggerUris.poll();
        callback.second = this;
        PendingFuture<Object> registration = new PendingFuture<>();
        TaskRunnable done = new TaskRunnable(registration, callback, 0);
        registration.whenComplete((value, error) -> ((u1_2) t).z.q(done));
        D = registration;
        MeasurementManager.get(((u1_2) t).t).registerTrigger(Uri.parse(((e4_2) callback.first).t), ((u1_2) t).z::q,
                new OutcomeReceiver<Object, Exception>() {
                    @Override
                    public void onResult(Object result) {
                        registration.complete(result);
                    }

                    @Override
                    public void onError(Exception error) {
                        registration.completeExceptionally(error);
                    }
                });
    }

    /** Stores consent when its source may replace the stored one. */
    public void C(g2_2 consent, boolean fromDefaults) {
        h1_2 prefs = ((u1_2) t).x;
        if (g2_2.l(consent.b, prefs.o().b)) {
            prefs.l().edit().putString("consent_settings", g2_2.e(consent.a)).putInt("consent_source", consent.b).apply();
        }
    }

    /** Stores DMA consent when its source may replace the stored one. */
    public void B(q_2 consent, boolean fromDefaults) {
        h1_2 prefs = ((u1_2) t).x;
        if (g2_2.l(consent.a, q_2.b(prefs.l().getString("dma_consent_settings", null)).a)) {
            prefs.l().edit().putString("dma_consent_settings", consent.b).apply();
        }
    }

    /** Applies consent: without analytics storage the session is dropped. */
    public void l(g2_2 consent) {
        if (!consent.i(f2_2.ANALYTICS_STORAGE)) {
            ((u1_2) t).x.J.g(0L);
        }
    }

    /** Applies the consent platform's stored purpose 1 choice as ad user data, source 40. */
    public void n() {
        SharedPreferences tcf = ((u1_2) t).x.m();
        String purposes = tcf.getString("IABTCF_PurposeConsents", null);
        if (purposes != null) {
            B(new q_2(purposes.startsWith("1"), 40, null, null), false);
        }
    }

    /** Collection started: registers queued trigger URIs. */
    public void t() {
        F();
    }

    /** Sets collection enabled (null: back to the manifest's choice). */
    public void x(Boolean enabled, boolean fromApp) {
        SharedPreferences.Editor editor = ((u1_2) t).x.l().edit();
        if (enabled == null) {
            editor.remove("measurement_enabled");
        } else {
            editor.putBoolean("measurement_enabled", enabled);
        }
        editor.apply();
        if (((u1_2) t).f()) {
            t();
        }
    }
}
