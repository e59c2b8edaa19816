// Stand-in for the analytics SDK's screen: name a, class b, id c.
package com.google.android.gms.measurement.internal;

public final class f3_2 {
    public final String a;
    public final String b;
    public final long c;

    public f3_2(String a, String b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
