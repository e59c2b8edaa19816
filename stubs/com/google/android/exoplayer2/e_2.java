// Stand-in for the analytics SDK's component base: the owning service t and the initialized flag u.
package com.google.android.exoplayer2;

import com.google.android.gms.measurement.internal.u1_2;

public abstract class e_2 {
    public final Object t;
    public boolean u;

    protected e_2(u1_2 service) {
        t = service;
        service.T++;
    }

    /** The SDK's worker-thread check; this stand-in runs its steps on any thread. */
    public void h() {
    }

    public void i() {
        if (!u) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** Counts the component as initialized, unless it sets itself up later (see customInit). */
    public void j() {
        if (u) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!customInit()) {
            ((u1_2) t).V.incrementAndGet();
            u = true;
        }
    }

    protected boolean customInit() {
        return false;
    }
}
