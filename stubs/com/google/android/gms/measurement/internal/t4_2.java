// Stand-in for the analytics SDK's user property: name a, value g() (null when it is cleared).
package com.google.android.gms.measurement.internal;

public final class t4_2 {
    public final String a;
    private final Object value;

    public t4_2(String a, Object value) {
        this.a = a;
        this.value = value;
    }

    public Object g() {
        return value;
    }
}
