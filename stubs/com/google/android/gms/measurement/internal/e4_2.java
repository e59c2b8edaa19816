// Stand-in for the analytics SDK's trigger URI: uri t, timestamp u, source v.
package com.google.android.gms.measurement.internal;

public final class e4_2 {
    public final String t;
    public final long u;
    public final int v;

    public e4_2(String t, long u, int v) {
        this.t = t;
        this.u = u;
        this.v = v;
    }
}
