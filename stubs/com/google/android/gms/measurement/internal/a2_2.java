// Stand-in for the analytics SDK's service-side binder over manager m.
package com.google.android.gms.measurement.internal;

public final class a2_2 {
    public final q4_2 m;

    public a2_2(q4_2 m) {
        this.m = m;
    }
}
