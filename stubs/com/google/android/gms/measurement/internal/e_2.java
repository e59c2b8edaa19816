// Stand-in for the analytics SDK's conditional user property of app t; v holds its value.
package com.google.android.gms.measurement.internal;

public final class e_2 {
    public final String t;
    public final t4_2 v;

    public e_2(String t, t4_2 v) {
        this.t = t;
        this.v = v;
    }
}
