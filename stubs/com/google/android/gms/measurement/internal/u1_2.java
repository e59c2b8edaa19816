// Stand-in for the analytics SDK's service: context t, its components and the start-up counters T and V.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.exoplayer2.e_2;

import java.time.Clock;
import java.util.concurrent.atomic.AtomicInteger;

public final class u1_2 implements c2_2 {
    public final Context t;
    public final Clock D = Clock.systemUTC();
    public final long W = System.currentTimeMillis();
    /** T counts components created, V those initialized. */
    public int T;
    public final AtomicInteger V = new AtomicInteger();
    /** Package whose resources hold google_app_id; null for the app's own. */
    public String I;
    public boolean O;
    public final x0_2 y;
    public final r1_2 z;
    public final g_2 w;
    public final h1_2 x;
    public final v4_2 B;
    public final x2_2 F;
    public final a4_2 A;
    public r_2 L;
    public p0_2 M;
    public r0_2 J;
    public s3_2 K;
    public c3_2 N;

    public u1_2(Context context) {
        t = context;
        y = new x0_2(this);
        y.j();
        z = new r1_2(this);
        z.j();
        w = new g_2(this);
        w.j();
        // Preferences and utils are set up by the start-up task.
        x = new h1_2(this);
        B = new v4_2(this);
        F = new x2_2(this);
        F.j();
        A = new a4_2(this);
        A.j();
    }

    public static void i(e_2 component) {
        l(component);
    }

    public static void j(e_2 component) {
        l(component);
    }

    public static void k(e_2 component) {
        l(component);
    }

    public static void l(e_2 component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!component.u) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    @Override
    public r1_2 b() {
        return z;
    }

    @Override
    public Clock c() {
        return D;
    }

    public boolean f() {
        return g() == 0;
    }

    /** 0 collection enabled, 1 deactivated, 3 disabled by the app, 4 disabled in the manifest, 8 storage denied. */
    public int g() {
        if (Boolean.TRUE.equals(w.t("firebase_analytics_collection_deactivated"))) {
            return 1;
        }
        if (!x.l().getBoolean("measurement_enabled", true)) {
            return 3;
        }
        if (Boolean.FALSE.equals(w.t("firebase_analytics_collection_enabled"))) {
            return 4;
        }
        return x.o().i(f2_2.ANALYTICS_STORAGE) ? 0 : 8;
    }

    /** Whether uploading is possible. */
    public boolean h() {
        return f() && B.E("android.permission.INTERNET") && B.E("android.permission.ACCESS_NETWORK_STATE");
    }

    public r0_2 n() {
        return J;
    }

    public s3_2 o() {
        return K;
    }

    public p0_2 q() {
        return M;
    }
}
