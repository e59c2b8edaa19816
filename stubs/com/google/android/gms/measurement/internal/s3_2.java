// Stand-in for the analytics SDK's client of the measurement service: binder w, reconnect scheduler z.
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class s3_2 extends com.google.android.exoplayer2.e_2 {
    public k0_2 w;
    public ScheduledExecutorService z;
    public final r3_2 y = new r3_2(this);
    private final List<Runnable> pending = new ArrayList<>();
    /** A bind has been asked for and the service has not answered yet. */
    private boolean connecting;

    public s3_2(u1_2 service) {
        super(service);
    }

    /** Whether app data may be sent: collection is enabled. */
    public boolean q() {
        return ((u1_2) t).f();
    }

    /** Whether the service is connected. */
    public boolean r() {
        return w != null;
    }

    /** Runs the request now when connected, else keeps it and connects unless a connection is pending. */
    public void v(Runnable request) {
        if (w != null) {
            request.run();
        } else {
            pending.add(request);
            if (!connecting) {
                w();
            }
        }
    }

    public x4_2 x(boolean withAdId) {
        return new x4_2(((u1_2) t).q().n());
    }

    /** The service answered: runs the kept requests. */
    public void u() {
        List<Runnable> requests = new ArrayList<>(pending);
        pending.clear();
        for (Runnable request : requests) {
            request.run();
        }
    }

    /** Connects to the measurement service. */
    public void w() {
        Context context = ((u1_2) t).t;
        Intent intent = new Intent().setClassName(context, "com.google.android.gms.measurement.AppMeasurementService");
        connecting = context.bindService(intent, y, Context.BIND_AUTO_CREATE);
    }

    public void s(ComponentName name) {
        connecting = false;
        ((u1_2) t).y.G.b(name, "Connected to service");
        u();
    }

    public void p() {
        pending.clear();
    }

    /** Disconnects from the service. */
    public void n() {
        try {
            ((u1_2) t).t.unbindService(y);
        } catch (IllegalArgumentException e) {
            // Not bound.
        }
        w = null;
        connecting = false;
    }

    /** The app instance id, as stored. */
    public void l(AtomicReference<String> result) {
        result.set(((u1_2) t).x.z.b());
    }

    public void m(boolean adPersonalization) {
        v(new q3_2(this, adPersonalization ? 2 : 3));
    }
}
