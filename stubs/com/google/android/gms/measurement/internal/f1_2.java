// Stand-in for the analytics SDK's session window: the preferences and the timeout b in ms.
package com.google.android.gms.measurement.internal;

public final class f1_2 {
    public final h1_2 a;
    public final long b;

    public f1_2(h1_2 a, long b) {
        this.a = a;
        this.b = b;
    }
}
