// Stand-in for the analytics SDK's install referrer connection for package t.
package com.google.android.gms.measurement.internal;

public final class i1_2 {
    public final j1_2 u;
    public final String t;

    public i1_2(j1_2 u, String t) {
        this.u = u;
        this.t = t;
    }
}
